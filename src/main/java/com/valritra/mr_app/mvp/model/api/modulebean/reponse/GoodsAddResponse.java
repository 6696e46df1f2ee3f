package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

//添加商品，返回无数据
public class GoodsAddResponse extends BaseResponse {
}
