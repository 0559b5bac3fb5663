/*
 * One price point, a date and the price on it, stored as PriceRange entries.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

public class DatedPrice extends EnumBindable<DatedPrice.DatedPriceField> {

    private static final long serialVersionUID = 1L;

    /**
     * 属性
     */
    public enum DatedPriceField {
        date,
        price
    }
}
