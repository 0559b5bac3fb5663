/*
 * Single-list popup for TagManager's website tag list that shows every option except the last one.
 */
package com.syvotor.mj.popup;

import android.content.Context;

import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.popup.base.SingleListPopup;

import java.util.ArrayList;

//网站筛选菜单
public class WebsiteFilterPopup extends SingleListPopup {
    public WebsiteFilterPopup(Context context) {
        super(context);
    }

    @Override
    protected RankingInfo initPopup() {
        return TagManager.getInstance().getTagList(TagManager.TagType.EWebsite);
    }
    
    @Override
    public void startLoad() {
        // options keeps the full list; the dropped entry is the last one, so row positions still
        // match the indexes SingleDismissListener reads from options.
        options = initPopup();
        ArrayList<String> names = options.getNames();
        // With n names, rows 0 to n-2 are shown: 5 names show 4 rows, and 0 or 1 names show none.
        ArrayList<String> filterList = new ArrayList<String>();
        // the last entry is left out
        for (int i = 0; i < names.size() - 1; i++) {
            filterList.add(names.get(i));
        }
        setItems(filterList);
    }
}
