/*
 * Event message asking H5 pages to refresh; the flag is a String, so receivers must compare its
 * text, such as "true", not a boolean.
 */
package com.valritra.mr_app.app.eventmsg;

/**
 * @desc :
 *
 * true  需要刷新
 * false 不跑刷新
 *
 */
public class RemindH5Refresh {

    //h5刷新的标志
    private String pageRefresh;

    public RemindH5Refresh(String pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

    public String getPageRefresh() {
        return pageRefresh;
    }

    public void setPageRefresh(String pageRefresh) {
        this.pageRefresh = pageRefresh;
    }
}
