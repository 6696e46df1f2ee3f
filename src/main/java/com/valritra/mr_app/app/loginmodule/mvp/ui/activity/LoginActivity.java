/*
 * Runs the SMS-code login screen. initData resets stored preferences, writes the auth header and
 * push registration id, styles the agreement text and wires the phone field; onViewClick then
 * validates input and passes requests to the injected LoginPresenter. The presenter answers
 * through the LoginContract.View methods below, which show or hide the loading dialog, start the
 * code countdown, request shop detail or open the main page. mPresenter is filled by the injection
 * in setupActivityComponent, and every click path depends on it.
 */
package com.valritra.mr_app.app.loginmodule.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.valritra.mr_app.app.customview.TimeRunTextView;
import com.valritra.mr_app.app.dialogfragment.EnvSwitchDialogFragment;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.loginmodule.di.component.DaggerLoginComponent;
import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;
import com.valritra.mr_app.app.loginmodule.mvp.presenter.LoginPresenter;
import com.valritra.mr_app.app.webviewpage.WebCommonActivity;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.SendRequest;
import com.orange.android.app.R;

import static com.jess.arms.utils.Preconditions.checkNotNull;

/**
 * @Description: 登錄頁
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Held only while the dialog is shown; hideLoading resets it to null so the next showLoading
     * builds a fresh dialog.
     */
    private LoadingDialogFragment loadingDialog;

    /**
     * Hidden in initData, so the environment-switch branch of onViewClick is reachable only if
     * something makes this button visible again.
     */
    @BindView(R.id.switch_env)
    Button mButtonSwitchEnv;

    @BindView(R.id.login_inputusername_et)  //输入框-用户名
    EditText login_inputusername_et;

    @BindView(R.id.login_inputdelete_im)  //输入框-用户名删除按钮
    ImageView login_inputdelete_im;

    @BindView(R.id.login_inputpassword_et)  //输入框-验证码
    EditText login_inputpassword_et;

    @BindView(R.id.login_getmsgcode_tv) //获取验证码按钮
    TimeRunTextView login_getmsgcode_tv;

    @BindView(R.id.login_loginbtn_tv)  //登录按钮
    TextView login_loginbtn_tv;

    @BindView(R.id.login_agreement_describe_tv)  //登录说明
    TextView login_agreement_describe_tv;

    @BindView(R.id.login_agreement_cb)  //用户协议勾选框
    CheckBox login_agreement_cb;

    @BindView(R.id.login_tourist_tv)   //游客模式
    TextView login_tourist_tv;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The returned id names the layout that supplies every view bound below.
        return R.layout.activity_login;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the login component from the app-wide component and this view, then injects this
        // activity, which sets mPresenter.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clearing must come before the two puts below or it would wipe them; it also removes
        // every other key stored earlier, including any previous REGISTERID.
        SPStaticUtils.clear();
        mButtonSwitchEnv.setVisibility(View.GONE);
        SPStaticUtils.put("AUTHTOKEN", "Basic " + "YOUR_CLIENT_CREDENTIALS");

        // Only a non-null, non-empty registration id is stored; otherwise the push SDK is
        // initialised and the id is read again in the login branch of onViewClick.
        if (JPushInterface.getRegistrationID(this) != null && !JPushInterface.getRegistrationID(this).equals(""))
            SPStaticUtils.put("REGISTERID", JPushInterface.getRegistrationID(this));
        else
            JPushInterface.init(getApplication());
        // Colours the agreement sentence in three parts; for a 10-character string the spans cover
        // [0,2) and [9,10) in light black and [2,9) in black, so the string needs at least three
        // characters.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_agreement_describe));
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_black)), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 2, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_black)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        login_agreement_describe_tv.setText(spannableString);

          /*用户名输入框添加输入监听*/
        login_inputusername_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear button only while the phone field has text.
                if (s.length() > 0) {  //输入框有内容则显示删除按钮
                    login_inputdelete_im.setVisibility(View.VISIBLE);
                } else
                    login_inputdelete_im.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        /*虚拟键盘“下一步”按钮添加监听*/
        login_inputusername_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME next or done action, or a hardware Enter key-down; event can be
                // null for IME actions, which is why it is null-checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtils.hideSoftInput(LoginActivity.this);  //当按了键盘“下一步”按钮后 隐藏键盘
                    // A phone number must be exactly 11 characters. Only the length is
                    // checked, not the characters.
                    if (login_inputusername_et.getText().toString().length() == 11)
                        mPresenter.sendCode(new SendRequest(login_inputusername_et.getText().toString(), 4, "L", "示例应用"));
                    else
                        showMessage("手机号格式错误");
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    /*按钮防重复点击,由切面在编译期织入*/
    @OnClick({R.id.login_getmsgcode_tv, R.id.login_inputdelete_im, R.id.login_loginbtn_tv, R.id.login_tourist_tv, R.id.login_agreement_privatesetting_tv, R.id.login_agreement_describe_tv, R.id.switch_env})
    public void onViewClick(View view) {
        // Dispatches on the clicked view id; the send-code case repeats the same 11-character
        // check as the keyboard action above.
        switch (view.getId()) {
            case R.id.login_inputdelete_im:
                login_inputusername_et.setText("");
                break;
            case R.id.login_getmsgcode_tv:
                KeyboardUtils.hideSoftInput(LoginActivity.this);  //隐藏键盘
                if (login_inputusername_et.getText().toString().length() == 11)
                    mPresenter.sendCode(new SendRequest(login_inputusername_et.getText().toString(), 4, "L", "示例应用"));
                else
                    showMessage("手机号格式错误");
                break;
            /*验证码登陆*/
            case R.id.login_loginbtn_tv:
                KeyboardUtils.hideSoftInput(LoginActivity.this);  //隐藏键盘
                // Checks run in order (phone length, code present, agreement ticked) and only the
                // first failure is shown; login is sent only when all three pass.
                if (login_inputusername_et.getText().toString().length() != 11){
                    showMessage("手机号格式错误");
                }else if (login_inputpassword_et.getText().toString().isEmpty()){
                    showMessage(getResources().getString(R.string.get_msgcode));
                }else if (!login_agreement_cb.isChecked()){
                    showMessage("请勾选用户协议");
                } else {
                   // Reads the registration id again here to cover the case where it was still
                   // empty when initData ran.
                   if (SPStaticUtils.getString("REGISTERID") == null || SPStaticUtils.getString("REGISTERID").equals(""))
                       SPStaticUtils.put("REGISTERID", JPushInterface.getRegistrationID(this));
                    mPresenter.login(new LoginRequest(
                            login_inputusername_et.getText().toString(),
                            login_inputpassword_et.getText().toString(),
                            "L", SPStaticUtils.getString("REGISTERID")));
                }
                break;
            case R.id.login_tourist_tv:
                // Skips every check above and asks the presenter to log in directly.
                mPresenter.loginWithPhone();//直接登录
                break;
            case R.id.login_agreement_describe_tv:/*用户协议*/
                // Both agreement entries open the same web activity and differ only in the
                // AGREEMENTPATH extra.
                Intent intent = new Intent(this, WebCommonActivity.class);
                intent.putExtra("AGREEMENTPATH", "https://agreement.app.example/service.html");
                startActivity(intent);
                break;
            case R.id.login_agreement_privatesetting_tv:/*隐私协议*/
                Intent intent1 = new Intent(this, WebCommonActivity.class);
                intent1.putExtra("AGREEMENTPATH", "https://agreement.app.example/secret.html");
                startActivity(intent1);
                break;
            case R.id.switch_env:
                EnvSwitchDialogFragment.newInstance().show(getSupportFragmentManager(), EnvSwitchDialogFragment.class.getCanonicalName());
                break;
        }
    }


    @Override
    public void showLoading() {
        // A dialog is created and shown only when none is held, so repeated calls while one is up
        // do nothing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden())
                loadingDialog.showNow(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            // dismissAllowingStateLoss avoids an exception if this runs after the activity's state
            // has been saved.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here instead of reaching the snackbar.
        checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    /*跳转主页*/
    @Override
    public void jumpToNext(String path) {
        Intent intent = new Intent(this, WebMainActActivity.class);
        intent.putExtra("POSTFIX", path);
        startActivity(intent);
        // Finishing removes the login screen, so Back from the main page does not return to it.
        finish();
    }

    @Override
    public void startTimeCount() {
        // The countdown view is given the phone field along with the start request.
        login_getmsgcode_tv.startTimeCount(login_inputusername_et);
    }

    /*请求详情*/
    @Override
    public void getStatustic(long shopId) {
        // Forwards the shop id to the presenter as a detail request.
        mPresenter.getDetail(new DetailRequest(shopId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
