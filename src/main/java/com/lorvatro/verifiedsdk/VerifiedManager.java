/*
 * Backs each VerifiedSDK operation. init must run first: it stores the application context, sets
 * Bulider.publicFilePath to the app's files folder and creates the singleton that getInstance
 * returns, which is null until then. Each operation stores its callback in the static
 * VerifySession fields. Where later screens need them, it also stores the user, name, ID number
 * and organ there. It then does one of three things: posts to BASE_URL plus a path and parses the
 * reply through a matching Callback subclass, runs Bulider liveness and chains a frame compare, or
 * starts an SDK screen. startVerify continues through CollectAudioActivity to LiveResultActivity,
 * which reads that session.
 */
package com.lorvatro.verifiedsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Base64;

import cn.cloudwalk.libproject.Bulider;
import cn.sdk.common.util.AppUtils;
import cn.selmetix.audio.CollectAudioActivity;

import com.lorvatro.verifiedsdk.callback.CheckSupportCallback;
import com.lorvatro.verifiedsdk.callback.IdentityCompareCallback;
import com.lorvatro.verifiedsdk.callback.PortraitCompareCallback;
import com.lorvatro.verifiedsdk.callback.UserinfoAuthCallback;
import com.lorvatro.verifiedsdk.dto.CheckSupportDTO;
import com.lorvatro.verifiedsdk.dto.IdentityCompareDTO;
import com.lorvatro.verifiedsdk.dto.PortraitCompareDTO;
import com.lorvatro.verifiedsdk.dto.UserinfoAuthDTO;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * Does the work behind VerifiedSDK. Each operation keeps its callback in VerifySession and talks
 * to the backend; failures are reported as RESULT_FALSE.
 */
public class VerifiedManager {

    /**
     * Every request path is appended to this prefix, so it must end with a slash.
     */
    public static final String BASE_URL = "https://api.verify-service.example/splc/androidSdk/appUserAuth/";
    /**
     * Passed to callbacks whenever a request fails before a parsed response arrives;
     * LiveResultActivity and ElecCardActivity reuse it.
     */
    public static final String NETWORK_ERROR = "网络异常";
    /**
     * Reported when liveness fails: directly to compareIdentity's callback, and through the audio
     * screen's intent for startVerify.
     */
    private static final String LIVE_FAILED = "活体检测未通过";

    /**
     * Null until init; every operation is reached through this instance.
     */
    private static VerifiedManager instance;

    private VerifiedManager() {

    }

    /**
     * Keeps the application context for AppUtils and points the face engine at the app's files.
     */
    public static void init(Context context) {
        AppUtils.init(context);
        Bulider.publicFilePath = context.getFilesDir().getAbsolutePath();
        instance = new VerifiedManager();
    }

    public static VerifiedManager getInstance() {
        return instance;
    }

    /**
     * audioRecognize and faceRecognize are true only for a supported organ on a device with a
     * microphone and a front camera respectively.
     */
    public void checkSupport(final Context context, String organId, String organName, String userId, String businessInfo, final VerifiedSDK.IsSupportCallback callback) {
        // Stored even though the result goes to the local callback, so a cancel from an SDK screen
        // can still reach it.
        VerifySession.supportCallback = callback;
        OkHttpUtils.post()
                .url(BASE_URL + "checkSupport")
                .addParams("organId", organId)
                .addParams("organName", organName)
                .addParams("yhid", userId)
                .addParams("businessInfo", businessInfo)
                .build()
                .execute(new CheckSupportCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure both feature flags are false, whatever the device
                        // has.
                        callback.getSupportResult(VerifiedSDK.RESULT_FALSE, false, false, NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(CheckSupportDTO response, int id) {
                        // RESULT and isTrue must both be exactly "true"; e.g. RESULT "true" with
                        // isTrue "false" gives RESULT_FALSE and both flags false.
                        boolean supported = "true".equals(response.getRESULT()) && "true".equals(response.getIsTrue());
                        PackageManager pm = context.getPackageManager();
                        // The feature checks are short-circuited by supported, so the device is
                        // queried only for a supported organ.
                        callback.getSupportResult(supported ? VerifiedSDK.RESULT_TRUE : VerifiedSDK.RESULT_FALSE,
                                supported && pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE),
                                supported && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT),
                                response.getMSG());
                    }
                });
    }

    /**
     * Runs liveness, compares the frame with the identity on file, then opens the audio screen,
     * which ends the flow through LiveResultActivity.
     */
    public void startVerify(final Context context, String organId, String organName, String userId, String businessInfo, final String userName, final String idCardNum, final VerifiedSDK.StartVerifyCallback callback) {
        // LiveResultActivity later sends these statics to the auth endpoint, so they are set
        // before startLive and must not change until that screen reads them.
        VerifySession.verifyCallback = callback;
        VerifySession.userId = userId;
        VerifySession.userName = userName;
        VerifySession.idCardNum = idCardNum;
        VerifySession.organId = organId;
        Bulider.startLive(context, new Bulider.LiveListener() {
            @Override
            public void onLiveResult(boolean livePassed, byte[] frame) {
                // A failed liveness still goes through the audio screen with both passes false,
                // and that screen forwards straight to the result screen.
                if (!livePassed) {
                    openCollectAudio(context, false, false, 0, LIVE_FAILED);
                    return;
                }
                postFrame("portraitCompare", frame, userName, idCardNum)
                        .execute(new PortraitCompareCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A network failure here reports directly and never opens the
                                // audio screen.
                                callback.getVerifyResutl(VerifiedSDK.RESULT_FALSE, null, null, null, NETWORK_ERROR);
                            }

                            @Override
                            public void onResponse(PortraitCompareDTO response, int id) {
                                // Liveness has passed at this point, so RESULT alone decides
                                // verifyPassed. data1 is parsed as the face score and is 0 when
                                // absent; a non-numeric value makes parseDouble throw
                                // NumberFormatException.
                                openCollectAudio(context, true, "true".equals(response.getRESULT()),
                                        response.getData1() == null ? 0 : Double.parseDouble(response.getData1()), response.getMSG());
                            }
                        });
            }
        });
    }

    /**
     * Packs the face-stage outcome into extras for CollectAudioActivity; LiveResultActivity reads
     * islivepass, isverfypass, facedect_result_msg and sessionid from the intent it receives.
     */
    private void openCollectAudio(Context context, boolean livePassed, boolean verifyPassed, double faceScore, String message) {
        Intent intent = new Intent(context, CollectAudioActivity.class);
        // RESULT_TRUE only when both stages passed; e.g. live true with verify false gives
        // RESULT_FALSE.
        intent.putExtra("facedect_result_type", livePassed && verifyPassed ? VerifiedSDK.RESULT_TRUE : VerifiedSDK.RESULT_FALSE);
        intent.putExtra("facedect_result_msg", message);
        intent.putExtra("islivepass", livePassed);
        intent.putExtra("isverfypass", verifyPassed);
        intent.putExtra("facescore", faceScore);
        // A fresh session id for each call; the tests check that randomDigits gives eight digits.
        intent.putExtra("sessionid", SDKUtils.randomDigits());
        context.startActivity(intent);
    }

    /**
     * Builds the request shared by both compare endpoints, with the frame sent as Base64 without
     * line breaks. yhid comes from VerifySession.userId, so callers must set it first.
     */
    private OkHttpUtils.RequestCall postFrame(String path, byte[] frame, String userName, String idCardNum) {
        return OkHttpUtils.post()
                .url(BASE_URL + path)
                .addParams("yhid", VerifySession.userId)
                .addParams("xm", userName)
                .addParams("sfzh", idCardNum)
                .addParams("photo", Base64.encodeToString(frame, Base64.NO_WRAP))
                .build();
    }

    /**
     * Only stores the callback, user and organ; ElecCardActivity makes the request itself once
     * started.
     */
    public void getElecCard(Context context, String organId, String organName, String userId, VerifiedSDK.GetElecCardCallback callback) {
        VerifySession.elecCardCallback = callback;
        VerifySession.userId = userId;
        VerifySession.organId = organId;
        context.startActivity(new Intent(context, ElecCardActivity.class));
    }

    /**
     * Runs liveness and compares the frame with the given name and ID number.
     */
    public void compareIdentity(Context context, String organId, String organName, String userId, final String userName, final String idCardNum, final VerifiedSDK.IdentityCompareCallback callback) {
        // Stored so that a cancel from an SDK screen reaches this callback.
        VerifySession.compareCallback = callback;
        VerifySession.userId = userId;
        VerifySession.organId = organId;
        Bulider.startLive(context, new Bulider.LiveListener() {
            @Override
            public void onLiveResult(boolean livePassed, byte[] frame) {
                if (!livePassed) {
                    // Unlike startVerify, a failed liveness is reported here at once.
                    callback.getCompareResult(VerifiedSDK.RESULT_FALSE, LIVE_FAILED);
                    return;
                }
                postFrame("identityCompare", frame, userName, idCardNum)
                        .execute(new IdentityCompareCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                callback.getCompareResult(VerifiedSDK.RESULT_FALSE, NETWORK_ERROR);
                            }

                            @Override
                            public void onResponse(IdentityCompareDTO response, int id) {
                                // The reported message is fixed by the outcome, so the backend's
                                // MSG is not passed on.
                                if ("true".equals(response.getRESULT())) {
                                    callback.getCompareResult(VerifiedSDK.RESULT_TRUE, "身份比对通过");
                                } else {
                                    callback.getCompareResult(VerifiedSDK.RESULT_FALSE, "身份比对未通过");
                                }
                            }
                        });
            }
        });
    }

    public void getIdCardInfo(Context context, String organId, String organName, String authId, final VerifiedSDK.GetIDCardInfoCallback callback) {
        // Stored for a cancel; the result itself goes to the local callback.
        VerifySession.idCardCallback = callback;
        OkHttpUtils.post()
                .url(BASE_URL + "getUserinfoByAuthid")
                .addParams("organId", organId)
                .addParams("authId", authId)
                .build()
                .execute(new UserinfoAuthCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.getIDCardInfo(false, null, NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(UserinfoAuthDTO response, int id) {
                        // On success the XM and SFZH fields become an IDCardInfo; on failure info
                        // is null, which LookupTest checks for an unknown auth id.
                        if ("true".equals(response.getRESULT())) {
                            callback.getIDCardInfo(true, new IDCardInfo(response.getXM(), response.getSFZH()), response.getMSG());
                        } else {
                            callback.getIDCardInfo(false, null, response.getMSG());
                        }
                    }
                });
    }
}
