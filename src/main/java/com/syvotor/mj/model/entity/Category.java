/*
 * Holds one category record whose keyed fields are read through the CategoryKey constants. It also
 * carries two plain fields outside those keys: a subcategory list that starts empty and grows
 * through addSubCategory, and an open flag that starts false.
 */
package com.syvotor.mj.model.entity;

import com.ex.lib.bean.EnumBindable;

import java.util.ArrayList;

public class Category extends EnumBindable<Category.CategoryKey> {

    private static final long serialVersionUID = 1L;

    private boolean open;

    private ArrayList<SubCategory> subCategories = new ArrayList<>();

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void addSubCategory(SubCategory subCategory) {
        subCategories.add(subCategory);
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public enum CategoryKey {
        category_id, category_name, pic, sub_category
    }

}
