package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.deleteDeliveryArea: the id of the area to delete.
 */
public class DeleteDeliveryRequest {
    private long id;

    public DeleteDeliveryRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
