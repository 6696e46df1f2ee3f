/*
 * Adds to the shared result code and description a nested LoginData that carries a token string
 * and two long ids.
 */
package com.valritra.mr_app.mvp.model.api.modulebean.reponse;

import com.valritra.mr_app.mvp.model.api.modulebean.BaseResponse;

/**
 * Answer of the shopkeeper login: the session token and the ids of the shop and the user.
 */
public class LoginResponse extends BaseResponse {
    private LoginData resultData;

    public LoginData getResultData() {
        return resultData;
    }

    public void setResultData(LoginData resultData) {
        this.resultData = resultData;
    }

    public static class LoginData {
        /**
         * Spelled with an underscore, unlike the camel-case ids beside it, and the getter and
         * setter follow that spelling.
         */
        private String access_token;
        /**
         * Primitive long, so an id never set reads as 0 and can't be told apart from a real 0.
         */
        private long shopId;
        private long userId;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public long getShopId() {
            return shopId;
        }

        public void setShopId(long shopId) {
            this.shopId = shopId;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
