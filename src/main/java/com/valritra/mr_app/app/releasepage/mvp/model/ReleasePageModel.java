/*
 * Implements the release model by turning each contract call into a request on the ApiService
 * Retrofit proxy that IRepositoryManager supplies. Every method only builds and returns the
 * Observable, and the presenter chooses threads, retries and error handling. The gson and
 * application fields are not set by the constructor; ReleasePageModel_Factory fills them right
 * after construction, and onDestroy drops them.
 */
package com.valritra.mr_app.app.releasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.valritra.mr_app.app.releasepage.mvp.contract.ReleaseContract;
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
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ReleasePageModel extends BaseModel implements ReleaseContract.ReleaseContractModel {

    /**
     * Package-private so ReleasePageModel_MembersInjector can assign them after construction;
     * onDestroy sets both to null.
     */
    Gson gson;
    Application application;

    /**
     * BaseModel keeps the repository manager as mRepositoryManager, the source of every service
     * proxy below.
     */
    public ReleasePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * super runs first, then the injected references are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<CategoryListResponse> requestCategoryList(CategoryListRequest categoryListRequest) {
        // The service is fetched from the repository manager on each call. The returned Observable
        // does no network work until the presenter subscribes to it.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchCategoryList(categoryListRequest);
    }

    @Override
    public Observable<ShopDetailResponse> requestShopDetail(ShopDetailRequest shopDetailRequest) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShopDetail(shopDetailRequest);
    }

    @Override
    public Observable<GoodsDetailResponse> requestGoodsDetail(GoodsDetailRequest goodsDetailRequest) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchGoodsDetail(goodsDetailRequest);
    }

    @Override
    public Observable<GetSignalUploadResponse> requestSignalUpload(GetSignalUploadRequest getSignalUploadRequest) {
        // Its resultData is the JSON that the presenter parses into the host, dir and signed
        // fields for the picture uploads.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchSignatureForDirectUpload(getSignalUploadRequest);
    }

    @Override
    public Observable<ResponseBody> uploadFile(String url, HashMap<String, RequestBody> params, MultipartBody.Part description) {
        // url, the form-field map and the file part are passed through unchanged, so the caller
        // builds the whole multipart request.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadMultipart(url,params,description);
    }

    @Override
    public Observable<GoodsAddResponse> addGoods(GoodsAddRequest goodsAddRequest) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addGoods(goodsAddRequest);
    }

    @Override
    public Observable<GoodsEditResponse> editGoods(GoodsEditRequest goodsEditRequest) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).editGoods(goodsEditRequest);
    }
}
