/*
 * Holds the four login-body fields as Strings: phone, code, type and registrationId, which the
 * constructor takes in that order. The four arguments share one type, so passing two of them in
 * swapped order still compiles. No accessor checks its value, so an empty code or a null
 * registrationId is kept exactly as given.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.logIn. type is "L"; the visitor login sends an empty code and no registrationId.
 */
public class LoginRequest {
    private String phone;
    private String code;
    private String type;
    private String registrationId;

    public LoginRequest(String phone, String code, String type, String registrationId) {
        this.phone = phone;
        this.code = code;
        this.type = type;
        this.registrationId = registrationId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
