/*
 * Supplies delivery area data to the presenter by turning each request into a call on the
 * ApiService obtained from the repository manager. The gson and application fields are filled by
 * DeliveryAddressListModelMembersInjector right after construction and cleared in onDestroy.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeleteDeliveryResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeleteDeliveryRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeliveryAreaListRequest;
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

public class DeliveryAddressListModel extends BaseModel implements DeliveryAddressListContract.Model {
    /**
     * Package-private so the members injector in this package can assign it; null between
     * construction and injection, and again after onDestroy.
     */
    Gson gson;
    Application application;

    public DeliveryAddressListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * 获取派送区域列表
     */
    @Override
    public Observable<DeliveryAreaListResponse> fetchDeliveryAreaList(DeliveryAreaListRequest request) {
        // The service is looked up on every call rather than held in a field.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).listDeliveryAreas(request);
    }

    /**
     * 删除配送区域
     */
    @Override
    public Observable<DeleteDeliveryResponse> deleteDelivery(DeleteDeliveryRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).deleteDeliveryArea(request);
    }
}
