/*
 * A click listener on the product search screen that opens the makeup product classification
 * screen through startActivity2, whichever view was clicked.
 */
package com.syvotor.mj.activity.home;

import android.view.View;

import com.syvotor.mj.activity.makup.MakupProductClassify1Acvitity;

class ProductSearchClassifyListener implements View.OnClickListener {
	final ProductSearchActivity activity;

	ProductSearchClassifyListener(ProductSearchActivity productSearchActivity) {
		activity = productSearchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity2(MakupProductClassify1Acvitity.class);
	}
}
