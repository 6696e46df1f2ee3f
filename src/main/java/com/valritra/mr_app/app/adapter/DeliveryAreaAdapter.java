package com.valritra.mr_app.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valritra.mr_app.mvp.model.api.modulebean.reponse.DeliveryAreaListResponse;
import com.orange.android.app.R;

import java.util.List;

/**
 * One row per delivery-area template: its title and text, with delete and edit buttons. Taps on
 * the buttons and on the row go to the adapter's item-child click listener.
 */
public class DeliveryAreaAdapter extends BaseQuickAdapter<DeliveryAreaListResponse.DeliveryAreaData.DeliveryArea, BaseViewHolder> {

    public DeliveryAreaAdapter(int layoutResId, @Nullable List<DeliveryAreaListResponse.DeliveryAreaData.DeliveryArea> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryAreaListResponse.DeliveryAreaData.DeliveryArea item) {
        helper.setText(R.id.deliveryitem_title_tv, item.getDeliveryAreaTitle());
        helper.setText(R.id.deliveryitem_content_tv, item.getDeliveryArea());
        helper.addOnClickListener(R.id.deliveryitem_delete_tv);
        helper.addOnClickListener(R.id.deliveryitem_edit_tv);
        helper.addOnClickListener(R.id.deliveryitem_root_cl);
    }
}
