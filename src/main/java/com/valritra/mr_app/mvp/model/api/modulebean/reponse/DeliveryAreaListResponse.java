/*
 * Holds a delivery-area list response. The outer class carries a DeliveryAreaData payload, which
 * wraps a list of DeliveryArea records. Every class here declares a constructor with arguments, so
 * none has a no-arg constructor, and each must be built with its values before setters can change
 * them. No method here validates, copies or sorts anything: each getter returns the very reference
 * it stores.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

import java.util.List;

public class DeliveryAreaListResponse extends BaseResponse {
    /**
     * Null only when the constructor or setter was given null, so check it before calling
     * getDeliveryAreaList.
     */
    private DeliveryAreaData resultData;

    public DeliveryAreaListResponse(DeliveryAreaData resultData) {
        this.resultData = resultData;
    }

    public DeliveryAreaData getResultData() {
        return resultData;
    }

    public void setResultData(DeliveryAreaData resultData) {
        this.resultData = resultData;
    }

    /**
     * Static nested, so it can be built without an outer instance. The list it holds is the
     * caller's own object, and adding to the list returned by the getter changes this payload.
     */
    public static class DeliveryAreaData{
        //配送区域集合
        private List<DeliveryArea> deliveryAreaList;

        public DeliveryAreaData(List<DeliveryArea> deliveryAreaList) {
            this.deliveryAreaList = deliveryAreaList;
        }

        public List<DeliveryArea> getDeliveryAreaList() {
            return deliveryAreaList;
        }

        public void setDeliveryAreaList(List<DeliveryArea> deliveryAreaList) {
            this.deliveryAreaList = deliveryAreaList;
        }

        /**
         * The fields have no access modifier, so code in the same package can read and write them
         * directly, without the setters.
         */
        public static class DeliveryArea{
            //主键
            long id;
            //店铺id
            long shopId;
            //配送区域的排序值
            int deliveryAreaSeq;
            //配送区域的名称
            String deliveryAreaTitle;
            //配送段
            String deliveryArea;

            /**
             * Arguments are stored as given. deliveryAreaSeq orders nothing here, so areas with
             * seqs 3 and 1 stay in whatever list order the caller supplied.
             */
            public DeliveryArea(long id, long shopId, int deliveryAreaSeq, String deliveryAreaTitle, String deliveryArea) {
                this.id = id;
                this.shopId = shopId;
                this.deliveryAreaSeq = deliveryAreaSeq;
                this.deliveryAreaTitle = deliveryAreaTitle;
                this.deliveryArea = deliveryArea;
            }

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getShopId() {
                return shopId;
            }

            public void setShopId(long shopId) {
                this.shopId = shopId;
            }

            public int getDeliveryAreaSeq() {
                return deliveryAreaSeq;
            }

            public void setDeliveryAreaSeq(int deliveryAreaSeq) {
                this.deliveryAreaSeq = deliveryAreaSeq;
            }

            public String getDeliveryAreaTitle() {
                return deliveryAreaTitle;
            }

            public void setDeliveryAreaTitle(String deliveryAreaTitle) {
                this.deliveryAreaTitle = deliveryAreaTitle;
            }

            public String getDeliveryArea() {
                return deliveryArea;
            }

            public void setDeliveryArea(String deliveryArea) {
                this.deliveryArea = deliveryArea;
            }
        }
    }
}
