/*
 * Wraps a single array of permission names; the getter returns that same array object, not a copy.
 */
package com.valritra.mr_app.mvp.model.api.modulebean;

/**
 * Permissions the H5 page asks for.
 */
public class RequestPermission {
    private String[] permissions;

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }
}
