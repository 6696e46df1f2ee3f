/*
 * Declares the two halves of the web main screen's MVP pair. The model exposes two Rx requests and
 * one raw Retrofit download call. The view receives what the presenter passes on after checking
 * result codes: update data, the raw download response, or the logout signal.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginOutResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.UpdateResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginOutRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UpdateRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public interface WebMainContract {

    /*
     *仅作用于view层
     */
    interface WebMainView extends IView {
        /**
         * Receives the undecoded download response, so any status check or body handling is left
         * to the implementer.
         */
        void startLoading(Response<ResponseBody> response);

        void showVersion(UpdateResponse.UploadDataBean response);

        void exist();

    }


    /*
     *仅作用于model层
     */
    interface WebMainModel extends IModel {
        Observable<UpdateResponse> checkUpdate(UpdateRequest request);

        Call<ResponseBody> download(String path);

        Observable<LoginOutResponse> loginOut(LoginOutRequest request);
    }
}
