/*
 * String-valued result that also declares the ApplyKey enum with apply_number.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.BaseRequest;

public class ApplyRequest extends BaseRequest<String> {
	
	public enum ApplyKey {
		apply_number
	}
	

}
