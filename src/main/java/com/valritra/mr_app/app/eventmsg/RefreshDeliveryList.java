/*
 * Event message with one flag telling receivers whether the in-delivery list should be refreshed.
 */
package com.valritra.mr_app.app.eventmsg;

/**
 * @desc :  是否刷新配送中的列表
 */
public class RefreshDeliveryList {
    private boolean isRefresh;

    public RefreshDeliveryList(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
