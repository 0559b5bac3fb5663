/*
 * Base request typed on String whose field enum holds only uid.
 */
package com.syvotor.mj.api.request.user;

import com.syvotor.mj.api.request.base.BaseRequest;

/**
 * 用户Id
 */
public class UidRequest extends BaseRequest<String> {

    public enum UidRequestField {
        uid
    }
}
