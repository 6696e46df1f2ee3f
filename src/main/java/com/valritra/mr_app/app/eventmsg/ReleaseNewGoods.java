/*
 * Event message with a single boolean, set at construction and changeable by its setter, that
 * receivers read to decide whether to reload newly listed goods.
 */
package com.valritra.mr_app.app.eventmsg;

/**
 * @desc :  是否各个模块都需要刷新新上架商品的操作
 */
public class ReleaseNewGoods {

    /**
     * true 刷新商品
     * false 不刷新商品
     */
    private boolean isReleaseNewGoods;

    public ReleaseNewGoods(boolean isReleaseNewGoods) {
        this.isReleaseNewGoods = isReleaseNewGoods;
    }

    public boolean isReleaseNewGoods() {
        return isReleaseNewGoods;
    }

    public void setReleaseNewGoods(boolean releaseNewGoods) {
        isReleaseNewGoods = releaseNewGoods;
    }
}
