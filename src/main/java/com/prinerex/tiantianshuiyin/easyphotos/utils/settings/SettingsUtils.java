package com.prinerex.tiantianshuiyin.easyphotos.utils.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system page of an app's details, where its permissions can be granted.
 */
public class SettingsUtils {
    public static final int REQUEST_CODE_DETAILS = 14;

    /** The caller gets onActivityResult with {@link #REQUEST_CODE_DETAILS} when the user comes back. */
    public static void startMyApplicationDetailsForResult(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }
}
