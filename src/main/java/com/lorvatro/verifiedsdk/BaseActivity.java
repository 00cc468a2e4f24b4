/*
 * Gives SDK screens one cancel path: the toolbar home button and the back key both call
 * cancelVerify. It reports a user exit with RESULT_CANCEL to every session callback that is set,
 * then finishes the activity.
 */
package com.lorvatro.verifiedsdk;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            cancelVerify();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelVerify();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Several callbacks can be set at once, and each non-null one is told. The ID card callback
     * takes no result code, so it gets false instead.
     */
    private void cancelVerify() {
        if (VerifySession.supportCallback != null) {
            VerifySession.supportCallback.getSupportResult(VerifiedSDK.RESULT_CANCEL, false, false, "用户退出");
        }
        if (VerifySession.verifyCallback != null) {
            VerifySession.verifyCallback.getVerifyResutl(VerifiedSDK.RESULT_CANCEL, null, null, null, "用户退出");
        }
        if (VerifySession.elecCardCallback != null) {
            VerifySession.elecCardCallback.getElecCardResult(VerifiedSDK.RESULT_CANCEL, "用户退出");
        }
        if (VerifySession.compareCallback != null) {
            VerifySession.compareCallback.getCompareResult(VerifiedSDK.RESULT_CANCEL, "用户退出");
        }
        if (VerifySession.idCardCallback != null) {
            VerifySession.idCardCallback.getIDCardInfo(false, null, "用户退出");
        }
        finish();
    }
}
