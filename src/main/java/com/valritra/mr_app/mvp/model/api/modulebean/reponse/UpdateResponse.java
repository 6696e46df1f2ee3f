/*
 * Wraps the version-check answer: an UploadDataBean under resultData holds a flag for whether an
 * update exists, plus the type, version, notes and download link as strings.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

/**
 * Answer of the app-version check. updateType is "1", "2" or "3"; downloadUrl names the APK.
 */
public class UpdateResponse extends BaseResponse {
    private UploadDataBean resultData;

    public UploadDataBean getResultData() {
        return resultData;
    }

    public void setResultData(UploadDataBean resultData) {
        this.resultData = resultData;
    }

    public static class UploadDataBean {
        /**
         * Primitive boolean, so a bean never filled reads as false, meaning no update.
         */
        private boolean needUpdate;
        /**
         * A string, not an int, so compare it with equals against "1", "2" or "3", never with ==.
         */
        private String updateType;
        /**
         * Plain text as well, so ordering versions needs parsing, which this class doesn't offer.
         */
        private String appVersion;
        private String updateContent;
        private String downloadUrl;

        public boolean isNeedUpdate() {
            return needUpdate;
        }

        public void setNeedUpdate(boolean needUpdate) {
            this.needUpdate = needUpdate;
        }

        public String getUpdateType() {
            return updateType;
        }

        public void setUpdateType(String updateType) {
            this.updateType = updateType;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }
    }
}
