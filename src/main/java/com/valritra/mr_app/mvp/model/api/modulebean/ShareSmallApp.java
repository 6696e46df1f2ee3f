/*
 * Holds data for a share: a path, a web page URL, a thumbnail image, a title, and high-definition
 * image data for the image-share interface, each with a getter and setter.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

public class ShareSmallApp {
    private String path;
    private String webpageUrl;
    private String thumbImage;
    private String title;
    //分享图片接口使用字段
    private String hdImageData;

    /**
     * The five-argument form sets every field, title included.
     */
    public ShareSmallApp(String path, String webpageUrl, String thumbImage, String title, String hdImageData) {
        this.path = path;
        this.webpageUrl = webpageUrl;
        this.thumbImage = thumbImage;
        this.title = title;
        this.hdImageData = hdImageData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This four-argument constructor leaves title null, so set it with setTitle when the share
     * needs one.
     */
    public ShareSmallApp(String path, String webpageUrl, String thumbImage, String hdImageData) {
        this.path = path;
        this.webpageUrl = webpageUrl;
        this.thumbImage = thumbImage;
        this.hdImageData = hdImageData;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public void setHdImageData(String hdImageData) {
        this.hdImageData = hdImageData;
    }
}
