/*
 * Connects GoodsCategoryDialogFragment's layout views to its fields and its click method, and
 * undoes both on unbind.
 */
package com.valritra.mr_app.app.dialogfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class GoodsCategoryDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GoodsCategoryDialogFragment target;

  private View firstClickView;
  private View secondClickView;
  private View thirdClickView;
  private View cancelClickView;



  /**
   * Each view is looked up with a required lookup, so a missing id makes binding fail at once. The
   * list and the three header texts are stored on target, and the three headers plus the cancel
   * view each get a debouncing listener that calls target.onViewClick.
   */
  public GoodsCategoryDialogFragment_ViewBinding(final GoodsCategoryDialogFragment target, View source) {
    this.target = target;

    target.goodscategory_catelist_rv = Utils.findRequiredViewAsType(source, R.id.goodscategory_catelist_rv, "field 'goodscategory_catelist_rv'", RecyclerView.class);
    firstClickView = Utils.findRequiredView(source, R.id.goodscategory_first_tv, "field 'goodscategory_first_tv' and method 'onViewClick'");
    target.goodscategory_first_tv = Utils.castView(firstClickView, R.id.goodscategory_first_tv, "field 'goodscategory_first_tv'", TextView.class);
    firstClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    secondClickView = Utils.findRequiredView(source, R.id.goodscategory_second_tv, "field 'goodscategory_second_tv' and method 'onViewClick'");
    target.goodscategory_second_tv = Utils.castView(secondClickView, R.id.goodscategory_second_tv, "field 'goodscategory_second_tv'", TextView.class);
    secondClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    thirdClickView = Utils.findRequiredView(source, R.id.goodscategory_thirds_tv, "field 'goodscategory_thirds_tv' and method 'onViewClick'");
    target.goodscategory_thirds_tv = Utils.castView(thirdClickView, R.id.goodscategory_thirds_tv, "field 'goodscategory_thirds_tv'", TextView.class);
    thirdClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cancel view has no field on target; only its listener and the local reference are kept.
    cancelClickView = Utils.findRequiredView(source, R.id.goodscategory_cancle_im, "method 'onViewClick'");
    cancelClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws if called again; otherwise it clears target's view fields and removes each click
    // listener, so the views no longer hold listeners that refer to the fragment.
    GoodsCategoryDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodscategory_catelist_rv = null;
    target.goodscategory_first_tv = null;
    target.goodscategory_second_tv = null;
    target.goodscategory_thirds_tv = null;

    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;


  }
}
