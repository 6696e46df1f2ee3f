/*
 * Connects an H5UpdateDialogFragment to its inflated layout. The constructor looks up the version
 * and description text views and stores them in the fragment's fields, then routes clicks on the
 * confirm view to the fragment's onViewClick through a debouncing listener. unbind reverses this
 * once, clearing the fragment fields and the click listener.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class H5UpdateDialogFragment_ViewBinding implements Unbinder {
  private H5UpdateDialogFragment target;

  private View confirmView;

  public H5UpdateDialogFragment_ViewBinding(final H5UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.update_type3_version_tv = Utils.findRequiredViewAsType(source, R.id.update_type3_version_tv, "field 'update_type3_version_tv'", TextView.class);
    target.update_type3_describe_tv = Utils.findRequiredViewAsType(source, R.id.update_type3_describe_tv, "field 'update_type3_describe_tv'", TextView.class);
    // The confirm view has no matching field in the fragment, so it is kept here only so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.update_type3_confirm_tv, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    H5UpdateDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_type3_version_tv = null;
    target.update_type3_describe_tv = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
