/*
 * Carries a target class name and a parameter bean for each of two platforms, iOS and Android, in
 * one object. Each platform's parameters are held in a nested bean of the same shape.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

public class AndroidParams {
    private String iosClass;
    private String androidClass;
    private IOSDataBean iosParam;
    private AndroidDataBean androidParam;

    /**
     * All four values are set together; nothing here checks them, so any may be null.
     */
    public AndroidParams(String iosClass, String androidClass, IOSDataBean iosParam, AndroidDataBean androidParam) {
        this.iosClass = iosClass;
        this.androidClass = androidClass;
        this.iosParam = iosParam;
        this.androidParam = androidParam;
    }

    public String getIosClass() {
        return iosClass;
    }

    public void setIosClass(String iosClass) {
        this.iosClass = iosClass;
    }

    public String getAndroidClass() {
        return androidClass;
    }

    public void setAndroidClass(String androidClass) {
        this.androidClass = androidClass;
    }

    public IOSDataBean getIosParam() {
        return iosParam;
    }

    public void setIosParam(IOSDataBean iosParam) {
        this.iosParam = iosParam;
    }

    public AndroidDataBean getAndroidParam() {
        return androidParam;
    }

    public void setAndroidParam(AndroidDataBean androidParam) {
        this.androidParam = androidParam;
    }

    /**
     * AndroidDataBean and IOSDataBean each hold only a spuId. Because they are separate types,
     * each platform's slot accepts only its own bean.
     */
    public static class AndroidDataBean {

        private String spuId;

        public AndroidDataBean(String spuId) {
            this.spuId = spuId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }
    }

    public static class IOSDataBean {

        private String spuId;

        public IOSDataBean(String spuId) {
            this.spuId = spuId;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }
    }


}
