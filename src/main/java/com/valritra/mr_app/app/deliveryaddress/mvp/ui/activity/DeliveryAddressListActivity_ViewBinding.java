/*
 * Connects DeliveryAddressListActivity to its layout: the constructor finds the list view and the
 * two clickable views in source, stores the list in the activity field, and routes both clicks to
 * onViewClick through debouncing listeners; unbind reverses this.
 */
package com.valritra.mr_app.app.deliveryaddress.mvp.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class DeliveryAddressListActivity_ViewBinding implements Unbinder {
  private DeliveryAddressListActivity target;

  private View addModeView;

  private View titleBackView;

  public DeliveryAddressListActivity_ViewBinding(final DeliveryAddressListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is absent from source, so the layout must contain
    // all three views.
    target.delivertyaddress_addresslist_rv = Utils.findRequiredViewAsType(source, R.id.delivertyaddress_addresslist_rv, "field 'delivertyaddress_addresslist_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.deliveryaddress_addmode_tv, "method 'onViewClick'");
    addModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deliveryaddress_titleback_rl, "method 'onViewClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryAddressListActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delivertyaddress_addresslist_rv = null;

    // Removing the listeners drops their reference to the activity.
    addModeView.setOnClickListener(null);
    addModeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
