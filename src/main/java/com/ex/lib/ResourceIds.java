/*
 * Resource id constants grouped into nested classes, in two kinds: int literals fixed in this
 * source, and named entries copied from the generated R class when each nested class is
 * initialized. Styleables adds int arrays of attribute ids, together with position constants that
 * index those arrays. The literal values within one group share their upper 16 bits and differ
 * only in the low entry bits. The R references follow the resource table as it is built, while the
 * literals keep the values written here.
 */
package com.ex.lib;

/**
 * Holds only nested classes and has no members of its own.
 */
public final class ResourceIds {

	/**
	 * Literals a to w run from 0x7f040000 to 0x7f040016 without gaps, then x and y jump to
	 * 0x7f04001d and 0x7f04001e; the named entries below read R.anim.
	 */
	public static final class Attrs {

		/**
		 * Literal ids are fixed in this source; if the resource table is rebuilt with other ids,
		 * these stop matching it, unlike the R references that follow.
		 */
		public static final int a = 0x7f040000;
		public static final int b = 0x7f040001;
		public static final int c = 0x7f040002;
		public static final int d = 0x7f040003;
		public static final int e = 0x7f040004;
		public static final int f = 0x7f040005;
		public static final int g = 0x7f040006;
		public static final int h = 0x7f040007;
		public static final int i = 0x7f040008;
		public static final int j = 0x7f040009;
		public static final int k = 0x7f04000a;
		public static final int l = 0x7f04000b;
		public static final int m = 0x7f04000c;
		public static final int n = 0x7f04000d;
		public static final int o = 0x7f04000e;
		public static final int p = 0x7f04000f;
		public static final int q = 0x7f040010;
		public static final int r = 0x7f040011;
		public static final int s = 0x7f040012;
		public static final int t = 0x7f040013;
		public static final int u = 0x7f040014;
		public static final int v = 0x7f040015;
		public static final int w = 0x7f040016;
		/**
		 * x skips 0x7f040017 to 0x7f04001c; none of those entries has a constant here.
		 */
		public static final int x = 0x7f04001d;
		public static final int y = 0x7f04001e;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int close_enter = R.anim.close_enter;
		public static final int close_exit = R.anim.close_exit;
		public static final int hold = R.anim.hold;
		public static final int open_enter = R.anim.open_enter;
		public static final int open_exit = R.anim.open_exit;
		public static final int slide_in = R.anim.slide_in;
		public static final int slide_out = R.anim.slide_out;
		public static final int dialog_transition = R.anim.dialog_transition;
	}

	/**
	 * Animations of com.ex.lib (src/main/res/anim).
	 */
	public static final class styleable {
		/**
		 * This is the array object from R.styleable, not a copy, so a write to one of its elements
		 * shows through both names.
		 */
		public static final int[] RatingView = R.styleable.RatingView;
	}

	/**
	 * Both entries read R.anim at initialization; unlike most classes here, this class holds no
	 * literals.
	 */
	public static final class Anims {
		public static final int arrow_up = R.anim.arrow_up;
		public static final int arrow_down = R.anim.arrow_down;
	}

	/**
	 * The 63 literals cover each value from 0x7f010000 to 0x7f01003e exactly once, so every 0x7f01
	 * entry in the Styleables arrays has a name here; for example Styleables.s[0] is 0x7f010010,
	 * which is J.
	 */
	public static final class StyleAttrs {

		/**
		 * Letters are not in id order: A is 0x7f010031, while N holds the lowest value,
		 * 0x7f010000.
		 */
		public static final int A = 0x7f010031;
		public static final int B = 0x7f01002a;
		public static final int C = 0x7f010019;
		public static final int D = 0x7f010015;
		public static final int E = 0x7f010016;
		public static final int F = 0x7f010032;
		public static final int G = 0x7f010029;
		public static final int H = 0x7f010017;
		public static final int I = 0x7f010018;
		public static final int J = 0x7f010010;
		public static final int K = 0x7f010011;
		public static final int L = 0x7f010025;
		public static final int M = 0x7f010026;
		public static final int N = 0x7f010000;
		public static final int O = 0x7f010012;
		public static final int P = 0x7f010013;
		public static final int Q = 0x7f010033;
		/**
		 * This field R hides the class R for simple names inside StyleAttrs, so an R.anim
		 * reference written in this class would not compile.
		 */
		public static final int R = 0x7f010021;
		public static final int S = 0x7f01003d;
		public static final int T = 0x7f01003b;
		public static final int U = 0x7f01003c;
		public static final int V = 0x7f010027;
		public static final int W = 0x7f010002;
		public static final int X = 0x7f010001;
		public static final int Y = 0x7f010003;
		public static final int Z = 0x7f010028;
		public static final int a = 0x7f01003e;
		public static final int aa = 0x7f010022;
		public static final int ab = 0x7f010034;
		public static final int ac = 0x7f010035;
		public static final int ad = 0x7f010014;
		public static final int ae = 0x7f010023;
		public static final int af = 0x7f01001a;
		public static final int ag = 0x7f01001b;
		public static final int ah = 0x7f01001c;
		public static final int ai = 0x7f01001e;
		public static final int aj = 0x7f01001d;
		public static final int ak = 0x7f01001f;
		public static final int b = 0x7f01000d;
		public static final int c = 0x7f01000c;
		public static final int d = 0x7f01000b;
		public static final int e = 0x7f01000e;
		public static final int f = 0x7f01000f;
		public static final int g = 0x7f010020;
		public static final int h = 0x7f01002b;
		public static final int i = 0x7f010007;
		public static final int j = 0x7f010009;
		public static final int k = 0x7f010008;
		public static final int l = 0x7f01000a;
		public static final int m = 0x7f010006;
		public static final int n = 0x7f010005;
		public static final int o = 0x7f010004;
		public static final int p = 0x7f01003a;
		public static final int q = 0x7f010039;
		public static final int r = 0x7f010037;
		public static final int s = 0x7f010038;
		public static final int t = 0x7f010036;
		public static final int u = 0x7f010024;
		public static final int v = 0x7f01002c;
		public static final int w = 0x7f01002f;
		public static final int x = 0x7f01002e;
		public static final int y = 0x7f010030;
		public static final int z = 0x7f01002d;
	}

	/**
	 * Five consecutive ids, 0x7f0b0000 to 0x7f0b0004.
	 */
	public static final class Colors {

		public static final int a = 0x7f0b0000;
		public static final int b = 0x7f0b0001;
		public static final int c = 0x7f0b0002;
		public static final int d = 0x7f0b0003;
		public static final int e = 0x7f0b0004;
	}

	/**
	 * a and b sit apart at 0x7f080050 and 0x7f080051, while c to B fill every value from
	 * 0x7f08000e to 0x7f080027 once; the one named entry reads from R.color.
	 */
	public static final class Dimens {

		public static final int a = 0x7f080050;
		public static final int b = 0x7f080051;
		public static final int c = 0x7f08000f;
		public static final int d = 0x7f08001f;
		public static final int e = 0x7f080020;
		public static final int f = 0x7f080021;
		public static final int g = 0x7f080024;
		public static final int h = 0x7f080026;
		public static final int i = 0x7f080027;
		public static final int j = 0x7f080025;
		public static final int k = 0x7f080022;
		public static final int l = 0x7f080023;
		public static final int m = 0x7f080010;
		public static final int n = 0x7f080013;
		public static final int o = 0x7f080016;
		public static final int p = 0x7f080012;
		public static final int q = 0x7f080011;
		public static final int r = 0x7f080017;
		public static final int s = 0x7f080018;
		public static final int t = 0x7f08001b;
		public static final int u = 0x7f08001c;
		public static final int v = 0x7f080019;
		public static final int w = 0x7f08001a;
		public static final int x = 0x7f08001d;
		public static final int y = 0x7f08001e;
		public static final int z = 0x7f080015;
		public static final int A = 0x7f080014;
		public static final int B = 0x7f08000e;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int dialog_background = R.color.dialog_background;
	}

	/**
	 * The 23 literals take each value from 0x7f060004 to 0x7f06001a once, in an order that does
	 * not follow the letters.
	 */
	public static final class Booleans {

		public static final int a = 0x7f06000e;
		public static final int b = 0x7f06000f;
		public static final int c = 0x7f060011;
		public static final int d = 0x7f060010;
		public static final int e = 0x7f060012;
		public static final int f = 0x7f060013;
		public static final int g = 0x7f060015;
		public static final int h = 0x7f060016;
		public static final int i = 0x7f060014;
		public static final int j = 0x7f060017;
		public static final int k = 0x7f060018;
		public static final int l = 0x7f060019;
		public static final int m = 0x7f06001a;
		public static final int n = 0x7f060004;
		public static final int o = 0x7f06000d;
		public static final int p = 0x7f06000c;
		public static final int q = 0x7f06000b;
		public static final int r = 0x7f060005;
		public static final int s = 0x7f06000a;
		public static final int t = 0x7f060008;
		public static final int u = 0x7f060009;
		public static final int v = 0x7f060006;
		public static final int w = 0x7f060007;
	}

	/**
	 * a to g run without gaps from 0x7f020006 to 0x7f02000c; the rest are scattered up to
	 * 0x7f020222.
	 */
	public static final class Drawables {

		public static final int a = 0x7f020006;
		public static final int b = 0x7f020007;
		public static final int c = 0x7f020008;
		public static final int d = 0x7f020009;
		public static final int e = 0x7f02000a;
		public static final int f = 0x7f02000b;
		public static final int g = 0x7f02000c;
		public static final int h = 0x7f0200c2;
		public static final int i = 0x7f020222;
		public static final int j = 0x7f02011d;
		public static final int k = 0x7f02013e;
		public static final int l = 0x7f02013f;
		public static final int m = 0x7f020140;
		public static final int n = 0x7f020221;
		public static final int o = 0x7f020220;
		public static final int p = 0x7f02021c;
		public static final int q = 0x7f02021f;
	}

	/**
	 * The 32 literals are distinct and scattered between 0x7f0a0000 and 0x7f0a0311; the named
	 * entries after them read R.id.
	 */
	public static final class Ids {

		public static final int a = 0x7f0a0053;
		public static final int b = 0x7f0a030f;
		public static final int c = 0x7f0a0009;
		public static final int d = 0x7f0a0005;
		public static final int e = 0x7f0a0122;
		public static final int f = 0x7f0a0123;
		public static final int g = 0x7f0a0311;
		public static final int h = 0x7f0a0310;
		public static final int i = 0x7f0a0007;
		public static final int j = 0x7f0a0076;
		public static final int k = 0x7f0a0156;
		public static final int l = 0x7f0a0002;
		public static final int m = 0x7f0a0000;
		public static final int n = 0x7f0a01da;
		public static final int o = 0x7f0a01dd;
		public static final int p = 0x7f0a01dc;
		public static final int q = 0x7f0a01df;
		public static final int r = 0x7f0a01de;
		public static final int s = 0x7f0a01e0;
		public static final int t = 0x7f0a01e5;
		public static final int u = 0x7f0a01e3;
		public static final int v = 0x7f0a01e8;
		public static final int w = 0x7f0a01e4;
		public static final int x = 0x7f0a01e6;
		public static final int y = 0x7f0a01e7;
		public static final int z = 0x7f0a0001;
		public static final int A = 0x7f0a0008;
		public static final int B = 0x7f0a0099;
		public static final int C = 0x7f0a0200;
		public static final int D = 0x7f0a0006;
		public static final int E = 0x7f0a0003;
		public static final int F = 0x7f0a0004;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int container = R.id.container;
		public static final int expandable_list = R.id.expandable_list;
		public static final int footer_progress = R.id.footer_progress;
		public static final int footer_retry = R.id.footer_retry;
		public static final int group_list_view = R.id.group_list_view;
		public static final int headerLayout = R.id.headerLayout;
		public static final int header_arrow = R.id.header_arrow;
		public static final int header_hint = R.id.header_hint;
		public static final int header_loading = R.id.header_loading;
		public static final int header_progress = R.id.header_progress;
		public static final int header_status = R.id.header_status;
		public static final int list = R.id.list;
		// One view carries one id: the app's list layouts serve ListActivityEx and BaseListFragment,
		// and PullListActivityEx and PullListFragment, so each pair names the same id.
		public static final int list_view = R.id.list;
		public static final int pager_header = R.id.pager_header;
		public static final int progress_view = R.id.progress_view;
		public static final int pullListView = R.id.pullListView;
		public static final int pull_group_list_view = R.id.pull_group_list_view;
		public static final int pull_list = R.id.pull_list;
		/**
		 * Same value as pullListView, so both names find the same view, and a rename in R affects
		 * both.
		 */
		public static final int pull_list_view = R.id.pullListView;
		public static final int splashImage = R.id.splashImage;
		public static final int tag_column_index = R.id.tag_column_index;
		public static final int tag_row_index = R.id.tag_row_index;
		/**
		 * viewPager and view_pager are different entries in R.id, unlike the alias pairs above, so
		 * code must look up the one that its layout's view carries.
		 */
		public static final int viewPager = R.id.viewPager;
		public static final int view_pager = R.id.view_pager;
	}

	/**
	 * Five consecutive literals, 0x7f0c0000 to 0x7f0c0004, followed by two R.layout entries.
	 */
	public static final class Layouts {

		public static final int a = 0x7f0c0000;
		public static final int b = 0x7f0c0001;
		public static final int c = 0x7f0c0002;
		public static final int d = 0x7f0c0003;
		public static final int e = 0x7f0c0004;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int fragment_pager = R.layout.fragment_pager;
		public static final int fragment_pull_list = R.layout.fragment_pull_list;
	}

	/**
	 * Literals rise with the letters, from 0x7f03001b for a to 0x7f0300ea for o; the named entries
	 * mix R.layout and R.string references.
	 */
	public static final class Strings {

		public static final int a = 0x7f03001b;
		public static final int b = 0x7f03002d;
		public static final int c = 0x7f030037;
		public static final int d = 0x7f030038;
		public static final int e = 0x7f03004d;
		public static final int f = 0x7f03004e;
		public static final int g = 0x7f030051;
		public static final int h = 0x7f030087;
		public static final int i = 0x7f03008a;
		public static final int j = 0x7f03008c;
		public static final int k = 0x7f03008d;
		public static final int l = 0x7f03008e;
		public static final int m = 0x7f030098;
		public static final int n = 0x7f0300e9;
		public static final int o = 0x7f0300ea;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int activity_group_list = R.layout.activity_group_list;
		public static final int activity_list = R.layout.activity_list;
		public static final int activity_pull_group_list = R.layout.activity_pull_group_list;
		public static final int default_failed_view = R.layout.default_failed_view;
		public static final int fragment_expandable = R.layout.fragment_expandable;
		public static final int fragment_list = R.layout.fragment_list;
		public static final int fragment_pull_expandable = R.layout.fragment_pull_expandable;
		public static final int list_container = R.layout.list_container;
		public static final int list_header_container = R.layout.list_header_container;
		public static final int loading_dialog = R.layout.loading_dialog;
		/**
		 * The Java name differs from the resource name here: pullListActivity reads
		 * R.layout.pull_list_activity, and simpleSplashActivity and viewPagerActivity below follow
		 * the same camelCase renaming.
		 */
		public static final int pullListActivity = R.layout.pull_list_activity;
		public static final int pull_list_footer = R.layout.pull_list_footer;
		public static final int pull_list_header = R.layout.pull_list_header;
		public static final int simpleSplashActivity = R.layout.simple_splash_activity;
		public static final int viewPagerActivity = R.layout.view_pager_activity;
		/**
		 * Only this entry and the next one read R.string.
		 */
		public static final int data_fail = R.string.data_fail;
		public static final int network_none = R.string.network_none;
	}

	/**
	 * The five literals cover 0x7f09007f to 0x7f090083 once each; the named entries read R.string.
	 */
	public static final class Tags {

		public static final int a = 0x7f090081;
		public static final int b = 0x7f09007f;
		public static final int c = 0x7f090080;
		public static final int d = 0x7f090083;
		public static final int e = 0x7f090082;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int header_hint_normal = R.string.header_hint_normal;
		public static final int header_hint_ready = R.string.header_hint_ready;
		public static final int request_failed = R.string.request_failed;
		/**
		 * loadFailed and request_failed, like networkUnavailable and network_unavailable below,
		 * are two names for one string id, so both always resolve to the same text.
		 */
		public static final int loadFailed = R.string.request_failed;
		public static final int network_unavailable = R.string.network_unavailable;
		public static final int networkUnavailable = R.string.network_unavailable;
	}

	/**
	 * The nine literals cover 0x7f070015 to 0x7f07001d once each; the named entries read R.style.
	 */
	public static final class Margins {

		public static final int a = 0x7f07001b;
		public static final int b = 0x7f07001c;
		public static final int c = 0x7f07001d;
		public static final int d = 0x7f070019;
		public static final int e = 0x7f070016;
		public static final int f = 0x7f070017;
		public static final int g = 0x7f07001a;
		public static final int h = 0x7f070018;
		public static final int i = 0x7f070015;

		// Named resources of com.ex.lib (src/main/res), not pinned ids.
		public static final int dialogStyle = R.style.dialogStyle;
		public static final int dim_dialog = R.style.dim_dialog;
		public static final int plain_dialog = R.style.plain_dialog;
	}

	/**
	 * Taking names in the order a to z, then A to Z, then aa onward, each int array is followed,
	 * up to the next array, by one index constant per element; those constants take each value
	 * from 0 to length minus 1 once. For example, array a has nine ids and b to j give 0 to 8.
	 */
	public static final class Styleables {

		/**
		 * A, B and C close the index group of array s; together with t to z they cover positions 0
		 * to 9 of its ten ids.
		 */
		public static final int A = 2;

		public static final int B = 3;

		public static final int C = 4;

		public static final int E = 1;

		public static final int F = 0;

		public static final int G = 4;

		public static final int H = 2;

		public static final int I = 3;

		/**
		 * K to Y index the fifteen-element array J; M is 0 and points at the 0x01010095 entry,
		 * which lies outside the 0x7f ranges and has no constant in this class.
		 */
		public static final int K = 2;

		public static final int L = 1;

		public static final int M = 0;

		public static final int N = 4;

		public static final int O = 5;

		public static final int P = 8;

		public static final int Q = 7;

		/**
		 * This field R hides the class R for simple names inside Styleables, as in StyleAttrs, so
		 * R.* references cannot be written in this class.
		 */
		public static final int R = 9;

		public static final int S = 6;

		public static final int T = 10;

		public static final int U = 11;

		public static final int V = 12;

		/**
		 * Some indexes are written in hex, as W here, but 0x00000003 is just 3: J[W] is
		 * 0x7f010021, StyleAttrs.R.
		 */
		public static final int W = 0x00000003;

		public static final int X = 13;

		public static final int Y = 14;

		/**
		 * aA to aE belong to array ax, after ay and az; together these cover its seven positions,
		 * 0 to 6.
		 */
		public static final int aA = 4;

		public static final int aB = 0;

		public static final int aC = 2;

		public static final int aD = 1;

		public static final int aE = 3;

		/**
		 * aa to ae index array Z: ab is 3, so Z[ab] is 0x7f010037, StyleAttrs.r.
		 */
		public static final int aa = 0x00000000;

		public static final int ab = 0x00000003;

		public static final int ac = 0x00000004;

		public static final int ad = 0x00000002;

		public static final int ae = 0x00000001;

		/**
		 * ag to al index array af: ai is 2, so af[ai] is 0x7f01001c, StyleAttrs.ah.
		 */
		public static final int ag = 0;

		public static final int ah = 1;

		public static final int ai = 2;

		public static final int aj = 4;

		public static final int ak = 3;

		public static final int al = 5;

		/**
		 * an to ar index array am: ap is 0, so am[ap] is 0x7f01000b, StyleAttrs.d.
		 */
		public static final int an = 0x00000002;

		public static final int ao = 0x00000001;

		public static final int ap = 0x00000000;

		public static final int aq = 0x00000003;

		public static final int ar = 4;

		/**
		 * at to aw index array as: au is 2, so as[au] is 0x7f010009, StyleAttrs.j.
		 */
		public static final int at = 0;

		public static final int au = 2;

		public static final int av = 1;

		public static final int aw = 3;

		public static final int ay = 6;

		public static final int az = 5;

		/**
		 * b to j index array a: j is 3, so a[j] is 0x7f010022, StyleAttrs.aa.
		 */
		public static final int b = 0x00000001;

		public static final int c = 0x00000000;

		public static final int d = 0x00000002;

		public static final int e = 4;

		public static final int f = 5;

		public static final int g = 6;

		public static final int h = 7;

		public static final int i = 8;

		public static final int j = 3;

		/**
		 * l to r index array k: n is 6, so k[n] is 0x7f01002a, StyleAttrs.B.
		 */
		public static final int l = 0;

		public static final int m = 1;

		public static final int n = 6;

		public static final int o = 5;

		public static final int p = 2;

		public static final int q = 3;

		public static final int r = 4;

		/**
		 * t is 9, the last position of the ten-element array s, so s[t] is 0x7f010019,
		 * StyleAttrs.C.
		 */
		public static final int t = 0x00000009;

		public static final int u = 0x00000005;

		public static final int v = 0x00000006;

		public static final int w = 0x00000007;

		public static final int x = 0x00000008;

		public static final int y = 0x00000000;

		public static final int z = 0x00000001;

		/**
		 * Every array lists its ids in ascending order; the 0x0101 entries come first and lie
		 * outside the ranges named in this class.
		 */
		public static final int[] a = { 0x010100c4, 0x010100d4, 0x7f010020, 0x7f010022,
				0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028 };

		public static final int[] k = { 0x010100d4, 0x7f010020, 0x7f010021, 0x7f010022,
				0x7f010023, 0x7f010029, 0x7f01002a };

		public static final int[] s = { 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
				0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019 };

		public static final int[] D = { 0x7f010039, 0x7f01003a, 0x7f01003b, 0x7f01003c,
				0x7f01003d };

		/**
		 * J is the longest array, with 15 ids, so its index constants run from 0 to 14.
		 */
		public static final int[] J = { 0x01010095, 0x01010098, 0x010100d4, 0x7f010021,
				0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030,
				0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035 };

		public static final int[] Z = { 0x010100d4, 0x7f010021, 0x7f010036, 0x7f010037,
				0x7f010038 };

		public static final int[] af = { 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
				0x7f01001e, 0x7f01001f };

		public static final int[] am = { 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
				0x7f01000f };

		public static final int[] as = { 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a };

		/**
		 * ax holds the seven lowest ids of StyleAttrs, 0x7f010000 to 0x7f010006, named N, X, W, Y,
		 * o, n and m.
		 */
		public static final int[] ax = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
				0x7f010004, 0x7f010005, 0x7f010006 };

	}
}
