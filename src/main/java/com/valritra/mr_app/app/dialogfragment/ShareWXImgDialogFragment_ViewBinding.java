/*
 * Binds a ShareWXImgDialogFragment to its layout. The constructor finds seven required views and
 * stores them in the fragment's fields, then attaches a debouncing click listener to each of four
 * further views. All four forward to the same onViewClick, which tells them apart by id. unbind
 * can run once: it nulls the seven fields, detaches all four listeners and drops the views.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritra.mr_app.app.customview.CustomRoundAngleImageView;
import com.orange.android.app.R;

public class ShareWXImgDialogFragment_ViewBinding implements Unbinder {
  private ShareWXImgDialogFragment target;

  /**
   * The four click views below have no fields in the fragment and are kept here only so unbind can
   * remove their listeners.
   */
  private View wxShare1View;

  private View wxShare2View;

  private View wxShare3View;

  private View allRootView;

  public ShareWXImgDialogFragment_ViewBinding(final ShareWXImgDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the inflated layout or the view is not of the
    // requested type, and names the field in its message.
    View view;
    target.tv_wxshare_title = Utils.findRequiredViewAsType(source, R.id.tv_wxshare_title, "field 'tv_wxshare_title'", TextView.class);
    target.im_wxshare_goodspic = Utils.findRequiredViewAsType(source, R.id.im_wxshare_goodspic, "field 'im_wxshare_goodspic'", CustomRoundAngleImageView.class);
    target.im_wxshare_scancode = Utils.findRequiredViewAsType(source, R.id.im_wxshare_scancode, "field 'im_wxshare_scancode'", ImageView.class);
    target.tv_wxshare_goodstitle = Utils.findRequiredViewAsType(source, R.id.tv_wxshare_goodstitle, "field 'tv_wxshare_goodstitle'", TextView.class);
    target.tv_wxshare_price = Utils.findRequiredViewAsType(source, R.id.tv_wxshare_price, "field 'tv_wxshare_price'", TextView.class);
    target.tv_wxshare_amount = Utils.findRequiredViewAsType(source, R.id.tv_wxshare_amount, "field 'tv_wxshare_amount'", TextView.class);
    target.cl_wxshare_contentroot = Utils.findRequiredViewAsType(source, R.id.cl_wxshare_contentroot, "field 'cl_wxshare_contentroot'", ConstraintLayout.class);
    // The single local view variable is reused for each click source, and its value is stored in
    // the matching field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_wxshare_1, "method 'onViewClick'");
    wxShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxshare_2, "method 'onViewClick'");
    wxShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxshare_3, "method 'onViewClick'");
    wxShare3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wxshare_allroot, "method 'onViewClick'");
    allRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWXImgDialogFragment target = this.target;
    // Calling unbind a second time throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wxshare_title = null;
    target.im_wxshare_goodspic = null;
    target.im_wxshare_scancode = null;
    target.tv_wxshare_goodstitle = null;
    target.tv_wxshare_price = null;
    target.tv_wxshare_amount = null;
    target.cl_wxshare_contentroot = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so the
    // views no longer hold it.
    wxShare1View.setOnClickListener(null);
    wxShare1View = null;
    wxShare2View.setOnClickListener(null);
    wxShare2View = null;
    wxShare3View.setOnClickListener(null);
    wxShare3View = null;
    allRootView.setOnClickListener(null);
    allRootView = null;
  }
}
