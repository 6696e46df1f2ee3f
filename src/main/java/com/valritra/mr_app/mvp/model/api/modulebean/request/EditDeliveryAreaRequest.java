package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.editDeliveryArea. Same path as addDeliveryArea; the id names the area changed.
 */
public class EditDeliveryAreaRequest {
    private String deliveryArea;
    private long id;

    public EditDeliveryAreaRequest(String deliveryArea, long id) {
        this.deliveryArea = deliveryArea;
        this.id = id;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
