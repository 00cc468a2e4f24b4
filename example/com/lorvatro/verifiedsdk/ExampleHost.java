package com.lorvatro.verifiedsdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.junit.Test;

import java.util.Arrays;

/**
 * A host app's use of the SDK, run under Robolectric against the stand-ins by
 * `mvn -B test -Pexample`. SdkTest starts the backend stand-in with one person and one organ and
 * points OkHttpUtils at it; this places the camera frame and the recording and prints each result.
 */
public class ExampleHost extends SdkTest {

    private Object[] printed;

    private void print(String operation, Object... results) {
        System.out.println(operation + " -> " + Arrays.toString(results));
        printed = results;
    }

    private Object[] awaitPrinted() {
        Object[] results = await(() -> printed);
        printed = null;
        return results;
    }

    @Test
    public void run() throws Exception {
        grantPermissions();
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        placeFrameAndRecording(face(1, 10));
        VerifiedSDK sdk = VerifiedSDK.getInstance();

        sdk.isSupportCheck(host, ORGAN, "示例机构", USER, "示例业务",
                (code, audio, face, message) -> print("isSupportCheck", code, audio, face, message));
        awaitPrinted();

        Object[] verified = verify(NAME);
        print("startVerify", verified);
        String authId = (String) verified[3];

        sdk.getIDCardInfoByAuthid(host, ORGAN, "示例机构", authId, (success, info, message) ->
                print("getIDCardInfoByAuthid", success, info == null ? null : info.getName(), info == null ? null : info.getIdCardNum(), message));
        awaitPrinted();

        sdk.getElecCard(host, ORGAN, "示例机构", USER, (code, message) -> print("getElecCard", code, message));
        next(host, ElecCardActivity.class);
        awaitPrinted();

        sdk.identityCompare(host, ORGAN, "示例机构", USER, NAME, ID_CARD, (code, message) -> print("identityCompare", code, message));
        awaitPrinted();
    }
}
