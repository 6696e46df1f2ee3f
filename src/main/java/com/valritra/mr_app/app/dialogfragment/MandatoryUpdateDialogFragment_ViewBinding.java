/*
 * Wires a MandatoryUpdateDialogFragment to its layout. The constructor finds the five required
 * views and stores them in the fragment's fields, failing if any id is absent or has the wrong
 * type, and sends confirm-button clicks to onViewClick through a debouncing listener. unbind,
 * allowed once, nulls those fields and detaches the click listener.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class MandatoryUpdateDialogFragment_ViewBinding implements Unbinder {
  private MandatoryUpdateDialogFragment target;

  private View confirmBtnView;

  public MandatoryUpdateDialogFragment_ViewBinding(final MandatoryUpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.update_type1_version_tv = Utils.findRequiredViewAsType(source, R.id.update_type1_version_tv, "field 'update_type1_version_tv'", TextView.class);
    target.update_type1_describe_tv = Utils.findRequiredViewAsType(source, R.id.update_type1_describe_tv, "field 'update_type1_describe_tv'", TextView.class);
    target.pb_updateprogress = Utils.findRequiredViewAsType(source, R.id.pb_updateprogress, "field 'pb_updateprogress'", ProgressBar.class);
    target.update_type1_persent_tv = Utils.findRequiredViewAsType(source, R.id.update_type1_persent_tv, "field 'update_type1_persent_tv'", TextView.class);
    // The confirm button is both a bound field and a click source, so it is found once, cast to
    // TextView for the field, and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.update_type1_confirm_btn, "field 'update_type1_confirm_btn' and method 'onViewClick'");
    target.update_type1_confirm_btn = Utils.castView(view, R.id.update_type1_confirm_btn, "field 'update_type1_confirm_btn'", TextView.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MandatoryUpdateDialogFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_type1_version_tv = null;
    target.update_type1_describe_tv = null;
    target.pb_updateprogress = null;
    target.update_type1_persent_tv = null;
    target.update_type1_confirm_btn = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
