/*
 * Category record whose values are keyed by type_id and type_name.
 */
package com.syvotor.mj.b.post;

import com.ex.lib.bean.EnumBindable;

public class Category extends EnumBindable<Category.CategoryField> {

	public static enum CategoryField {
		type_id, type_name;
	}
}
