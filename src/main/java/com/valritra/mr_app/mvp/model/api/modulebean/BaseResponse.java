package com.valritra.mr_app.mvp.model.api.modulebean;

import java.io.Serializable;

/**
 * Common part of every server answer: resultCode 0 means success, otherwise resultDesc says why.
 * Each subclass declares its own resultData.
 */
public class BaseResponse implements Serializable {
    private int resultCode;
    private String resultDesc;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
