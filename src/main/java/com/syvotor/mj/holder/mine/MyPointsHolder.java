/*
 * Reuses every ProductModuleHolder view for a points row and adds nothing of its own.
 */
package com.syvotor.mj.holder.mine;

import android.view.View;

import com.syvotor.mj.holder.module.ProductModuleHolder;

public class MyPointsHolder extends ProductModuleHolder {

	public MyPointsHolder(View root) {
		super(root);
	}

}
