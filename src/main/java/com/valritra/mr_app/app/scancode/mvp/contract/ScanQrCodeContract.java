package com.valritra.mr_app.app.scancode.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * View2 is implemented by the model and Presenter by the activity.
 */
public interface ScanQrCodeContract {
      // Model side of the contract
      interface View2 extends IModel{};

      // View side of the contract
      interface  Presenter extends IView{};
}
