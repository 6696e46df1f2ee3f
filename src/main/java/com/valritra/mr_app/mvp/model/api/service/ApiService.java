/*
 * Declares the app's HTTP calls as a Retrofit interface: Retrofit turns each method into a
 * request, serialises the @Body object as the request body, and converts the reply into the named
 * response type. Paths without a leading slash resolve against the base URL, so most calls land
 * under community-client, while sendSmsAuthCode goes under xgusercenter. Methods returning
 * Observable send nothing until subscribed, and each subscription sends the request again.
 * addDeliveryArea and editDeliveryArea post to the same deliveryarea/edit path and differ only in
 * their request types.
 */
package com.valritra.mr_app.mvp.model.api.service;

import com.valritra.mr_app.mvp.model.api.modulebean.reponse.CategoryListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeleteDeliveryResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.EditDeliveryAreaResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetPhoneResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GetSignalUploadResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsAddResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.GoodsEditResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginOutResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.LoginResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.SendResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.ShopDetailResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.UpdateResponse;
import com.valritra.mr_app.mvp.model.api.modulebean.request.AddDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.CategoryListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeleteDeliveryRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DeliveryAreaListRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.DetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.EditDeliveryAreaRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GetSignalUploadRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsAddRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.GoodsEditRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginOutRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.LoginRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.SendRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.ShopDetailRequest;
import com.valritra.mr_app.mvp.model.api.modulebean.request.UpdateRequest;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /** 客户端APP查询游客手机号 **/
    @GET("community-client/visitor/phone")
    Observable<GetPhoneResponse> fetchVisitorPhone();

    /** 编辑配送区域 **/
    @POST("community-client/deliveryarea/edit")
    Observable<EditDeliveryAreaResponse> addDeliveryArea(@Body AddDeliveryAreaRequest request);

    /** 商品分类查询 **/
    @POST("community-client/distribution/category/listBack")
    Observable<CategoryListResponse> fetchCategoryList(@Body CategoryListRequest request);

    /** 删除配送区域 **/
    @POST("community-client/deliveryarea/delete")
    Observable<DeleteDeliveryResponse> deleteDeliveryArea(@Body DeleteDeliveryRequest request);

    /** 配送区域列表查询 **/
    @POST("community-client/deliveryarea/list")
    Observable<DeliveryAreaListResponse> listDeliveryAreas(@Body DeliveryAreaListRequest request);

    /** 店铺初始化步骤详情 **/
    @POST("community-client/shop/initstep/detail")
    Observable<DetailResponse> fetchShopInitStepDetail(@Body DetailRequest request);

    /** 修改配送区域 **/
    @POST("community-client/deliveryarea/edit")
    Observable<EditDeliveryAreaResponse> editDeliveryArea(@Body EditDeliveryAreaRequest request);

    /** 图片直传获取签名 **/
    @POST("community-client/img/getSignatureOfDirectUpload")
    Observable<GetSignalUploadResponse> fetchSignatureForDirectUpload(@Body GetSignalUploadRequest request);

    /** 商品新建 **/
    @POST("community-client/seller/goods/add")
    Observable<GoodsAddResponse> addGoods(@Body GoodsAddRequest request);

    /** 商品详情 **/
    @POST("community-client/seller/goods/detail")
    Observable<GoodsDetailResponse> fetchGoodsDetail(@Body GoodsDetailRequest request);

    /** 修改商品 **/
    @POST("community-client/seller/goods/edit")
    Observable<GoodsEditResponse> editGoods(@Body GoodsEditRequest request);

    /** 店主退出接口 **/
    @POST("community-client/shopkeeper/loginOut")
    Observable<LoginOutResponse> logOut(@Body LoginOutRequest request);

    /** 店主登录接口 **/
    @POST("community-client/shopkeeper/login")
    Observable<LoginResponse> logIn(@Body LoginRequest request);

    /** 发送验证码 **/
    @POST("xgusercenter/account/smsAuthCode/send")
    Observable<SendResponse> sendSmsAuthCode(@Body SendRequest request);

    /** 店铺详情 **/
    @POST("community-client/shop/detail")
    Observable<ShopDetailResponse> fetchShopDetail(@Body ShopDetailRequest request);

    /** 升级接口 **/
    @POST("community-client/appVersion/update")
    Observable<UpdateResponse> checkAppUpdate(@Body UpdateRequest request);

    /** 向指定地址分段表单上传 **/
    @Multipart
    @POST
    Observable<ResponseBody> uploadMultipart(@Url String url,
                                             @PartMap() HashMap<String, RequestBody> params,
                                             @Part() MultipartBody.Part body);

    /** 从指定地址流式下载 **/
    @Streaming
    @GET
    Call<ResponseBody> downloadStreaming(@Url String url);

}
