/*
 * Runs the voice step after a face check. It reads the face-check results from the launching
 * intent, shows a phrase picked at random, records the microphone to an AMR file and turns the
 * recorder's level reports into a volume image. Levels arrive on the recorder's polling thread and
 * reach the UI through a handler message whose what field carries the level. The complete button
 * stops the recording and uploads the file with the user id; on success it forwards the face-check
 * results, phrase and file path to the result screen. A failed liveness check skips recording and
 * goes straight there.
 */
package cn.selmetix.audio;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sdk.common.util.DialogUtils;
import cn.sdk.common.util.ToastUtils;
import cn.cloudwalk.libproject.Bulider;
import cn.cloudwalk.libproject.LiveResultActivity;
import cn.cloudwalk.libproject.TemplatedActivity;
import cn.cloudwalk.libproject.util.LogUtils;

import com.lorvatro.verifiedsdk.R;
import com.lorvatro.verifiedsdk.VerifySession;
import com.lorvatro.verifiedsdk.callback.UploadRecorderCallback;
import com.lorvatro.verifiedsdk.dto.UploadRecorderDTO;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import okhttp3.Call;

public class CollectAudioActivity extends TemplatedActivity implements View.OnClickListener {

    private final String loggerTag = LogUtils.makeLogTag("CollectAudioActivity");

    private TextView contentText;
    private String audioText;

    private ImageView volumeImage;
    private Handler handler;

    private String recordPath;
    private ProgressDialog loadingDialog;
    private Button completeButton;

    private boolean livePassed, verifyPassed;
    private double faceScore;
    private String sessionId;
    private int resultType;
    private String resultMessage;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sdk_wind_layout_collect_audio);
        setTitle(R.string.collect_audio);

        // Must run before startRecording, because initHandler also reads the intent extras and
        // startRecording branches on livePassed; in the other order livePassed would still be
        // false and every run would skip to the result screen.
        initHandler();
        initViews();
        startRecording();
    }

    private void initHandler() {
        // Created on the main thread during onCreate, so its messages are handled on the main
        // thread, where the volume image may be changed.
        handler = new CollectHandler(this);
        readIntentExtras();
    }

    /**
     * Hands each level from the recorder thread to setVolumeLevel; the message's what field is the
     * level itself, 0 to 6.
     */
    static class CollectHandler extends Handler {

        CollectAudioActivity activity;
        public CollectHandler(CollectAudioActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.setVolumeLevel(msg.what);
        }
    }

    private void initViews() {
        contentText = findViewById(R.id.tv_collect_audio_content);
        // The index is Math.random() * 20 truncated, so 0 to 19; the string array needs at least
        // 20 entries.
        audioText = getResources().getStringArray(R.array.collect_audio_content)[(int) (Math.random() * 20)];
        contentText.setText(audioText);

        volumeImage = findViewById(R.id.speak_voice_volume);
        completeButton = findViewById(R.id.bt_complete);
        completeButton.setOnClickListener(this);
    }

    private void startRecording() {
        // Recording only happens after a passed liveness check; otherwise the result activity
        // opens at once with a null recording path and this screen finishes.
        if (livePassed) {
            // The same path is used on every run of this screen.
            recordPath = Bulider.publicFilePath + "/record.amr";

            boolean started = AudioRecorder.getInstance().startRecording(recordPath, new AudioRecorder.AmplitudeListener() {
                @Override
                public void onAmplitudeChanged(int level) {
                    // Called on the recorder's polling thread about every 200 ms; sending a
                    // message moves the image update onto the handler's thread.
                    Message msg =new Message();
                    msg.what = level;
                    handler.sendMessage(msg);
                }
            });
            // Without a recording there is nothing to upload, so the complete button is turned off.
            if (!started) {
                completeButton.setEnabled(false);
                ToastUtils.showToast("录音失败");
            }
        } else {
            openResultActivity();
        }

    }


    private void readIntentExtras() {
        Intent intent =  getIntent();
        // Defaults apply when an extra is absent: the given int for the result type, false for
        // both pass flags, 0 for the score and null for the strings.
        resultType = intent.getIntExtra("facedect_result_type", 0x26A);
        resultMessage = intent.getStringExtra("facedect_result_msg");
        livePassed = intent.getBooleanExtra("islivepass", false);
        verifyPassed = intent.getBooleanExtra("isverfypass", false);
        faceScore = intent.getDoubleExtra("facescore", 0);
        sessionId = intent.getStringExtra("sessionid");
    }

    private void openResultActivity(){
        // Passes the received face-check values through unchanged and adds the phrase and
        // recording path; finish removes this screen, so going back does not return to it.
        Intent intent = new Intent(CollectAudioActivity.this,LiveResultActivity.class);

        intent.putExtra("facedect_result_type", resultType);
        intent.putExtra("facedect_result_msg", resultMessage);

        intent.putExtra("islivepass", livePassed);
        intent.putExtra("isverfypass", verifyPassed);
        intent.putExtra("facescore", faceScore);
        intent.putExtra("sessionid", sessionId);

        intent.putExtra("audiotxt", audioText);
        intent.putExtra("recordpath", recordPath);

        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Returns once the polling thread has stopped the recorder, within about one 200 ms tick.
        AudioRecorder.getInstance().stopRecording();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The level is the recorder's max amplitude divided by 1666 and capped at 6, so an amplitude
     * of 5000 gives 3 and shows sdk_speak_voice_3. Any value outside 0 to 6 also shows the loudest
     * image.
     */
    private void setVolumeLevel(int level){
        switch (level){
            case 0:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_0);
                break;
            case 1:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_1);
                break;
            case 2:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_2);
                break;
            case 3:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_3);
                break;
            case 4:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_4);
                break;
            case 5:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_5);
                break;
            case 6:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_6);
                break;
            default:
                volumeImage.setImageResource(R.drawable.sdk_speak_voice_6);
        }
    }

    @Override
    public void onClick(View v) {
        // Returns once the polling thread has stopped the recorder, so the whole file is uploaded.
        AudioRecorder.getInstance().stopRecording();
        // The dialog is dismissed in both callbacks, so it stays up until the upload ends either
        // way.
        loadingDialog = DialogUtils.showProgressDialog(CollectAudioActivity.this, R.string.sdk_net_loading);
        String postUrl = "https://api.verify-service.example/splc/androidSdk/appUserAuth/uploadAudioFile";
        // Posts the recording as a multipart file field named inputStream, with the user id as a
        // form parameter; the reply arrives in the callback as an UploadRecorderDTO.
        OkHttpUtils.post()
                .url(postUrl)
                .addParams("yhid", VerifySession.userId)
                .addFile("inputStream", "record.amr", new File(recordPath))
                .build()
                .execute(new UploadRecorderCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ToastUtils.showToast("网络异常");
                    }

                    @Override
                    public void onResponse(UploadRecorderDTO response, int id) {
                        loadingDialog.dismiss();
                        // Only the exact string "true" in RESULT counts as success. Any other
                        // value, including null, recreates this activity, which reads the same
                        // intent again, picks a new phrase and records anew.
                        if ("true".equals(response.getRESULT())) {
                            openResultActivity();
                        } else {
                            recreate();
                        }
                    }
                });
    }
}
