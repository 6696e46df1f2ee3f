package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

//添加或修改配送区域，返回无数据
public class EditDeliveryAreaResponse extends BaseResponse {
}
