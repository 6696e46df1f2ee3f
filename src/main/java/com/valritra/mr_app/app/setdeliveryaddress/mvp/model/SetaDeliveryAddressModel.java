/*
 * Supplies the screen's network calls. Each method fetches the ApiService Retrofit proxy from the
 * repository manager and returns its Observable untouched, leaving threading, retries and error
 * handling to the presenter. The Gson and Application fields are filled in after construction by
 * the members injector and released in onDestroy.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.EditDeliveryAreaResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.AddDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.EditDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

public class SetaDeliveryAddressModel extends BaseModel implements SetaDeliveryAddressContract.SetaDeliveryAddressContractModel {
    Gson gson;
    Application application;

    public SetaDeliveryAddressModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<EditDeliveryAreaResponse> editDeliveryArea(EditDeliveryAreaRequest request) {
        // The service is obtained on every call rather than stored, and the request goes out only
        // when the returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).editDeliveryArea(request);
    }

    @Override
    public Observable<EditDeliveryAreaResponse> addDeliveryArea(AddDeliveryAreaRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addDeliveryArea(request);
    }
}
