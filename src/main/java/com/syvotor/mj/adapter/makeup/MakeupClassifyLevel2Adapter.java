/*
 * Lists SubCategory entries for the second classify level; it reuses ClassifyItemHolder with its
 * own level-2 layout, so the rows show only a label.
 */
package com.syvotor.mj.adapter.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.detail.ClassifyItemHolder;
import com.syvotor.mj.model.entity.SubCategory;

public class MakeupClassifyLevel2Adapter extends BaseListAdapter<SubCategory> {
    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_product_classify_level2_item;
    }

    @Override
    protected ViewHolder newGroupViewHolder(View view) {
        return new ClassifyItemHolder(view);
    }

    @Override
    protected void bindItem(int position, View view, ViewGroup parent) {
        // The cast needs the tag to be the ClassifyItemHolder that newGroupViewHolder creates for
        // each inflated row.
        ClassifyItemHolder holder = (ClassifyItemHolder) view.getTag();
        // Reads category_name through SubCategory's own SubCategoryKey. No icon is bound at this
        // level.
        holder.getLabelText().setText(
                getItem(position).getString(SubCategory.SubCategoryKey.category_name));
    }
}
