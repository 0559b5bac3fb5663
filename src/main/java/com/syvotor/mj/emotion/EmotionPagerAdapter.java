/*
 * Pager adapter whose items are lists of emotion names, one list per page. Each page view holds a
 * grid backed by its own EmotionItemAdapter: fitView creates that adapter when the page view is
 * set up, and bindView later fills it with the page's names.
 */
package com.syvotor.mj.emotion;

import android.view.View;
import android.widget.AdapterView;

import com.ex.lib.adapter.BasePagerAdapter;
import com.ex.lib.adapter.ViewHolder;
import com.syvotor.mj.R;

import java.util.ArrayList;

public class EmotionPagerAdapter extends BasePagerAdapter<ArrayList<String>> {

	private AdapterView.OnItemClickListener itemClickListener;

	@Override
	public int getLayoutId() {
		return R.layout.emotion_pager_item;
	}

	@Override
	protected void fitView(int position, View view) {
		// Installs a new item adapter and the listener currently stored, so setItemClickListener
		// must come before pages are built.
		super.fitView(position, view);
		EmotionPageHolder holder = (EmotionPageHolder) view.getTag();
		holder.getGridView().setAdapter(new EmotionItemAdapter());
		holder.getGridView().setOnItemClickListener(itemClickListener);
	}

	@Override
	protected void bindView(int position, View view) {
		// Reuses the adapter fitView created, only swapping in this page's names and redrawing the
		// grid.
		EmotionPageHolder holder = (EmotionPageHolder) view.getTag();
		EmotionItemAdapter adapter = (EmotionItemAdapter) holder.getGridView().getAdapter();
		adapter.setItems(getItem(position));
		adapter.notifyDataSetChanged();
	}

	@Override
	protected ViewHolder createHolder(View view) {
		return new EmotionPageHolder(view);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getIndicatorResId(int currentItem) {
		return R.drawable.emotion_indicator_selector;
	}

	@Override
	public boolean isIndicatorVisible() {
		return false;
	}
	
}
