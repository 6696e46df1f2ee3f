/*
 * Response type that adds no fields or methods to BaseResponse.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

public class SendResponse extends BaseResponse {
}
