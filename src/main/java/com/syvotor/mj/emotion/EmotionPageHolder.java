/*
 * View holder for one emotion page; getGridView resolves the emotion_gv grid through the base
 * class resolveView.
 */
package com.syvotor.mj.emotion;

import android.view.View;
import android.widget.GridView;

import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

public class EmotionPageHolder extends ViewHolder {
	private GridView gridView;

	public EmotionPageHolder(View view) {
		super(view);
	}

	public GridView getGridView() {
		return (GridView) resolveView(gridView, R.id.emotion_gv);
	}
}
