/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up the
 * text field, counter and title views by id and stores them on the activity, then routes clicks on
 * the back row and the release button to onViewClick. unbind reverses this once: it clears those
 * fields and both listeners, and refuses a second call.
 */
package com.valritra.mr_app.app.setdeliveryaddress.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class SetaDeliveryAddressActivity_ViewBinding implements Unbinder {
  private SetaDeliveryAddressActivity target;

  private View titleBackView;

  private View releaseView;

  public SetaDeliveryAddressActivity_ViewBinding(final SetaDeliveryAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or its view has a different type, so a layout
    // mismatch fails at bind time rather than later.
    target.setdelivery_deliverydetail_et = Utils.findRequiredViewAsType(source, R.id.setdelivery_deliverydetail_et, "field 'setdelivery_deliverydetail_et'", EditText.class);
    target.setdelivery_title_textnum_tv = Utils.findRequiredViewAsType(source, R.id.setdelivery_title_textnum_tv, "field 'setdelivery_title_textnum_tv'", TextView.class);
    target.setdelivery_title_arrow_tv = Utils.findRequiredViewAsType(source, R.id.setdelivery_title_arrow_tv, "field 'setdelivery_title_arrow_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setdelivery_titleback_rl, "method 'onViewClick'");
    titleBackView = view;
    // Both views use the same debouncing listener type, which ignores a click that follows another
    // too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setdelivery_release_tv, "method 'onViewClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetaDeliveryAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setdelivery_deliverydetail_et = null;
    target.setdelivery_title_textnum_tv = null;
    target.setdelivery_title_arrow_tv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
