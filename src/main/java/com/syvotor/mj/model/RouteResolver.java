/*
 * Turns a route string such as 4-1-1 into an Intent for the matching screen. A static map, filled
 * once at class load, ties each of six route strings to an activity class. buildIntent looks the
 * route up and returns null for an unknown one. Otherwise it builds the Intent from the
 * application context with FLAG_ACTIVITY_NEW_TASK, then copies this object's RouteParam values
 * into extras under ExtraKeys names, one branch per route. The parameters must therefore be set
 * before buildIntent is called.
 */
package com.syvotor.mj.model;

import android.content.Intent;

import com.ex.lib.LogUtil;
import com.ex.lib.bean.EnumBindable;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.activity.home.ExchangeDetailActivity;
import com.syvotor.mj.activity.home.TrialDetailActivity;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.activity.makup.MakupJumpProductActivity;
import com.syvotor.mj.activity.talentCircle.TalentListActivity;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;

import java.util.HashMap;

/**
 * <b>路由分析器</b>
 * <br/>    1. 匹配相应的Activity
 * <br/>    2. 配置相应的参数信息
 * <br/>    3. 填写相应的跳转规则
 *
 */
public class RouteResolver extends EnumBindable<RouteResolver.RouteParam> {

    private static final String TAG = RouteResolver.class.getSimpleName();

    /**
     * 参数
     */
    public enum RouteParam {
        /* 1，品牌分类组装数据 */
        websiteId, brandId, categoryId, effectId, orderId,

        /* 2，单品定位组装数据 */
        productId,

        /*3, 达人秀控制参数 */
        tid, cid
    }

    /**
     * 路线 兑换详情参数: product_id
     */
    private static final String EXCHANGE_DETAIL_ROUTE = "4-1-1";
    /**
     * 路线 试用详情参数: product_id
     */
    private static final String TRIAL_DETAIL_ROUTE = "5-1-1";
    /**
     * 路线 单品定位参数: product_id
     */
    private static final String COMMENT_ROUTE = "8-3-0-0";
    /**
     * 路线 品牌分类参数
     */
    private static final String JUMP_PRODUCT_ROUTE = "8-2-1";

    /**
     * 路线 晒货圈: 话题详情
     */
    private static final String TOPIC_ROUTE = "7-4-1";

    /**
     * 路线 达人列表
     */
    private static final String TALENT_LIST_ROUTE = "7-1-1";

    /**
     * routeActivities(路由Map) 存放了key为路由, value为Activity 的映射
     */
    private static final HashMap<String, Class<?>> routeActivities = new HashMap<String, Class<?>>();

    static {
        // 路由的String 目前为 例如"4-1-1"
        routeActivities.put(EXCHANGE_DETAIL_ROUTE, ExchangeDetailActivity.class);
        // Route strings must stay distinct, because a repeated HashMap key would replace the
        // earlier activity. Every key added here also needs a branch in buildIntent, or its Intent
        // is returned with no extras.
        routeActivities.put(TRIAL_DETAIL_ROUTE, TrialDetailActivity.class);
        routeActivities.put(COMMENT_ROUTE, MakupCommentActivity.class);
        routeActivities.put(JUMP_PRODUCT_ROUTE, MakupJumpProductActivity.class);

        routeActivities.put(TOPIC_ROUTE, TopicDetailActivity.class);
        routeActivities.put(TALENT_LIST_ROUTE, TalentListActivity.class);
    }

    /**
     * 根据路由, 查找Map中的Activity 对应
     *
     * @param route 路由
     * @return 路由对应的Activity
     */
    private Class<?> lookupActivity(String route) {
        // Matching is by exact string. A null route also yields null, since no null key is ever
        // stored.
        return routeActivities.get(route);
    }

    /**
     * 构建Intent, 通过路由相应的数据
     *
     * @param route 路由Key
     * @return 跳转的Intent, 路由无对应Activity时返回 null
     */
    public Intent buildIntent(String route) {
        Class<?> receiverActivity = lookupActivity(route);
        if (receiverActivity == null) {
            // Unknown routes are logged at debug level and give null, so callers must check the
            // result before starting it.
            LogUtil.debug(TAG, "unknown route = " + route);
            return null;
        }
        // The application context is not an Activity, and Android needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity from such a context, so the flag is added for every route.
        Intent intent = new Intent(App.getAppContext(), receiverActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 兑换详情
        if (route.equals(EXCHANGE_DETAIL_ROUTE)) {
            LogUtil.debug(TAG, EXCHANGE_DETAIL_ROUTE + " productId = " + getString(RouteParam.productId));
            // productId is put even when null or empty, unlike the brand-category route below,
            // which skips empty values.
            intent.putExtra(ExtraKeys.PRODUCT_ID, getString(RouteParam.productId));

            // 试用详情
        } else if (route.equals(TRIAL_DETAIL_ROUTE)) {
            LogUtil.debug(TAG, TRIAL_DETAIL_ROUTE + " productId = " + getString(RouteParam.productId));
            intent.putExtra(ExtraKeys.PRODUCT_ID, getString(RouteParam.productId));

        } else if (route.equals(COMMENT_ROUTE)) {
            LogUtil.debug(TAG, COMMENT_ROUTE + " productId = " + getString(RouteParam.productId));
            // The comment route also passes productId under PRODUCT_ID.
            intent.putExtra(ExtraKeys.PRODUCT_ID, getString(RouteParam.productId));

        } else if (route.equals(JUMP_PRODUCT_ROUTE)) {
            LogUtil.debug(TAG, JUMP_PRODUCT_ROUTE + " websiteId = " + getString(RouteParam.websiteId));
            LogUtil.debug(TAG, JUMP_PRODUCT_ROUTE + " brandId = " + getString(RouteParam.brandId));
            LogUtil.debug(TAG, JUMP_PRODUCT_ROUTE + " categoryId = " + getString(RouteParam.categoryId));
            LogUtil.debug(TAG, JUMP_PRODUCT_ROUTE + " effectId = " + getString(RouteParam.effectId));
            LogUtil.debug(TAG, JUMP_PRODUCT_ROUTE + " orderId = " + getString(RouteParam.orderId));
            // Only non-empty values are added. For example, brandId 12 with the other four empty
            // yields an Intent carrying just BRAND_ID=12, and the receiver sees the other four as
            // absent.
            putExtraIfPresent(intent, ExtraKeys.WEBSITE_ID, getString(RouteParam.websiteId));
            putExtraIfPresent(intent, ExtraKeys.BRAND_ID, getString(RouteParam.brandId));
            putExtraIfPresent(intent, ExtraKeys.CATEGORY_ID, getString(RouteParam.categoryId));
            putExtraIfPresent(intent, ExtraKeys.EFFECT_ID, getString(RouteParam.effectId));
            putExtraIfPresent(intent, ExtraKeys.ORDER_ID, getString(RouteParam.orderId));
        } else if (route.equals(TOPIC_ROUTE)) {
            LogUtil.debug(TAG, TOPIC_ROUTE + " tid = " + getString(RouteParam.tid));
            // The topic id is named tid in the route but travels under TOPIC_ID in the Intent.
            intent.putExtra(ExtraKeys.TOPIC_ID, getString(RouteParam.tid));
        } else if (route.equals(TALENT_LIST_ROUTE)) {
            LogUtil.debug(TAG, TALENT_LIST_ROUTE + " cid = " + getString(RouteParam.cid));
            // cid travels under CHANNEL_ID.
            intent.putExtra(ExtraKeys.CHANNEL_ID, getString(RouteParam.cid));
        }

        // Reached only for mapped routes, and each of them has a branch above.
        return intent;
    }

    /**
     * extra 值不为空时才放入到intent 中去
     */
    private void putExtraIfPresent(Intent intent, String extraKey, String extraValue) {
        // Values that StringUtils.isEmpty reports as empty are skipped, so the extra is left
        // absent rather than stored empty.
        if (!StringUtils.isEmpty((CharSequence) extraValue)) {
            intent.putExtra(extraKey, extraValue);
        }
    }
}
