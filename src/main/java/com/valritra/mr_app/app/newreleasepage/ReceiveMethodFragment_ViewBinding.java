/*
 * Wires the views of the receive-method layout into a ReceiveMethodFragment and later undoes that
 * wiring. The constructor finds each required view in the given source view and stores fifteen of
 * them in the fragment's fields. It also attaches a debouncing click listener to six views, and
 * every one of those listeners forwards the click to the fragment's onViewClick. Those six views
 * are kept here so unbind can detach their listeners, and unbind can succeed only once per
 * binding.
 */
package com.valritra.mr_app.app.newreleasepage;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.orange.android.app.R;

public class ReceiveMethodFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it
   * already ran.
   */
  private ReceiveMethodFragment target;

  /**
   * Choose-area is the only click target also stored in a fragment field; the five click-target
   * fields after it hold views the fragment gets no field for.
   */
  private View viewChooseArea;

  private View viewMailFree;

  private View viewMailNotFree;

  private View viewMailCheckArrow;

  private View viewMerchantDeliveryCheckArrow;

  private View viewShopMentionCheckArrow;

  /**
   * Each lookup throws IllegalStateException, quoting its description string, when the id is
   * absent from source or the view is not of the requested class. A layout missing any of these
   * ids therefore fails here instead of leaving a null field.
   */
  public ReceiveMethodFragment_ViewBinding(final ReceiveMethodFragment target, View source) {
    this.target = target;

    View view;
    target.receivemethod_shopaddr_contacter_tv = Utils.findRequiredViewAsType(source, R.id.receivemethod_shopaddr_contacter_tv, "field 'receivemethod_shopaddr_contacter_tv'", TextView.class);
    target.receivemethod_shopaddr_phonenum_tv = Utils.findRequiredViewAsType(source, R.id.receivemethod_shopaddr_phonenum_tv, "field 'receivemethod_shopaddr_phonenum_tv'", TextView.class);
    target.releasepage_shopaddr_area_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_area_tv, "field 'releasepage_shopaddr_area_tv'", TextView.class);
    target.releasepage_shopaddr_emptyroot_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_emptyroot_cl, "field 'releasepage_shopaddr_emptyroot_cl'", ConstraintLayout.class);
    target.releasepage_shopaddr_root_cl = Utils.findRequiredViewAsType(source, R.id.releasepage_shopaddr_root_cl, "field 'releasepage_shopaddr_root_cl'", ConstraintLayout.class);
    target.receivemethod_shopmention_check_cb = Utils.findRequiredViewAsType(source, R.id.receivemethod_shopmention_check_cb, "field 'receivemethod_shopmention_check_cb'", CheckBox.class);
    target.receivemethod_merchantdelivery_check_cb = Utils.findRequiredViewAsType(source, R.id.receivemethod_merchantdelivery_check_cb, "field 'receivemethod_merchantdelivery_check_cb'", CheckBox.class);
    target.releasepage_mail_check_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mail_check_cb, "field 'releasepage_mail_check_cb'", CheckBox.class);
    target.releasepage_mailfree_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mailfree_cb, "field 'releasepage_mailfree_cb'", CheckBox.class);
    target.releasepage_mailnotfree_cb = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_cb, "field 'releasepage_mailnotfree_cb'", CheckBox.class);
    target.releasepag_mailnotfree_et = Utils.findRequiredViewAsType(source, R.id.releasepag_mailnotfree_et, "field 'releasepag_mailnotfree_et'", EditText.class);
    target.releasepage_mailnotfree_arrowfront_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_arrowfront_tv, "field 'releasepage_mailnotfree_arrowfront_tv'", TextView.class);
    target.releasepage_mailnotfree_afterarrow_tv = Utils.findRequiredViewAsType(source, R.id.releasepage_mailnotfree_afterarrow_tv, "field 'releasepage_mailnotfree_afterarrow_tv'", TextView.class);
    // Looked up untyped first because this view needs both a listener and a typed field; castView
    // then checks that it is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.receivemethod_merchantdelivery_choosearea_tv, "field 'receivemethod_merchantdelivery_choosearea_tv' and method 'onViewClick'");
    target.receivemethod_merchantdelivery_choosearea_tv = Utils.castView(view, R.id.receivemethod_merchantdelivery_choosearea_tv, "field 'receivemethod_merchantdelivery_choosearea_tv'", TextView.class);
    viewChooseArea = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // in the same main-thread pass, so a quick double tap calls onViewClick once. The clicked view
    // is passed on, so the fragment can tell the six targets apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.receivingmethod_root_cl = Utils.findRequiredViewAsType(source, R.id.receivingmethod_root_cl, "field 'receivingmethod_root_cl'", ConstraintLayout.class);
    // The description names only the method here, since this view gets no fragment field and only
    // this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.releasepage_mailfree_tv, "method 'onViewClick'");
    viewMailFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_mailnotfree_tv, "method 'onViewClick'");
    viewMailNotFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.releasepage_mail_checkarrow_tv, "method 'onViewClick'");
    viewMailCheckArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receivemethod_merchantdelivery_checkarrow_tv, "method 'onViewClick'");
    viewMerchantDeliveryCheckArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.receivemethod_shopmention_checkarrow_tv, "method 'onViewClick'");
    viewShopMentionCheckArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Kept in a local because the field is cleared next, before the fragment's fields are reset
    // through this reference.
    ReceiveMethodFragment target = this.target;
    // A repeated unbind fails here instead of reaching the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fifteen fields the constructor filled, so the fragment keeps no reference to the
    // old view hierarchy.
    target.receivemethod_shopaddr_contacter_tv = null;
    target.receivemethod_shopaddr_phonenum_tv = null;
    target.releasepage_shopaddr_area_tv = null;
    target.releasepage_shopaddr_emptyroot_cl = null;
    target.releasepage_shopaddr_root_cl = null;
    target.receivemethod_shopmention_check_cb = null;
    target.receivemethod_merchantdelivery_check_cb = null;
    target.releasepage_mail_check_cb = null;
    target.releasepage_mailfree_cb = null;
    target.releasepage_mailnotfree_cb = null;
    target.releasepag_mailnotfree_et = null;
    target.releasepage_mailnotfree_arrowfront_tv = null;
    target.releasepage_mailnotfree_afterarrow_tv = null;
    target.receivemethod_merchantdelivery_choosearea_tv = null;
    target.receivingmethod_root_cl = null;

    // Each listener is removed before its view is dropped, so the detached view no longer holds a
    // listener that reaches the fragment.
    viewChooseArea.setOnClickListener(null);
    viewChooseArea = null;
    viewMailFree.setOnClickListener(null);
    viewMailFree = null;
    viewMailNotFree.setOnClickListener(null);
    viewMailNotFree = null;
    viewMailCheckArrow.setOnClickListener(null);
    viewMailCheckArrow = null;
    viewMerchantDeliveryCheckArrow.setOnClickListener(null);
    viewMerchantDeliveryCheckArrow = null;
    viewShopMentionCheckArrow.setOnClickListener(null);
    viewShopMentionCheckArrow = null;
  }
}
