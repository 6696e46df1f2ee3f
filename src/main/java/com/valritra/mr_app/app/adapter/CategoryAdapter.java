package com.valritra.mr_app.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valritra.mr_app.mvp.model.api.modulebean.CateGoryInfo;
import com.orange.android.app.R;

import java.util.List;

/**
 * One row per category of the level shown in the category dialog. The row whose name equals the
 * selected name is drawn in the accent colour with a marker.
 */
public class CategoryAdapter extends BaseQuickAdapter<CateGoryInfo, BaseViewHolder> {
    private String selectedCategory;

    public CategoryAdapter(int layoutResId, @Nullable List<CateGoryInfo> data, @Nullable String selectedCategory) {
        super(layoutResId, data);
        this.selectedCategory = selectedCategory;
    }

    public void setSelectedCategory(String selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGoryInfo item) {
        boolean selected = item.getCategoryName() != null && item.getCategoryName().equals(selectedCategory);
        helper.setText(R.id.categoryitem_name_tv, item.getCategoryName());
        helper.setTextColor(R.id.categoryitem_name_tv, helper.itemView.getResources().getColor(selected ? R.color.bg_tabline_color : R.color.describe_title_color));
        helper.setVisible(R.id.categoryitem_selected_iv, selected);
    }
}
