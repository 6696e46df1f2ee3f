/*
 * Sends the web main screen's three network calls to ApiService, which it takes from the
 * repository manager on each call. The Observables and the Call come back unstarted, so the
 * presenter chooses the threads and when they run. The injector sets the gson and application
 * fields after construction, and onDestroy clears them.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginOutResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.UpdateResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginOutRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UpdateRequest;
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Describe:模型层
 */
public class WebMainActModel extends BaseModel implements WebMainContract.WebMainModel {

    Gson gson;
    Application application;

    public WebMainActModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Drops the injected references so the model holds no Application once the screen is torn
     * down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;

    }

    @Override
    public Observable<UpdateResponse> checkUpdate(UpdateRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .checkAppUpdate(request);

    }

    @Override
    public Call<ResponseBody> download(String path) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .downloadStreaming(path);
    }

    @Override
    public Observable<LoginOutResponse> loginOut(LoginOutRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class)
                .logOut(request);
    }
}
