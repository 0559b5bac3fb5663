/*
 * Lists top-level Category entries: each row in the level-1 classify layout gets category_name as
 * its label and an icon loaded from the pic field. Both go through a ClassifyItemHolder taken from
 * the view's tag.
 */
package com.syvotor.mj.adapter.makeup;

import android.view.View;
import android.view.ViewGroup;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.holder.detail.ClassifyItemHolder;
import com.syvotor.mj.model.entity.Category;

public class MakeupClassifyLevel1Adapter extends BaseListAdapter<Category> {
    @Override
    public int getGroupLayoutId() {
        return R.layout.makup_product_classify_level1_item;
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
        holder.getLabelText().setText(
                getItem(position).getString(Category.CategoryKey.category_name));
        holder.getIconImage().loadImage(
                getItem(position).getString(Category.CategoryKey.pic), "");
    }
}
