/*
 * Connects UpdateVersionDialogFragment's annotated fields to views in its inflated layout and
 * routes taps on the cancel and confirm texts to onViewClick. The constructor looks up each view
 * by id and assigns it to the target; unbind reverses this, clearing the target's fields and the
 * two click listeners. The cancel and confirm views are kept here so their listeners can be
 * removed later.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class UpdateVersionDialogFragment_ViewBinding implements Unbinder {
  private UpdateVersionDialogFragment target;

  private View cancelView;

  private View confirmView;

  public UpdateVersionDialogFragment_ViewBinding(final UpdateVersionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent from the layout or the view has another type,
    // naming the field in the message.
    target.update_type2_version_tv = Utils.findRequiredViewAsType(source, R.id.update_type2_version_tv, "field 'update_type2_version_tv'", TextView.class);
    target.update_type2_describe_tv = Utils.findRequiredViewAsType(source, R.id.update_type2_describe_tv, "field 'update_type2_describe_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_type2_cancle_tv, "field 'update_type2_cancle_tv' and method 'onViewClick'");
    target.update_type2_cancle_tv = Utils.castView(view, R.id.update_type2_cancle_tv, "field 'update_type2_cancle_tv'", TextView.class);
    cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap triggers
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_type2_confirm_tv, "field 'update_type2_confirm_tv' and method 'onViewClick'");
    target.update_type2_confirm_tv = Utils.castView(view, R.id.update_type2_confirm_tv, "field 'update_type2_confirm_tv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.pb_updateprogress = Utils.findRequiredViewAsType(source, R.id.pb_updateprogress, "field 'pb_updateprogress'", ProgressBar.class);
    target.update_type2_persent_tv = Utils.findRequiredViewAsType(source, R.id.update_type2_persent_tv, "field 'update_type2_persent_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateVersionDialogFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_type2_version_tv = null;
    target.update_type2_describe_tv = null;
    target.update_type2_cancle_tv = null;
    target.update_type2_confirm_tv = null;
    target.pb_updateprogress = null;
    target.update_type2_persent_tv = null;

    // Removing the listeners stops taps from reaching the fragment after its views are released.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
