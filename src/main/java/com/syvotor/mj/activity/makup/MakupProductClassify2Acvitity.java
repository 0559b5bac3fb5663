/*
 * Lists the subcategories of one Category passed in the "product_classify" extra, with the
 * category name as the title. A tap opens the product screen with an entry way chosen from the
 * parent's category_id, and with the tapped subcategory's id and name as search terms.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.adapter.makeup.MakeupClassifyLevel2Adapter;
import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.model.entity.SubCategory;

import java.util.ArrayList;

/**
 * 彩妆二级
 */
public class MakupProductClassify2Acvitity extends BaseListActivity<SubCategory> {

    private Category productClassify;

    @Override
    protected BaseItemAdapter createAdapter() {
        return createListAdapter();
    }

    @Override
    public void startLoad() {
        productClassify = (Category) getIntent().getSerializableExtra("product_classify");

        // Only for the "website_id" category, the last two subcategories are left out. Example: 6
        // subcategories keep indices 0 to 3; with 2 or fewer the loop does not run and the list is
        // empty.
        if (productClassify.getString(Category.CategoryKey.category_id).equals("website_id")) {
            ArrayList<SubCategory> subCategory = new ArrayList<SubCategory>();
            for (int i = 0; i < productClassify.getSubCategories().size() - 2; i++) {
                subCategory.add(productClassify.getSubCategories().get(i));
            }
            setData(subCategory);
        } else {
            setData(productClassify.getSubCategories());
        }


    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(productClassify.getString(Category.CategoryKey.category_name));
    }


    protected BaseListAdapter<SubCategory> createListAdapter() {
        return new MakeupClassifyLevel2Adapter();
    }

    @Override
    public void onItemClicked(View v, int position) {
        Intent intent = new Intent(this, MakupProductActivity.class);

        // The parent's category_id acts as a kind marker: "effect_id" maps to EEffect,
        // "website_id" to EWebsite and anything else to EClassify, which sets the product screen's
        // popup layout.
        String category_id = productClassify.getString(Category.CategoryKey.category_id);
        if (category_id.equals("effect_id")) {
            intent.putExtra("enter_way", MakupProductActivity.EntryWay.EEffect);
        } else if (category_id.equals("website_id")) {
            intent.putExtra("enter_way", MakupProductActivity.EntryWay.EWebsite);
        } else {
            intent.putExtra("enter_way", MakupProductActivity.EntryWay.EClassify);
        }
        intent.putExtra("search_id", getItem2(position).getString(SubCategory.SubCategoryKey.category_id));
        intent.putExtra("search_name", getItem2(position).getString(SubCategory.SubCategoryKey.category_name));
        startActivity(intent);
    }

}
