/*
 * Drives the goods release page. It loads categories and shop and goods details into the form,
 * uploads main and detail pictures to the host given by a server-signed upload policy, and submits
 * an add or edit request. Each action subscribes to a model Observable, delivers results on the
 * main thread, and reports through the view callbacks. The two path lists are state shared across
 * one upload batch: they fill as uploads finish, are sorted and handed to releaseGoods when both
 * reach their expected sizes, and are emptied after an upload failure or the add or edit answer.
 */
package com.valritra.mr_app.app.releasepage.mvp.presenter;

import android.Manifest;
import android.app.Application;

import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.mvp.BasePresenter;
import com.valritra.mr_app.app.utils.LoadingTransformer;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;
import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetSignalUploadResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.CategoryListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GetSignalUploadRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsAddRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsEditRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.ShopDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UploadPicRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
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

public class ReleasePagePresenter extends BasePresenter<ReleaseContract.ReleaseContractModel, ReleaseContract.ReleaseContractView> {

    /**
     * The factory supplies these four after construction through ReleasePagePresenterInjector, and
     * onDestroy sets them to null. rxErrorHandler is passed to every ErrorHandleSubscriber here
     * and to the permission request.
     */
    RxErrorHandler rxErrorHandler;
    Application application;
    ImageLoader imageLoader;
    AppManager appManager;
    /**
     * Paths of finished main-picture uploads, kept in completion order until the batch's last
     * success sorts them. uploadImage compares this list's size with the expected picture count to
     * find the end of the batch.
     */
    public ArrayList<String> uploadedPicPaths=new ArrayList<>();
    /**
     * Same role for detail pictures; uploadImage puts a path here when it contains "mr_detailpic".
     */
    public ArrayList<String> uploadedDetailPaths=new ArrayList<>();
    /**
     * Holds the signature and upload subscriptions. One failure clears them all, which cancels the
     * uploads still running, and onDestroy disposes them.
     */
    private CompositeDisposable compositeDisposable=new CompositeDisposable();

    /**
     * BasePresenter keeps the model and view, which the methods below use as mModel and mRootView.
     */
    public ReleasePagePresenter(ReleaseContract.ReleaseContractModel model, ReleaseContract.ReleaseContractView rootView) {
        super(model, rootView);
    }

    /**
     * Requests read and write external storage. Only the denied callback does anything, calling
     * mRootView.remindPermission(); the other two callbacks are empty.
     */
    public void requestStoragePermission(RxPermissions rxPermissions){
        PermissionUtil.requestPermission(new  PermissionUtil.RequestPermission(){
            @Override
            public void onRequestPermissionSuccess() {

            }
            @Override
            public void onRequestPermissionFailure(List<String> permissionsToRequest) {

            }
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissionsDenied) {
                mRootView.remindPermission();
            }
        },rxPermissions,rxErrorHandler, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestCategoryList(CategoryListRequest categoryListRequest) {
        // Subscription runs upstream. The later subscribeOn(mainThread) makes doOnSubscribe show
        // the loading on the main thread, while the first subscribeOn(io), nearest the source,
        // still runs the request on the io scheduler.
        mModel.requestCategoryList(categoryListRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->{
                            // retryWhen sits upstream of this step, so a retry does not show the
                            // loading again.
                            showCategoryLoading(disposable);
                          }
                        )
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                            // Runs once after completion or the final error; retries do not reach
                            // it. With RetryWithDelay(3, 2) a failing request is tried four times,
                            // two seconds apart, before onError.
                            hideCategoryLoading();
                        }
                )
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleCategoryList((CategoryListResponse) o);
                    }

                    public void handleCategoryList(CategoryListResponse response) {
                        LogUtils.debug("打印");
                        // A resultCode of 0 sends the whole response to the picker. Any other code
                        // shows resultDesc and opens no picker.
                        if (response.getResultCode() == 0) {
                            mRootView.showOptionPicker(response);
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

    /**
     * Declared to throw Exception so doOnSubscribe and doAfterTerminate lambdas can call it; the
     * showDetailLoading and showShopLoading pairs below work the same way.
     */
    private void showCategoryLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideCategoryLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void requestGoodsAndShopDetail(long shopId,String goodsId){
        Observable<ShopDetailResponse> shopDetailObservable = mModel.requestShopDetail(new ShopDetailRequest(shopId));
        Observable<GoodsDetailResponse> goodsDetailObservable = mModel.requestGoodsDetail(new GoodsDetailRequest(shopId,goodsId));
        // merge subscribes to both requests at once and emits each response as it arrives, in
        // either order. An error from either one ends the merged stream, and retryWhen then
        // resubscribes to both, repeating the one that had already succeeded.
        Observable<Object> observable =Observable.merge(goodsDetailObservable,shopDetailObservable);
        observable
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->{
                            showDetailLoading(disposable);
                        }
                )
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                            hideDetailLoading();
                        }
                )
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        // The merged stream carries Object, so instanceof picks the handler. The
                        // two responses are judged separately, so one can show data while the
                        // other shows an error message.
                        if (o instanceof ShopDetailResponse) {
                            ShopDetailResponse response = (ShopDetailResponse) o;
                            if (response.getResultCode() == 0) {
                                // A successful shop response with null resultData shows nothing,
                                // not even a message.
                                if (response.getResultData() != null) {
                                    mRootView.showShopDetail(response.getResultData().getData());
                                }
                            } else {
                                mRootView.showMessage(response.getResultDesc());
                            }
                        }else if (o instanceof GoodsDetailResponse) {
                            GoodsDetailResponse response = (GoodsDetailResponse) o;
                            if (response.getResultCode() == 0) {
                                mRootView.showDetailData(response);
                            } else {
                                mRootView.showMessage(response.getResultDesc());
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    private void showDetailLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideDetailLoading() throws Exception {
        mRootView.hideLoading();
    }

    public void requestShopDetail(ShopDetailRequest shopDetailRequest){
        // Same pipeline as requestCategoryList: request on io, loading on the main thread, three
        // delayed retries, and the loading hidden once at the end.
        mModel.requestShopDetail(shopDetailRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable ->{
                            showShopLoading(disposable);
                        }
                )
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(()->{
                            hideShopLoading();
                        }
                )
                .compose(LoadingTransformer.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleShopDetail((ShopDetailResponse) o);
                    }

                    public void handleShopDetail(ShopDetailResponse response) {
                        LogUtils.debug("打印");
                        if (response.getResultCode() == 0) {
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

    private void showShopLoading(Disposable disposable) throws Exception {
        mRootView.showLoading();
    }

    private void hideShopLoading() throws Exception {
        mRootView.hideLoading();
    }

    /**
     * The loading is shown directly and is hidden here only for a refused signature or a failure.
     * After a successful upload batch it stays up until handleReleaseResponse or
     * handleReleaseFailure hides it. The sizes of picList and detailPicList become the counts
     * uploadImage waits for.
     */
    public void uploadPictures(GetSignalUploadRequest signalUploadRequest, List<MultipartBody.Part> picList, List<MultipartBody.Part> detailPicList){
        mRootView.showLoading();
        // Only this signature request retries; the uploads it starts do not.
        mModel.requestSignalUpload(signalUploadRequest)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {

                    @Override
                    public void onNext(Object o) {
                        handleSignalUpload((GetSignalUploadResponse) o);
                    }

                    public void handleSignalUpload(GetSignalUploadResponse response) {
                        LogUtils.debug("-----打印");
                        // With resultCode 0 and both lists empty, the loops start no upload, so
                        // releaseGoods is not reached and the loading stays up.
                        if (response.getResultCode() == 0) {
                            // resultData is a JSON string. One parse gives the accessid, policy,
                            // signature, dir and host that every upload in this batch shares.
                            UploadPicRequest uploadPicRequest = GsonUtils.fromJson(response.getResultData(), UploadPicRequest.class);
                            // Each picture gets its own form map and key, and its upload starts at
                            // once, so uploads run in parallel and can finish in any order.
                            for (int i = 0; i < picList.size(); i++) {
                                HashMap<String, RequestBody> map = new HashMap<>();
                                RequestBody accessIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getAccessid());
                                RequestBody statusBody = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
                                RequestBody policyBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getPolicy());
                                RequestBody signatureBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getSignature());
                                map.put("OSSAccessKeyId", accessIdBody);
                                map.put("success_action_status", statusBody);
                                map.put("policy", policyBody);
                                map.put("signature", signatureBody);
                                // The key is dir + "mr_pic" + current millis + "_" + index. Index
                                // 2, for example, gives a key ending in "_2", and that numeric
                                // suffix is what uploadImage later sorts by.
                                String address = uploadPicRequest.getDir() + "mr_pic" + System.currentTimeMillis()+"_"+i;
                                RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), address);
                                map.put("key", keyBody);
                                // The recorded path is host + "/" + key. Both totals go with every
                                // upload so that whichever one finishes last can tell that the
                                // batch is complete.
                                uploadImage(uploadPicRequest.getHost(),map,picList.get(i),uploadPicRequest.getHost() + "/" + address, picList.size(),detailPicList.size());
                            }
                            for (int m = 0; m < detailPicList.size(); m++) {
                                HashMap<String, RequestBody> map = new HashMap<>();
                                RequestBody accessIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getAccessid());
                                RequestBody statusBody = RequestBody.create(MediaType.parse("multipart/form-data"), "200");
                                RequestBody policyBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getPolicy());
                                RequestBody signatureBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadPicRequest.getSignature());
                                map.put("OSSAccessKeyId", accessIdBody);
                                map.put("success_action_status", statusBody);
                                map.put("policy", policyBody);
                                map.put("signature", signatureBody);
                                // "mr_detailpic" in the key is how uploadImage tells detail paths
                                // apart, since a key with "mr_pic" alone does not contain it.
                                String address = uploadPicRequest.getDir() + "mr_detailpic" + System.currentTimeMillis()+"_"+m;
                                RequestBody keyBody = RequestBody.create(MediaType.parse("multipart/form-data"), address);
                                map.put("key", keyBody);
                                uploadImage(uploadPicRequest.getHost(),map,detailPicList.get(m),uploadPicRequest.getHost() + "/" + address, picList.size(),detailPicList.size());
                            }
                        } else {
                            LogUtils.debug("-----报错");
                            // A refused signature shows resultDesc and hides the loading but,
                            // unlike a failed request, does not call jumpToSuccess.
                            mRootView.showMessage(response.getResultDesc());
                            mRootView.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.debug("-----获取签名失败");
                        // clear() disposes and removes the tracked subscriptions but leaves the
                        // container usable for a later batch; dispose() would close it.
                        compositeDisposable.clear();
                        mRootView.hideLoading();
                        mRootView.jumpToSuccess(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Registering the signature subscription lets an upload failure or
                        // onDestroy cancel it.
                        compositeDisposable.add(disposable);

                    }
                });
    }

    /**
     * uploadedPath is the final host + "/" + key string recorded on success. picCount and detailsize are
     * the expected counts for the whole batch.
     */
    public void uploadImage(String url, HashMap<String, RequestBody> map, MultipartBody.Part part, String uploadedPath, int picCount, int detailsize){
        // Runs once per picture. There is no retry, so one failed upload ends the whole batch
        // through onError below.
        mModel.uploadFile(url,map,part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Every upload registers here, so the first failing upload can cancel the
                        // others.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUploadResponse((ResponseBody) o);
                    }

                    public void handleUploadResponse(ResponseBody bodyBaseResponse) {
                        LogUtils.debug("-----上传完成");
                        // Routing depends only on the key text: a path with "mr_detailpic" goes to
                        // the detail list, and any other path to the picture list.
                        if (uploadedPath.contains("mr_detailpic")){
                            uploadedDetailPaths.add(uploadedPath);
                        }else {
                            uploadedPicPaths.add(uploadedPath);
                        }
                        // True only on the success that brings both lists to their expected sizes,
                        // which is the batch's last upload; earlier successes just record their
                        // path. For example, with 2 pictures and 1 detail picture, the third
                        // success sorts the lists and calls releaseGoods.
                        if (uploadedDetailPaths.size()==detailsize&&uploadedPicPaths.size()==picCount){
                            //将路径按照唯一id拼接的数字排序
                            //每一轮比较
                            for (int i=0;i<picCount-1;i++){
                                //每次比较次数
                                for (int j=0;j<picCount-1-i;j++){
                                    // Each inner step parses the digits after the underscore of
                                    // neighbours j and j+1 and swaps them when the first number is
                                    // larger. The outer passes make this a bubble sort, so the
                                    // paths follow upload index, not completion order. Trace for
                                    // three pictures finished as _2, _0, _1: pass 0 gives _0, _2,
                                    // _1 and then _0, _1, _2, and pass 1 swaps nothing.
                                    String currentPath = uploadedPicPaths.get(j);
                                    int currentSeparatorIndex = currentPath.lastIndexOf("_", currentPath.length());
                                    String substring1 = currentPath.substring(currentSeparatorIndex + 1, currentPath.length());
                                    String nextPath = uploadedPicPaths.get(j+1);
                                    int nextSeparatorIndex = currentPath.lastIndexOf("_",nextPath.length());
                                    String substring2 = nextPath.substring(nextSeparatorIndex + 1, nextPath.length());
                                    Integer integer1 = Integer.valueOf(substring1);
                                    Integer integer2 = Integer.valueOf(substring2);
                                    if (integer1>integer2){
                                        String temp = uploadedPicPaths.get(j);
                                        uploadedPicPaths.set(j,uploadedPicPaths.get(j+1));
                                        uploadedPicPaths.set(j+1,temp);
                                    }
                                }
                            }
                            // Same sort over the detail paths. A count of 0 or 1 skips the loops,
                            // and that holds for the picture sort too.
                            for (int i=0;i<detailsize-1;i++){
                                //每次比较次数
                                for (int j=0;j<detailsize-1-i;j++){
                                    String currentPath = uploadedDetailPaths.get(j);
                                    int currentSeparatorIndex = currentPath.lastIndexOf("_", currentPath.length());
                                    String substring1 = currentPath.substring(currentSeparatorIndex + 1, currentPath.length());
                                    String nextPath = uploadedDetailPaths.get(j+1);
                                    int nextSeparatorIndex = currentPath.lastIndexOf("_",nextPath.length());
                                    String substring2 = nextPath.substring(nextSeparatorIndex + 1, nextPath.length());
                                    Integer integer1 = Integer.valueOf(substring1);
                                    Integer integer2 = Integer.valueOf(substring2);
                                    if (integer1>integer2){
                                        String temp = uploadedDetailPaths.get(j);
                                        uploadedDetailPaths.set(j,uploadedDetailPaths.get(j+1));
                                        uploadedDetailPaths.set(j+1,temp);
                                    }
                                }
                            }
                           // The view gets the presenter's own list objects, which
                           // handleReleaseResponse and handleReleaseFailure clear later.
                           mRootView.releaseGoods(uploadedPicPaths,uploadedDetailPaths);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.debug("------上传照片失败");
                        // One failed upload drops the paths collected so far and clears
                        // compositeDisposable. That cancels the uploads still running and the
                        // signature subscription, and then the view is told the release failed.
                        uploadedDetailPaths.clear();
                        uploadedPicPaths.clear();
                        mRootView.hideLoading();
                        compositeDisposable.clear();
                        mRootView.jumpToSuccess(false);
                    }
                });
    }

    /**
     * Sends a new item. The loading shown for the upload stays up until the answer; see
     * handleReleaseResponse and handleReleaseFailure.
     */
    public void addGoods(GoodsAddRequest goodsAddRequest) {
        sendRelease(mModel.addGoods(goodsAddRequest));
    }

    /**
     * Sends the changes to an item opened by its spuId, the same way as addGoods.
     */
    public void editGoods(GoodsEditRequest goodsEditRequest) {
        sendRelease(mModel.editGoods(goodsEditRequest));
    }

    /**
     * Shared by add and edit: three delayed retries, the result on the main thread, and the
     * subscription bound to the view's lifecycle through RxLifecycleUtils. A typed subscriber
     * hands onNext a BaseResponse, so no cast is needed.
     */
    private void sendRelease(Observable<? extends BaseResponse> request) {
        request.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        handleReleaseResponse(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Reached only after every retry has failed.
                        handleReleaseFailure();
                    }
                });
    }

    /**
     * The path lists are emptied whatever the answer, so the next release counts its uploads from
     * zero. A non-zero resultCode shows resultDesc and stays on the form.
     */
    private void handleReleaseResponse(BaseResponse response) {
        uploadedPicPaths.clear();
        uploadedDetailPaths.clear();
        mRootView.hideLoading();
        if (response.getResultCode() == 0) {
            mRootView.jumpToSuccess(true);
        } else {
            mRootView.showMessage(response.getResultDesc());
        }
    }

    /**
     * The failure path of sendRelease. It clears the lists the same way as an answer does, then
     * reports false instead of showing a message.
     */
    private void handleReleaseFailure() {
        uploadedPicPaths.clear();
        uploadedDetailPaths.clear();
        mRootView.hideLoading();
        mRootView.jumpToSuccess(false);
    }

    /**
     * Calls super first, disposes the signature and upload subscriptions, then drops the injected
     * references. The path lists are left as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose() closes the container, so any upload subscription added after this point is
        // disposed at once.
        compositeDisposable.dispose();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
