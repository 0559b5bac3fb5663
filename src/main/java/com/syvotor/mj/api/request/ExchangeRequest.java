/*
 * Result whose payload is a MessageRequest, the uid, id and message binding.
 */
package com.syvotor.mj.api.request;

import com.syvotor.mj.api.request.base.BaseRequest;

public class ExchangeRequest extends BaseRequest<MessageRequest> {

}
