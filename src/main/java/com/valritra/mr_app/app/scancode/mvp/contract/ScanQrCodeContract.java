package com.valritra.mr_app.app.scancode.mvp.contract;

import com.jess.arms.mvp.a_2;
import com.jess.arms.mvp.c_2;

/**
 * View2 is implemented by the model and Presenter by the activity.
 */
public interface ScanQrCodeContract {
      // Model side of the contract
      interface View2 extends a_2{};

      // View side of the contract
      interface  Presenter extends c_2{};
}
