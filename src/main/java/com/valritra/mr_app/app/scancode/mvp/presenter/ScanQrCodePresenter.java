/*
 * Scan-screen presenter that adds nothing beyond its base. The model and view reach BasePresenter
 * through the constructor, four app-level services are set later as fields, and onDestroy clears
 * them after the base cleanup.
 */
package com.valritra.mr_app.app.scancode.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ScanQrCodePresenter extends BasePresenter<ScanQrCodeContract.Model, ScanQrCodeContract.View> {
  RxErrorHandler rxErrorHandler;
  AppManager appManager;
  ImageLoader imageLoader;
  Application application;

  public ScanQrCodePresenter(ScanQrCodeContract.Model model, ScanQrCodeContract.View view) {
    super(model, view);

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.rxErrorHandler = null;
    this.appManager = null;
    this.imageLoader = null;
    this.application = null;
  }
}
