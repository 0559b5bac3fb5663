/*
 * Base holder that keeps a page's root view. resolveView returns a view already found, or looks it
 * up by id under the root.
 */
package com.ex.lib.adapter;

import android.view.View;

public abstract class ViewHolder {
	
	protected View root;
	
	public ViewHolder(View root) {
		super();
		this.root = root;
	}

	public View getRoot(){
		return root;
	}
	
	protected View findView(int id){
		return root.findViewById(id);
	}
	
	@SuppressWarnings("unchecked")
	protected <V extends View> V resolveView(V view, int id){
		return view == null ? (V) findView(id) : view;
	}

}
