/*
 * Defines what the presenter talks to: a view that is sent either to a route string or back to log
 * in, and a model that returns a detail response as an Observable.
 */
package com.valritra.mr_app.app.splansh.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;

import io.reactivex.Observable;

/**
 * View and model contract of the splash screen.
 */
public interface SplanshContract {
    interface View extends IView {

        /**
         * Receives a route path such as "/login/selectStore", as chosen by SplanshPresenter.
         */
        void jumpToNext(String postfixPath);
        void reLogin();


    }

    interface Model extends IModel {

        Observable<DetailResponse> fetchDetail(DetailRequest request);


    }
}
