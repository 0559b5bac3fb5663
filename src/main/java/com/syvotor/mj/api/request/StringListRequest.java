/*
 * Paged list of plain strings with the empty ListKey key set.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.ListRequest;

public class StringListRequest extends ListRequest<String> {

}
