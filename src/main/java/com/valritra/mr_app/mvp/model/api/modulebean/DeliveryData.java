/*
 * Holds delivery settings: a delivery type code, a freight amount, a post type code and a delivery
 * area string, set by one constructor and changed through setters.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

public class DeliveryData {

    private int deliveryType;
    /**
     * freight is a boxed Double and may be null, unlike the two int codes; unboxing a null freight
     * into a double throws a NullPointerException.
     */
    private Double freight;
    private int postType;
    private String deliveryArea;

    public DeliveryData(int deliveryType, Double freight, int postType, String deliveryArea) {
        this.deliveryType = deliveryType;
        this.freight = freight;
        this.postType = postType;
        this.deliveryArea = deliveryArea;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }
}
