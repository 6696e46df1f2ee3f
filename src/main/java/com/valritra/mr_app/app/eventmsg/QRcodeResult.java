/*
 * Event message carrying the text produced by a QR code scan, passed through unchanged by its
 * constructor and accessors.
 */
package com.valritra.mr_app.app.eventmsg;

/**
 * @desc :  二维码的扫码结果
 */
public class QRcodeResult {
    private String qRCodeResult;

    public QRcodeResult(String qRCodeResult) {
        this.qRCodeResult = qRCodeResult;
    }

    public String getqRCodeResult() {
        return qRCodeResult;
    }

    public void setqRCodeResult(String qRCodeResult) {
        this.qRCodeResult = qRCodeResult;
    }
}
