/*
 * Plain mutable holder for a share request: text, image, link, title and an int platform code.
 * Each has a getter and a setter, with no checks and no defaults beyond Java's.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * Share request from the H5 page: platform 1 = friend, 2 = moments; image is base64 text or a URL.
 */
public class LinkData {
    private String text;
    private String image;
    private String link;
    private String title;
    /**
     * Reads 0 until set, which is neither of the platform codes the class comment lists.
     */
    private int platform;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
