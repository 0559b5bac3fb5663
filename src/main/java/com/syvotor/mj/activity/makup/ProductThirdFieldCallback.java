/*
 * Handles the choice from the third filter popup. It always clears the header's selected state,
 * and a choice with isClear set also shows its name and passes its value to updateFilters.
 */
package com.syvotor.mj.activity.makup;

import android.widget.TextView;

import com.syvotor.mj.popup.base.FilterPopup;

class ProductThirdFieldCallback implements FilterPopup.OnSelectListener {
	final MakupProductActivity activity;
	private final TextView textView;

	ProductThirdFieldCallback(MakupProductActivity paramActivity, TextView paramTextView) {
		this.activity = paramActivity;
		this.textView = paramTextView;
	}

	@Override
	public void onSelect(boolean isClear, String value, String name) {
		this.activity.setHeaderSelected(false);
		if (isClear) {
			this.textView.setText(name);
			// The value goes in the third slot; the other four get null.
			this.activity.updateFilters(null, null, value, null, null);
		}
	}
}
