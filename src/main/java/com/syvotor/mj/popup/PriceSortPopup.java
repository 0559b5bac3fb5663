package com.syvotor.mj.popup;

import android.content.Context;

import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.popup.base.SingleListPopup;

//价格筛选菜单
public class PriceSortPopup extends SingleListPopup {
    public PriceSortPopup(Context context) {
        super(context);
    }
    /**
     * Options come from TagManager's price list; each name becomes one row.
     */
    @Override
    protected RankingInfo initPopup() {
        return TagManager.getInstance().getTagList(TagManager.TagType.EPrice);
    }
}
