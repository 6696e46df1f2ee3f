/*
 * Declares the release page's model and view contracts. Each model method returns an RxJava
 * Observable for one server call, and the view methods are the callbacks the presenter invokes
 * once a result is in. ReleasePageModel implements the model side through the Retrofit ApiService.
 * The presenter subscribes to those Observables and routes the results to the view, and no state
 * is kept here.
 */
package com.valritra.mr_app.app.releasepage.mvp.contract;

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

/**
 * contract
 */
public interface ReleaseContract {

  public interface ReleaseContractModel extends IModel {
    io.reactivex.Observable<CategoryListResponse> requestCategoryList(CategoryListRequest categoryListRequest);

    io.reactivex.Observable<ShopDetailResponse> requestShopDetail(ShopDetailRequest shopDetailRequest);

    io.reactivex.Observable<GoodsDetailResponse> requestGoodsDetail(GoodsDetailRequest goodsDetailRequest);

    io.reactivex.Observable<GetSignalUploadResponse> requestSignalUpload(GetSignalUploadRequest getSignalUploadRequest);

    /**
     * url is the full upload address. The presenter passes the host from the signature response as
     * url and puts the signed fields and the key in params, next to the one file part.
     */
    io.reactivex.Observable<ResponseBody> uploadFile(String url, HashMap<String, RequestBody> params, MultipartBody.Part description);

    io.reactivex.Observable<GoodsAddResponse> addGoods(GoodsAddRequest goodsAddRequest);

    io.reactivex.Observable<GoodsEditResponse> editGoods(GoodsEditRequest goodsEditRequest);

  }

  /**
   * Callbacks the presenter drives. jumpToSuccess gets true after an accepted add or edit, and
   * false on failure.
   */
  public interface ReleaseContractView extends IView{
      /**
       * Called only when the category response's resultCode is 0.
       */
      void showOptionPicker(CategoryListResponse response);
      /**
       * Receives the inner data bean, and only for a successful response whose resultData is
       * non-null.
       */
      void showShopDetail(ShopDetailResponse.ResultDataBean.DataBean response);
      void showDetailData(GoodsDetailResponse detailResponse);
      void jumpToSuccess(boolean isOk);
      /**
       * Receives host + "/" + key paths for a whole upload batch, each list sorted by upload
       * index, once the last upload of the batch succeeds.
       */
      void releaseGoods(List<String> uploadedPicPaths,List<String> uploadedDetailPaths);
      /**
       * Called only when storage permission is denied with ask-never-again.
       */
      void remindPermission();
  }
}
