/*
 * Static facade over one UMSocialService controller, built when the class loads, that serves
 * authorization, SSO handler setup, share content for each platform and the update check. Each
 * share method builds a platform content object from the text, target URL, title and an image
 * resource id, then hands it to the controller. registerSdk and unregisterSdk manage one static
 * SessionHandler and the listener stored by setPendingListener, so the order of these calls
 * decides which listener the handler holds.
 */
package com.share.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.g;
import com.umeng.socialize.common.n;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.i;
import com.umeng.socialize.sso.m;
import com.umeng.socialize.utils.j;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {

	/**
	 * Shared by every method and by callers of getController; it is never replaced after the
	 * static block.
	 */
	private static final UMSocialService controller;

	static {
		controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		controller.c().o();
	}

	public static UMSocialService getController() {
		return controller;
	}

	public static void setAppKey(String key) {
		n.u = key;
	}

	public static void authorize(Context context, g platform, SocializeListeners.UMAuthListener listener) {
		controller.a(context, platform, listener);
	}

	public static void authorizeWithToast(Context context, g platform) {
		controller.a(context, platform, new ToastAuthListener(context));
	}

	public static boolean isAuthorized(Context context, g platform) {
		return j.b(context, platform);
	}

	public static void openWeixin(Context context, String appId, String appSecret) {
		(new com.umeng.socialize.weixin.a.a_2(context, appId, appSecret)).i();
	}

	/**
	 * Differs from openWeixin only by the d(true) call made before i().
	 */
	public static void openWeixinSsoOnly(Context context, String appId, String appSecret) {
		com.umeng.socialize.weixin.a.a_2 weixinHandler = new com.umeng.socialize.weixin.a.a_2(
				context, appId, appSecret);
		weixinHandler.d(true);
		weixinHandler.i();
	}

	public static void enableSsoHandler(Context context) {
		controller.c().a(new i(context));
	}

	public static void openSsoAuth(Activity activity, String appId, String redirectUrl) {
		(new m(activity, appId, redirectUrl)).i();
	}

	public static void openTencentAuth(Activity activity, String appId, String appKey) {
		(new com.umeng.socialize.sso.b_2(activity, appId, appKey)).i();
	}

	private static SessionHandler sessionHandler = null;

	/**
	 * The handler is created from the first context passed in and kept until unregisterSdk; later
	 * calls reuse it whatever context they pass and register it with the controller again each
	 * time.
	 */
	public static void registerSdk(Context context) {
		if (sessionHandler == null)
			sessionHandler = new SessionHandler(context);
		controller.a(sessionHandler);
		// Passes the stored listener, which is null if setPendingListener has not run since the
		// last unregisterSdk.
		sessionHandler.a(pendingListener);
	}

	private static PendingListener pendingListener;

	/**
	 * Stores the listener for the next registerSdk and, if a handler already exists, hands it over
	 * at once.
	 */
	public static void setPendingListener(PendingListener listener) {
		pendingListener = listener;
		if (sessionHandler != null)
			sessionHandler.a(pendingListener);
	}

	public static void unregisterSdk() {
		if (sessionHandler != null) {
			controller.b(sessionHandler);
			sessionHandler = null;
			// The listener is dropped too, so registering again needs a fresh setPendingListener
			// call to carry one.
			pendingListener = null;
		}
	}

	public static void shareWithoutListener(Context context, g platform) {
		// Registers first so that the session handler exists before the controller call, which
		// receives a null post listener.
		registerSdk(context);

		controller.a(context, platform, (SocializeListeners.SnsPostListener) null);
	}

	/**
	 * Sina, QQ and QZone take imageId before title, while both Weixin methods take title before
	 * imageId; since int and String don't convert, a swapped call fails to compile.
	 */
	public static void shareSina(Context context, String text, String targetUrl, int imageId,
			String title) {
		SinaShareContent sina = new SinaShareContent();
		sina.d(targetUrl);
		sina.a(text);
		sina.a(new UMImage(context, imageId));
		sina.b(title);

		controller.a(sina);
	}

	/**
	 * Builds its content the same way as shareSina, but with a QQShareContent.
	 */
	public static void shareQQ(Context context, String text, String targetUrl, int imageId,
			String title) {
		QQShareContent sina = new QQShareContent();
		sina.d(targetUrl);
		sina.a(text);
		sina.a(new UMImage(context, imageId));
		sina.b(title);

		controller.a(sina);
	}

	public static void shareWeixin(Context context, String text, String targetUrl, String title,
			int imageId) {
		WeiXinShareContent https = new WeiXinShareContent();
		https.d(targetUrl);
		https.a(text);
		https.b(title);

		https.a(new UMImage(context, imageId));
		controller.a(https);
	}

	public static void shareWeixinCircle(Context context, String text, String targetUrl,
			String title, int imageId) {
		CircleShareContent urlShareContent = new CircleShareContent();

		if (!TextUtils.isEmpty(targetUrl))
			urlShareContent.d(targetUrl);
		if (!TextUtils.isEmpty(targetUrl))
			urlShareContent.a(text);

		// The title and image are set in every case.
		urlShareContent.b(title);

		urlShareContent.a(new UMImage(context, imageId));
		controller.a(urlShareContent);
	}

	public static void shareQZone(Context context, String text, String targetUrl, int imageId,
			String title) {
		QZoneShareContent qZoneContent = new QZoneShareContent();
		qZoneContent.d(targetUrl);
		qZoneContent.b(title);
		qZoneContent.a(text);
		qZoneContent.a(new UMImage(context, imageId));

		controller.a(qZoneContent);
	}

	/**
	 * Each call builds a new UpdateHandler bound to this context and passes it in before the call
	 * that takes the context.
	 */
	public static void checkForUpdate(Context context) {
		com.umeng.update.c.c(false);
		com.umeng.update.c.a(new UpdateHandler(context));

		com.umeng.update.c.c(context);
	}
}
