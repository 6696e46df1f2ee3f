/*
 * Turns each LoginContract.Model request into a call on ApiService, obtained from the repository
 * manager held by BaseModel. It returns the Observable for the presenter to schedule, retry and
 * subscribe, and does no threading or error handling itself. The gson and application fields are
 * filled by LoginModelMembersInjector right after construction and cleared in onDestroy.
 */
package com.valritra.mr_app.app.loginmodule.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetPhoneResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.SendResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.SendRequest;
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

@SuppressWarnings("all")
public class LoginModel extends BaseModel  implements LoginContract.Model{
    Gson gson;
    Application application;

    public LoginModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Calls super first, then drops the two injected references so that the model holds neither
     * after teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }


    @Override
    public Observable<SendResponse> sendCode(SendRequest request) {
        // Each method fetches the service anew through obtainRetrofitService rather than keeping
        // it in a field.
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).sendSmsAuthCode(request);
    }

    @Override
    public Observable<LoginResponse> login(LoginRequest request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).logIn(request);
    }

    @Override
    public Observable<DetailResponse> getDetail(DetailRequest request) {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShopInitStepDetail(request);
    }

    @Override
    public Observable<GetPhoneResponse> getPhone() {
        return  mRepositoryManager.obtainRetrofitService(ApiService.class).fetchVisitorPhone();

    }
}
