package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

//用户退出，返回无数据
public class LoginOutResponse extends BaseResponse {
}
