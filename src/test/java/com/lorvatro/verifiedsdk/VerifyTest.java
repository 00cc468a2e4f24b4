/*
 * Robolectric tests of VerifiedSDK's support check, its verify flow and its audio screen, run
 * against the backend and helpers that SdkTest supplies. Each test sets device features,
 * permissions or placed files, drives the SDK, and then reads a result that arrives later through
 * a callback, an activity state or a toast. Results are caught in a one-slot array, and await is
 * handed a supplier that stays null until the result is in. The last test swaps AudioRecorder's
 * private recorder field by reflection and puts the original back in finally, so the shared
 * singleton is intact for later tests.
 */
package com.lorvatro.verifiedsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;

import cn.selmetix.audio.AudioRecorder;
import cn.selmetix.audio.CollectAudioActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class VerifyTest extends SdkTest {

    /**
     * Gives code, audio flag and face flag from isSupportCheck and drops the message; result[0]
     * stays null until the callback runs, which is what await waits on.
     */
    Object[] checkSupport(String organId) {
        Object[][] result = new Object[1][];
        VerifiedSDK.getInstance().isSupportCheck(host, organId, "机构", USER, "业务",
                (code, audio, face, message) -> result[0] = new Object[]{code, audio, face});
        return await(() -> result[0]);
    }

    @Test
    public void supportFollowsOrganAndDeviceFeatures() {
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, false);
        // With the microphone present and no front camera, a known organ is expected to give
        // RESULT_TRUE, audio true and face false.
        assertArrayEquals(new Object[]{VerifiedSDK.RESULT_TRUE, true, false}, checkSupport(ORGAN));
        // An unknown organ is expected to report both features as false even though the microphone
        // is still present.
        assertArrayEquals(new Object[]{VerifiedSDK.RESULT_FALSE, false, false}, checkSupport("organ-unknown"));
    }

    @Test
    public void verifyPassesWithLikeFaceAndGivesAuthId() throws Exception {
        grantPermissions();
        placeFrameAndRecording(face(1, 12));
        Object[] result = verify(NAME);
        assertEquals(VerifiedSDK.RESULT_TRUE, result[0]);
        assertEquals(USER, result[1]);
        assertEquals(NAME, result[2]);
        assertFalse(((String) result[3]).isEmpty());
    }

    @Test
    public void verifyFailsForUnlikeFaceOrWrongName() throws Exception {
        grantPermissions();
        placeFrameAndRecording(face(3, 0));
        // On failure, user, name and authId are expected to be null, with the backend's
        // face-compare message.
        assertArrayEquals(new Object[]{VerifiedSDK.RESULT_FALSE, null, null, null, "人脸比对未通过"}, verify(NAME));
        placeFrameAndRecording(face(1, 0));
        // A different name with the face setup used for passing, so the failure is expected to
        // come from the name check instead.
        assertArrayEquals(new Object[]{VerifiedSDK.RESULT_FALSE, null, null, null, "姓名与身份证号不符"}, verify("李四"));
    }

    @Test
    public void missingPermissionRequestsAllFourAndCallsNothing() {
        boolean[] called = {false};
        // No grantPermissions here, so startVerify has to ask for permissions before doing
        // anything else.
        VerifiedSDK.getInstance().startVerify(host, ORGAN, "机构", USER, "业务", NAME, ID_CARD,
                (code, userId, userName, authId, message) -> called[0] = true);
        // Runs the work posted to the main looper so that the permission request has been made
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertFalse(called[0]);
        // A missing permission must also leave no callback stored in VerifySession.
        assertNull(VerifySession.verifyCallback);
    }

    /**
     * Grants permissions, places a frame and recording and starts verify with an empty callback,
     * returning the audio activity that host then starts.
     */
    CollectAudioActivity openAudioScreen() throws Exception {
        grantPermissions();
        placeFrameAndRecording(face(1, 0));
        VerifiedSDK.getInstance().startVerify(host, ORGAN, "机构", USER, "业务", NAME, ID_CARD,
                (code, userId, userName, authId, message) -> { });
        return next(host, CollectAudioActivity.class);
    }

    @Test
    public void refusedUploadRecreatesScreen() throws Exception {
        CollectAudioActivity audio = openAudioScreen();
        place("record.amr", "not audio".getBytes(StandardCharsets.UTF_8));
        audio.findViewById(R.id.bt_complete).performClick();
        // Waits until the activity is destroyed; await needs a non-null value, so the activity
        // itself is returned once that happens.
        await(() -> audio.isDestroyed() ? audio : null);
        // Destroyed but not finishing means the screen is recreated rather than closed, and
        // nothing new is started.
        assertFalse(audio.isFinishing());
        assertNull(shadowOf(audio).getNextStartedActivity());
    }

    @Test
    public void networkFailureToastsAndStays() throws Exception {
        CollectAudioActivity audio = openAudioScreen();
        // With the backend stopped, the upload fails at the network rather than with a reply.
        backend.stop();
        audio.findViewById(R.id.bt_complete).performClick();
        assertEquals("网络异常", await(ShadowToast::getTextOfLatestToast));
        assertFalse(audio.isFinishing());
        assertNull(shadowOf(audio).getNextStartedActivity());
    }

    @Test
    public void uploadWaitsForRecorderAndFailedStartOffersNone() throws Exception {
        // Keeps the singleton's real recorder so the finally block can put it back.
        MediaRecorder microphone = ReflectionHelpers.getField(AudioRecorder.getInstance(), "recorder");
        openAudioScreen().findViewById(R.id.bt_complete).performClick();
        // After the click the recorder must no longer be recording, so the upload waits for the
        // recorder to stop first.
        assertNotEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(microphone).getState());
        // a microphone that another app holds
        ReflectionHelpers.setField(AudioRecorder.getInstance(), "recorder", new MediaRecorder() {
            @Override
            public void prepare() throws IOException {
                throw new IOException("busy");
            }
        });
        try {
            // With prepare failing, the complete button is expected to stay disabled and a
            // recording-failed toast to be shown.
            assertFalse(ScreensTest.openAudio(true).findViewById(R.id.bt_complete).isEnabled());
            assertEquals("录音失败", ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setField(AudioRecorder.getInstance(), "recorder", microphone);
        }
    }
}
