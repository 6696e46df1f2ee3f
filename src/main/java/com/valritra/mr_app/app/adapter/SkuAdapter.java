/*
 * Binds each SKU row's three inputs and forwards what the user does with them. convert fills
 * price, stock and spec through bindInput. bindInput swaps the input's text watcher and focus
 * listener, so every event reports the row's current adapter position to the single
 * OnSkuEditListener set on the adapter.
 */
package com.valritra.mr_app.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valritra.mr_app.mvp.model.api.modulebean.SKUInfo;
import com.orange.android.app.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品规格列表: each row edits one SKU's price, stock and spec. Typing and focus are handed to
 * the OnSkuEditListener with the row's position; the delete button is a child click.
 */
public class SkuAdapter extends BaseQuickAdapter<SKUInfo, BaseViewHolder> {
    /**
     * Null until setEditListener is called; while it is null, typing and focus are not reported.
     */
    private OnSkuEditListener editListener;

    public interface OnSkuEditListener {
        void onEdit(EditText editText, int position, String newText);

        void onFocus(View view, int position);
    }

    public SkuAdapter(int layoutResId, List<SKUInfo> data) {
        super(layoutResId, data);
    }

    public void setEditListener(OnSkuEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SKUInfo item) {
        // The price is shown without trailing zeros and never in exponent form: 12.50 gives "12.5"
        // and 100.0 gives "100". A null price, stock or spec shows as empty.
        bindInput(helper, R.id.skulist_currentprice_input_et,
                item.getSellingPrice() == null ? "" : BigDecimal.valueOf(item.getSellingPrice()).stripTrailingZeros().toPlainString());
        bindInput(helper, R.id.skulist_goodsnum_input_et,
                item.getInventory() == null ? "" : String.valueOf(item.getInventory()));
        bindInput(helper, R.id.skulist_goodsmode_et,
                item.getSpecs() == null ? "" : item.getSpecs());
        helper.addOnClickListener(R.id.skulist_goodsmode_delete_im);
    }

    //显示当前值, 再监听输入和焦点
    private void bindInput(final BaseViewHolder helper, int viewId, String text) {
        final EditText editText = helper.getView(viewId);
        // A recycled row still carries the watcher of the row it showed before.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(viewId);
        // The watcher is kept as a tag keyed by the input's id, so each input finds only its own
        // old watcher.
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        // The text is set while no watcher is attached, so filling a row does not report an edit.
        editText.setText(text);
        // Puts the cursor at the end of the shown text.
        editText.setSelection(text.length());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read when the event happens, not at bind time, because rows can
                // move. NO_POSITION, for example while the row is being removed, drops the event.
                int position = helper.getAdapterPosition();
                if (editListener != null && position != RecyclerView.NO_POSITION) {
                    editListener.onEdit(editText, position, s.toString());
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(viewId, watcher);
        // Setting a new focus listener replaces the previous one, so no tag is needed here.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = helper.getAdapterPosition();
                if (hasFocus && editListener != null && position != RecyclerView.NO_POSITION) {
                    editListener.onFocus(v, position);
                }
            }
        });
    }
}
