package com.valritra.mr_app.app.loginmodule.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetPhoneResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.SendResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.SendRequest;

import io.reactivex.Observable;

/**
 * LoginPresenter drives View: startTimeCount after a code is sent, getStatustic with the shop id
 * after login, and jumpToNext with a route path from getDetail.
 */
public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void startTimeCount();

        void jumpToNext(String path);

        void getStatustic(long shopId);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        /**
         * Each call only returns an Observable; the presenter picks threads, retries and when to
         * subscribe.
         */
        Observable<SendResponse> sendCode(SendRequest request);

        Observable<LoginResponse> login(LoginRequest request);

        Observable<DetailResponse> getDetail(DetailRequest request);

        Observable<GetPhoneResponse> getPhone();
    }
}
