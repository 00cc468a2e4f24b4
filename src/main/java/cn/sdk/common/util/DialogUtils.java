package cn.sdk.common.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtils {

    /**
     * Shows a spinner with the given message that the user cannot dismiss; the caller dismisses it.
     */
    public static ProgressDialog showProgressDialog(Context context, int messageId) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageId));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
