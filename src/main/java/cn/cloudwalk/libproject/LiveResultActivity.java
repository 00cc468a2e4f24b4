/*
 * Ends the verify flow that VerifiedManager.startVerify begins. onCreate reads the verify callback
 * and the user fields that startVerify left in VerifySession, and the liveness and compare
 * outcome, sessionid and audiotxt from its intent. If either check failed, it reports RESULT_FALSE
 * at once with the carried message. Otherwise it posts the session data to the auth endpoint
 * behind a spinner the user cannot dismiss, and reports the parsed outcome. Each path reports once
 * and then finishes the screen.
 */
package cn.cloudwalk.libproject;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.sdk.common.util.DialogUtils;

import com.lorvatro.verifiedsdk.R;
import com.lorvatro.verifiedsdk.VerifiedManager;
import com.lorvatro.verifiedsdk.VerifiedSDK;
import com.lorvatro.verifiedsdk.VerifySession;
import com.lorvatro.verifiedsdk.callback.AuthCallback;
import com.lorvatro.verifiedsdk.dto.AuthDTO;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Last screen of startVerify. With liveness and the face compare passed it asks the backend for
 * the auth of the recorded sentence; it reports one result to the verify callback and finishes.
 */
public class LiveResultActivity extends TemplatedActivity {

    /**
     * Held as a field so the anonymous network callback can dismiss the spinner on both the error
     * path and the response path.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once up front, so the result goes to the callback of the flow that opened this
        // screen even if a later startVerify replaces the static VerifySession.verifyCallback in
        // the meantime.
        final VerifiedSDK.StartVerifyCallback callback = VerifySession.verifyCallback;
        Intent intent = getIntent();
        // Both extras default to false, so an intent that lacks either one counts as failed and
        // never reaches the backend.
        if (!intent.getBooleanExtra("islivepass", false) || !intent.getBooleanExtra("isverfypass", false)) {
            callback.getVerifyResutl(VerifiedSDK.RESULT_FALSE, null, null, null, intent.getStringExtra("facedect_result_msg"));
            finish();
            return;
        }

        loadingDialog = DialogUtils.showProgressDialog(this, R.string.sdk_net_loading);
        // Sends the identity kept in VerifySession together with this screen's sessionid and
        // audiotxt extras.
        OkHttpUtils.post()
                .url(VerifiedManager.BASE_URL + "auth")
                .addParams("yhid", VerifySession.userId)
                .addParams("xm", VerifySession.userName)
                .addParams("sfzh", VerifySession.idCardNum)
                .addParams("organId", VerifySession.organId)
                .addParams("sessionid", intent.getStringExtra("sessionid"))
                .addParams("audiotxt", intent.getStringExtra("audiotxt"))
                .build()
                .execute(new AuthCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        callback.getVerifyResutl(VerifiedSDK.RESULT_FALSE, null, null, null, VerifiedManager.NETWORK_ERROR);
                        finish();
                    }

                    @Override
                    public void onResponse(AuthDTO response, int id) {
                        loadingDialog.dismiss();
                        // Only the exact string "true" counts as success; a null RESULT or any
                        // other value reports RESULT_FALSE with the backend's MSG.
                        if ("true".equals(response.getRESULT())) {
                            // On success, userId comes from VerifySession, while the name and the
                            // auth id come from the response.
                            callback.getVerifyResutl(VerifiedSDK.RESULT_TRUE, VerifySession.userId, response.getXM(), response.getAUTHID(), response.getMSG());
                        } else {
                            callback.getVerifyResutl(VerifiedSDK.RESULT_FALSE, null, null, null, response.getMSG());
                        }
                        finish();
                    }
                });
    }
}
