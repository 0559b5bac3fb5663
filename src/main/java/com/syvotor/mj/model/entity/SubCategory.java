/*
 * Represents a subcategory whose id and name are read through the SubCategoryKey constants.
 */
package com.syvotor.mj.model.entity;

import com.ex.lib.bean.EnumBindable;

public class SubCategory extends EnumBindable<SubCategory.SubCategoryKey> {

    private static final long serialVersionUID = 1L;

    public enum SubCategoryKey {
        category_id, category_name
    }

}
