/*
 * Runs the login screen's network flows and turns each response into view calls. sendCode requests
 * an SMS code and starts the countdown. login stores session values and reports the shop id.
 * getDetail picks the next route from the shop's setup state. loginWithPhone fetches a phone
 * number and feeds it into login. Every flow runs its request on the io scheduler, handles results
 * on the main thread, retries through RetryWithDelay(3, 2) and passes final errors to an
 * ErrorHandleSubscriber.
 */
package com.valritra.mr_app.app.loginmodule.mvp.presenter;

import android.app.Application;

import com.blankj.utilcode.util.SPStaticUtils;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.app.loginmodule.mvp.contract.LoginContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetPhoneResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.SendResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.SendRequest;

import common.log.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * rxErrorHandler, application, imageLoader and appManager are set by LoginPresenterMembersInjector
 * after construction and cleared in onDestroy. Every request builds an ErrorHandleSubscriber from
 * rxErrorHandler, so requests need that field set.
 */
@SuppressWarnings("all")
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    RxErrorHandler rxErrorHandler;
    Application application;
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    com.jess.arms.integration.AppManager appManager;

    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
    }

    public void sendCode(SendRequest sendRequest) {
            // The first subscribeOn sends the request to io, and retryWhen comes after it so that
            // each retry subscribes to the request again. RetryWithDelay(3, 2) allows three
            // retries two seconds apart, so a request that fails four times reaches onError after
            // about six seconds of waiting. The second subscribeOn moves the doOnSubscribe
            // callback, and with it showLoading, onto the main thread. doAfterTerminate hides the
            // loading after success or error, and LoadingTransformer wraps the chain built so far.
            mModel.sendCode(sendRequest).subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .doOnSubscribe(this::onSubscribe)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(this::hideLoadingOnTerminate)
                    .compose(LoadingTransformer.<SendResponse>withLoading(mRootView))
                    .subscribe(new ErrorHandleSubscriber<SendResponse>(rxErrorHandler) {
                        @Override
                        public void onNext(SendResponse sendResponse) {
                            handleSendResponse(sendResponse);
                        }

                        // Starts the countdown for every response that arrives without looking at
                        // its resultCode, unlike the login and detail handlers.
                        private void handleSendResponse(SendResponse sendResponse) {
                            LogUtils.debug("打印");
                            mRootView.startTimeCount();

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });

            }

    /**
     * Has the Consumer<Disposable> shape that doOnSubscribe needs; the disposable itself is not
     * used.
     */
    private void onSubscribe(Disposable disposable) {
        mRootView.showLoading();
    }

    /**
     * Serves as the doAfterTerminate action, so it runs once the sequence has completed or failed.
     */
    private void hideLoadingOnTerminate() {
        mRootView.hideLoading();
    }

    public void login(LoginRequest loginRequest) {
        // Loading is shown on the caller's thread before subscribing. On resultCode 0 nothing in
        // this method hides it, so it stays up while the view handles getStatustic.
        mRootView.showLoading();
                // Here observeOn comes before retryWhen, so each retry still resubscribes the io
                // request and results still arrive on the main thread.
                mModel.login(loginRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .subscribe(new ErrorHandleSubscriber<LoginResponse>(rxErrorHandler) {
                            @Override
                            public void onNext(LoginResponse loginResponse) {
                                handleLoginResponse(loginResponse);
                            }

                            private void handleLoginResponse(LoginResponse loginResponse) {
                                // Only resultCode 0 counts as success. The four SPStaticUtils.put writes happen
                                // before getStatustic is called.
                                if (loginResponse.getResultCode() == 0) {
                                    SPStaticUtils.put("HASLOGIN", true);
                                    // getResultData() is read for each of the four values, so it
                                    // must be non-null whenever resultCode is 0.
                                    SPStaticUtils.put("AUTHTOKEN",loginResponse.getResultData().getAccess_token());
                                    SPStaticUtils.put("SHOPID",loginResponse.getResultData().getShopId());
                                    SPStaticUtils.put("USERID",loginResponse.getResultData().getUserId());
                                    mRootView.getStatustic(loginResponse.getResultData().getShopId());
                                }else {
                                    mRootView.showMessage(loginResponse.getResultDesc());
                                    mRootView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // super hands the error to rxErrorHandler first. The message is
                                // shown only when it is non-null, so an exception without a
                                // message just closes the loading.
                                super.onError(e);
                                mRootView.hideLoading();
                                if (e.getMessage()!=null){
                                    mRootView.showMessage(e.getMessage());
                                }
                            }
                        });

            }

    public void getDetail(DetailRequest detailRequest) {
                // No showLoading here; the handler only hides the loading, closing whatever is
                // still shown, such as the loading that login leaves open after success.
                mModel.getDetail(detailRequest).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .subscribe(new ErrorHandleSubscriber<DetailResponse>(rxErrorHandler) {
                            @Override
                            public void onNext(DetailResponse detailResponse) {
                                handleDetailResponse(detailResponse);
                            }

                            private void handleDetailResponse(DetailResponse detailResponse) {
                                mRootView.hideLoading();
                                LogUtils.debug("打印");
                                // Steps are checked in order and the first unfinished one wins. If
                                // the shop type is not set, the path is /login/selectStore. If the
                                // shop type is set but the address is not, it is
                                // /login/store-address. If both are set, it is /login/adverst. The
                                // path is written with SPStaticUtils.put before the jump.
                                if (detailResponse.getResultCode() == 0) {
                                    String POSTFIXPATH;
                                    if (!detailResponse.getResultData().getShopTypeStatus()) {
                                        POSTFIXPATH = "/login/selectStore";
                                    } else if (!detailResponse.getResultData().getAddressStatus()) {
                                        POSTFIXPATH = "/login/store-address";
                                    } else {
                                        POSTFIXPATH = "/login/adverst";
                                    }
                                    SPStaticUtils.put("POSTFIXPATH", POSTFIXPATH);
                                    mRootView.jumpToNext(POSTFIXPATH);
                                } else {
                                    mRootView.showMessage(detailResponse.getResultDesc());
                                    mRootView.hideLoading();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The loading is hidden before super passes the error on, the
                                // reverse of the order in the other handlers.
                                mRootView.hideLoading();
                                super.onError(e);
                            }
                        });

            }

    public void loginWithPhone() {
        // Loading is shown once here. On resultCode 0 it is not hidden, and the nested login call
        // shows it again and takes over closing it on failure.
        mRootView.showLoading();
               mModel.getPhone().subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .retryWhen(new RetryWithDelay(3, 2))
                       .subscribe(new ErrorHandleSubscriber<GetPhoneResponse>(rxErrorHandler) {
                           @Override
                           public void onNext(GetPhoneResponse getPhoneResponse) {
                               handleGetPhoneResponse(getPhoneResponse);
                           }

                           private void handleGetPhoneResponse(GetPhoneResponse getPhoneResponse) {
                               LogUtils.debug("打印");
                               if (getPhoneResponse.getResultCode() == 0) {
                                   // The fetched phone becomes the first LoginRequest argument,
                                   // with the other three fixed as shown. The result then goes
                                   // through login's full response handling and value storage.
                                   login(new LoginRequest(getPhoneResponse.getResultData().getPhone(),"","L",null));
                               }else {
                                   mRootView.showMessage(getPhoneResponse.getResultDesc());
                                   mRootView.hideLoading();
                               }
                           }

                           @Override
                           public void onError(Throwable e) {
                               super.onError(e);
                               // Closes the loading after super passes the error on; unlike login,
                               // this handler shows no message.
                               mRootView.hideLoading();
                           }
                       });

            }

    @Override
    public void onDestroy() {
        // The four injected fields are cleared after super's teardown. A request started after
        // this would hand a null rxErrorHandler to ErrorHandleSubscriber.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
