/*
 * Fetches the detail for a request and turns the result into a navigation decision for the view.
 * requestDetail() runs the call off the main thread with retries and shows loading while it runs.
 * On success it picks a route from two status flags, stores it under POSTFIXPATH with
 * SPStaticUtils, and tells the view to jump there. A non-zero result code instead shows the
 * message and asks the view to log in again. The four extra fields are set by
 * SplanshPresenter_MembersInjector after construction and nulled in onDestroy().
 */
package com.valritra.mr_app.app.splansh.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.app.splansh.mvp.contract.SplanshContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;
import common.log.LogUtils;

public class SplanshPresenter extends BasePresenter<SplanshContract.Model, SplanshContract.View> {
    /**
     * Must be set before requestDetail() runs, because the subscriber is built with it.
     */
    RxErrorHandler rxErrorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public SplanshPresenter(SplanshContract.Model model, SplanshContract.View rootView) {
        super(model, rootView);
    }


    //=============================================================网络请求===========================================================================================
    public void requestDetail(DetailRequest request) {

        // The first subscribeOn puts the fetch on the IO scheduler. The later
        // subscribeOn(mainThread) only moves doOnSubscribe, so showLoading() runs on the main
        // thread. RetryWithDelay resubscribes the fetch after an error, up to 3 times with a 2
        // second wait. Because retryWhen sits above doOnSubscribe, a retry does not show loading
        // again. doAfterTerminate hides loading after success or after the final failure.
        mModel.fetchDetail(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> onSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> onTerminate())
                .compose(LoadingTransformer.< DetailResponse> withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<DetailResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(DetailResponse detailResponse) {
                        handleResponse(detailResponse);

                    }

                    public void handleResponse(DetailResponse response){
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {

                           //                          接下来判断是否已经选择了店铺类型
                            String postfixPath="";
                            if (!response.getResultData().getShopTypeStatus()) {
                                postfixPath = "/login/selectStore";
                            }
                            // 接下来是否已经维护地址了
                            else if (!response.getResultData().getAddressStatus()) {
                                postfixPath = "/login/store-address";
                            }
                            else{
                                postfixPath = "/login/adverst";
                            }
                            // The route is stored before the view is told, so it is already saved
                            // when jumpToNext runs.
                            SPStaticUtils.put("POSTFIXPATH", postfixPath);
                            mRootView.jumpToNext(postfixPath);
                        } else {
                            // Any non-zero code shows the server's description and sends the user
                            // back to log in; no route is saved.
                            mRootView.showMessage(response.getResultDesc());
                            mRootView.reLogin();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // Hands the error to ErrorHandleSubscriber, which reports it through
                        // rxErrorHandler; this runs only after the retries are used up.
                        super.onError(t);

                    }
                });
    }


    /**
     * Declared with throws Exception to fit the RxJava callback used in doOnSubscribe.
     */
    private void onSubscribe(Disposable disposable) throws Exception {

        mRootView.showLoading();
    }

    private void onTerminate() throws Exception {
        mRootView.hideLoading();

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
