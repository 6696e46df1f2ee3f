/*
 * Carries the registrationId and userId of the logout body. The constructor fills both at once,
 * and plain getters and setters read or replace each one without any checks.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.request;

/**
 * Body of ApiService.logOut.
 */
public class LoginOutRequest {
    private String registrationId;
    private long userId;

    public LoginOutRequest(String registrationId, long userId) {
        this.registrationId = registrationId;
        this.userId = userId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
