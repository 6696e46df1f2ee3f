/*
 * Decides the first screen after launch from stored preferences. Without the logged-in flag it
 * opens the login screen. With the flag it either goes straight to the web main screen for one
 * stored path or asks the presenter for shop details. The presenter comes from the component built
 * in setupActivityComponent, and jumpToNext and reLogin are contract callbacks that each start the
 * next screen and then finish this one.
 */
package com.valritra.mr_app.app.splansh.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.Preconditions;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.splansh.component.DaggerSplanshComponent;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.app.splansh.mvp.presenter.SplanshPresenter;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.orange.android.app.R;
import common.log.LogUtils;

public class SplanshActivity extends BaseActivity<SplanshPresenter> implements SplanshContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's component with this activity as the view and injects it, which is
        // what sets the mPresenter used in initData.
        DaggerSplanshComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splansh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.debug("初始化页面");
        if(SPStaticUtils.getBoolean("HASLOGIN", false)){
            // Only the exact stored path /login/adverst skips the network request; any other
            // stored value, and a missing one, falls through to the detail request.
            if(SPStaticUtils.getString("POSTFIXPATH")!=null && SPStaticUtils.getString("POSTFIXPATH").equals("/login/adverst")){
                jumpToNext(SPStaticUtils.getString("POSTFIXPATH"));
            } else{
                // Requests details for the shop id kept under SHOPID; no navigation happens here,
                // so this screen stays open until a contract callback runs.
                mPresenter.requestDetail(new DetailRequest(SPStaticUtils.getLong("SHOPID")));
            }
        } else{
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes this screen from the back stack, so pressing Back on the login
            // screen does not come back here.
            finish();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        com.jess.arms.utils.ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        com.jess.arms.utils.ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }


    // 页面跳转
    @Override
    public void jumpToNext(String postfixPath) {
        Intent intent = new Intent(SplanshActivity.this, WebMainActActivity.class);
        intent.putExtra("POSTFIX", postfixPath);
        startActivity(intent);
        finish();
    }

    @Override
    public void reLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
