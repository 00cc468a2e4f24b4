/*
 * Drives single SDK screens and SDKUtils helpers under Robolectric without a full verify run. It
 * covers what init leaves behind, back and up cancelling every stored callback, and both branches
 * of the audio screen. It also covers QR encoding and decoding, the stored liveness count, the
 * random session digits and the format of the signing certificate's SHA-1.
 */
package com.lorvatro.verifiedsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveResultActivity;
import cn.sdk.common.util.AppUtils;
import cn.selmetix.audio.AudioRecorder;
import cn.selmetix.audio.CollectAudioActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends SdkTest {

    /**
     * Builds the audio screen directly with only the extras these tests need; with livePassed
     * false it must forward to the result screen at once.
     */
    static CollectAudioActivity openAudio(boolean livePassed) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectAudioActivity.class)
                .putExtra("islivepass", livePassed).putExtra("facedect_result_msg", "活体检测未通过");
        return Robolectric.buildActivity(CollectAudioActivity.class, intent).setup().get();
    }

    @Test
    public void initKeepsContextAndFilesFolder() {
        // SdkTest's setup has already called VerifiedSDK.init, so these values reflect it.
        assertNotNull(VerifiedManager.getInstance());
        assertEquals(RuntimeEnvironment.getApplication(), AppUtils.getContext());
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(), Bulider.publicFilePath);
    }

    @Test
    public void backAndUpCancelEveryCallbackAndFinish() {
        // Runs once with the hardware back key and once with the android.R.id.home menu item,
        // which is the up arrow.
        for (boolean back : new boolean[]{true, false}) {
            // A fresh list on each pass, so each pass checks only its own cancel reports.
            List<String> reports = new ArrayList<>();
            VerifySession.supportCallback = (code, audio, face, message) -> reports.add(code + message + audio + face);
            VerifySession.verifyCallback = (code, userId, userName, authId, message) -> reports.add(code + message + userId + authId);
            VerifySession.elecCardCallback = (code, message) -> reports.add(code + message);
            VerifySession.compareCallback = (code, message) -> reports.add(code + message);
            VerifySession.idCardCallback = (success, info, message) -> reports.add(message + success + info);
            CollectAudioActivity activity = openAudio(true);
            if (back) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            }
            String cancel = VerifiedSDK.RESULT_CANCEL + "用户退出";
            // Each lambda concatenates what it receives. The list therefore shows RESULT_CANCEL
            // and the same message reaching the support, verify, card and compare callbacks in
            // that order, e.g. the support one adds two false flags. The ID-card callback gets the
            // message, false and null info.
            assertEquals(Arrays.asList(cancel + "falsefalse", cancel + "nullnull", cancel, cancel, "用户退出falsenull"), reports);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedLivenessOpensResultAtOnceWithExtras() {
        CollectAudioActivity activity = openAudio(false);
        // A failed liveness skips recording, so the started intent carries the message but no
        // recordpath.
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("活体检测未通过", result.getStringExtra("facedect_result_msg"));
        assertNull(result.getStringExtra("recordpath"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passedLivenessShowsSentenceAndVolume() {
        CollectAudioActivity activity = openAudio(true);
        String sentence = ((TextView) activity.findViewById(R.id.tv_collect_audio_content)).getText().toString();
        assertTrue(Arrays.asList(activity.getResources().getStringArray(R.array.collect_audio_content)).contains(sentence));
        ImageView volume = activity.findViewById(R.id.speak_voice_volume);
        // The volume image appears only once recording runs, so await polls until a drawable is
        // set; the recorder is stopped afterwards so it does not outlive the test.
        assertNotNull(await(volume::getDrawable));
        AudioRecorder.getInstance().stopRecording();
    }

    @Test
    public void qrCodeDecodesBackAndRejectsBadInput() throws Exception {
        // Arguments 200 and 240 give a bitmap 240 wide and 200 high, which pins down the order of
        // the size parameters.
        Bitmap qr = SDKUtils.generateQrCode(host, "auth-42", 200, 240);
        assertEquals(240, qr.getWidth());
        assertEquals(200, qr.getHeight());
        assertEquals("auth-42", decodeQr(qr));
        // Empty content and a negative size each yield null instead of a bitmap.
        assertNull(SDKUtils.encodeQrCode("", 200, 200, null, null, null, Color.BLACK, Color.WHITE));
        assertNull(SDKUtils.encodeQrCode("auth-42", -1, 200, null, null, null, Color.BLACK, Color.WHITE));
    }

    @Test
    public void liveCountStartsAtZeroAndDigitsAreEight() {
        // Reads 0 before anything is stored, then returns what setLiveNum wrote.
        assertEquals(0, SDKUtils.getLiveNum(host));
        SDKUtils.setLiveNum(host, 3);
        assertEquals(3, SDKUtils.getLiveNum(host));
        // randomDigits must give exactly eight decimal digits.
        assertTrue(SDKUtils.randomDigits().matches("[0-9]{8}"));
    }

    @Test
    public void certSha1IsColonJoinedUpperHex() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // One fake signature is enough. getCertSha1 hashes it and writes each byte as two
        // upper-case hex digits joined by colons, so 20 bytes give 59 characters.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        // SHA-1 of the bytes 01 02 03
        assertEquals("70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF", SDKUtils.getCertSha1());
        // With no signatures, getCertSha1 returns null rather than throwing.
        info.signatures = null;
        assertNull(SDKUtils.getCertSha1());
    }
}
