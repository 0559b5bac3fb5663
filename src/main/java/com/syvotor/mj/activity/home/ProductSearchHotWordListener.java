/*
 * Copies the text of a clicked hot-word view into the search box. The view is cast, so this must
 * only be attached to TextView instances.
 */
package com.syvotor.mj.activity.home;

import android.view.View;
import android.widget.TextView;

class ProductSearchHotWordListener implements View.OnClickListener {
	final ProductSearchActivity activity;

	ProductSearchHotWordListener(ProductSearchActivity productSearchActivity) {
		activity = productSearchActivity;
	}

	@Override
	public void onClick(View v) {
		TextView text = (TextView) v;
		activity.searchEdit.setText(text.getText());
	}
}
