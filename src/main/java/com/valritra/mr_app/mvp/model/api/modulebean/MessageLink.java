package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * A link sent by the H5 page.
 */
public class MessageLink {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
