package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.fetchShopInitStepDetail: the shop whose set-up steps are asked for.
 */
public class DetailRequest {
    private long shopId;

    public DetailRequest(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
