package com.valritra.mr_app.app.scancode.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The four fields below are set after construction by the members injector, so they are null
 * inside the constructor.
 */
public class ScanQrCodePresenter extends BasePresenter<ScanQrCodeContract.View2, ScanQrCodeContract.Presenter> {
  RxErrorHandler rxErrorHandler;
  AppManager appManager;
  ImageLoader imageLoader;
  Application application;

  public ScanQrCodePresenter(ScanQrCodeContract.View2 view, ScanQrCodeContract.Presenter model) {
    super(view, model);

  }

  /**
   * Runs the base teardown first, then drops every injected reference.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    this.rxErrorHandler = null;
    this.appManager = null;
    this.imageLoader = null;
    this.application = null;
  }
}
