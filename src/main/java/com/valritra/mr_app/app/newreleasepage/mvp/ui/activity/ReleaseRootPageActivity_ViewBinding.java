/*
 * Connects ReleaseRootPageActivity's annotated fields and click handler to the inflated layout.
 * The constructor looks up the tab layout, the pager and the complete text view and assigns them
 * to the target, throwing if any of them is missing. It gives both the complete view and the
 * title-back view debounced listeners that forward to onViewClick. unbind reverses all of this
 * once: it nulls the target's fields, detaches both listeners, and throws if it is called a second
 * time.
 */
package com.valritra.mr_app.app.newreleasepage.mvp.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valritra.mr_app.app.customview.NoScrollViewPager;
import com.orange.android.app.R;

public class ReleaseRootPageActivity_ViewBinding implements Unbinder {
  private ReleaseRootPageActivity target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View completeView;

  private View titleBackView;

  public ReleaseRootPageActivity_ViewBinding(final ReleaseRootPageActivity target, View source) {
    this.target = target;

    View view;
    // The description strings are used in the exception message when a view is missing or has the
    // wrong type.
    target.releasepage_switchtab_tb = Utils.findRequiredViewAsType(source, R.id.releasepage_switchtab_tb, "field 'releasepage_switchtab_tb'", TabLayout.class);
    target.releaserootpage_rootcontent_vp = Utils.findRequiredViewAsType(source, R.id.releaserootpage_rootcontent_vp, "field 'releaserootpage_rootcontent_vp'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.releasepage_complete_tv, "field 'releasepage_complete_tv' and method 'onViewClick'");
    target.releasepage_complete_tv = Utils.castView(view, R.id.releasepage_complete_tv, "field 'releasepage_complete_tv'", TextView.class);
    completeView = view;
    // Debouncing stops rapid repeated taps from validating or submitting more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaserootpage_titleback_rl, "method 'onViewClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseRootPageActivity target = this.target;
    // The target is nulled first, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releasepage_switchtab_tb = null;
    target.releaserootpage_rootcontent_vp = null;
    target.releasepage_complete_tv = null;

    completeView.setOnClickListener(null);
    completeView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
