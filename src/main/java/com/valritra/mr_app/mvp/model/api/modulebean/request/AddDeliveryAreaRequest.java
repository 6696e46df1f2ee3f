/*
 * Holds the single area string that ApiService.addDeliveryArea posts to the same deliveryarea/edit
 * path that editDeliveryArea uses.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

public class AddDeliveryAreaRequest {
    private String deliveryArea;

    public AddDeliveryAreaRequest(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }
}
