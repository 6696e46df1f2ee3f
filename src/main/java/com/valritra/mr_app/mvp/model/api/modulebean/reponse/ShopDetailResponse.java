/*
 * Places the address two levels under resultData: ResultDataBean holds data, and data holds the
 * DataBean with the address parts and the contact. Reading a value takes
 * getResultData().getData().getX(), and either step may return null, so each one needs a check.
 * All six DataBean fields are strings with plain getters and setters and no validation.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

/**
 * Shop detail; data holds the pickup address and its contact.
 */
public class ShopDetailResponse extends BaseResponse {
    private ResultDataBean resultData;

    public ResultDataBean getResultData() {
        return resultData;
    }

    public void setResultData(ResultDataBean resultData) {
        this.resultData = resultData;
    }

    public static class ResultDataBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            /**
             * The address is split into province, city, district and detailAddress, and this class
             * never joins them, so whoever reads it builds the full address.
             */
            private String province;
            private String city;
            private String district;
            /**
             * The contact's name and phone for this address. The phone is kept as text, so a
             * leading zero or plus sign survives.
             */
            private String username;
            private String mobilePhone;
            private String detailAddress;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone) {
                this.mobilePhone = mobilePhone;
            }

            public String getDetailAddress() {
                return detailAddress;
            }

            public void setDetailAddress(String detailAddress) {
                this.detailAddress = detailAddress;
            }
        }
    }
}
