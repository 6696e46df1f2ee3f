package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

//删除配送区域，返回无数据
public class DeleteDeliveryResponse extends BaseResponse {

}
