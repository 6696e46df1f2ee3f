/*
 * Declares the two halves of the delivery-address screen's MVP wiring: a view that is told when an
 * add or edit has finished, and a model that turns a request into an Observable of the server's
 * response.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.EditDeliveryAreaResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.AddDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.EditDeliveryAreaRequest;

import io.reactivex.Observable;

public interface SetaDeliveryAddressContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface SetaDeliveryAddressContractView extends IView {
        //编辑完成
        void editComplete();
    }

    //定义Model层的接口
    interface SetaDeliveryAddressContractModel extends IModel {
        Observable<EditDeliveryAreaResponse> editDeliveryArea(EditDeliveryAreaRequest request);
        /**
         * Adding reuses the edit response type, so the presenter handles both replies the same
         * way.
         */
        Observable<EditDeliveryAreaResponse> addDeliveryArea(AddDeliveryAreaRequest request);
    }
}
