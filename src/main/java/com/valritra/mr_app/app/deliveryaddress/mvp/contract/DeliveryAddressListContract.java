/*
 * Defines the two sides of the delivery area list screen: the Model fetches and deletes delivery
 * areas as Observables of server responses, and the View receives a fetched list or is told to
 * reload after a deletion.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeleteDeliveryResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeleteDeliveryRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeliveryAreaListRequest;

import io.reactivex.Observable;

public interface DeliveryAddressListContract {
    /**
     * The presenter calls showList with a successful list response and refreshList after a
     * successful delete.
     */
    interface View extends IView {
        /**
         * 显示列表
         */
        void showList(DeliveryAreaListResponse list);

        /**
         * 刷新列表
         */
        void refreshList();

    }

    interface Model extends IModel {

        /**
         * 获取派送区域列表
         */
        Observable<DeliveryAreaListResponse> fetchDeliveryAreaList(DeliveryAreaListRequest request);

        /**
         * 删除配送区域
         */
        Observable<DeleteDeliveryResponse> deleteDelivery(DeleteDeliveryRequest request);
    }
}
