/*
 * Answers static queries about the device, network, storage and installed app. Each reads Android
 * system services, Build fields or the PackageManager at call time, with no cached state. Some
 * methods take a Context argument while others use the application context from AppEx. Many
 * failures become fallback values such as "", -1, 0, null or a fixed constant instead of
 * exceptions.
 */
package com.ex.lib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ex.lib.AppEx;
import com.ex.lib.LogUtil;

import java.util.List;

import org.apache.http.HttpHost;

/**
 * Some static methods for System info.
 */
public class SystemInfo {

    private static final String TAG = SystemInfo.class.getSimpleName();

    public static boolean isWifiConnected(Context cnxt) {
        ConnectivityManager conn = (ConnectivityManager) cnxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = conn.getActiveNetworkInfo();
        // False when there is no active network, so a device with Wi-Fi on but not connected
        // reports false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getApnName() {
        String apnName;
        // The name depends only on whether a default proxy host is set.
        if (isProxyEnabled()) {
            apnName = "cmwap";
        } else {
            apnName = "cmnet";
        }
        return apnName;
    }

    public static boolean isProxyEnabled() {
        String proxyHost = android.net.Proxy.getDefaultHost();
        // Any non-null default proxy host gives a non-empty HttpHost string, so this is true
        // whenever a proxy host is configured.
        String proxyName = (proxyHost != null) ? new HttpHost(
                proxyHost, android.net.Proxy.getDefaultPort()).toString() : "";
        return proxyName.length() > 0;
    }

    public static HttpHost getProxyHost() {
        String proxyHost = android.net.Proxy.getDefaultHost();
        HttpHost httpHost;
        // Without a configured proxy a fixed host on port 80 is returned, so the result is never
        // null.
        if (proxyHost != null) {
            httpHost = new HttpHost(proxyHost, Proxy.getDefaultPort());
        } else {
            httpHost = new HttpHost("10.0.0.172", 80);
        }
        return httpHost;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager conn = (ConnectivityManager) AppEx.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = conn.getActiveNetworkInfo();
        // False when no network is active.
        return info != null ? info.isAvailable() : false;
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting reads as 0, which counts as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        boolean installed = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // Linear scan over every installed package, stopping at the first exact package-name
        // match.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo p = packages.get(i);
            if (p.packageName.equals("com.android.vending")) {
                installed = true;
                break;
            }
        }
        return installed;
    }

    public static String getDeviceId(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        // Falls back to the subscriber id when the device id is null or empty, and to a fixed
        // constant only when that is null too; an empty subscriber id is returned as is.
        if (deviceId == null || deviceId.equals("")) {
            deviceId = telephonyManager.getSubscriberId();
            if (deviceId == null) {
                deviceId = "35278404110901162";
            }
        }
        return deviceId;
    }

    public static boolean isWapNetwork(Context con) {
        String apn = getApnName();
        // True only when the proxy-derived name is one of these and the active network is not
        // Wi-Fi.
        if ("cmwap".equals(apn) || "uniwap".equals(apn) || "3gwap".equals(apn)) {
            return !isWifiConnected(con);
        }
        return false;
    }

    /**
     * Checks if external storage is mounted.
     */
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only and other states return false.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if external storage is mounted and not shared.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (isExternalStorageMounted()) {
            if (state.equals(Environment.MEDIA_SHARED)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public static String getMetaData(String metaTag) {
        String metaData = null;
        // A null tag returns null and a missing package returns "". A missing bundle or key, or a
        // value that is not a String, returns null, because Bundle.getString gives null for those.
        if (metaTag != null) {
            try {
                ApplicationInfo ai = AppEx.getAppContext().getPackageManager()
                        .getApplicationInfo(AppEx.getAppContext().getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle bundle = ai != null ? ai.metaData : null;
                if (bundle != null) {
                    metaData = bundle.getString(metaTag);
                }
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.logThrowable(TAG, e);
                metaData = "";
            }
        }
        return metaData;
    }

    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) AppEx.getAppContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo info = wifiManager.getConnectionInfo();
        return info;
    }

    public static long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    public static int getSdkInt() {
        int sdkV = 0;
        try {
            // The 0 default is returned only if reading SDK_INT throws.
            sdkV = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            LogUtil.logThrowable(TAG, e);
        }
        return sdkV;
    }

    public static String getVersionName() {
        String ver = "";
        try {
            PackageInfo pinfo = AppEx.getAppContext().getPackageManager()
                    .getPackageInfo(AppEx.getAppContext().getPackageName(), 0);
            // May be null if the manifest sets no version name; only a missing package is turned
            // into "".
            ver = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logThrowable(TAG, e);
            ver = "";
        }
        return ver;
    }

    /**
     * Creates an intent for Android market.
     *
     * @return - Android Intent, or null if no activity can handle it.
     */
    public static Intent getMarketIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The URI carries this app's package name as the id parameter.
        intent.setData(Uri.parse("market://details?id="
                + AppEx.getAppContext().getPackageName()));
        List<ResolveInfo> list = AppEx.getAppContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Null when no installed activity can handle the URI, so callers must check the result
        // before starting it.
        if (list == null || list.size() == 0) {
            intent = null;
        }
        return intent;
    }

    public static String getDeviceModel() {
        // Removes every space, so "Model X 2" becomes "ModelX2".
        return Build.MODEL.replaceAll(" ", "");
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        // String form of the SDK level; getSdkInt returns the int form.
        return Build.VERSION.SDK;
    }

    public static String getAppVersionName() {
        String vername = "";
        try {
            vername = AppEx.getAppContext().getPackageManager().getPackageInfo(
                    AppEx.getAppContext().getPackageName(), 0).versionName;
            // A null or empty version name becomes ""; on any exception the stack trace is printed
            // and "" is kept.
            if (TextUtils.isEmpty(vername)) {
                vername = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vername;
    }

    public static int getAppVersionCode() {
        int vercode = -1;
        try {
            vercode = AppEx.getAppContext().getPackageManager().getPackageInfo(
                    AppEx.getAppContext().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // -1 is returned when the lookup throws.
            e.printStackTrace();
        }
        return vercode;
    }

    /**
     * Gets the version code, requesting package info with all flags set.
     */
    public static int getVersionCodeWithFlags() {
        int version = -1;
        try {
            // A flags value of -1 sets every bit and so asks for all optional package info, though
            // only versionCode is read.
            version = AppEx.getAppContext().getPackageManager().getPackageInfo(
                    AppEx.getAppContext().getPackageName(),
                    -1)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

}
