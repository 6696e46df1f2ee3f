/*
 * Declares the contract between the goods release screen's model and view. The Model side returns
 * RxJava Observables for category lists, shop detail, adding, fetching and editing goods, an
 * upload signature and a multipart file upload. The View side receives the results through
 * callbacks. The interfaces only fix method shapes, so the implementing model and view must
 * provide every one of them.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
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

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ReleaseRootContract {


    /**
     * Each method takes one request bean and returns an Observable of the matching response bean,
     * except uploadFile, which returns the raw body.
     */
    interface Model extends IModel {

        Observable<CategoryListResponse> getCategoryList(CategoryListRequest request);

        Observable<ShopDetailResponse> getShopDetail(ShopDetailRequest request);

        Observable<GoodsAddResponse> addGoods(GoodsAddRequest request);

        Observable<GoodsDetailResponse> getGoodsDetail(GoodsDetailRequest request);

        Observable<GoodsEditResponse> editGoods(GoodsEditRequest request);

        Observable<GetSignalUploadResponse> getSignalUpload(GetSignalUploadRequest request);
        /**
         * The target url is a parameter, so each call chooses its endpoint; params carries named
         * text parts alongside the single file part, and the result stays an unparsed
         * ResponseBody.
         */
        Observable<ResponseBody> uploadFile(String url, HashMap<String, RequestBody> params, MultipartBody.Part file);

    }

    /**
     * showShopDetail takes the inner DataBean rather than the whole ShopDetailResponse, so the
     * caller must unwrap the result data before passing it.
     */
    interface View extends IView {
        /**
         * Main pictures and detail pictures arrive as two separate url lists, keeping the two
         * groups apart.
         */
        void releaseGoods(List<String> pictureUrls, List<String> detailPictureUrls);
        void jumpToSuccess(boolean success);
        void remindPermission(boolean granted);
        void showDetailData(GoodsDetailResponse data);
        void showOptionPicker(CategoryListResponse data);
        void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean data);

    }
}
