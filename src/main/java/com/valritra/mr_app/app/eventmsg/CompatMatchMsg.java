/*
 * Event message carrying one flag that marks the device as a low-system-version vivo model, as the
 * field comment describes.
 */
package com.valritra.mr_app.app.eventmsg;

public class CompatMatchMsg {

    /**
     * 低系统版本的vivo机型适配：
     * true: vivo 低版本机型
     * false: 非vivo 或 非低版本机型
     */
    private boolean isLowVersionVivo;

    public CompatMatchMsg(boolean isLowVersionVivo) {
        this.isLowVersionVivo = isLowVersionVivo;
    }

    public boolean isLowVersionVivo() {
        return isLowVersionVivo;
    }

    public void setLowVersionVivo(boolean lowVersionVivo) {
        isLowVersionVivo = lowVersionVivo;
    }
}
