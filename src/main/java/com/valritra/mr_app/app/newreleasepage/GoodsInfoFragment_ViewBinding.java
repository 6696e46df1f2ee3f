/*
 * Connects GoodsInfoFragment's view fields to the views under a given layout root. It sends clicks
 * on the category text, its arrow and the add-spec button to the fragment's onViewClick, which
 * tells them apart by id. The constructor does every lookup and listener setup in one pass. unbind
 * reverses it once, clearing each field and click listener so the views stop holding the fragment.
 */
package com.valritra.mr_app.app.newreleasepage;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

/**
 * Binds the goods-info layout's views to fields of GoodsInfoFragment and routes its three click
 * sources to onViewClick.
 */
public class GoodsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private GoodsInfoFragment target;

  /**
   * The three click sources are kept so that unbind can take their listeners off.
   */
  private View viewCate;

  private View viewCateArrow;

  private View viewAddSku;

  /**
   * source must contain every id below. A required lookup fails, with the quoted description in
   * its message, when an id is absent or its view has another type.
   */
  public GoodsInfoFragment_ViewBinding(final GoodsInfoFragment target, View source) {
    this.target = target;

    View view;
    target.releasepage_allroot_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_allroot_cl, "field 'releasepage_allroot_cl'", ConstraintLayout.class);
    target.releasepage_commoditydescribe_et = Utils.findRequiredViewAsType(source, R.id.releasepage_commoditydescribe_et, "field 'releasepage_commoditydescribe_et'", EditText.class);
    // The category text is both a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.releasepage_commoditycate_tv, "field 'releasepage_commoditycate_tv' and method 'onViewClick'");
    target.releasepage_commoditycate_tv = Utils.castView(view, R.id.releasepage_commoditycate_tv, "field 'releasepage_commoditycate_tv'", TextView.class);
    viewCate = view;
    // The debouncing listener ignores a second click that arrives before the main thread has run
    // the reset it posts after the first. A quick double tap therefore calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.releasepage_title_textnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_title_textnum_tv, "field 'releasepage_title_textnum_tv'", TextView.class);
    target.releasepage_commodityspecificate_list_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_commodityspecificate_list_rl, "field 'releasepage_commodityspecificate_list_rl'", RecyclerView.class);
    target.releasepage_mainpicupload_piclist_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_mainpicupload_piclist_rl, "field 'releasepage_mainpicupload_piclist_rl'", RecyclerView.class);
    target.releasepage_mainpicupload_picnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mainpicupload_picnum_tv, "field 'releasepage_mainpicupload_picnum_tv'", TextView.class);
    target.releasepage_detailpicupload_piclist_rl = Utils.findRequiredViewAsType(source, R.id.releasepage_detailpicupload_piclist_rl, "field 'releasepage_detailpicupload_piclist_rl'", RecyclerView.class);
    target.releasepage_detailpicupload_picnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_detailpicupload_picnum_tv, "field 'releasepage_detailpicupload_picnum_tv'", TextView.class);
    target.releasepage_goodsdescribe_et = Utils.findRequiredViewAsType(source, R.id.releasepage_goodsdescribe_et, "field 'releasepage_goodsdescribe_et'", EditText.class);
    target.releasepage_goodsdescribe_textnum_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_goodsdescribe_textnum_tv, "field 'releasepage_goodsdescribe_textnum_tv'", TextView.class);
    target.releasepage_scrollroot_ns = Utils.findRequiredViewAsType(source, R.id.releasepage_scrollroot_ns, "field 'releasepage_scrollroot_ns'", NestedScrollView.class);
    target.releasepage_scrollroot_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_scrollroot_cl, "field 'releasepage_scrollroot_cl'", ConstraintLayout.class);
    // The arrow has no field; it only forwards its clicks.
    view = Utils.findRequiredView(source, R.id.releasepage_commoditycate_arrow_tv, "method 'onViewClick'");
    viewCateArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_commodityspecificate_addbtn_tv, "method 'onViewClick'");
    viewAddSku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsInfoFragment target = this.target;
    // A second unbind throws here rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releasepage_allroot_cl = null;
    target.releasepage_commoditydescribe_et = null;
    target.releasepage_commoditycate_tv = null;
    target.releasepage_title_textnum_tv = null;
    target.releasepage_commodityspecificate_list_rl = null;
    target.releasepage_mainpicupload_piclist_rl = null;
    target.releasepage_mainpicupload_picnum_tv = null;
    target.releasepage_detailpicupload_piclist_rl = null;
    target.releasepage_detailpicupload_picnum_tv = null;
    target.releasepage_goodsdescribe_et = null;
    target.releasepage_goodsdescribe_textnum_tv = null;
    target.releasepage_scrollroot_ns = null;
    target.releasepage_scrollroot_cl = null;

    // The listeners capture the fragment, so they are taken off the views as well as the
    // references being dropped.
    viewCate.setOnClickListener(null);
    viewCate = null;
    viewCateArrow.setOnClickListener(null);
    viewCateArrow = null;
    viewAddSku.setOnClickListener(null);
    viewAddSku = null;
  }
}
