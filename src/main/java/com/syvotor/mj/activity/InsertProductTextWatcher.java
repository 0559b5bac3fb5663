/*
 * Copies an edit field's text into the insert-product activity's keyword field after each change;
 * the other two callbacks do nothing.
 */
package com.syvotor.mj.activity;

import android.text.Editable;
import android.text.TextWatcher;

class InsertProductTextWatcher implements TextWatcher {

	final InsertProductActivity activity;

	InsertProductTextWatcher(InsertProductActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void afterTextChanged(Editable s) {
		// toString takes a snapshot, so later edits to the Editable do not change the stored
		// keyword.
		activity.keyword = s.toString();
	}
}
