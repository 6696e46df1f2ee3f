/*
 * Body for ApiService.checkAppUpdate, posted to appVersion/update: a platform code and the
 * installed version as a long number, both set in the constructor and sent as given.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

public class UpdateRequest {
    private int appPlatform;
    private long appVersion;

    public UpdateRequest(int appPlatform, long appVersion) {
        this.appPlatform = appPlatform;
        this.appVersion = appVersion;
    }

    public int getAppPlatform() {
        return appPlatform;
    }

    public void setAppPlatform(int appPlatform) {
        this.appPlatform = appPlatform;
    }

    public long getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(long appVersion) {
        this.appVersion = appVersion;
    }
}
