/*
 * Binds three views of a WebMainActActivity, found in a source view, into the activity's fields
 * when constructed, and clears them in unbind. A second unbind finds the target already null and
 * throws.
 */
package com.valritra.mr_app.app.webviewpage.webmain.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.orange.android.app.R;

public class WebMainActActivity_ViewBinding implements Unbinder {
    private WebMainActActivity target;

    public WebMainActActivity_ViewBinding(WebMainActActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing from source or
        // the view has another type, so the layout must keep these three ids and types.
        target.main_root_content_ll = Utils.findRequiredViewAsType(source, R.id.main_root_content_ll, "field 'main_root_content_ll'", RelativeLayout.class);
        target.web_next = Utils.findRequiredViewAsType(source, R.id.web_next, "field 'web_next'", BridgeWebView.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WebMainActActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.main_root_content_ll = null;
        target.web_next = null;
        target.ll_container = null;
    }
}
