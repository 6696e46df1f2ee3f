/*
 * Implements the release screen's data access by forwarding each contract call to the Retrofit
 * ApiService obtained from the MVPArms repository manager, returning that Observable unchanged. No
 * threading, mapping or error handling is applied here, so callers choose schedulers and handle
 * failures. The gson and application fields are filled after construction by the injector and
 * cleared again in onDestroy.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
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
import com.valritra.mr_app.mvp.model.api.service.ApiService;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ReleaseRootPageModel extends BaseModel implements ReleaseRootContract.Model{
    /**
     * Package-private so ReleaseRootPageModelInjector in this package can assign it; null until
     * injection runs and again after onDestroy.
     */
    Gson gson;
    Application application;

    /**
     * Only the repository manager arrives here; gson and application are set after the constructor
     * returns.
     */
    public ReleaseRootPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Runs the base teardown, then drops the injected references so this model stops holding
        // the Application once the screen ends.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<CategoryListResponse> getCategoryList(CategoryListRequest request) {
        // The service is looked up on every call instead of kept in a field, and nothing
        // subscribes here, so no request starts until the caller subscribes.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchCategoryList(request);
    }

    @Override
    public Observable<ShopDetailResponse> getShopDetail(ShopDetailRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchShopDetail(request);
    }

    @Override
    public Observable<GoodsAddResponse> addGoods(GoodsAddRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).addGoods(request);
    }

    @Override
    public Observable<GoodsDetailResponse> getGoodsDetail(GoodsDetailRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchGoodsDetail(request);
    }

    @Override
    public Observable<GoodsEditResponse> editGoods(GoodsEditRequest request) {
        return mRepositoryManager.obtainRetrofitService(ApiService.class).editGoods(request);
    }

    @Override
    public Observable<GetSignalUploadResponse> getSignalUpload(GetSignalUploadRequest request) {
        // The contract's getSignalUpload maps onto the service's fetchSignatureForDirectUpload.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).fetchSignatureForDirectUpload(request);
    }

    @Override
    public Observable<ResponseBody> uploadFile(String url, HashMap<String, RequestBody> params, MultipartBody.Part file) {
        // The caller's url, text parts and file part pass through unchanged to uploadMultipart.
        return mRepositoryManager.obtainRetrofitService(ApiService.class).uploadMultipart(url, params, file);
    }
}
