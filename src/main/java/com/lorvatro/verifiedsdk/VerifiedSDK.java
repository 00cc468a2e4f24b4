/*
 * Public entry point of the SDK: init sets up VerifiedManager, getInstance returns one shared
 * facade, and each operation forwards its arguments and callback to VerifiedManager. startVerify
 * and identityCompare first check the camera, microphone, storage and phone state permissions. If
 * any is denied, they request all four and return without starting, so the caller must invoke them
 * again after the grant. Results reach the app through the nested callback interfaces, which
 * BaseActivity also uses to report cancellation.
 */
package com.lorvatro.verifiedsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class VerifiedSDK {

    private static VerifiedSDK verifiedSDK;

    /**
     * Result codes passed to the callbacks; BaseActivity sends RESULT_CANCEL when the user leaves
     * a screen by back or home.
     */
    public static final int RESULT_TRUE = 0x1001;
    public static final int RESULT_FALSE = 0x1002;
    public static final int RESULT_CANCEL = 0x1003;

    private VerifiedSDK() {

    }

    /**
     * Hands the context to VerifiedManager, whose instance every operation below uses.
     */
    public static void init(Context context) {
        VerifiedManager.init(context);
    }

    /**
     * Created on the first call and reused after that; it holds no state, because every call
     * passes its own context and callback.
     */
    public static VerifiedSDK getInstance() {
        if (verifiedSDK == null) {
            verifiedSDK = new VerifiedSDK();
        }
        return verifiedSDK;
    }

    public void isSupportCheck(Context context, String organId, String organName, String userId, String businessInfo, IsSupportCallback isSupportCallback) {
        VerifiedManager.getInstance().checkSupport(context, organId, organName, userId, businessInfo, isSupportCallback);
    }

    public void startVerify(Context context, String organId, String organName, String userId, String businessInfo, String userName, String idCardNum, StartVerifyCallback startVerifyCallback) {
        // If any one of the four is denied, all four are requested together with request code 0
        // and no verification starts. In that case the context must be an Activity for the cast
        // below.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    0);
        } else {
            VerifiedManager.getInstance().startVerify(context, organId, organName, userId, businessInfo, userName, idCardNum, startVerifyCallback);
        }
    }

    public void getElecCard(Context context, String organId, String organName, String userId, GetElecCardCallback getElecCardCallback) {
        VerifiedManager.getInstance().getElecCard(context, organId, organName, userId, getElecCardCallback);
    }

    public void identityCompare(Context context, String organId, String organName, String userId, String userName, String idCardNum, IdentityCompareCallback identityCompareCallback) {
        // Same permission gate as startVerify: one denied permission means a request for all four
        // and no comparison this time.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    0);
        } else {
            VerifiedManager.getInstance().compareIdentity(context, organId, organName, userId, userName, idCardNum, identityCompareCallback);
        }
    }

    /**
     * Needs no permission check, unlike startVerify and identityCompare.
     */
    public void getIDCardInfoByAuthid(Context context, String organId, String organName, String authId, GetIDCardInfoCallback getIDCardInfoCallback) {
        VerifiedManager.getInstance().getIdCardInfo(context, organId, organName, authId, getIDCardInfoCallback);
    }


    /**
     * The two flags tell whether audio and face recognition are supported; a cancel from
     * BaseActivity reports both as false.
     */
    public interface IsSupportCallback {
        void getSupportResult(int resultCode, boolean audioRecognize, boolean faceRecognize, String message);
    }

    public interface StartVerifyCallback {
        void getVerifyResutl(int resultCode, String userId, String userName, String authId, String message);
    }

    public interface GetElecCardCallback {
        void getElecCardResult(int resultCode, String message);
    }

    public interface IdentityCompareCallback {
        void getCompareResult(int resultCode, String message);
    }

    /**
     * Reports success as a boolean rather than a result code, so a cancel arrives as false with a
     * null IDCardInfo.
     */
    public interface GetIDCardInfoCallback {
        void getIDCardInfo(boolean isSuccess, IDCardInfo idCardInfo, String message);
    }

}
