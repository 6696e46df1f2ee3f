/*
 * Adds to the shared result code and description a nested object holding one phone string.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

/**
 * Answer carrying the phone number used for the visitor login.
 */
public class GetPhoneResponse extends BaseResponse {
    private PhoneData resultData;

    public PhoneData getResultData() {
        return resultData;
    }

    public void setResultData(PhoneData resultData) {
        this.resultData = resultData;
    }

    /**
     * The phone sits one level down, so callers read getResultData().getPhone() and must check
     * that resultData is not null.
     */
    public static class PhoneData {
        private String phone;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
