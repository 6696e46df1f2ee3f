package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.fetchSignatureForDirectUpload: how long, in seconds, the signature stays valid.
 */
public class GetSignalUploadRequest {
    private int expireTime;

    public GetSignalUploadRequest(int expireTime) {
        this.expireTime = expireTime;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }
}
