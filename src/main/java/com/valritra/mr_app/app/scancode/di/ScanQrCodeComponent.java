/*
 * Declares how the scan page gets its presenter: a builder takes the page's view and the app
 * component, and the built component injects a ScanQrCodeActivity.
 */
package com.valritra.mr_app.app.scancode.di;

import com.valritra.mr_app.app.scancode.mvp.contract.ScanQrCodeContract;
import com.valritra.mr_app.app.scancode.mvp.ui.activity.ScanQrCodeActivity;

public interface ScanQrCodeComponent {

  void inject(ScanQrCodeActivity activity);

  interface Builder {

    Builder view(ScanQrCodeContract.View view);

    Builder appComponent(com.jess.arms.di.component.AppComponent appComponent);

    ScanQrCodeComponent build();

  }
}
