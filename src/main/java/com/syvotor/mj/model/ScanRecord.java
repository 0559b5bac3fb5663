/*
 * Scan history record with the product title, picture, dateline and barcode, keyed by
 * ScanRecordField.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

public class ScanRecord extends EnumBindable<ScanRecord.ScanRecordField> {

    private static final long serialVersionUID = 2468700018300186226L;

    /**
     * 属性
     */
    public enum ScanRecordField {
        product_title, product_pic, dateline, barcode;
    }
}
