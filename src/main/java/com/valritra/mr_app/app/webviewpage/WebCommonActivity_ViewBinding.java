/*
 * Connects the three WebCommonActivity view fields to views found in a given root view, and sets
 * the fields back to null on unbind.
 */
package com.valritra.mr_app.app.webviewpage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.orange.android.app.R;
import com.tencent.smtt.sdk.WebView;

public class WebCommonActivity_ViewBinding implements Unbinder {
  private WebCommonActivity target;

  public WebCommonActivity_ViewBinding(WebCommonActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type and otherwise throws, naming the
    // field in the message.
    target.commonweb_content = Utils.findRequiredViewAsType(source, R.id.commonweb_content, "field 'commonweb_content'", WebView.class);
    target.commonweb_title_tv = Utils.findRequiredViewAsType(source, R.id.commonweb_title_tv, "field 'commonweb_title_tv'", TextView.class);
    target.commonweb_titleback_rl = Utils.findRequiredViewAsType(source, R.id.commonweb_titleback_rl, "field 'commonweb_titleback_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebCommonActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of quietly
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonweb_content = null;
    target.commonweb_title_tv = null;
    target.commonweb_titleback_rl = null;
  }
}
