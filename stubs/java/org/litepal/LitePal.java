package org.litepal;

import android.content.Context;

/**
 * Replacement for LitePal (not served): a small mapper of model classes to Android's SQLite, with
 * the tables named in assets/litepal.xml.
 */
public class LitePal {
    static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
