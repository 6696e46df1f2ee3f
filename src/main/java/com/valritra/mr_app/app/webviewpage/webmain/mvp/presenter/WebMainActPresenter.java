/*
 * Drives the web main screen's update check, file download and logout, sending each model
 * request's result to the view. The update and logout paths share one Rx chain: the network call
 * runs on an io thread with up to three retries, loading shows on subscribe and hides after
 * termination, and result code 0 goes to a view callback while any other code shows the server's
 * description. The download uses a plain Retrofit callback instead.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.presenter;

import android.app.Application;

import common.log.LogUtils;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.app.webviewpage.webmain.mvp.contract.WebMainContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginOutResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.UpdateResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginOutRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UpdateRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebMainActPresenter extends BasePresenter<WebMainContract.WebMainModel, WebMainContract.WebMainView> {

    RxErrorHandler rxErrorHandler;

    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public WebMainActPresenter(WebMainContract.WebMainModel model, WebMainContract.WebMainView rootView) {
        super(model, rootView);

    }

    public void checkUpdate(UpdateRequest request) {
        // The first subscribeOn puts the request on an io thread. The later
        // subscribeOn(mainThread) governs only the doOnSubscribe above it, so showLoading runs on
        // the main thread.
        mModel.checkUpdate(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> showLoadingForUpdate(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> hideLoadingForUpdate())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<UpdateResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(UpdateResponse updateResponse) {
                        // Code 0 is the success case. Any other code, for example 1, shows
                        // getResultDesc as a message and skips showVersion.
                        if (updateResponse.getResultCode() == 0) {
                            mRootView.showVersion(updateResponse.getResultData());
                        } else mRootView.showMessage(updateResponse.getResultDesc());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Leaves reporting to the base subscriber, which routes the error through
                        // the injected rxErrorHandler once the retries are used up.
                        super.onError(t);
                    }
                });
    }

    private void showLoadingForUpdate(Disposable s) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForUpdate() throws Exception {
        mRootView.hideLoading();
    }

    public void download(String path) {
        // enqueue runs the call asynchronously; on Android, Retrofit delivers these callbacks on
        // the main thread, so the view can be touched directly.
        mModel.download(path).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                LogUtils.debug("获取到" + response.toString());
                // onResponse fires for any HTTP status, including 404, so the view gets the raw
                // response and must check it itself.
                mRootView.startLoading(response);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                LogUtils.debug("dadadaadaashibai ");
                // Network or IO failures land here, with no retry.
                mRootView.showMessage("下载失败");
            }
        });
    }

    public void loginOut(LoginOutRequest request) {
        mModel.loginOut(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(disposable -> showLoadingForLogin(disposable)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> hideLoadingForLogin())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<LoginOutResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(LoginOutResponse logOutResponse) {
                        // Only code 0 triggers exist; otherwise the server's description is shown
                        // and the screen stays open.
                        if (logOutResponse.getResultCode() == 0) {
                            mRootView.exist();
                        } else mRootView.showMessage(logOutResponse.getResultDesc());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void showLoadingForLogin(Disposable s) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForLogin() throws Exception {
        mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
