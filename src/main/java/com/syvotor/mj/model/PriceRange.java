/*
 * Price span with min_value and max_value fields plus an ordered list of DatedPrice points. The
 * list is created empty in the constructor and grows through addEntry in call order. getEntries
 * returns that same list, not a copy, and the min and max fields are not derived from it.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

import java.util.ArrayList;
import java.util.List;

public class PriceRange extends EnumBindable<PriceRange.PriceRangeField> {

    private static final long serialVersionUID = 1L;

    /**
     * 属性
     */
    public enum PriceRangeField {
        min_value,
        max_value
    }

    private List<DatedPrice> entries;

    public PriceRange() {
        entries = new ArrayList<DatedPrice>();
    }

    public void addEntry(DatedPrice entry) {
        entries.add(entry);
    }

    public List<DatedPrice> getEntries() {
        return entries;
    }
}
