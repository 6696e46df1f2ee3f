/*
 * Links CommonDialogFragment to its inflated view: the description text goes into the fragment
 * field, and the cancel and confirm views send debounced clicks to onViewClick; unbind clears
 * them.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class CommonDialogFragment_ViewBinding implements Unbinder {
  private CommonDialogFragment target;

  private View cancelView;

  private View confirmView;

  public CommonDialogFragment_ViewBinding(final CommonDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the dialog layout.
    target.tv_commondialogfragment_describe = Utils.findRequiredViewAsType(source, R.id.tv_commondialogfragment_describe, "field 'tv_commondialogfragment_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commondialogfragment_cancel, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commondialogfragment_confirm, "method 'onViewClick'");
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
    CommonDialogFragment target = this.target;
    // Calling unbind twice throws; CommonDialogFragment calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_commondialogfragment_describe = null;

    // Clearing the listeners releases their reference to the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
