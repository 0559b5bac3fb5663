/*
 * Groups fixed int constants into nested classes, one class per kind. EmotionHelper reads
 * Raw.EMOTIONS, Drawable2.ICON_DEL and Drawable2.ICON_COIN. It passes EMOTIONS to openRawResource,
 * and the two icon ids can reach getDrawable in EmotionSpan. Each of these three must therefore be
 * a resource id present in the running app, or those calls throw Resources.NotFoundException.
 * Styleable pairs int arrays with index constants. Within most classes, the values form unbroken
 * runs that are each used once.
 */
package com.syvotor.mj.emotion.lib;

/**
 * 资源ID表
 */
public final class ResourceIds {

    /**
     * a through w hold the 23 consecutive values 2130968576 to 2130968598. x and y resume at
     * 2130968605, so no constant here holds the six values in between.
     */
    public static final class Anim {
        public static final int a = 2130968576;
        public static final int b = 2130968577;
        public static final int c = 2130968578;
        public static final int d = 2130968579;
        public static final int e = 2130968580;
        public static final int f = 2130968581;
        public static final int g = 2130968582;
        public static final int h = 2130968583;
        public static final int i = 2130968584;
        public static final int j = 2130968585;
        public static final int k = 2130968586;
        public static final int l = 2130968587;
        public static final int m = 2130968588;
        public static final int n = 2130968589;
        public static final int o = 2130968590;
        public static final int p = 2130968591;
        public static final int q = 2130968592;
        public static final int r = 2130968593;
        public static final int s = 2130968594;
        public static final int t = 2130968595;
        public static final int u = 2130968596;
        public static final int v = 2130968597;
        public static final int w = 2130968598;
        public static final int x = 2130968605;
        public static final int y = 2130968606;
    }

    /**
     * The 63 values fill the run 2130771968 to 2130772030, each used once, but not in name order:
     * N is the lowest and a the highest. Many of these values reappear inside the Styleable
     * arrays.
     */
    public static final class Attr {
        public static final int A = 2130772017;
        public static final int B = 2130772010;
        public static final int C = 2130771993;
        public static final int D = 2130771989;
        public static final int E = 2130771990;
        public static final int F = 2130772018;
        public static final int G = 2130772009;
        public static final int H = 2130771991;
        public static final int I = 2130771992;
        public static final int J = 2130771984;
        public static final int K = 2130771985;
        public static final int L = 2130772005;
        public static final int M = 2130772006;
        public static final int N = 2130771968;
        public static final int O = 2130771986;
        public static final int P = 2130771987;
        public static final int Q = 2130772019;
        public static final int R = 2130772001;
        public static final int S = 2130772029;
        public static final int T = 2130772027;
        public static final int U = 2130772028;
        public static final int V = 2130772007;
        public static final int W = 2130771970;
        public static final int X = 2130771969;
        public static final int Y = 2130771971;
        public static final int Z = 2130772008;
        public static final int a = 2130772030;
        public static final int aa = 2130772002;
        public static final int ab = 2130772020;
        public static final int ac = 2130772021;
        public static final int ad = 2130771988;
        public static final int ae = 2130772003;
        public static final int af = 2130771994;
        public static final int ag = 2130771995;
        public static final int ah = 2130771996;
        public static final int ai = 2130771998;
        public static final int aj = 2130771997;
        public static final int ak = 2130771999;
        public static final int b = 2130771981;
        public static final int c = 2130771980;
        public static final int d = 2130771979;
        public static final int e = 2130771982;
        public static final int f = 2130771983;
        public static final int g = 2130772000;
        public static final int h = 2130772011;
        public static final int i = 2130771975;
        public static final int j = 2130771977;
        public static final int k = 2130771976;
        public static final int l = 2130771978;
        public static final int m = 2130771974;
        public static final int n = 2130771973;
        public static final int o = 2130771972;
        public static final int p = 2130772026;
        public static final int q = 2130772025;
        public static final int r = 2130772023;
        public static final int s = 2130772024;
        public static final int t = 2130772022;
        public static final int u = 2130772004;
        public static final int v = 2130772012;
        public static final int w = 2130772015;
        public static final int x = 2130772014;
        public static final int y = 2130772016;
        public static final int z = 2130772013;
    }

    /**
     * Five consecutive values, rising from a to e.
     */
    public static final class Menu {
        public static final int a = 2131427328;
        public static final int b = 2131427329;
        public static final int c = 2131427330;
        public static final int d = 2131427331;
        public static final int e = 2131427332;
    }

    /**
     * A, B and c through z fill the run 2131230734 to 2131230759 once each. a and b stand apart at
     * 2131230800 and 2131230801.
     */
    public static final class Id {
        public static final int A = 2131230740;
        public static final int B = 2131230734;
        public static final int a = 2131230800;
        public static final int b = 2131230801;
        public static final int c = 2131230735;
        public static final int d = 2131230751;
        public static final int e = 2131230752;
        public static final int f = 2131230753;
        public static final int g = 2131230756;
        public static final int h = 2131230758;
        public static final int i = 2131230759;
        public static final int j = 2131230757;
        public static final int k = 2131230754;
        public static final int l = 2131230755;
        public static final int m = 2131230736;
        public static final int n = 2131230739;
        public static final int o = 2131230742;
        public static final int p = 2131230738;
        public static final int q = 2131230737;
        public static final int r = 2131230743;
        public static final int s = 2131230744;
        public static final int t = 2131230747;
        public static final int u = 2131230748;
        public static final int v = 2131230745;
        public static final int w = 2131230746;
        public static final int x = 2131230749;
        public static final int y = 2131230750;
        public static final int z = 2131230741;
    }

    /**
     * The 23 values fill 2131099652 to 2131099674 once each, with n lowest and m highest.
     */
    public static final class Color2 {
        public static final int a = 2131099662;
        public static final int b = 2131099663;
        public static final int c = 2131099665;
        public static final int d = 2131099664;
        public static final int e = 2131099666;
        public static final int f = 2131099667;
        public static final int g = 2131099669;
        public static final int h = 2131099670;
        public static final int i = 2131099668;
        public static final int j = 2131099671;
        public static final int k = 2131099672;
        public static final int l = 2131099673;
        public static final int m = 2131099674;
        public static final int n = 2131099652;
        public static final int o = 2131099661;
        public static final int p = 2131099660;
        public static final int q = 2131099659;
        public static final int r = 2131099653;
        public static final int s = 2131099658;
        public static final int t = 2131099656;
        public static final int u = 2131099657;
        public static final int v = 2131099654;
        public static final int w = 2131099655;
    }

    /**
     * A through Z and aa through ai form one run, 2130837628 to 2130837662. a through g form
     * another run, 2130837510 to 2130837516, and h through z a third, 2130837609 to 2130837627.
     * The remaining members are scattered above these runs.
     */
    public static final class Drawable2 {
        public static final int A = 2130837628;
        public static final int B = 2130837629;
        public static final int C = 2130837630;
        public static final int D = 2130837631;
        public static final int E = 2130837632;
        public static final int F = 2130837633;
        public static final int G = 2130837634;
        public static final int H = 2130837635;
        public static final int I = 2130837636;
        public static final int J = 2130837637;
        public static final int K = 2130837638;
        public static final int L = 2130837639;
        public static final int M = 2130837640;
        public static final int N = 2130837641;
        public static final int O = 2130837642;
        public static final int P = 2130837643;
        public static final int Q = 2130837644;
        public static final int R = 2130837645;
        public static final int S = 2130837646;
        public static final int T = 2130837647;
        public static final int U = 2130837648;
        public static final int V = 2130837649;
        public static final int W = 2130837650;
        public static final int X = 2130837651;
        public static final int Y = 2130837652;
        public static final int Z = 2130837653;
        public static final int a = 2130837510;
        public static final int aa = 2130837654;
        public static final int ab = 2130837655;
        public static final int ac = 2130837656;
        public static final int ad = 2130837657;
        public static final int ae = 2130837658;
        public static final int af = 2130837659;
        public static final int ag = 2130837660;
        public static final int ah = 2130837661;
        public static final int ai = 2130837662;
        /**
         * EmotionHelper stores ICON_COIN under the key icon_coin and ICON_DEL under icon_del. Text
         * holding [e]icon_coin[/e] or [e]icon_del[/e] is therefore drawn with these drawables,
         * like any file-loaded emotion.
         */
        public static final int ICON_COIN = 2130837692;
        public static final int ICON_DEL = 2130837695;
        public static final int al = 2130837698;
        public static final int am = 2130838050;
        public static final int an = 2130837789;
        public static final int ao = 2130837822;
        public static final int ap = 2130837823;
        public static final int aq = 2130837824;
        public static final int ar = 2130838049;
        public static final int as = 2130838048;
        public static final int at = 2130838044;
        public static final int au = 2130838047;
        public static final int b = 2130837511;
        public static final int c = 2130837512;
        public static final int d = 2130837513;
        public static final int e = 2130837514;
        public static final int f = 2130837515;
        public static final int g = 2130837516;
        public static final int h = 2130837609;
        public static final int i = 2130837610;
        public static final int j = 2130837611;
        public static final int k = 2130837612;
        public static final int l = 2130837613;
        public static final int m = 2130837614;
        public static final int n = 2130837615;
        public static final int o = 2130837616;
        public static final int p = 2130837617;
        public static final int q = 2130837618;
        public static final int r = 2130837619;
        public static final int s = 2130837620;
        public static final int t = 2130837621;
        public static final int u = 2130837622;
        public static final int v = 2130837623;
        public static final int w = 2130837624;
        public static final int x = 2130837625;
        public static final int y = 2130837626;
        public static final int z = 2130837627;
    }

    /**
     * The values do not form a single run. m, z, l, E, F, d, D, i, A and c fill 2131361792 to
     * 2131361801 in that order, and the rest are spread higher.
     */
    public static final class StringRes {
        public static final int A = 2131361800;
        public static final int B = 2131361945;
        public static final int C = 2131362304;
        public static final int D = 2131361798;
        public static final int E = 2131361795;
        public static final int F = 2131361796;
        public static final int a = 2131361875;
        public static final int b = 2131362575;
        public static final int c = 2131361801;
        public static final int d = 2131361797;
        public static final int e = 2131362082;
        public static final int f = 2131362083;
        public static final int g = 2131362577;
        public static final int h = 2131362576;
        public static final int i = 2131361799;
        public static final int j = 2131361910;
        public static final int k = 2131362134;
        public static final int l = 2131361794;
        public static final int m = 2131361792;
        public static final int n = 2131362266;
        public static final int o = 2131362269;
        public static final int p = 2131362268;
        public static final int q = 2131362271;
        public static final int r = 2131362270;
        public static final int s = 2131362272;
        public static final int t = 2131362277;
        public static final int u = 2131362275;
        public static final int v = 2131362280;
        public static final int w = 2131362276;
        public static final int x = 2131362278;
        public static final int y = 2131362279;
        public static final int z = 2131361793;
    }

    /**
     * Five consecutive values, rising from a to e.
     */
    public static final class IntegerRes {
        public static final int a = 2131492864;
        public static final int b = 2131492865;
        public static final int c = 2131492866;
        public static final int d = 2131492867;
        public static final int e = 2131492868;
    }

    /**
     * Values rise in name order from a to o, with gaps between many neighbours.
     */
    public static final class Layout {
        public static final int a = 2130903067;
        public static final int b = 2130903085;
        public static final int c = 2130903095;
        public static final int d = 2130903096;
        public static final int e = 2130903117;
        public static final int f = 2130903118;
        public static final int g = 2130903121;
        public static final int h = 2130903175;
        public static final int i = 2130903178;
        public static final int j = 2130903180;
        public static final int k = 2130903181;
        public static final int l = 2130903182;
        public static final int m = 2130903192;
        public static final int n = 2130903273;
        public static final int o = 2130903274;
    }

    public static final class Raw {
        /**
         * Read as text made of name:drawable lines by EmotionHelper's constructor, which runs on
         * the first getInstance call.
         */
        public static final int EMOTIONS = 2131034113;
    }

    /**
     * Six values fill 2131296383 to 2131296388 once each, with c lowest and a highest.
     */
    public static final class Style {
        public static final int a = 2131296388;
        public static final int b = 2131296385;
        public static final int c = 2131296383;
        public static final int d = 2131296384;
        public static final int e = 2131296387;
        public static final int f = 2131296386;
    }

    /**
     * a and b are consecutive at 2131165190 and 2131165191. The other nine members fill 2131165205
     * to 2131165213 once each.
     */
    public static final class Dimen {
        public static final int a = 2131165190;
        public static final int b = 2131165191;
        public static final int c = 2131165211;
        public static final int d = 2131165212;
        public static final int e = 2131165213;
        public static final int f = 2131165209;
        public static final int g = 2131165206;
        public static final int h = 2131165207;
        public static final int i = 2131165210;
        public static final int j = 2131165208;
        public static final int k = 2131165205;
    }

    /**
     * Each int array is followed by exactly as many int constants as it has elements, and those
     * constants take each value from 0 to length minus 1 once. Every one is therefore a valid
     * index into the array just before it. Each array is in ascending order. Its elements are
     * either Attr values or one of 16842901, 16842904, 16842948 and 16842964.
     */
    public static final class Styleable {
        /**
         * Nine elements, indexed by b through j. For example, a[c] is a[0], 16842948, and a[i] is
         * a[8], 2130772008, the same value as Attr.Z.
         */
        public static final int[] a = {16842948, 16842964, 2130772000, 2130772002, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008};
        public static final int b = 1;
        public static final int c = 0;
        public static final int d = 2;
        public static final int e = 4;
        public static final int f = 5;
        public static final int g = 6;
        public static final int h = 7;
        public static final int i = 8;
        public static final int j = 3;
        /**
         * Seven elements, indexed by l through r. For example, k[n] is k[6], 2130772010, which
         * equals Attr.B.
         */
        public static final int[] k = {16842964, 2130772000, 2130772001, 2130772002, 2130772003, 2130772009, 2130772010};
        public static final int l = 0;
        public static final int m = 1;
        public static final int n = 6;
        public static final int o = 5;
        public static final int p = 2;
        public static final int q = 3;
        public static final int r = 4;
        /**
         * Ten consecutive values, indexed by t through z and A through C. For example, s[t] is
         * s[9], 2130771993, which equals Attr.C.
         */
        public static final int[] s = {2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993};
        public static final int t = 9;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 0;
        public static final int z = 1;
        public static final int A = 2;
        public static final int B = 3;
        public static final int C = 4;
        /**
         * Five consecutive values, indexed by E through I. For example, D[G] is D[4], 2130772029,
         * which equals Attr.S.
         */
        public static final int[] D = {2130772025, 2130772026, 2130772027, 2130772028, 2130772029};
        public static final int E = 1;
        public static final int F = 0;
        public static final int G = 4;
        public static final int H = 2;
        public static final int I = 3;
        /**
         * Fifteen elements, indexed by K through Y. For example, J[M] is J[0], 16842901, and J[Y]
         * is J[14], 2130772021, which equals Attr.ac.
         */
        public static final int[] J = {16842901, 16842904, 16842964, 2130772001, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021};
        public static final int K = 2;
        public static final int L = 1;
        public static final int M = 0;
        public static final int N = 4;
        public static final int O = 5;
        public static final int P = 8;
        public static final int Q = 7;
        public static final int R = 9;
        public static final int S = 6;
        public static final int T = 10;
        public static final int U = 11;
        public static final int V = 12;
        public static final int W = 3;
        public static final int X = 13;
        public static final int Y = 14;
        /**
         * Five elements, indexed by aa through ae. For example, Z[ab] is Z[3], 2130772023, which
         * equals Attr.r.
         */
        public static final int[] Z = {16842964, 2130772001, 2130772022, 2130772023, 2130772024};
        public static final int aa = 0;
        public static final int ab = 3;
        public static final int ac = 4;
        public static final int ad = 2;
        public static final int ae = 1;
        /**
         * Six consecutive values, indexed by ag through al. For example, af[aj] is af[4],
         * 2130771998, which equals Attr.ai.
         */
        public static final int[] af = {2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
        public static final int ag = 0;
        public static final int ah = 1;
        public static final int ai = 2;
        public static final int aj = 4;
        public static final int ak = 3;
        public static final int al = 5;
        /**
         * Five consecutive values, indexed by an through ar. For example, am[an] is am[2],
         * 2130771981, which equals Attr.b.
         */
        public static final int[] am = {2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
        public static final int an = 2;
        public static final int ao = 1;
        public static final int ap = 0;
        public static final int aq = 3;
        public static final int ar = 4;
        /**
         * Four consecutive values, indexed by at through aw. For example, as[au] is as[2],
         * 2130771977, which equals Attr.j.
         */
        public static final int[] as = {2130771975, 2130771976, 2130771977, 2130771978};
        public static final int at = 0;
        public static final int au = 2;
        public static final int av = 1;
        public static final int aw = 3;
        /**
         * Seven consecutive values, indexed by ay through aE. For example, ax[ay] is ax[6],
         * 2130771974, which equals Attr.m.
         */
        public static final int[] ax = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
        public static final int ay = 6;
        public static final int az = 5;
        public static final int aA = 4;
        public static final int aB = 0;
        public static final int aC = 2;
        public static final int aD = 1;
        public static final int aE = 3;
    }
}
