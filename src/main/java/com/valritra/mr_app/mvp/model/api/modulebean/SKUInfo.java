package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * One SKU row of the release form; sent in the skuList of goods add and edit.
 * Prices are in cents when sent.
 */
public class SKUInfo {
    private Double unitPrice;
    private Double sellingPrice;
    private Long inventory;
    private String specs;

    public SKUInfo(Double unitPrice, Double sellingPrice, Long inventory, String specs) {
        this.unitPrice = unitPrice;
        this.sellingPrice = sellingPrice;
        this.inventory = inventory;
        this.specs = specs;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(Double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public Long getInventory() {
        return inventory;
    }

    public void setInventory(Long inventory) {
        this.inventory = inventory;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }
}
