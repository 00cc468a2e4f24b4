/*
 * Shows a short toast through AppUtils' context, so AppUtils.init must run first.
 */
package cn.sdk.common.util;

import android.widget.Toast;

public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
