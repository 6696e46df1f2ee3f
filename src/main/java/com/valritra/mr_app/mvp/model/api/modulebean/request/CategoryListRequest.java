/*
 * Holds the one shop id sent as the category-list body; the constructor sets it and the setter can
 * replace it.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.fetchCategoryList.
 */
public class CategoryListRequest {
    private long shopId;

    public CategoryListRequest(long shopId) {
        this.shopId = shopId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }
}
