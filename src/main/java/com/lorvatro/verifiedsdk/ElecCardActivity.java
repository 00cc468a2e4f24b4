/*
 * Fetches the user's card code from the backend with a POST carrying VerifySession.userId and
 * organId, and shows a progress dialog while the request runs. It then either draws the returned
 * code as a QR image or reports failure and closes. Both the error and response paths report their
 * outcome to the callback stored in VerifySession.
 */
package com.lorvatro.verifiedsdk;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;

import cn.sdk.common.util.DialogUtils;

import com.lorvatro.verifiedsdk.callback.MyCodeCallback;
import com.lorvatro.verifiedsdk.dto.MyCodeDTO;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Shows the user's electronic card: the code the backend issues for VerifySession.userId, as a QR
 * code. When no code can be had it reports RESULT_FALSE and finishes.
 */
public class ElecCardActivity extends BaseActivity {

    /**
     * Kept as a field so the asynchronous handlers can reach it; both the error and response paths
     * dismiss it first.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_layout_elec_card);
        setTitle(R.string.sdk_elec_card);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read once before the request, so both outcomes report to the callback that was
        // registered when this screen opened.
        final VerifiedSDK.GetElecCardCallback callback = VerifySession.elecCardCallback;
        final ImageView cardImage = findViewById(R.id.iv_elec_card);
        loadingDialog = DialogUtils.showProgressDialog(this, R.string.sdk_net_loading);
        OkHttpUtils.post()
                .url(VerifiedManager.BASE_URL + "getMyCode")
                .addParams("yhid", VerifySession.userId)
                .addParams("organId", VerifySession.organId)
                .build()
                .execute(new MyCodeCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        // Transport failures report the fixed NETWORK_ERROR message rather than
                        // any server text.
                        callback.getElecCardResult(VerifiedSDK.RESULT_FALSE, VerifiedManager.NETWORK_ERROR);
                        finish();
                    }

                    @Override
                    public void onResponse(MyCodeDTO response, int id) {
                        loadingDialog.dismiss();
                        // Only the exact string "true" counts as success; any other value,
                        // including null, takes the failure branch.
                        if ("true".equals(response.getRESULT())) {
                            // The screen stays open on success so the 600×600 QR code stays
                            // visible.
                            cardImage.setImageBitmap(SDKUtils.generateQrCode(ElecCardActivity.this, response.getUuidCode(), 600, 600));
                            callback.getElecCardResult(VerifiedSDK.RESULT_TRUE, response.getMSG());
                        } else {
                            callback.getElecCardResult(VerifiedSDK.RESULT_FALSE, response.getMSG());
                            finish();
                        }
                    }
                });
    }
}
