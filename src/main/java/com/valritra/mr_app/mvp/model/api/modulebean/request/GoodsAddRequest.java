/*
 * Request body for ApiService.addGoods, which posts it to seller/goods/add. The eleven-argument
 * constructor fills every field in one step, and the setters let a caller change single fields
 * before the object is sent. Lists are stored and returned as the exact references passed in, so
 * changing a caller's list after construction changes what gets sent. GoodsEditRequest carries the
 * same fields plus spuId.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;

import java.util.List;

//商品新建参数
public class GoodsAddRequest {
    /**
     * Image lists and skuList are kept as given; this class checks none of them, so a null or
     * empty list is sent as null or empty.
     */
    private List<String> headImageList;
    private long shopId;
    private int deliveryType;
    /**
     * Freight is the only boxed numeric field, so it alone can hold null, while shopId,
     * deliveryType and postType always carry a number.
     */
    private Double freight;
    private int postType;
    private String categoryId;
    private List<SKUInfo> skuList;
    private String name;
    private List<String> detailImageList;
    private String details;
    private String deliveryArea;

    /**
     * Parameters follow field order with deliveryArea last; deliveryType and postType are adjacent
     * ints, so swapping them at a call site still compiles.
     */
    public GoodsAddRequest(List<String> headImageList, long shopId, int deliveryType, Double freight, int postType, String categoryId, List<SKUInfo> skuList, String name, List<String> detailImageList, String details,String deliveryArea) {
        this.headImageList = headImageList;
        this.shopId = shopId;
        this.deliveryType = deliveryType;
        this.freight = freight;
        this.postType = postType;
        this.categoryId = categoryId;
        this.skuList = skuList;
        this.name = name;
        this.detailImageList = detailImageList;
        this.details = details;
        this.deliveryArea = deliveryArea;
    }

    public String getDeliveryArea() {
        return deliveryArea;
    }

    public void setDeliveryArea(String deliveryArea) {
        this.deliveryArea = deliveryArea;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public List<String> getHeadImageList() {
        return headImageList;
    }

    public void setHeadImageList(List<String> headImageList) {
        this.headImageList = headImageList;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<SKUInfo> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SKUInfo> skuList) {
        this.skuList = skuList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getDetailImageList() {
        return detailImageList;
    }

    public void setDetailImageList(List<String> detailImageList) {
        this.detailImageList = detailImageList;
    }
}
