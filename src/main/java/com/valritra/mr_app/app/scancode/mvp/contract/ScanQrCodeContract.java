package com.valritra.mr_app.app.scancode.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * Model is implemented by the model and View by the activity.
 */
public interface ScanQrCodeContract {
      // Model side of the contract
      interface Model extends IModel{};

      // View side of the contract
      interface  View extends IView{};
}
