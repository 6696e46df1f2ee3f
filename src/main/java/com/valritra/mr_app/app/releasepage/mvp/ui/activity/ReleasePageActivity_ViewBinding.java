/*
 * Finds the release page's views inside a root view, stores them in the activity's fields, and
 * sends clicks on nine views to the activity's onViewClick. The constructor runs once per inflated
 * layout. After that, unbind nulls the same fields and detaches every listener. A second unbind
 * throws. Views that only take clicks are kept in this class so unbind can reach them, because the
 * activity has no field for them.
 */
package com.valritra.mr_app.app.releasepage.mvp.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class ReleasePageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats null as proof that the bindings
   * are already gone.
   */
  private ReleasePageActivity target;

  /**
   * The activity also has a field for this view, but unbind nulls that field first, so it removes
   * the listener through this reference instead.
   */
  private View shopAddrEmptyRootView;

  /**
   * This and the click-only views below have no field in the activity, so these references are the
   * only handles unbind has for clearing their listeners.
   */
  private View commodityCateArrowView;

  private View shopMentionCheckArrowView;

  private View mailCheckArrowView;

  private View mailFreeView;

  private View mailNotFreeView;

  private View specificateAddBtnView;

  private View releaseView;

  private View titleBackView;

  /**
   * Each findRequired lookup throws if its id is missing from source or the view has another type,
   * so the layout must contain every id used here. The string argument only names the field or
   * method in that error.
   */
  public ReleasePageActivity_ViewBinding(ReleasePageActivity target, View source) {
    this.target = target;

    // Reused for each click target: it holds the found view until its field, if any, and its
    // listener are both set.
    View view;
    target.releasepage_title_textnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_title_textnum_tv, "field 'releasepage_title_textnum_tv'", TextView.class);
    target.releasepage_commoditydescribe_et = Utils.findRequiredViewAsType(source, R.id.releasepage_commoditydescribe_et, "field 'releasepage_commoditydescribe_et'", EditText.class);
    target.releasepage_mainpicupload_piclist_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_mainpicupload_piclist_rl, "field 'releasepage_mainpicupload_piclist_rl'", RecyclerView.class);
    target.releasepage_detailpicupload_piclist_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_detailpicupload_piclist_rl, "field 'releasepage_detailpicupload_piclist_rl'", RecyclerView.class);
    target.releasepage_commoditycate_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_commoditycate_tv, "field 'releasepage_commoditycate_tv'", TextView.class);
    target.releasepage_mailnotfree_arrowfront_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_arrowfront_tv, "field 'releasepage_mailnotfree_arrowfront_tv'", TextView.class);
    target.releasepag_mailnotfree_et = Utils.findRequiredViewAsType(source, R.id.releasepag_mailnotfree_et, "field 'releasepag_mailnotfree_et'", EditText.class);
    target.releasepage_mailnotfree_afterarrow_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_afterarrow_tv, "field 'releasepage_mailnotfree_afterarrow_tv'", TextView.class);
    target.releasepage_shopmention_check_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_shopmention_check_cb, "field 'releasepage_shopmention_check_cb'", CheckBox.class);
    target.releasepage_mail_check_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mail_check_cb, "field 'releasepage_mail_check_cb'", CheckBox.class);
    target.releasepage_mailfree_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mailfree_cb, "field 'releasepage_mailfree_cb'", CheckBox.class);
    target.releasepage_mailnotfree_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_cb, "field 'releasepage_mailnotfree_cb'", CheckBox.class);
    target.releasepage_mainpicupload_picnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mainpicupload_picnum_tv, "field 'releasepage_mainpicupload_picnum_tv'", TextView.class);
    target.releasepage_detailpicupload_picnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_detailpicupload_picnum_tv, "field 'releasepage_detailpicupload_picnum_tv'", TextView.class);
    target.releasepage_commodityspecificate_list_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_commodityspecificate_list_rl, "field 'releasepage_commodityspecificate_list_rl'", RecyclerView.class);
    target.releasepage_shopaddr_root_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_root_cl, "field 'releasepage_shopaddr_root_cl'", ConstraintLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.releasepage_shopaddr_emptyroot_cl, "field 'releasepage_shopaddr_emptyroot_cl' and method 'onViewClick'");
    target.releasepage_shopaddr_emptyroot_cl = Utils.castView(view, R.id.releasepage_shopaddr_emptyroot_cl, "field 'releasepage_shopaddr_emptyroot_cl'", ConstraintLayout.class);
    shopAddrEmptyRootView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes in the clicked view, so onViewClick has to tell the nine sources
        // apart from v itself.
        target.onViewClick(v);
      }
    });
    target.releasepage_shopaddr_contacter_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_contacter_tv, "field 'releasepage_shopaddr_contacter_tv'", TextView.class);
    target.releasepage_shopaddr_addrdetail_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_addrdetail_tv, "field 'releasepage_shopaddr_addrdetail_tv'", TextView.class);
    target.releasepage_shopaddr_area_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_area_tv, "field 'releasepage_shopaddr_area_tv'", TextView.class);
    target.releasepage_allroot_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_allroot_cl, "field 'releasepage_allroot_cl'", ConstraintLayout.class);
    // Click-only view: the error text names only the method, since no activity field receives it.
    view = Utils.findRequiredView(source, R.id.releasepage_commoditycate_arrow_tv, "method 'onViewClick'");
    commodityCateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_shopmention_checkarrow_tv, "method 'onViewClick'");
    shopMentionCheckArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_mail_checkarrow_tv, "method 'onViewClick'");
    mailCheckArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_mailfree_tv, "method 'onViewClick'");
    mailFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_mailnotfree_tv, "method 'onViewClick'");
    mailNotFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same click-only pattern as the arrows above.
    view = Utils.findRequiredView(source, R.id.releasepage_commodityspecificate_addbtn_tv, "method 'onViewClick'");
    specificateAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Same pattern; a double tap here still calls onViewClick only once because of the debounce.
    view = Utils.findRequiredView(source, R.id.releasepage_release_tv, "method 'onViewClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Last click target. Each one added here needs a matching field and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.releasepage_titleback_rl, "method 'onViewClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears every activity field set in the constructor and detaches every listener, so the views
   * no longer call back into the activity.
   */
  @Override
  public void unbind() {
    ReleasePageActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets; the local copy keeps the activity reachable for the lines
    // below.
    this.target = null;

    target.releasepage_title_textnum_tv = null;
    target.releasepage_commoditydescribe_et = null;
    target.releasepage_mainpicupload_piclist_rl = null;
    target.releasepage_detailpicupload_piclist_rl = null;
    target.releasepage_commoditycate_tv = null;
    target.releasepage_mailnotfree_arrowfront_tv = null;
    target.releasepag_mailnotfree_et = null;
    target.releasepage_mailnotfree_afterarrow_tv = null;
    target.releasepage_shopmention_check_cb = null;
    target.releasepage_mail_check_cb = null;
    target.releasepage_mailfree_cb = null;
    target.releasepage_mailnotfree_cb = null;
    target.releasepage_mainpicupload_picnum_tv = null;
    target.releasepage_detailpicupload_picnum_tv = null;
    target.releasepage_commodityspecificate_list_rl = null;
    target.releasepage_shopaddr_root_cl = null;
    target.releasepage_shopaddr_emptyroot_cl = null;
    target.releasepage_shopaddr_contacter_tv = null;
    target.releasepage_shopaddr_addrdetail_tv = null;
    target.releasepage_shopaddr_area_tv = null;
    target.releasepage_allroot_cl = null;

    // Nulling the activity fields above does not remove listeners, so each one is detached here
    // through the reference kept at bind time.
    shopAddrEmptyRootView.setOnClickListener(null);
    shopAddrEmptyRootView = null;
    commodityCateArrowView.setOnClickListener(null);
    commodityCateArrowView = null;
    shopMentionCheckArrowView.setOnClickListener(null);
    shopMentionCheckArrowView = null;
    mailCheckArrowView.setOnClickListener(null);
    mailCheckArrowView = null;
    mailFreeView.setOnClickListener(null);
    mailFreeView = null;
    mailNotFreeView.setOnClickListener(null);
    mailNotFreeView = null;
    specificateAddBtnView.setOnClickListener(null);
    specificateAddBtnView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
