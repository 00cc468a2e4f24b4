package cn.selmetix.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Process-wide singleton holding one MediaRecorder, which every recording reuses.
 */
public class AudioRecorder {

	private static AudioRecorder instance;

	private MediaPlayer player;
	private MediaRecorder recorder;
	private volatile boolean recording = false;
	private Thread pollThread;

	private String filePath = null;

	private AudioRecorder() {
		player = new MediaPlayer();
		recorder = new MediaRecorder();
	}

	public static AudioRecorder getInstance() {
		if (instance == null) {
			instance = new AudioRecorder();
		}
		return instance;
	}

	/**
	 * Returns false when the recorder could not start, for example while the microphone is busy.
	 */
	public boolean startRecording(String url, final AmplitudeListener listener){
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			recorder.setOutputFile(url);
			recorder.prepare();
			recorder.start();
			recording = true;

			// Samples the level every 200 ms while the flag is set. When the flag clears, the
			// recorder is stopped on this thread, not on the caller's.
			pollThread = new Thread(){
				public void run() {
					while (recording) {
						int vuSize = 0;
						try {
							// scale the amplitude to a volume level between 0 and 6
							double amplitude = recorder.getMaxAmplitude();
							// getMaxAmplitude reaches at most 32767, so the quotient runs from 0
							// to 19 before the clamp. For example, 5000 / 1666 gives 3.
							vuSize = (int)(amplitude/1666);
							vuSize = (vuSize >= 6)?6:vuSize;
							listener.onAmplitudeChanged(vuSize);
							sleep(200);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					try {
						recorder.stop();
					} catch (RuntimeException e) {
						// Thrown when stopped before any audio came in; reset lets the next recording start.
						recorder.reset();
					}
				}
			};
			pollThread.start();
			return true;
		} catch (IllegalStateException e){
			e.printStackTrace();
		} catch (IOException e){
			e.printStackTrace();
		}
		recorder.reset();
		return false;
	}


	/**
	 * Returns once the polling thread has stopped the recorder, so the file is complete.
	 */
	public void stopRecording(){
		recording = false;
		if (pollThread != null) {
			try {
				pollThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}


	public interface AmplitudeListener {
		void onAmplitudeChanged(int level);
	}

}
