/*
 * Holds the SMS-code request fields: the phone, an int smsType, a String type and an appName, all
 * set together by the constructor. Order matters because three of the four arguments are Strings
 * that the compiler cannot tell apart. No accessor checks its value.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.sendSmsAuthCode: the phone that gets the SMS code.
 */
public class SendRequest {
    private String phone;
    private int smsType;
    private String type;
    private String appName;

    public SendRequest(String phone, int smsType, String type, String appName) {
        this.phone = phone;
        this.smsType = smsType;
        this.type = type;
        this.appName = appName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
