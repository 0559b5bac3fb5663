/*
 * Single-list popup whose options are TagManager's order tag list; loading, showing and reporting
 * picks all come from SingleListPopup.
 */
package com.syvotor.mj.popup;

import android.content.Context;

import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.popup.base.SingleListPopup;

public class OrderSortPopup extends SingleListPopup {
    public OrderSortPopup(Context context) {
        super(context);
    }

    /**
     * Options come from TagManager's order list; SingleListPopup.startLoad shows their names.
     */
    @Override
    protected RankingInfo initPopup() {
        return TagManager.getInstance().getTagList(TagManager.TagType.EOrder);
    }
}
