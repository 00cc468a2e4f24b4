package cn.sdk.common.util;

import android.content.Context;

/**
 * Keeps the application context that VerifiedSDK.init hands in.
 */
public class AppUtils {

    private static Context context;

    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
