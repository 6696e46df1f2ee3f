/*
 * Drives the delivery area list screen. requestDeliveryAreaList and requestDeleteDelivery each run
 * a model call off the main thread, show and hide the view's loading state around it, and route
 * the response to the view. A result code of 0 counts as success; any other code shows the
 * server's description as a message. Errors go to the injected RxErrorHandler, which must be set
 * before either request is made.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.deliveryaddress.mvp.contract.DeliveryAddressListContract;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeleteDeliveryResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeleteDeliveryRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeliveryAreaListRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class DeliveryAddressListPresenter extends BasePresenter<DeliveryAddressListContract.Model, DeliveryAddressListContract.View> {
    /**
     * These four fields are assigned by DeliveryAddressListPresenterMembersInjector after the
     * constructor and cleared in onDestroy.
     */
    RxErrorHandler errorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;

    public DeliveryAddressListPresenter(DeliveryAddressListContract.Model model, DeliveryAddressListContract.View view) {
        super(model, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * 获取派送区域列表
     */
    public void requestDeliveryAreaList(DeliveryAreaListRequest request) {
        // Subscription travels upward, so subscribeOn(mainThread) is met first and runs
        // doOnSubscribe's showLoading on the main thread, then subscribeOn(io) moves the network
        // call to an IO thread; observeOn(mainThread) brings results back for the view.
        mModel.fetchDeliveryAreaList(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingForList(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingForList())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeliveryAreaListResponse>(errorHandler) {

                    @Override
                    public void onNext(DeliveryAreaListResponse data) {
                        handleList(data);
                    }

                    public void handleList(DeliveryAreaListResponse response) {
                        // Example: resultCode 0 shows the list; resultCode 1 shows getResultDesc()
                        // as a message and leaves the list untouched.
                        if (response.getResultCode() == 0) {
                            if (response != null) {
                                mRootView.showList(response);
                            }
                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Delegates to ErrorHandleSubscriber, which passes the throwable to the
                        // RxErrorHandler given in its constructor.
                        super.onError(t);
                    }
                });
    }

    private void showLoadingForList(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForList() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 删除配送区域
     */
    public void requestDeleteDelivery(DeleteDeliveryRequest request) {
        // Same threading, retry and loading order as requestDeliveryAreaList.
        mModel.deleteDelivery(request)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> showLoadingForDelete(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> hideLoadingForDelete())
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<DeleteDeliveryResponse>(errorHandler) {

                    @Override
                    public void onNext(DeleteDeliveryResponse data) {
                        handleDelete(data);
                    }

                    public void handleDelete(DeleteDeliveryResponse response) {
                        if (response.getResultCode() == 0) {
                            // The delete response carries no list, so the view is asked to reload
                            // instead of being handed data.
                            mRootView.refreshList();
                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void showLoadingForDelete(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideLoadingForDelete() throws Exception {
        mRootView.hideLoading();
    }

}
