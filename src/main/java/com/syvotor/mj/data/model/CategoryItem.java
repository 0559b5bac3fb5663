/*
 * Serializable bean for one category entry with a string id, a name and an image URL. The
 * serialVersionUID stays fixed at 1 while the fields are unchanged.
 */
package com.syvotor.mj.data.model;

import java.io.Serializable;

public class CategoryItem implements Serializable {

	private static final long	serialVersionUID	= 1L;

	private String				id;
	private String				name;
	private String				imageUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
