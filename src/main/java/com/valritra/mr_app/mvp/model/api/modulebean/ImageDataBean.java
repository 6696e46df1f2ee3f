/*
 * Pairs a platform number with an image string that may be a data URI or plain image text.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

/*通用图片模型*/
public class ImageDataBean {
        private int platform;
        private String image;

    public ImageDataBean(int platform, String image) {
        this.platform = platform;
        this.image = image;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getImage() {
            // When the text contains "base64,", the getter returns the part after the marker, so
            // "data:image/png;base64,XYZ" gives "XYZ". A null image throws here.
            if(image.contains("base64,")){
                String[] parts = image.split("base64,");
                return parts[1];
            }else{
                return image;
            }

    }

    public void setImage(String image) {
        this.image = image;
    }
}
