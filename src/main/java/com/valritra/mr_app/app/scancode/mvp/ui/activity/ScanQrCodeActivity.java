/*
 * Full-screen QR scanner. The generated component injects the presenter with this activity as its
 * view, and the layout's QRCodeView calls back here. A decoded string is logged, posted as a
 * QRcodeResult on the default bus, and the screen then finishes. The camera runs from onStart to
 * onStop, and two buttons close the screen or toggle the flashlight.
 */
package com.valritra.mr_app.app.scancode.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.valritra.mr_app.app.eventmsg.QRcodeResult;
import com.valritra.mr_app.app.scancode.di.DaggerScanQrCodeComponent;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;
import com.valritra.mr_app.app.scancode.mvp.presenter.ScanQrCodePresenter;
import com.orange.android.app.R;

import org.simple.eventbus.EventBus;

import common.log.LogUtils;

/**
 * Receives scanner callbacks and acts as the contract's View side. A decoded result leaves
 * through the event bus, not through an activity result.
 */
public class ScanQrCodeActivity extends BaseActivity<ScanQrCodePresenter> implements QRCodeView.Delegate,ScanQrCodeContract.View{

    @BindView(R.id.zbar_scanqr)
    QRCodeView zbar_scanqr;

    /**
     * Starts false, changes when the flash button is tapped and goes back to false when the camera
     * stops. Nothing here reads the real torch state back from the camera.
     */
    private boolean flashOn;

    /**
     * Passing this activity as the view is what lets the injected presenter reach back into the
     * screen.
     */
    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        DaggerScanQrCodeComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
          .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_scan_qr_code; //如果您不需要framework帮您管理view和硬件设置事件,就讲这里返回0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The view field must already be bound here, or this call throws NullPointerException.
        zbar_scanqr.setDelegate(this);
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void killMyself() {
        finish();
    }

    /**
     * This screen shows no progress indicator, so both loading callbacks do nothing.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 显示扫描框
        zbar_scanqr.startCamera();
        // The camera is opened before spotting starts, and both happen on every onStart, so coming
        // back to the screen resumes scanning.
        zbar_scanqr.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // 关闭摄像头预览，并且隐藏扫描框
        zbar_scanqr.stopCamera();
        // Because the flag is reset here, the first flash tap after the screen returns calls
        // openFlashlight.
        flashOn = false;
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // 销毁二维码扫描控件
        zbar_scanqr.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.debug("result:" + result);
        // Posting happens before finish(), while the activity is still alive, and subscribers
        // receive the decoded string unchanged.
        EventBus.getDefault().post(new QRcodeResult(result));
        finish();
    }

    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
         String tipText = zbar_scanqr.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The tip is appended only when it is absent, so repeated dark callbacks don't stack it.
        // For example, a base text T becomes T plus the tip.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zbar_scanqr.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the tip's first index drops the tip and anything after it, so T plus
                // the tip becomes T again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zbar_scanqr.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged, so the screen stays open and the user sees no message.
        LogUtils.debug("相机打开出错");
    }

    @OnClick({R.id.scan_back_rl, R.id.scan_flash_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.scan_back_rl: {
                finish();
                break;
            }
            case R.id.scan_flash_rl: {
                // Each tap flips the flag and makes the matching call, so two taps leave the light
                // off again.
                if (flashOn) {
                    flashOn = false;
                    zbar_scanqr.closeFlashlight();
                } else {
                    flashOn = true;
                    zbar_scanqr.openFlashlight();

                }
                break;
            }
        }
    }
}
