/*
 * Application class that stores itself as the static instance and, on each process start, runs
 * one-time setup for multidex, BaseUtils, GeetolSDK with its server address, the LanSong video
 * editor and LitePal. The Baidu map SDK is set up only when the user agreement flag is already
 * stored. It also relaxes the VM StrictMode policy and caches the display metrics lazily for the
 * screen size getters.
 */
package com.prinerex.tiantianshuiyin.base;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.lansosdk.videoeditor.LanSoEditor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.litepal.LitePal;

public class BaseApplication extends MultiDexApplication {
    public static Context mContext;
    public static  int identity = -1;
    private static BaseApplication appInstance;
    //当前应用的displayMetrics
    private DisplayMetrics displayMetrics = null;

    public BaseApplication() {

    }

    /**
     * Once onCreate has run, this returns the running application, because onCreate overwrites
     * whatever was stored before.
     */
    public static BaseApplication getInstance() {
        if (appInstance == null)
            appInstance = new BaseApplication();
        return appInstance;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        MultiDex.install(this);
        BaseUtils.init(this);
        GeetolSDK.init(this,"http://sdk-server.example/app/");
        disableAPIDialog();
        LanSoEditor.initSDK(this, null);
        LitePal.initialize(this);
        // onCreate runs once per process, so a user who accepts the agreement during a session
        // only gets the map SDK on the next launch, unless other code initializes it.
        if (SpUtils.getInstance().getBoolean("is_confirm_user_agreement")){
            //接入百度地图
            SDKInitializer.initialize(this);
            SDKInitializer.setCoordType(CoordType.BD09LL);
        }
        registerToWX();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }
    /**
     * Uses reflection to set ActivityThread's mHiddenApiWarningShown to true, which suppresses the
     * hidden-API warning dialog. If the class, method or field is missing, the exception is caught
     * and printed, and startup continues.
     */
    private void disableAPIDialog(){
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void registerToWX() {
    }


    /**
     * 获取显示密度
     */
    public float getScreenDensity() {
        // The metrics are fetched from resources on first use and reused afterwards. A value
        // passed to setDisplayMetrics takes the cache's place for all three getters.
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.density;
    }

    /**
     * 获取屏幕高度(单位px)
     */
    public int getScreenHeight() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 获取屏幕宽度(单位px)
     */
    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }

    /**
     * 保存显示相关数据
     */
    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }
}
