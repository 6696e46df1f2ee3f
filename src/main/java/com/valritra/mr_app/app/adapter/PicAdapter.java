package com.valritra.mr_app.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orange.android.app.R;

import java.util.List;

/**
 * 商品图片列表: a picture cell shows a local file or a server URL with a delete button; a cell
 * with an empty path is the "+" cell that opens the picker.
 */
public class PicAdapter extends BaseQuickAdapter<PicItem, BaseViewHolder> {

    public PicAdapter(List<PicItem> data) {
        super(R.layout.item_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicItem item) {
        boolean addCell = TextUtils.isEmpty(item.getPath());
        ImageView imageView = helper.getView(R.id.im_itemimg_show);
        helper.getView(R.id.cl_item_add_root).setVisibility(addCell ? View.VISIBLE : View.GONE);
        imageView.setVisibility(addCell ? View.GONE : View.VISIBLE);
        helper.getView(R.id.im_itemimg_delete).setVisibility(addCell ? View.GONE : View.VISIBLE);
        if (addCell) {
            Glide.with(imageView.getContext()).clear(imageView);
        } else {
            Glide.with(imageView.getContext()).load(item.getPath()).into(imageView);
        }
        helper.addOnClickListener(R.id.cl_item_add_root);
        helper.addOnClickListener(R.id.im_itemimg_show);
        helper.addOnClickListener(R.id.im_itemimg_delete);
    }
}
