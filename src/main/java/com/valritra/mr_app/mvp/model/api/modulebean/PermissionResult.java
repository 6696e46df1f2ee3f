/*
 * Wraps one boolean that tells whether a permission request was granted.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

public class PermissionResult {
    private boolean isPermissionGranted;  //权限请求回调

    public PermissionResult(boolean isPermissionGranted) {
        this.isPermissionGranted = isPermissionGranted;
    }

    public boolean isPermissionGranted() {
        return isPermissionGranted;
    }

    public void setPermissionGranted(boolean permissionGranted) {
        isPermissionGranted = permissionGranted;
    }


}
