/*
 * Wraps the product details for a share in a single WxDetailData. That object holds the store
 * name, product image, product name, lowest sale price, highest original price and an app code.
 * Both classes implement Serializable, so the object can be passed wherever a Serializable value
 * is required.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

import java.io.Serializable;

public class WxShareDataBean implements Serializable {

    /**
     * The only state of the outer class; it is null if null was passed to the constructor or
     * setter.
     */
    private WxDetailData productInfo;


    public WxShareDataBean(WxDetailData productInfo) {
        this.productInfo = productInfo;
    }

    public WxDetailData getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(WxDetailData productInfo) {
        this.productInfo = productInfo;
    }


    /**
     * WxDetailData is an inner, non-static class, so each instance holds a reference to an
     * enclosing WxShareDataBean and must be created as outer.new WxDetailData(...). Serializing it
     * also serializes that outer object.
     */
    public class WxDetailData implements Serializable {
        private String storeName;
        private String productImg;
        private String productName;
        /**
         * Both prices are primitive doubles, so they can never be null, and any value left unset
         * reads as 0.0.
         */
        private double lowUnitPrice;//最低售价
        private double highMarketPrice;  //最高原价
        private String appCode;

        public WxDetailData(String storeName, String productImg, String productName, double lowUnitPrice, double highMarketPrice, String appCode) {
            this.storeName = storeName;
            this.productImg = productImg;
            this.productName = productName;
            this.lowUnitPrice = lowUnitPrice;
            this.highMarketPrice = highMarketPrice;
            this.appCode = appCode;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getProductImg() {
            return productImg;
        }

        public void setProductImg(String productImg) {
            this.productImg = productImg;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public double getLowUnitPrice() {
            return lowUnitPrice;
        }

        public void setLowUnitPrice(double lowUnitPrice) {
            this.lowUnitPrice = lowUnitPrice;
        }

        public double getHighMarketPrice() {
            return highMarketPrice;
        }

        public void setHighMarketPrice(double highMarketPrice) {
            this.highMarketPrice = highMarketPrice;
        }

        public String getAppCode() {
            return appCode;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }
    }





}
