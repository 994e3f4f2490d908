package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;

/**
 * Stand-in for the SDK's general helpers: empty checks ("null" counts as empty), the network
 * state, the app version, and the login and photo-store values the SDK keeps in SpUtils.
 */
public class Utils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equals(s);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getUserId() {
        return SpUtils.getInstance().getString("user_id");
    }

    public static String getUserHead() {
        return SpUtils.getInstance().getString("user_head");
    }

    public static void setLoginInfo(String userId, String ukey, String headImg) {
        SpUtils.getInstance().putString("user_id", userId);
        SpUtils.getInstance().putString("user_key", ukey);
        SpUtils.getInstance().putString("user_head", headImg);
    }

    /** The photo-store parameters fetched by HttpUtils.getAliOss, or null before that. */
    public static AliOssBean getAliOssParam() {
        String param = SpUtils.getInstance().getString("ali_oss_param");
        return isEmpty(param) ? null : new Gson().fromJson(param, AliOssBean.class);
    }
}
