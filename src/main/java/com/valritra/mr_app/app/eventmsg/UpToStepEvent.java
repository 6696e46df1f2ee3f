/*
 * Carries a download progress percentage, which UpdateVersionDialogFragment shows on its progress
 * bar and percent label.
 */
package com.valritra.mr_app.app.eventmsg;

public class UpToStepEvent {
    private int persent;

    public UpToStepEvent(int persent) {
        this.persent = persent;
    }

    public int getPersent() {
        return persent;
    }

    public void setPersent(int persent) {
        this.persent = persent;
    }

}
