package com.valritra.mr_app.app.eventmsg;

/**
 * Event: a notification was tapped; url is the page it opens.
 */
public class NotifyMessageClick {
    private String url;

    public NotifyMessageClick(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
