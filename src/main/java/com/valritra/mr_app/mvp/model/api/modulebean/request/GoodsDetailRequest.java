package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.fetchGoodsDetail: the goods of a shop named by its spuId.
 */
public class GoodsDetailRequest {
    private long shopId;
    private String spuId;

    public GoodsDetailRequest(long shopId, String spuId) {
        this.shopId = shopId;
        this.spuId = spuId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }
}
