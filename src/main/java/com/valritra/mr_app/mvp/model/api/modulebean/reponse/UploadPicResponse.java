/*
 * Response holding one string in resultData, set by its sole constructor or the setter. Declaring
 * that constructor removes the implicit no-arg one.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

public class UploadPicResponse extends BaseResponse {
    private String resultData;

    public UploadPicResponse(String resultData) {
        this.resultData = resultData;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

}
