/*
 * Serializable bean for a category group: an integer id, a name and its list of items. The setter
 * and getter store and return the list as given, so caller and bean share one list instance.
 */
package com.syvotor.mj.data.model;

import java.io.Serializable;
import java.util.List;

public class CategoryGroup implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private int					id;
	private String				name;
	private List<CategoryItem>	items;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CategoryItem> getItems() {
		return items;
	}

	public void setItems(List<CategoryItem> items) {
		this.items = items;
	}

}
