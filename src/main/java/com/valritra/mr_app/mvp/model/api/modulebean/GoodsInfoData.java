/*
 * Describes one product: a name, a details text, header and detail image lists of PicItem, a
 * category id and a list of SKUInfo entries. The constructor and setters store the passed list
 * references directly, so later changes a caller makes to those lists show through the getters.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

import com.valritra.mr_app.app.adapter.PicItem;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoData {

    private String name;
    private String details;
    /**
     * The two image lists are typed as ArrayList rather than List, so callers must pass that
     * concrete class, while skuList accepts any List.
     */
    private ArrayList<PicItem> headImageList;
    private ArrayList<PicItem> detailImageList;
    private String categoryId;
    private List<SKUInfo> skuList;


    public GoodsInfoData(String name, String details, ArrayList<PicItem> headImageList, ArrayList<PicItem> detailImageList, String categoryId, List<SKUInfo> skuList) {
        this.name = name;
        this.details = details;
        this.headImageList = headImageList;
        this.detailImageList = detailImageList;
        this.categoryId = categoryId;
        this.skuList = skuList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ArrayList<PicItem> getHeadImageList() {
        return headImageList;
    }

    public void setHeadImageList(ArrayList<PicItem> headImageList) {
        this.headImageList = headImageList;
    }

    public ArrayList<PicItem> getDetailImageList() {
        return detailImageList;
    }

    public void setDetailImageList(ArrayList<PicItem> detailImageList) {
        this.detailImageList = detailImageList;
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
}
