/*
 * Sends add and edit requests for a delivery area and reports the outcome to the view. Each public
 * method subscribes to the model's Observable with the same chain: network work on the io
 * scheduler, up to three retries, loading shown on subscribe and hidden after termination, and
 * results delivered on the main thread. A reply with result code 0 closes the screen via
 * editComplete. Any other code shows the server's description, and errors go to the injected
 * RxErrorHandler.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.setdeliveryaddress.mvp.contract.SetaDeliveryAddressContract;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.EditDeliveryAreaResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.AddDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.EditDeliveryAreaRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import common.log.LogUtils;

public class SetaDeliveryAddressPresenter extends BasePresenter<SetaDeliveryAddressContract.SetaDeliveryAddressContractModel, SetaDeliveryAddressContract.SetaDeliveryAddressContractView> {
    /**
     * Receives errors from the subscribers below; it is injected after construction and cleared in
     * onDestroy.
     */
    RxErrorHandler rxErrorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public SetaDeliveryAddressPresenter(SetaDeliveryAddressContract.SetaDeliveryAddressContractModel model, SetaDeliveryAddressContract.SetaDeliveryAddressContractView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void editDeliveryArea(EditDeliveryAreaRequest request) {
        // retryWhen sits before doOnSubscribe, so a retry re-subscribes only to the request, and
        // the loading callback runs once per call rather than once per attempt. The RetryWithDelay
        // arguments are the maximum retry count and the delay in seconds, so a failing request is
        // tried up to four times in all before the error reaches the subscriber.
        mModel.editDeliveryArea(request).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingOnEdit(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> hideLoadingOnEdit())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((EditDeliveryAreaResponse) o);
                    }

                    public void handleResponse(EditDeliveryAreaResponse response) {
                        LogUtils.debug("打印");
                        // A result code of 0 counts as success. With code 1, for example, the
                        // screen stays open and shows getResultDesc(), which the view rejects if
                        // it is null.
                        if (response.getResultCode() == 0) {
                            mRootView.editComplete();
                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Passing to super hands the throwable to rxErrorHandler; loading is still
                        // hidden because doAfterTerminate also runs after onError.
                        super.onError(throwable);
                    }
                });
    }

    /**
     * The disposable is ignored; showing the loading dialog is the only effect.
     */
    private void showLoadingOnEdit(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingOnEdit() throws Exception {
        mRootView.hideLoading();
    }

    public void addDeliveryArea(AddDeliveryAreaRequest request) {
        // Same chain as editDeliveryArea; the reply is parsed as an EditDeliveryAreaResponse, and
        // success also ends in editComplete.
        mModel.addDeliveryArea(request).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingOnAdd(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> hideLoadingOnAdd())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((EditDeliveryAreaResponse) o);
                    }

                    public void handleResponse(EditDeliveryAreaResponse response) {
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {
                            mRootView.editComplete();
                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });
    }

    private void showLoadingOnAdd(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingOnAdd() throws Exception {
        mRootView.hideLoading();
    }
}
