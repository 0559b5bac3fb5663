package com.syvotor.mj.holder.talent;

import android.view.View;

import com.syvotor.mj.holder.module.ProductModuleHolder;

/**
 * Reuses every ProductModuleHolder view for a talent circle row and adds nothing.
 */
public class TalentCircleHolder extends ProductModuleHolder {

	public TalentCircleHolder(View root) {
		super(root);
	}

}
