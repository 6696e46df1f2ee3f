package com.valritra.mr_app.app.eventmsg;

/**
 * Payment result handed to the H5 page on return from a payment; 1 = failure.
 */
public class WXPayMsg {
    private int payResult;

    public WXPayMsg(int payResult) {
        this.payResult = payResult;
    }

    public int getPayResult() {
        return payResult;
    }

    public void setPayResult(int payResult) {
        this.payResult = payResult;
    }
}
