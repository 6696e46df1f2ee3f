/*
 * Only the implicit no-argument constructor exists, so all five String fields start out null until
 * something sets them. A field that the JSON reading does not fill stays null. The getters return
 * each value as it is, without checks.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * The direct-upload form's inputs, read from the JSON string in GetSignalUploadResponse.resultData.
 */
public class UploadPicRequest {
    private String accessid;
    private String policy;
    private String signature;
    private String dir;
    private String host;

    public String getAccessid() {
        return accessid;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
