/*
 * Models the detail of one goods item as nested plain beans. The outer response holds a
 * ResultDataBean with item-level fields: ids, names, price ranges, images, a ShopBean, a list of
 * spec definitions (SpecListBeanX) and a list of SKUs (SkuListBean). Each SKU has its own prices,
 * stock and SpecListBean entries. Every accessor only stores or returns a field, so nothing here
 * computes, checks or links these values, and any derivation, such as a price range from SKU
 * prices, must be done by the code that fills or reads the bean.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

import java.util.List;

public class GoodsDetailResponse extends BaseResponse {
    /**
     * Null unless a non-null bean was passed to the constructor or setter, so callers should check
     * it before reading item fields.
     */
    private ResultDataBean resultData;

    /**
     * The only constructor, so the implicit no-arg constructor does not exist for the outer class.
     */
    public GoodsDetailResponse(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    /**
     * Declares no constructor, so it gets the implicit no-arg one. Object fields start null,
     * numeric fields 0 and boolean fields false, until a setter assigns them.
     */
    public static class ResultDataBean {

        /**
         * Ids are Strings, so compare them with equals and not ==.
         */
        private String spuId;
        private String name;
        private String supplyId;
        /**
         * Typed Object, so any value fits. Readers must test its runtime type with instanceof
         * before casting, and the same holds for every Object field in this file.
         */
        private Object supplyName;
        private boolean selfSupport;
        private String details;
        private String imageUrl;
        /**
         * Object here, while SkuListPean.quantity is a double. No conversion between the two
         * happens in this class.
         */
        private Object quantity;
        /**
         * Prices are raw longs with no unit handling or formatting. Low/high pairs form a range
         * that is never checked: lowMarketPrice 100 with highMarketPrice 80 is stored exactly as
         * given.
         */
        private long showPrice;
        private long highSellingPrice;
        private long lowMarketPrice;
        private long highMarketPrice;
        private long lowGroupPrice;
        private long highGroupPrice;
        /**
         * Both wholesale bounds are Object, unlike the long market, group and unit bounds, so they
         * need a type check before any arithmetic.
         */
        private Object lowWholesalePrice;
        private Object highWholesalePrice;
        private Object lowBuyProfit;
        private Object lowShareProfit;
        /**
         * The two share-profit bounds have different types: lowShareProfit is Object and
         * highShareProfit is a long, so they cannot be compared directly.
         */
        private long highShareProfit;
        private Object frontCateId;
        private Object frontCateName;
        private String spuNo;
        private String saleStatus;
        /**
         * Null until setShop is called. Readers of getShop must allow for that.
         */
        private ShopBean shop;
        /**
         * An int defaulting to 0, so a freight never set cannot be told apart from a freight of 0.
         */
        private int freight;
        private String categoryId;
        private String categoryName;
        /**
         * The class gives these int codes no meaning: it stores and returns whatever number it is
         * given.
         */
        private int reviewStatus;
        /**
         * Set independently of deliverTypeName, and nothing here keeps the code and the name in
         * step.
         */
        private int deliveryType;
        private String deliverTypeName;
        private long highUnitPrice;
        private long lowUnitPrice;
        private Object lowDiscountAmount;
        private Object hightDiscountAmount;
        private long realPayAmount;
        private long totalSales;
        /**
         * A plain String with no parsing. Its accessors are declared first, which has no effect on
         * behaviour.
         */
        private String deliveryArea;
        /**
         * Boolean fields get is-prefixed getters (isFavorites, isSelfSupport), following the
         * JavaBeans convention for primitive booleans.
         */
        private boolean favorites;
        /**
         * The image lists stay null until set, and null differs from an empty list. Getters return
         * the stored list itself, so editing the result changes this bean.
         */
        private List<String> detailImageList;
        private List<String> headImageList;
        /**
         * Each SKU carries its own SpecListBean entries with one chosen value per spec. The
         * item-level specList holds every possible value per spec, e.g. spec "colour" with values
         * red and blue, and a SKU whose entry says red. Nothing here links the two lists, so
         * matching them, for example on specId, is up to the code using the bean.
         */
        private List<SkuListBean> skuList;
        private List<SpecListBeanX> specList;

        public String getDeliveryArea() {
            return deliveryArea;
        }

        public void setDeliveryArea(String deliveryArea) {
            this.deliveryArea = deliveryArea;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplyId() {
            return supplyId;
        }

        public void setSupplyId(String supplyId) {
            this.supplyId = supplyId;
        }

        public Object getSupplyName() {
            return supplyName;
        }

        public void setSupplyName(Object supplyName) {
            this.supplyName = supplyName;
        }

        public boolean isSelfSupport() {
            return selfSupport;
        }

        public void setSelfSupport(boolean selfSupport) {
            this.selfSupport = selfSupport;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Returns Object, so callers must cast after checking the type. A numeric value is not
         * guaranteed.
         */
        public Object getQuantity() {
            return quantity;
        }

        public void setQuantity(Object quantity) {
            this.quantity = quantity;
        }

        /**
         * Returns the stored long unchanged. It is not derived from the SKU prices.
         */
        public long getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(long showPrice) {
            this.showPrice = showPrice;
        }

        public long getHighSellingPrice() {
            return highSellingPrice;
        }

        public void setHighSellingPrice(long highSellingPrice) {
            this.highSellingPrice = highSellingPrice;
        }

        public long getLowMarketPrice() {
            return lowMarketPrice;
        }

        public void setLowMarketPrice(long lowMarketPrice) {
            this.lowMarketPrice = lowMarketPrice;
        }

        public long getHighMarketPrice() {
            return highMarketPrice;
        }

        public void setHighMarketPrice(long highMarketPrice) {
            this.highMarketPrice = highMarketPrice;
        }

        public long getLowGroupPrice() {
            return lowGroupPrice;
        }

        public void setLowGroupPrice(long lowGroupPrice) {
            this.lowGroupPrice = lowGroupPrice;
        }

        public long getHighGroupPrice() {
            return highGroupPrice;
        }

        public void setHighGroupPrice(long highGroupPrice) {
            this.highGroupPrice = highGroupPrice;
        }

        public Object getLowWholesalePrice() {
            return lowWholesalePrice;
        }

        public void setLowWholesalePrice(Object lowWholesalePrice) {
            this.lowWholesalePrice = lowWholesalePrice;
        }

        public Object getHighWholesalePrice() {
            return highWholesalePrice;
        }

        public void setHighWholesalePrice(Object highWholesalePrice) {
            this.highWholesalePrice = highWholesalePrice;
        }

        public Object getLowBuyProfit() {
            return lowBuyProfit;
        }

        public void setLowBuyProfit(Object lowBuyProfit) {
            this.lowBuyProfit = lowBuyProfit;
        }

        public Object getLowShareProfit() {
            return lowShareProfit;
        }

        public void setLowShareProfit(Object lowShareProfit) {
            this.lowShareProfit = lowShareProfit;
        }

        public long getHighShareProfit() {
            return highShareProfit;
        }

        public void setHighShareProfit(long highShareProfit) {
            this.highShareProfit = highShareProfit;
        }

        public Object getFrontCateId() {
            return frontCateId;
        }

        public void setFrontCateId(Object frontCateId) {
            this.frontCateId = frontCateId;
        }

        public Object getFrontCateName() {
            return frontCateName;
        }

        public void setFrontCateName(Object frontCateName) {
            this.frontCateName = frontCateName;
        }

        public String getSpuNo() {
            return spuNo;
        }

        public void setSpuNo(String spuNo) {
            this.spuNo = spuNo;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        /**
         * May return null when no shop was set.
         */
        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public int getFreight() {
            return freight;
        }

        public void setFreight(int freight) {
            this.freight = freight;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getReviewStatus() {
            return reviewStatus;
        }

        public void setReviewStatus(int reviewStatus) {
            this.reviewStatus = reviewStatus;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getDeliverTypeName() {
            return deliverTypeName;
        }

        public void setDeliverTypeName(String deliverTypeName) {
            this.deliverTypeName = deliverTypeName;
        }

        public long getHighUnitPrice() {
            return highUnitPrice;
        }

        public void setHighUnitPrice(long highUnitPrice) {
            this.highUnitPrice = highUnitPrice;
        }

        public long getLowUnitPrice() {
            return lowUnitPrice;
        }

        public void setLowUnitPrice(long lowUnitPrice) {
            this.lowUnitPrice = lowUnitPrice;
        }

        public Object getLowDiscountAmount() {
            return lowDiscountAmount;
        }

        public void setLowDiscountAmount(Object lowDiscountAmount) {
            this.lowDiscountAmount = lowDiscountAmount;
        }

        /**
         * Returns the stored Object as is. Its name matches the field name exactly.
         */
        public Object getHightDiscountAmount() {
            return hightDiscountAmount;
        }

        public void setHightDiscountAmount(Object hightDiscountAmount) {
            this.hightDiscountAmount = hightDiscountAmount;
        }

        public long getRealPayAmount() {
            return realPayAmount;
        }

        public void setRealPayAmount(long realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public long getTotalSales() {
            return totalSales;
        }

        public void setTotalSales(long totalSales) {
            this.totalSales = totalSales;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public void setFavorites(boolean favorites) {
            this.favorites = favorites;
        }

        /**
         * Returns the same list object held in the field, or null if never set.
         */
        public List<String> getHeadImageList() {
            return headImageList;
        }

        public void setHeadImageList(List<String> headImageList) {
            this.headImageList = headImageList;
        }

        public List<String> getDetailImageList() {
            return detailImageList;
        }

        public void setDetailImageList(List<String> detailImageList) {
            this.detailImageList = detailImageList;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }

        /**
         * Shares its name with SkuListBean.getSpecList, but returns SpecListBeanX elements rather
         * than SpecListBean ones.
         */
        public List<SpecListBeanX> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecListBeanX> specList) {
            this.specList = specList;
        }

        /**
         * Holds the shop id as an int, while SkuListBean.shopId is a String. Comparing them needs
         * a conversion, e.g. String.valueOf(shop.getId()).equals(sku.getShopId()) is true when the
         * id is 12 and the SKU's shopId is "12".
         */
        public static class ShopBean {

            private int id;
            private String shopName;
            /**
             * Both counts are ints that default to 0 and are never incremented here. They hold
             * only what a setter assigned.
             */
            private int favoritesNumber;
            private int productNumber;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public int getFavoritesNumber() {
                return favoritesNumber;
            }

            public void setFavoritesNumber(int favoritesNumber) {
                this.favoritesNumber = favoritesNumber;
            }

            public int getProductNumber() {
                return productNumber;
            }

            public void setProductNumber(int productNumber) {
                this.productNumber = productNumber;
            }
        }

        /**
         * One spec with its full list of candidate values. It is a separate class from
         * SkuListBean.SpecListBean, which holds a single value.
         */
        public static class SpecListBeanX {

            private String specId;
            private String specName;
            /**
             * Keeps values in the order the setter's list has. Duplicates are not removed.
             */
            private List<String> specValueList;

            public String getSpecId() {
                return specId;
            }

            public void setSpecId(String specId) {
                this.specId = specId;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public List<String> getSpecValueList() {
                return specValueList;
            }

            public void setSpecValueList(List<String> specValueList) {
                this.specValueList = specValueList;
            }
        }

        /**
         * One sellable variant of the item. Its prices are separate from the item-level bounds:
         * two SKUs priced 500 and 800 leave lowUnitPrice and highUnitPrice at whatever was set,
         * for example 0 if never assigned.
         */
        public static class SkuListBean {

            private String skuId;
            /**
             * A double here, unlike the Object-typed quantity on ResultDataBean.
             */
            private double quantity;
            /**
             * A long stock figure. Nothing here decrements it or stops it going negative.
             */
            private long inventory;
            /**
             * Per-SKU prices stored as raw longs. No comparison between selling, cost, unit,
             * market and group price is enforced.
             */
            private long sellingPrice;
            private long costPrice;
            private long unitPrice;
            private long marketPrice;
            private long groupPrice;
            private Object wholesalePrice;
            /**
             * A String, unlike the int id on ShopBean.
             */
            private String shopId;
            private String saleStatus;
            /**
             * A free-form String set separately from specList. Nothing here keeps this text in
             * step with the structured spec entries.
             */
            private String specs;
            private Object skuImage;
            private Object erpCode;
            private Object weight;
            private Object tare;
            private Object minTare;
            private Object maxTare;
            private Object skuCode;
            private Object extendCode;
            private Object cityCode;
            /**
             * An int code stored as given. The class attaches no meaning to its values.
             */
            private int arovalStatus;
            /**
             * Both percentages are ints that are never applied to any price here. Any discount or
             * mark-up arithmetic happens outside this bean.
             */
            private int discountPercent;
            private Object wySkuId;
            private int addPercent;
            private Object distributionPrice;
            private Object redeemPrice;
            /**
             * A list of image strings, separate from the Object-typed skuImage field. The two are
             * set independently.
             */
            private List<String> skuImages;
            private List<SpecListBean> specList;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public double getQuantity() {
                return quantity;
            }

            public void setQuantity(double quantity) {
                this.quantity = quantity;
            }

            public long getInventory() {
                return inventory;
            }

            public void setInventory(long inventory) {
                this.inventory = inventory;
            }

            public long getSellingPrice() {
                return sellingPrice;
            }

            public void setSellingPrice(long sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public long getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(long costPrice) {
                this.costPrice = costPrice;
            }

            public long getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(long unitPrice) {
                this.unitPrice = unitPrice;
            }

            public long getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(long marketPrice) {
                this.marketPrice = marketPrice;
            }

            public long getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(long groupPrice) {
                this.groupPrice = groupPrice;
            }

            public Object getWholesalePrice() {
                return wholesalePrice;
            }

            public void setWholesalePrice(Object wholesalePrice) {
                this.wholesalePrice = wholesalePrice;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(String saleStatus) {
                this.saleStatus = saleStatus;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public Object getSkuImage() {
                return skuImage;
            }

            public void setSkuImage(Object skuImage) {
                this.skuImage = skuImage;
            }

            public Object getErpCode() {
                return erpCode;
            }

            public void setErpCode(Object erpCode) {
                this.erpCode = erpCode;
            }

            public Object getWeight() {
                return weight;
            }

            public void setWeight(Object weight) {
                this.weight = weight;
            }

            public Object getTare() {
                return tare;
            }

            public void setTare(Object tare) {
                this.tare = tare;
            }

            public Object getMinTare() {
                return minTare;
            }

            public void setMinTare(Object minTare) {
                this.minTare = minTare;
            }

            public Object getMaxTare() {
                return maxTare;
            }

            public void setMaxTare(Object maxTare) {
                this.maxTare = maxTare;
            }

            public Object getSkuCode() {
                return skuCode;
            }

            public void setSkuCode(Object skuCode) {
                this.skuCode = skuCode;
            }

            public Object getExtendCode() {
                return extendCode;
            }

            public void setExtendCode(Object extendCode) {
                this.extendCode = extendCode;
            }

            public Object getCityCode() {
                return cityCode;
            }

            public void setCityCode(Object cityCode) {
                this.cityCode = cityCode;
            }

            public int getArovalStatus() {
                return arovalStatus;
            }

            public void setArovalStatus(int arovalStatus) {
                this.arovalStatus = arovalStatus;
            }

            public int getDiscountPercent() {
                return discountPercent;
            }

            public void setDiscountPercent(int discountPercent) {
                this.discountPercent = discountPercent;
            }

            public Object getWySkuId() {
                return wySkuId;
            }

            public void setWySkuId(Object wySkuId) {
                this.wySkuId = wySkuId;
            }

            public int getAddPercent() {
                return addPercent;
            }

            public void setAddPercent(int addPercent) {
                this.addPercent = addPercent;
            }

            public Object getDistributionPrice() {
                return distributionPrice;
            }

            public void setDistributionPrice(Object distributionPrice) {
                this.distributionPrice = distributionPrice;
            }

            public Object getRedeemPrice() {
                return redeemPrice;
            }

            public void setRedeemPrice(Object redeemPrice) {
                this.redeemPrice = redeemPrice;
            }

            public List<String> getSkuImages() {
                return skuImages;
            }

            public void setSkuImages(List<String> skuImages) {
                this.skuImages = skuImages;
            }

            public List<SpecListBean> getSpecList() {
                return specList;
            }

            public void setSpecList(List<SpecListBean> specList) {
                this.specList = specList;
            }

            /**
             * One spec name/value pair chosen for the enclosing SKU. It is the counterpart of an
             * entry in the item-level SpecListBeanX values.
             */
            public static class SpecListBean {

                private String specId;
                private String specName;
                /**
                 * Holds a single value, where SpecListBeanX holds the full list of alternatives.
                 */
                private String specValue;

                public String getSpecId() {
                    return specId;
                }

                public void setSpecId(String specId) {
                    this.specId = specId;
                }

                public String getSpecName() {
                    return specName;
                }

                public void setSpecName(String specName) {
                    this.specName = specName;
                }

                public String getSpecValue() {
                    return specValue;
                }

                public void setSpecValue(String specValue) {
                    this.specValue = specValue;
                }
            }
        }
    }
}
