/*
 * Drives a page that creates or edits a goods listing: it asks for storage permission, loads
 * categories, shop details and an existing goods record, uploads the listing's pictures and
 * submits the add or edit, reporting each outcome to the view. uploadPictures fetches an upload
 * signature, then starts one multipart upload per file, and each finished upload appends its URL
 * to mPictureUrls or mDetailPictureUrls. When both lists reach their expected sizes they are
 * sorted by trailing index and passed to releaseGoods, and the add and edit handlers clear them.
 * mDisposables holds the signature and upload streams so that a failure or onDestroy can cancel
 * them.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.app.newreleasepage.mvp.contract.ReleaseRootContract;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetSignalUploadResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsAddResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsEditResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.CategoryListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GetSignalUploadRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsAddRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsEditRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.ShopDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UploadPicRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.log.LogUtils;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Each server call counts as a success only when the response's result code is 0; any other code
 * shows the response's description through showMessage.
 */
public class ReleaseRootPagePresenter extends BasePresenter<ReleaseRootContract.Model, ReleaseRootContract.View> {
    /**
     * Set by ReleaseRootPagePresenterInjector after the constructor has run, and every
     * ErrorHandleSubscriber below is built with it, so no request should start before injection;
     * onDestroy sets it back to null.
     */
    RxErrorHandler mErrorHandler;
    /**
     * Injected the same way as mErrorHandler and set to null in onDestroy.
     */
    Application mApplication;
    ImageLoader mImageLoader;
    AppManager mAppManager;

    /**
     * These lists are filled as uploads finish and read by the count check in uploadPicture.
     * Nothing in uploadPictures empties them, so they must be empty before a new upload starts.
     * They are cleared after an add or edit response, after an add or edit failure and after an
     * upload failure.
     */
    public ArrayList<String> mPictureUrls = new ArrayList<>();
    /**
     * Receives each finished URL whose key contains mr_detailpic; every other finished upload goes
     * to mPictureUrls.
     */
    public ArrayList<String> mDetailPictureUrls = new ArrayList<>();

    /**
     * BasePresenter keeps model and rootView as mModel and mRootView, which every request below
     * uses; the remaining fields are only filled in later by the injector.
     */
    public ReleaseRootPagePresenter(ReleaseRootContract.Model model, ReleaseRootContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 请求存储权限
     */
    public void requestStoragePermission(RxPermissions rxPermissions) {
        // Asks for read and write external storage together. A grant calls remindPermission(true),
        // a denial with never-ask-again calls remindPermission(false), and a plain denial reaches
        // the empty failure callback, so the view gets no call at all.
        PermissionUtil.requestPermission(
                new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionFailure(List<String> permissions) {
                    }

                    @Override
                    public void onRequestPermissionSuccess() {
                        mRootView.remindPermission(true);
                    }

                    @Override
                    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        mRootView.remindPermission(false);
                    }
                }
                , rxPermissions, mErrorHandler, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    /**
     * 获取平台类别
     */
    public void requestCategoryList(CategoryListRequest data) {
        // Loading is shown when the request is subscribed and hidden after it terminates, whether
        // it ends in success or in error. Result code 0 hands the whole response to
        // showOptionPicker.
        mModel.getCategoryList(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe((Disposable disposable) -> onCategorySubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())//修改执行上下文
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .doAfterTerminate(this::onCategoryTerminate)// 最终的操作
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleCategoryListResponse((CategoryListResponse) responseBean);
                    }

                    public void handleCategoryListResponse(CategoryListResponse response) {
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {
                            mRootView.showOptionPicker(response);

                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The RxErrorHandler deals with the failure; this method makes no view
                        // call of its own, and doAfterTerminate still hides the loading.
                        super.onError(t);

                    }
                });
    }

    private void onCategorySubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void onCategoryTerminate() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 获取商户详情
     */
    public void requestShopDetail(ShopDetailRequest data) {
        // Uses the same scheduling, retry and loading handling as requestCategoryList.
        mModel.getShopDetail(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe((Disposable disposable) -> onShopSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())//修改执行上下文
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .doAfterTerminate(this::onShopTerminate)// 最终的操作
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleShopDetailResponse((ShopDetailResponse) responseBean);
                    }

                    public void handleShopDetailResponse(ShopDetailResponse response) {
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {
                            // When a successful response has no result data, the view is not
                            // updated and no message is shown, so getData is never called on null.
                            if (response.getResultData() != null) {
                                mRootView.showShopDetail(response.getResultData().getData());
                            }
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

    private void onShopSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void onShopTerminate() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * 添加商品
     */
    public void addGoods(GoodsAddRequest data) {
        // This shows no loading of its own. It hides the loading that uploadPictures left visible,
        // since the upload success path never hides it. It also clears both URL lists after a
        // response or an error, so the next uploadPictures counts from empty lists.
        mModel.addGoods(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleGoodsAddResponse((GoodsAddResponse) responseBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mDetailPictureUrls.clear();
                        mPictureUrls.clear();
                        mRootView.hideLoading();
                        // Only a transport failure, after the retries are used up, reaches
                        // jumpToSuccess(false); a non-zero result code below just shows the
                        // message.
                        mRootView.jumpToSuccess(false);
                    }

                    public void handleGoodsAddResponse(GoodsAddResponse response) {
                        LogUtils.debug("打印");
                        mRootView.hideLoading();
                        mPictureUrls.clear();
                        mDetailPictureUrls.clear();
                        if (response.getResultCode() == 0) {
                            mRootView.jumpToSuccess(true);
                        } else {
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }
                });
    }

    /**
     * 修改商品
     */
    public void editGoods(GoodsEditRequest data) {
        // Follows addGoods step for step: both lists are cleared and loading is hidden on every
        // outcome, and jumpToSuccess(true) is called only for result code 0.
        mModel.editGoods(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleGoodsEditResponse((GoodsEditResponse) responseBean);
                    }

                    public void handleGoodsEditResponse(GoodsEditResponse response) {
                        LogUtils.debug("打印");
                        // The URLs are cleared before the result code is checked, and on error below.
                        mPictureUrls.clear();
                        mDetailPictureUrls.clear();
                        if (response.getResultCode() == 0) {
                            mRootView.hideLoading();
                            mRootView.jumpToSuccess(true);
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(response.getResultDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mDetailPictureUrls.clear();
                        mPictureUrls.clear();
                        mRootView.hideLoading();
                        mRootView.jumpToSuccess(false);
                    }
                });
    }

    /**
     * 获取商品详情
     */
    public void requestGoodsDetail(GoodsDetailRequest data) {
        // Uses the same loading and retry pattern as requestCategoryList; on result code 0 the
        // whole response goes to showDetailData.
        mModel.getGoodsDetail(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe((Disposable disposable) -> onGoodsDetailSubscribe(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())//修改执行上下文
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .doAfterTerminate(this::onGoodsDetailTerminate)// 最终的操作
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleGoodsDetailResponse((GoodsDetailResponse) responseBean);
                    }

                    public void handleGoodsDetailResponse(GoodsDetailResponse response) {
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {
                            mRootView.showDetailData(response);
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

    private void onGoodsDetailSubscribe(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void onGoodsDetailTerminate() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * This holds the signature request and every per-file upload. Clearing it on any failure
     * cancels the uploads still running, and onDestroy disposes it.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * 上传商品图片
     */
    public void uploadPictures(GetSignalUploadRequest data, List<MultipartBody.Part> multipartBodyList, List<MultipartBody.Part> multipartBodyList_detail) {

        // This loading stays visible through every upload. It is hidden only by a signature
        // failure, a non-zero signature code, an upload failure, or later by the add or edit
        // handlers.
        mRootView.showLoading();
        //获取签名
        mModel.getSignalUpload(data)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(Object responseBean) {
                        handleGetSignalUploadResponse((GetSignalUploadResponse) responseBean);
                    }

                    public void handleGetSignalUploadResponse(GetSignalUploadResponse response) {
                        LogUtils.debug("-----打印");
                        // A non-zero code shows the message and hides loading without calling
                        // jumpToSuccess, and it leaves the URL lists as they were.
                        if (response.getResultCode() == 0) {

                            // resultData is a JSON string parsed into UploadPicRequest, which
                            // supplies the access id, policy, signature, key directory and upload
                            // host shared by every file in this batch.
                            UploadPicRequest requestData = GsonUtils.fromJson(response.getResultData(), UploadPicRequest.class);
                            // Each file needs its own form map because its key differs; the other
                            // four fields repeat per file. If both part lists are empty, no upload
                            // starts, so releaseGoods is not reached from this call.
                            for (int i = 0; i < multipartBodyList.size(); i++) {
                                HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
                                RequestBody accessid = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getAccessid());
                                requestBodyMap.put("OSSAccessKeyId", accessid);
                                RequestBody success_action_status = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
                                requestBodyMap.put("success_action_status", success_action_status);
                                RequestBody policy = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getPolicy());
                                requestBodyMap.put("policy", policy);
                                RequestBody signature = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getSignature());
                                requestBodyMap.put("signature", signature);
                                // The key is dir + "mr_pic" + current millis + "_" + index. The
                                // index keeps keys distinct when several iterations fall in the
                                // same millisecond, and it is the number later parsed back for
                                // sorting. For example, dir "a/", millis 1000 and i 2 give the key
                                // a/mr_pic1000_2.
                                String picPath = "mr_pic" + System.currentTimeMillis() + "_" + i;
                                String key = requestData.getDir() + picPath;
                                RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), key);
                                requestBodyMap.put("key", keyBody);
                                // Both group sizes go to every upload so that whichever upload
                                // finishes last can tell the batch is complete; the URL handed on
                                // is host + "/" + key.
                                uploadPicture(requestData.getHost(), requestBodyMap, multipartBodyList.get(i), requestData.getHost() + "/" + key, multipartBodyList.size(), multipartBodyList_detail.size());
                            }
                            // Detail pictures get the same form with the mr_detailpic prefix, and
                            // uploadPicture uses that prefix to route the URL into
                            // mDetailPictureUrls.
                            for (int i = 0; i < multipartBodyList_detail.size(); i++) {
                                HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
                                RequestBody accessid = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getAccessid());
                                requestBodyMap.put("OSSAccessKeyId", accessid);
                                RequestBody success_action_status = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
                                requestBodyMap.put("success_action_status", success_action_status);
                                RequestBody policy = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getPolicy());
                                requestBodyMap.put("policy", policy);
                                RequestBody signature = RequestBody.create(MediaType.parse("multipart/form-data"), requestData.getSignature());
                                requestBodyMap.put("signature", signature);
                                String picPath = "mr_detailpic" + System.currentTimeMillis() + "_" + i;
                                String key = requestData.getDir() + picPath;
                                RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), key);
                                requestBodyMap.put("key", keyBody);
                                uploadPicture(requestData.getHost(), requestBodyMap, multipartBodyList_detail.get(i), requestData.getHost() + "/" + key, multipartBodyList.size(), multipartBodyList_detail.size());
                            }
                        } else {
                            LogUtils.debug("-----报错");
                            mRootView.showMessage(response.getResultDesc());
                            mRootView.hideLoading();//隐藏加载框
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // This path does not touch the URL lists, since no upload of this batch
                        // has started before the signature arrives.
                        LogUtils.debug("-----获取签名失败");
                        mDisposables.clear();//取消注册
                        mRootView.hideLoading();//隐藏加载框
                        mRootView.jumpToSuccess(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registering the signature stream lets a later clear or onDestroy cancel
                        // it while it is still in flight.
                        mDisposables.add(d);
                    }
                });


    }

    /**
     * 逐个上传文件
     */
    public void uploadPicture(String urlPicUpload, HashMap<String, RequestBody> requestBodyMap, MultipartBody.Part
            multipartBody, String filePath, int pictures_length, int detail_pictures_length) {
        // Uploads for all files run at the same time and have no retry, so the first file that
        // fails ends the whole batch through onError. Results arrive on the main thread, so the
        // list appends and the count check below run one at a time.
        mModel.uploadFile(urlPicUpload, requestBodyMap, multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//指定下游调度器
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(mErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        handleUploadPictureResponse(responseBody);
                    }

                    public void handleUploadPictureResponse(ResponseBody responseBody) {
                        LogUtils.debug("-----上传完成");

                        //判断商品图片与详情图片是否上传完成,若上传完成则交给界面发布商品,若没有完成则继续等待
                        if (filePath.contains("mr_detailpic")) {
                            mDetailPictureUrls.add(filePath);
                        } else {
                            mPictureUrls.add(filePath);
                        }
                        // Both counts must match the sizes passed in. For example, with 2 main
                        // pictures and 1 detail picture, only the third successful callback sees
                        // sizes 2 and 1 and goes on to sort and release.
                        if (mDetailPictureUrls.size() == detail_pictures_length && mPictureUrls.size() == pictures_length) {
                            //图片排序
                            for (int i = 0; i < pictures_length - 1; i++) {
                                for (int j = 0; j < pictures_length - 1 - i; j++) {
                                    String currentPic = mPictureUrls.get(j);
                                    int currentPosition = currentPic.lastIndexOf("_", currentPic.length());
                                    String nextPic = mPictureUrls.get(j + 1);
                                    int nextPosition = currentPic.lastIndexOf("_", nextPic.length());
                                    int currentIndex = Integer.valueOf(currentPic.substring(currentPosition + 1, currentPic.length()));
                                    int nextIndex = Integer.valueOf(nextPic.substring(nextPosition + 1, nextPic.length()));
                                    if (currentIndex > nextIndex) {
                                        String str = mPictureUrls.get(j);
                                        mPictureUrls.set(j, mPictureUrls.get(j + 1));
                                        mPictureUrls.set(j + 1, str);
                                    }
                                }
                            }
                            //详情排序
                            for (int i = 0; i < detail_pictures_length - 1; i++) {
                                for (int j = 0; j < detail_pictures_length - 1 - i; j++) {
                                    String currentPic = mDetailPictureUrls.get(j);
                                    int currentPosition = currentPic.lastIndexOf("_", currentPic.length());
                                    String nextPic = mDetailPictureUrls.get(j + 1);
                                    int nextPosition = currentPic.lastIndexOf("_", nextPic.length());
                                    int currentIndex = Integer.valueOf(currentPic.substring(currentPosition + 1, currentPic.length()));
                                    int nextIndex = Integer.valueOf(nextPic.substring(nextPosition + 1, nextPic.length()));
                                    if (currentIndex > nextIndex) {
                                        String str = mDetailPictureUrls.get(j);
                                        mDetailPictureUrls.set(j, mDetailPictureUrls.get(j + 1));
                                        mDetailPictureUrls.set(j + 1, str);
                                    }
                                }
                            }
                            // The lists are passed by reference, so the clear in addGoods or
                            // editGoods empties the same objects the view received; the loading
                            // shown by uploadPictures is still visible at this point.
                            mRootView.releaseGoods(mPictureUrls, mDetailPictureUrls);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.debug("------上传照片失败");
                        // Emptying both lists as well as cancelling the remaining uploads means
                        // the next uploadPictures starts counting from zero.
                        mDetailPictureUrls.clear();
                        mPictureUrls.clear();
                        mDisposables.clear();//取消注册
                        mRootView.hideLoading();//隐藏加载框
                        mRootView.jumpToSuccess(false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, the composite disposes anything added later straight away, so no
        // signature or upload stream started after this can keep running.
        mDisposables.dispose();//取消未完成的签名与上传
        // Drops the references the injector set, so the presenter no longer holds them once the
        // page is torn down.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
