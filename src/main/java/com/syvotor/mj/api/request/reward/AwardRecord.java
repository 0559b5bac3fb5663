package com.syvotor.mj.api.request.reward;

import com.syvotor.mj.api.request.base.BaseRequest;
import com.syvotor.mj.b.reward.CheckinStatus;

/**
 * 每日签到请求
 */
public class AwardRecord extends BaseRequest<CheckinStatus> {

}
