/*
 * Handles taps on cells of an InsertResourcePicker's picture grid. Tapping a delete icon removes
 * that picture; any other tap acts like a tap on the picture tab.
 */
package com.syvotor.mj.view;

import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.R;

import java.util.ArrayList;

class PicItemClickListener implements BaseItemAdapter.OnItemClickListener {
    final InsertResourcePicker owner;

    PicItemClickListener(InsertResourcePicker module) {
        this.owner = module;
    }

    @Override
    public void onItemClick(int position, View view) {
        if (view.getId() == R.id.insert_pics_item_iv_del) { // 删除图片
            // Positions match picPaths because the adapter's items copy picPaths and put the add
            // marker after them.
            owner.picPaths.remove(position);
            ArrayList<String> items = new ArrayList<String>();
            items.addAll(owner.picPaths);
            if (owner.picPaths.size() < 9) {
                items.add(InsertResourcePicker.ADD_MARKER);
            }

            owner.picAdapter.setItems(items);
            owner.picAdapter.notifyDataSetChanged();
        } else {
            owner.picTab.performClick();
        }
    }
}
