/*
 * Wraps the single shop id for the shop-detail body, set by the constructor; being a primitive
 * long, it can never be null.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.fetchShopDetail.
 */
public class ShopDetailRequest {
    private long shopId;

    public ShopDetailRequest(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
