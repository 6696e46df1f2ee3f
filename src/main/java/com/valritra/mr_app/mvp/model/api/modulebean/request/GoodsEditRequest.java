/*
 * Request body for ApiService.editGoods, posted to seller/goods/edit. It mirrors GoodsAddRequest
 * field for field and puts spuId in front, naming which existing goods the other fields apply to.
 * The constructor sets all twelve fields at once, and the setters allow single-field changes
 * before sending. Lists are held by reference, so later edits to the caller's lists still show up
 * in the request.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;

import java.util.List;

//修改商品参数
public class GoodsEditRequest {
    /**
     * The only field GoodsAddRequest lacks, taken as the constructor's first argument; this class
     * does not check it for null or empty.
     */
    private String spuId;
    private List<String> headImageList;
    private long shopId;
    private int deliveryType;
    /**
     * Boxed Double, so freight can be null here, whereas the primitive shopId, deliveryType and
     * postType always hold a number.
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
     * ints, so swapping them compiles and goes unnoticed.
     */
    public GoodsEditRequest(String spuId, List<String> headImageList, long shopId, int deliveryType, Double freight, int postType, String categoryId, List<SKUInfo> skuList, String name, List<String> detailImageList, String details,String deliveryArea) {
        this.spuId = spuId;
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

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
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
