/*
 * Apply-list product record keyed by ApplyField; isApplied turns the integer is_applied field into
 * a flag.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * <p>申请的列表
 *
 */
public class ApplyProduct extends EnumBindable<ApplyProduct.ApplyField> {

    private static final long serialVersionUID = -4626128862483023480L;


    public enum ApplyField {
        product_id, product_pic, product_title,
        price, grade, total_number, apply_number,
        comment_number, deadline, description, is_applied;
    }

    /**
     * Only the value 1 counts as applied; 0 or any other number returns false.
     */
    public boolean isApplied() {
        return getInt(ApplyField.is_applied).intValue() == 1;
    }
}
