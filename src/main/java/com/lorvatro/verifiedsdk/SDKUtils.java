/*
 * Gathers unrelated static helpers: reading the device id and app icon, drawing a QR code into a
 * bitmap, keeping a liveness counter in private shared preferences, formatting the signing
 * certificate's SHA-1 fingerprint and making an eight-digit random string. The helpers share no
 * state; the two counter methods agree only because both use the same preferences file and key.
 * Several helpers print a failure and return null instead of throwing, so callers must check for
 * null.
 */
package com.lorvatro.verifiedsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.sdk.common.util.AppUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.Locale;

public class SDKUtils {

    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns whatever the telephony service reports; without the phone-state permission the
        // platform throws a SecurityException here.
        return tm.getDeviceId();
    }

    public static Drawable getAppIcon(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up the calling app's own package; null is returned only when that lookup
            // fails.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), 0);
            return appInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //返回一个生成好的二维码图片，内容为输入的字符串，
    //没有进行错误的处理，请在使用的地方对返回值进行检查，防止空指针
    public static Bitmap generateQrCode(Context context, String contents, int heightPix, int widthPix) {
        // Reorders the size to width then height for encodeQrCode and fixes UTF-8, error
        // correction level M and a quiet zone of 2 modules, drawn in the SDK primary color on
        // white.
        return encodeQrCode(contents, widthPix, heightPix,
                "UTF-8", "M", "2",
                context.getResources().getColor(R.color.SDKcolorPrimary), Color.WHITE);
    }


    public static Bitmap encodeQrCode(String contents, int desiredWidth, int desiredHeight,
                                      @Nullable String charset, @Nullable String errorCorrectionLevel, @Nullable String margin,
                                      @ColorInt int color, @ColorInt int backgroundColor) {
        // Empty or null content and any negative size give null before the encoder runs.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }

        if (desiredWidth < 0 || desiredHeight < 0) {
            return null;
        }

        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Each hint is added only when given, so a null or empty value leaves the encoder's
            // own default for that setting.
            if (!TextUtils.isEmpty(charset)) {
                hints.put(EncodeHintType.CHARACTER_SET, charset);
            }
            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }


            BitMatrix result;
            QRCodeWriter writer = new QRCodeWriter();
            result = writer.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight, hints);


            int width = desiredWidth;
            int height = desiredHeight;
            // Row-major buffer: pixel (x, y) sits at y * width + x, so in a 300-wide image the
            // point (10, 2) lands at index 610. Only the requested width by height area of the
            // matrix is read.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y)) {
                        pixels[y * width + x] = color;
                    } else {
                        pixels[y * width + x] = backgroundColor;
                    }
                }
            }

            // ARGB_8888 keeps the full color values written above.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getLiveNum(Context context){
        SharedPreferences sp = context.getSharedPreferences("VerifiedSDK", Context.MODE_PRIVATE);
        // Gives 0 when the counter was never stored.
        return sp.getInt("live_num", 0);
    }

    public static void setLiveNum(Context context, int num){
        SharedPreferences sp = context.getSharedPreferences("VerifiedSDK",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("live_num",num);
        // commit writes synchronously, so the value is stored by the time the method returns.
        editor.commit();
    }

    public static String getCertSha1() {
        PackageInfo info = null;
        try {
            info = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getPackageName(), PackageManager.GET_SIGNATURES);
            // Uses only the first signature the package reports.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0 to 255 before hex formatting, and
                // one-digit results get a leading zero: bytes 0x0A and 0xFF build "0A:FF:", and
                // the trailing colon is cut below to give "0A:FF".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                if(appendString.length()==1)
                    hexString.append("0");
                hexString.append(appendString).append(":");
            }
            String result = hexString.toString();
            return result.substring(0,result.length()-1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String randomDigits() {
        // Eight digits from a random double rounded to eight places. For example, 0.123456789
        // gives "0.12345679", and characters 2 to 9 give "12345679".
        return String.format(Locale.US, "%.8f", Math.random()).substring(2, 10);
    }


    public interface GotoManualAuthCallback {
        void dismiss();
    }

}
