/*
 * Lets the user type a delivery-area description and submit it either as a new entry or as an edit
 * of an existing one. The launching intent decides the mode: a DELIVERYMODE_ID extra selects
 * editing with that id, while a missing id leaves -1 and selects adding. The submit click hands a
 * request to the presenter, which calls back showLoading, hideLoading, showMessage or
 * editComplete. editComplete broadcasts a list refresh on the EventBus and closes the screen.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.valritra.mr_app.app.dialogfragment.LoadingDialogFragment;
import com.valritra.mr_app.app.eventmsg.RefreshDeliveryList;
import com.valritra.mr_app.app.setdeliveryaddress.di.component.DaggerSetaDeliveryAddressComponent;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter.SetaDeliveryAddressPresenter;
import com.valritra.mr_app.mvp.model.api.modulebean.request.AddDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.EditDeliveryAreaRequest;
import com.orange.android.app.R;

import org.simple.eventbus.EventBus;

import common.log.LogUtils;

public class SetaDeliveryAddressActivity extends BaseActivity<SetaDeliveryAddressPresenter> implements SetaDeliveryAddressContract.SetaDeliveryAddressContractView {
    //对当前界面显示的进度条对话框
    private LoadingDialogFragment loadingDialog;

    @BindView(R.id.setdelivery_title_arrow_tv)
    TextView setdelivery_title_arrow_tv;

    @BindView(R.id.setdelivery_title_textnum_tv)
    TextView setdelivery_title_textnum_tv;

    @BindView(R.id.setdelivery_deliverydetail_et)
    EditText setdelivery_deliverydetail_et;

    //当前获取的配送方式id
    private long deliveryId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view, so the injected presenter
        // reports back to this screen.
        DaggerSetaDeliveryAddressComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .contractView(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_seta_delivery_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getIntent() != null) {
            String deliveryaName = getIntent().getStringExtra("DELIVERYMODE_TITLE");
            String deliveryaContent = getIntent().getStringExtra("DELIVERYMODE_CONTENT");
            // For example, an intent carrying id 42 puts the screen in edit mode for 42, while an
            // intent without the extra yields -1 and add mode.
            deliveryId = getIntent().getLongExtra("DELIVERYMODE_ID", -1);
            LogUtils.debug("当前id" + deliveryId);
            if (deliveryaName != null)
                setdelivery_title_arrow_tv.setText(deliveryaName);
            if (deliveryaContent != null)
                setdelivery_deliverydetail_et.setText(deliveryaContent);
            setdelivery_title_textnum_tv.setText(String.valueOf(setdelivery_deliverydetail_et.getText().length()));

        }

        //配送名称输入个数动态显示
        setdelivery_deliverydetail_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length in UTF-16 chars. Text preset from the
                // intent is set before this watcher is attached, so its length is put on the
                // counter above.
                setdelivery_title_textnum_tv.setText(String.valueOf(charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showLoading() {
        LogUtils.debug("-----开始加载");
        // Only one dialog is kept: a call while one is already held does nothing, so repeated
        // showLoading calls do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment.newInstance(null);
            if (!loadingDialog.isAdded() && !loadingDialog.isHidden()) { //当前没有显示Dialog并且没有被FragmentManager托管
                // showNow attaches the fragment synchronously, so isAdded() is already true by the
                // time hideLoading checks it.
                loadingDialog.showNow(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void hideLoading() {
        LogUtils.debug("-------取消加载");
        // Clearing the field after dismissing lets the next showLoading create a fresh dialog.
        // dismissAllowingStateLoss avoids a failure if this runs after the activity state has been
        // saved.
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }
    }

    @OnClick({R.id.setdelivery_titleback_rl, R.id.setdelivery_release_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.setdelivery_titleback_rl:
                this.finish();
                break;
            case R.id.setdelivery_release_tv:
                // An empty field never reaches the presenter and shows the reminder text instead.
                // Whitespace-only input is not empty here and is sent.
                if (setdelivery_deliverydetail_et.getText() != null && !setdelivery_deliverydetail_et.getText().toString().isEmpty()) {
                    if (deliveryId == -1) {      //添加
                        mPresenter.addDeliveryArea(new AddDeliveryAreaRequest(setdelivery_deliverydetail_et.getText().toString()));
                    } else { //编辑
                        mPresenter.editDeliveryArea(new EditDeliveryAreaRequest(setdelivery_deliverydetail_et.getText().toString(), deliveryId));
                    }
                } else {
                    showMessage(getResources().getString(R.string.remind_setdeliveryaddress));
                }
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message, for example a server reply with no description, is rejected here before
        // the snackbar is shown.
        com.jess.arms.utils.Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        com.jess.arms.utils.Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }


    @Override
    public void editComplete() {
        // Reached after a result code of 0 from either the add or the edit request; the
        // RefreshDeliveryList event is posted before the screen closes.
        EventBus.getDefault().post(new RefreshDeliveryList(true));
        this.finish();
    }
}
