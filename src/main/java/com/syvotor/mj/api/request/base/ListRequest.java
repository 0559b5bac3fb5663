/*
 * Paged base for lists that need no extra keys, using an empty ListKey enum.
 */
package com.syvotor.mj.api.request.base;

public abstract class ListRequest<T> extends PagedRequest<T, ListRequest.ListKey> {

	public enum ListKey {
	}
}
