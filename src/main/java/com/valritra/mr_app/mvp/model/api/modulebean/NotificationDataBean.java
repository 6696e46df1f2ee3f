/*
 * Holds the push fields that CommonNoticeCallBack reads. msgType and openSound decide whether
 * soundBody is spoken, and url is posted when a notification is opened.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

public class NotificationDataBean {
    private String msgType;
    private String soundBody;
    /**
     * openSound is a String, and speech needs exactly "1".
     */
    private String openSound;
    private String url;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getOpenSound() {
        return openSound;
    }

    public void setOpenSound(String openSound) {
        this.openSound = openSound;
    }

    public String getSoundBody() {
        return soundBody;
    }

    public void setSoundBody(String soundBody) {
        this.soundBody = soundBody;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
