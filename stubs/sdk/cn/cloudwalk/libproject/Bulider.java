/*
 * Stand-in for the face-liveness engine, whose camera and face model cannot be had here. The
 * "camera frame" is the image file FRAME_FILE in publicFilePath: liveness passes when it is there
 * and readable, and its bytes go to the listener on the main looper.
 */
package cn.cloudwalk.libproject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Bulider {

    public static final String FRAME_FILE = "frame.png";

    public static String publicFilePath;

    public static void startLive(Context context, final LiveListener listener) {
        byte[] frame;
        try {
            frame = Files.readAllBytes(new File(publicFilePath, FRAME_FILE).toPath());
        } catch (IOException e) {
            frame = null;
        }
        final byte[] result = frame;
        new Handler(Looper.getMainLooper()).post(() -> listener.onLiveResult(result != null, result));
    }

    public interface LiveListener {
        void onLiveResult(boolean livePassed, byte[] frame);
    }
}
