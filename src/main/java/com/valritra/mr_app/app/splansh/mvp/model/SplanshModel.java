/*
 * Supplies the detail request as an Observable by asking the repository manager for the ApiService
 * Retrofit interface and calling fetchShopInitStepDetail. Its Gson and Application fields are
 * filled in after construction by SplanshModel_MembersInjector and cleared in onDestroy().
 */
package com.valritra.mr_app.app.splansh.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

public class SplanshModel extends BaseModel implements SplanshContract.Model {

    /**
     * Package-private so the injector in the same package can assign them; fetchDetail reads
     * neither.
     */
    Gson gson;
    Application application;

    public SplanshModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }



    //=================================================以下网络请求=================================================================================================================
    @Override
    public Observable<DetailResponse> fetchDetail(DetailRequest request) {

        // No scheduler is set here; SplanshPresenter chooses the threads.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShopInitStepDetail(request);
    }
}
