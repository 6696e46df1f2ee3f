/*
 * Connects ReleaseSuccessActivity's fields and click handler to views found inside a given source
 * view. The constructor looks up three views into the activity's fields and puts a
 * DebouncingOnClickListener on four clickable views, each forwarding to onViewClick. It keeps each
 * clickable view so unbind can detach it. unbind clears the fields and the listeners, and may run
 * only once per binding.
 */
package com.valritra.mr_app.app.releasepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  private View viewTitleBack;

  private View viewSuccessCancel;

  private View viewSuccessConfirm;

  private View viewFailRepush;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.releasepage_success_root_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_success_root_cl, "field 'releasepage_success_root_cl'", ConstraintLayout.class);
    target.releasepage_success_fail_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_success_fail_cl, "field 'releasepage_success_fail_cl'", ConstraintLayout.class);
    target.releasestatus_title_tv = Utils.findRequiredViewAsType(source, R.id.releasestatus_title_tv, "field 'releasestatus_title_tv'", TextView.class);
    // All four listeners forward to the same onViewClick, which tells the buttons apart by id, so
    // a click passes this listener's debounce and then DebounceGuard.
    view = Utils.findRequiredView(source, R.id.releasestatus_titleback_rl, "method 'onViewClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_cancel_tv, "method 'onViewClick'");
    viewSuccessCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_confirm_tv, "method 'onViewClick'");
    viewSuccessConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fail_repush_tv, "method 'onViewClick'");
    viewFailRepush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail the check above and throw,
    // instead of touching views that are already null.
    this.target = null;

    target.releasepage_success_root_cl = null;
    target.releasepage_success_fail_cl = null;
    target.releasestatus_title_tv = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views no
    // longer reference the activity.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSuccessCancel.setOnClickListener(null);
    viewSuccessCancel = null;
    viewSuccessConfirm.setOnClickListener(null);
    viewSuccessConfirm = null;
    viewFailRepush.setOnClickListener(null);
    viewFailRepush = null;
  }
}
