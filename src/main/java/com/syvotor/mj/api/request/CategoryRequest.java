/*
 * Result wrapping a single String, with no keys or members of its own.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.BaseRequest;

public class CategoryRequest extends BaseRequest<String> {

}
