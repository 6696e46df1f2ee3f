/*
 * Binds the scanner view and the two click targets from the inflated layout to the activity, and
 * undoes all of it in unbind. Both listeners forward to onViewClick, which tells the buttons apart
 * by view id.
 */
package com.valritra.mr_app.app.scancode.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.orange.android.app.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {

  private ScanQrCodeActivity target;

  private View scanBackRl;
  private View scanFlashRl;

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes this throw with the field named in the
    // message.
    target.zbar_scanqr = Utils.findRequiredViewAsType(source, R.id.zbar_scanqr, "field 'zbar_scanqr'", QRCodeView.class);
    view = Utils.findRequiredView(source, R.id.scan_back_rl, "method 'onViewClick'");
    scanBackRl = view;
    // The debouncing listener ignores repeat clicks that arrive too quickly one after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_flash_rl, "method 'onViewClick'");
    scanFlashRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Clearing target first is what
    // makes that check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbar_scanqr = null;

    scanBackRl.setOnClickListener(null);
    scanBackRl = null;
    scanFlashRl.setOnClickListener(null);
    scanFlashRl = null;
  }
}
