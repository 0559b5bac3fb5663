/*
 * Popup picker that shows strings from the "wheel_data" extra on a WheelView. It returns the
 * chosen index as "wheel_item" with RESULT_OK. When "wheel_ignore_item" is set, only items after
 * that index are shown, and the returned index is mapped back to the full list.
 * WheelScrollListener keeps selectedIndex in step with the wheel, and the confirm view sends it
 * back.
 */
package com.syvotor.mj.activity.dialog;

import android.content.Intent;
import android.view.View;

import com.ex.lib.view.wheel.WheelView;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.WheelAdapter;
import com.syvotor.mj.activity.base.BasePopupActivity;

import java.util.ArrayList;

public class WheelDialog extends BasePopupActivity {
	private WheelView wheelView;
	private WheelAdapter wheelAdapter;
	private ArrayList<String> wheelItems;
	private int ignoreCount;
	/**
	 * Package-visible so WheelScrollListener can write it; stays 0 until a scroll finishes.
	 */
	int selectedIndex;
	private View confirmView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_wheel;
	}

	@Override
	public void startLoad() {
		ignoreCount = getIntent().getIntExtra("wheel_ignore_item", -1);
		if (ignoreCount != -1) {
			@SuppressWarnings("unchecked")
			ArrayList<String> list = (ArrayList<String>) getIntent()
					.getSerializableExtra("wheel_data");
			wheelItems = new ArrayList<String>();
			// 遍历能够显示的项目
			for (int i = ignoreCount + 1; i < list.size(); i++) {
				wheelItems.add(list.get(i));
			}
		} else {
			wheelItems = (ArrayList<String>) getIntent().getSerializableExtra(
					"wheel_data");
		}
		selectedIndex = 0;
		wheelAdapter = new WheelAdapter(R.layout.wheel_item);
		// 若传入List为空则显示默认的
		if (wheelItems == null) {
			wheelItems = new ArrayList<String>();
			wheelItems.add("优酷");
			wheelItems.add("土豆");
		}
	}

	@Override
	public void prepareViews() {
		wheelView = (WheelView) findViewById(R.id.wheel_view);
		confirmView = findViewById(R.id.wheel_iv_confirm);
	}

	@Override
	public void prepareData() {
		wheelAdapter.setItems(wheelItems);
		wheelView.setAdapter(wheelAdapter);
		wheelView.addOnWheelScrollListener(new WheelScrollListener(this));
		bindClickListenerById(R.id.wheel_iv_close);
		// 确定
		confirmView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if (ignoreCount != -1) {
			// Adds back the skipped items: with ignore index 1, wheel position 0 returns 2.
			intent.putExtra("wheel_item", selectedIndex + ignoreCount + 1);
		} else {
			intent.putExtra("wheel_item", selectedIndex);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
}
