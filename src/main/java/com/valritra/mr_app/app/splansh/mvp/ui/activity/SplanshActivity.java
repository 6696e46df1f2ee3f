package com.valritra.mr_app.app.splansh.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.h;
import com.jess.arms.a.a.a_2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.c.f;
import com.valritra.mr_app.app.loginmodule.mvp.ui.activity.LoginActivity;
import com.valritra.mr_app.app.splansh.component.DaggerSplanshComponent;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.app.splansh.mvp.presenter.SplanshPresenter;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity.WebMainActActivity;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.orange.android.app.R;

public class SplanshActivity extends BaseActivity<SplanshPresenter> implements SplanshContract.View2 {

    @Override
    public void setupActivityComponent(a_2 appComponent) {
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
        c.a.a_2.c("初始化页面");
        if(h.b("HASLOGIN", false)){
            if(h.a("POSTFIXPATH")!=null && h.a("POSTFIXPATH").equals("/login/adverst")){
                jumpToNext(h.a("POSTFIXPATH"));
            } else{
                b.requestDetail(new DetailRequest(h.b("SHOPID")));
            }
        } else{
            startActivity(new Intent(this, LoginActivity.class));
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
        f.a(message);
        com.jess.arms.c.a_2.a(message);
    }

    public void launchActivity(Intent intent) {
        f.a(intent);
        com.jess.arms.c.a_2.a(intent);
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
