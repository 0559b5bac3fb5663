/*
 * Holds every server endpoint of the app as a static string, built once when the class loads. Two
 * hosts are read from system properties at that moment. Most constants append an action name to
 * apiBase, while imageBase and imageUrl append a script name to uploadBase. Because these are
 * static fields set in order, the properties must be set before anything first touches this class;
 * changing them later, or reassigning scheme, leaves the built URLs as they were.
 */
package com.syvotor.mj.api;

public class ApiUrls {

	/**
	 * scheme only prefixes the two default hosts, so a base given through a system property must
	 * carry its own scheme.
	 */
	public static String scheme = "https://";
	/**
	 * The trailing slash lets each action name be appended directly as the path segment. The system
	 * properties mj.apiBase and mj.uploadBase, when set, point both at another server.
	 */
	public final static String apiBase = System.getProperty("mj.apiBase", scheme + "api.cosmetics-app.example/");
	/**
	 * Read independently of apiBase, so setting only mj.apiBase moves the action endpoints but
	 * leaves uploads on the default host.
	 */
	public final static String uploadBase = System.getProperty("mj.uploadBase", scheme + "upload.cosmetics-app.example/");

	/**
	 * Built by plain concatenation, so a base taken from mj.apiBase must end in a slash itself; a
	 * base ending in v1 with no slash would give v1appHome here.
	 */
	public final static String home = apiBase + "appHome";

	public final static String productExchangeList = apiBase
			+ "appProductExchangeList";
	public final static String productExchangeDetail = apiBase
			+ "appProductExchangeDetail";
	public final static String productExchange = apiBase
			+ "appProductExchange";

	// 免费试用列表
	public final static String productTrialList = apiBase
			+ "appProductTrialList";
	// 免费试用详情
	public final static String productTrialDetail = apiBase
			+ "appProductTrialDetail";
	// 申请免费试用
	public final static String productTrial = apiBase + "appProductTrial";

	// 美牌榜列表
	public final static String productBrand = apiBase
			+ "appProductBrand";
	// 品牌榜单品
	public final static String productItem = apiBase + "appProductItem";

	// 晒单
	public final static String memberSharing = apiBase
			+ "appMemberSharing";
	// 注册
	public final static String ucenterRegister = apiBase
			+ "appUcenterRegister";
	// 登录
	public final static String ucenterLogin = apiBase + "appUcenterLogin";
	// 忘记密码
	public final static String ucenterResetPassword = apiBase
			+ "appUcenterResetPassword";
	// 用户个人资料
	public final static String ucenterPersonProfile = apiBase
			+ "appUcenterPersonProfile";
	// 个人中心首页
	public final static String ucenterIndex = apiBase + "appUcenterIndex";

	/**
	 * Barcode lookup goes through apiBase, while the barcode image upload at imageBase goes to the
	 * upload host.
	 */
	public final static String barcodeReading = apiBase + "appBarcodeReading";

	/**
	 * Names a script file rather than an action, and is joined to uploadBase with no separator, so
	 * a base from mj.uploadBase needs its trailing slash too.
	 */
	public final static String imageBase = uploadBase + "image_barcode.php";

	// 举报贴子
	public final static String communityThreadReport = apiBase + "appCommunityThreadRepor";
	public final static String ucenterNotice = apiBase+"appUcenterNotice";
	
	public final static String ucenterMessage = apiBase
			+ "appUcenterMessage";
	// 我的美币
	public final static String ucenterMyCoin = apiBase
			+ "appUcenterMyCoin";
	public final static String ucenterCreditLog = apiBase
			+ "appUcenterCreditLog";
	//我的点评
	public final static String ucenterMyComment = apiBase+"appUcenterMyComment";
	//我的帖子
	public final static String ucenterThread = apiBase+"appUcenterThread";
	// 我的收藏
	public final static String ucenterFavorite = apiBase + "appUcenterFavorite";
	// 我的自试
	public final static String ucenterTrial = apiBase+"appUcenterTrial";
	public final static String ucenterProductExchange = apiBase + "appUcenterProductExchange";
	// 签到
	public final static String ucenterCheckin = apiBase + "appUcenterCheckin";
	
	// 晒单奖励
	public final static String ucenterBuyingAwardLog = apiBase
			+ "appUcenterBuyingAwardLog";
	public final static String ucenterInvitingAwardLog = apiBase + "appUcenterInvitingAwardLog";
	// 消费日志
	public final static String ucenterConsumedLog = apiBase
			+ "appUcenterConsumedLog";
	//充值
	public final static String ucenterRechargeLog = apiBase
			+ "appUcenterRechargeLog";
	
	
	public final static String communityThreadChannel = apiBase
			+ "appCommunityThreadChannel";
	// 社区列表
	public final static String communityThreadList = apiBase
			+ "appCommunityThreadList";
	public final static String communityTopicList = apiBase
			+ "appCommunityTopicList";
	// 同 ucenterRechargeLog 的地址
	public final static String ucenterRechargeLogRepeat = apiBase
			+ "appUcenterRechargeLog";

	// 社区详情
	public final static String communityThreadDetail = apiBase
			+ "appCommunityThreadDetail";
	public final static String communityThread = apiBase
			+ "appCommunityThread";
	// 社区点赞
	public final static String communityThreadPraising = apiBase
		+ "appCommunityThreadPraising";
	// 个人中心社区话题列表
	public final static String communityUserThread = apiBase
			+ "appCommunityUserThread";
	
	
    /**
     * Image uploads also use uploadBase, like imageBase.
     */
    public final static String imageUrl = uploadBase + "image.php";
    
    /**
     * These constants hold only the path, and none of them carries query parameters.
     */
    public final static String productIndex = apiBase + "appProductIndex";
    public final static String productRanking = apiBase + "appProductRanking";
	
    public final static String productMenu = apiBase + "appProductMenu";
    public final static String productSearch = apiBase + "appProductSearch";
    public final static String productComment = apiBase + "appProductComment";
	
    public final static String productDetail = apiBase + "appProductDetail";
    public final static String productDetailMiddle = apiBase + "appProductDetailMiddle";
    public final static String productMore = apiBase + "appProductMore"; 
    public final static String productHotSearchKeyword = apiBase + "appProductHotSearchKeyword";
	
}
