package com.lorvatro.verifiedsdk;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import backend.VerifyBackend;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveResultActivity;
import cn.selmetix.audio.CollectAudioActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

/**
 * A host app's side of the SDK: the backend and device stand-ins set up, the SDK initialised, and
 * helpers that drive its screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    /**
     * These match what setUpSdk enrolls, so tests that use them together expect success.
     */
    static final String ORGAN = "organ-1";
    static final String USER = "user-1";
    static final String NAME = "张三";
    static final String ID_CARD = "110101199001011234";

    VerifyBackend backend;
    Activity host;

    @Before
    public void setUpSdk() throws IOException {
        // Static fields persist from test to test within one JVM, so callbacks left by an earlier
        // test are cleared before anything runs.
        VerifySession.supportCallback = null;
        VerifySession.verifyCallback = null;
        VerifySession.elecCardCallback = null;
        VerifySession.compareCallback = null;
        VerifySession.idCardCallback = null;
        backend = new VerifyBackend(Collections.singleton(ORGAN));
        // The enrolled face is seed 1 at brightness 0; frames from face(1, n) are meant to match
        // it, and other seeds are not.
        backend.addPerson(ID_CARD, NAME, face(1, 0));
        OkHttpUtils.initClient(backend.client());
        // init sets Bulider.publicFilePath, which place() writes into, so tests can place files
        // only after this line.
        VerifiedSDK.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Tests that open the camera or audio screens call this first.
     */
    static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** A 64x64 grey pattern; the same seed with another brightness is the same face in other light. */
    static byte[] face(int seed, int brightness) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // The grey level is 128 plus brightness plus a sine stripe of amplitude 90, and
                // seed sets the stripe's direction. E.g. seed 1 uses x + 6y, and at brightness 10
                // the level stays between 48 and 228.
                int grey = 128 + brightness + (int) (90 * Math.sin((x * seed + y * (7 - seed)) / 6.0));
                // Multiplying by 0x010101 copies the grey byte into red, green and blue.
                image.setRGB(x, y, grey * 0x010101);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Puts what the camera or the microphone stand-in reads into Bulider.publicFilePath. */
    static void place(String name, byte[] data) throws IOException {
        // publicFilePath is set by init, so this works only after setUpSdk.
        Files.write(new File(Bulider.publicFilePath, name).toPath(), data);
    }

    static void placeFrameAndRecording(byte[] frame) throws IOException {
        place(Bulider.FRAME_FILE, frame);
        // A fixed AMR header followed by text, encoded as ISO-8859-1 so each character becomes one
        // byte.
        place("record.amr", "#!AMR\n recorded speech".getBytes(StandardCharsets.ISO_8859_1));
    }

    static String decodeQr(Bitmap bitmap) throws Exception {
        // Copies the bitmap's ARGB pixels row by row for ZXing, which binarises them and decodes;
        // decode throws if no QR code is found.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Runs the main looper until the value is there; the backend answers on other threads. */
    static <T> T await(Supplier<T> value) {
        // At most 500 rounds with 10 ms sleeps, about five seconds, before failing with "timed
        // out". Null means not ready yet, so a value that may legitimately be null cannot be
        // awaited.
        for (int i = 0; i < 500; i++) {
            // Idling the main looper delivers posted callbacks, so replies from backend threads
            // reach the test's lambdas.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** Opens the screen that the given one starts next. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Waits because screens are often started from a response callback rather than
        // synchronously.
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** startVerify as the user goes through it: the audio screen's complete button, then the result. */
    Object[] verify(String name) {
        Object[][] result = new Object[1][];
        VerifiedSDK.getInstance().startVerify(host, ORGAN, "机构", USER, "业务", name, ID_CARD,
                (code, userId, userName, authId, message) -> result[0] = new Object[]{code, userId, userName, authId, message});
        CollectAudioActivity audio = next(host, CollectAudioActivity.class);
        // Pressing complete ends the audio stage, and the audio screen then starts
        // LiveResultActivity, which the next line opens.
        audio.findViewById(R.id.bt_complete).performClick();
        next(audio, LiveResultActivity.class);
        // The five reported values come back in order: code, user id, name, auth id, message.
        return await(() -> result[0]);
    }
}
