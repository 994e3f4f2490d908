package com.prinerex.tiantianshuiyin.easyphotos.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and sorts the answer into granted, refused (may ask again) and
 * refused for good.
 */
public class PermissionUtil {
    public static final int REQUEST_CODE = 13;

    /** True when every permission is held; otherwise asks for the missing ones (answer in onRequestPermissionsResult). */
    public static boolean checkAndRequestPermissionsInActivity(Activity activity, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return false;
    }

    public static void onPermissionResult(Activity activity, String[] permissions, int[] grantResults,
                                          PermissionCallBack callBack) {
        // An empty answer means the request was cancelled; it may be asked again.
        if (grantResults.length == 0) {
            callBack.onShouldShow();
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    callBack.onShouldShow();
                } else {
                    callBack.onFailed();
                }
                return;
            }
        }
        callBack.onSuccess();
    }

    public interface PermissionCallBack {
        void onSuccess();

        /** Refused, but the system still lets the app ask again. */
        void onShouldShow();

        /** Refused for good: only the app's settings page can grant it now. */
        void onFailed();
    }
}
