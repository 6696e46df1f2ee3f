/*
 * Response whose payload is a single string in resultData. The value comes from the only
 * constructor or is replaced through the setter, and no no-arg constructor exists.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

public class GetSignalUploadResponse extends BaseResponse {
    private String resultData;

    public GetSignalUploadResponse(String resultData) {
        this.resultData = resultData;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }
}
