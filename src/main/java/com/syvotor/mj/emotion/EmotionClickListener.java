/*
 * Turns a tap in an emotion grid into an edit of the input field. It looks up the tapped name in
 * the current page's name list, then deletes or inserts an emotion.
 */
package com.syvotor.mj.emotion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.util.ArrayList;

class EmotionClickListener implements OnItemClickListener {

	final EmotionInputController controller;

	EmotionClickListener(EmotionInputController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// currentPage is kept by PageChangeWatcher; until a page change is reported it stays 0,
		// and names are read from the first page.
		ArrayList<String> pageNames = controller.pagerAdapter.getItem(controller.currentPage);
		String name = pageNames.get(position);

		// Each page's last cell is the "icon_del" entry that the controller appends, so that cell
		// deletes instead of inserting.
		if (name.equals("icon_del")) {
			controller.contentEditText.deleteEmotion();
		} else {
			StringBuffer sb = new StringBuffer();
			// Names are wrapped before insertion, e.g. a name smile becomes [e]smile[/e].
			sb.append("[e]").append(name).append("[/e]");
			controller.contentEditText.insertEmotion(sb);
		}
	}
}
