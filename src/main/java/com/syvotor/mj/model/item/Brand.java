/*
 * Brand fields keyed by BrandKey, on an item that also has a position, index and flag.
 */
package com.syvotor.mj.model.item;

public class Brand extends PositionedItem<Brand.BrandKey> {

    private static final long serialVersionUID = 1L;

    public enum BrandKey {
        id, name, moods, pic, remark
    }

}
