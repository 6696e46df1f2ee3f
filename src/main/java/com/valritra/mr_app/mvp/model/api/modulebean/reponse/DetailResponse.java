/*
 * Carries four independent boolean flags inside a DetailData payload, read and written only
 * through getters and setters.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

/**
 * Response carrying four status flags in resultData. There is no constructor, and setResultData(...)
 * is the setter for resultData, so it stays null until a value is assigned.
 */
public class DetailResponse extends BaseResponse {
    private DetailData resultData;

    public DetailData getResultData() {
        return resultData;
    }

    public void setResultData(DetailData resultData) {
        this.resultData = resultData;
    }

    /**
     * Relies on the implicit no-arg constructor, so every flag starts false, and a flag never set
     * reads the same as one set to false.
     */
    public static class DetailData {
        private boolean addressStatus;
        private boolean businessStatus;
        private boolean categoryStatus;
        private boolean shopTypeStatus;

        /**
         * These boolean getters use the get prefix, unlike the is prefix that GoodsDetailResponse
         * uses for its booleans.
         */
        public boolean getAddressStatus() {
            return addressStatus;
        }

        public void setAddressStatus(boolean addressStatus) {
            this.addressStatus = addressStatus;
        }

        public boolean getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(boolean businessStatus) {
            this.businessStatus = businessStatus;
        }

        public boolean getCategoryStatus() {
            return categoryStatus;
        }

        public void setCategoryStatus(boolean categoryStatus) {
            this.categoryStatus = categoryStatus;
        }

        public boolean getShopTypeStatus() {
            return shopTypeStatus;
        }

        public void setShopTypeStatus(boolean shopTypeStatus) {
            this.shopTypeStatus = shopTypeStatus;
        }
    }
}
