package com.dorbevo.c;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Records the microphone (16 kHz, mono, 16-bit PCM) into a WAV file and hands the samples to the
 * callback while recording: onStarted, onData for each block, onStopped at the end. One recording
 * at a time, on its own thread.
 */
public class AudioRecorder {

	public interface Callback {
		void onStarted();

		void onData(byte[] data, int size);

		void onStopped();
	}

	private static final String TAG = "AudioRecorder";
	private static final int SAMPLE_RATE = 16000;
	private static final int CHANNELS = 1;
	private static final int BITS = 16;

	private volatile boolean recording = false;
	private Thread thread;

	/**
	 * Starts recording into wavPath; 0 when started, -1 when a recording is running already.
	 */
	public synchronized int start(final String wavPath, final Callback callback) {
		if (recording) {
			return -1;
		}
		recording = true;
		thread = new Thread() {
			@Override
			public void run() {
				record(wavPath, callback);
			}
		};
		thread.start();
		return 0;
	}

	private void record(String wavPath, Callback callback) {
		AudioRecord audioRecord = null;
		RandomAccessFile wav = null;
		int dataSize = 0;
		try {
			File file = new File(wavPath);
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			wav = new RandomAccessFile(file, "rw");
			wav.setLength(0);
			wav.write(new byte[44]);
			int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 10 * 2);
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, bufferSize);
			audioRecord.startRecording();
			if (callback != null) {
				callback.onStarted();
			}
			byte[] buffer = new byte[SAMPLE_RATE / 10 * 2];
			while (recording) {
				int len = audioRecord.read(buffer, 0, buffer.length);
				if (len > 0) {
					wav.write(buffer, 0, len);
					dataSize += len;
					if (callback != null) {
						callback.onData(buffer, len);
					}
				} else if (len < 0) {
					break;
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "record " + wavPath + ": " + e);
		} finally {
			recording = false;
			if (audioRecord != null) {
				try {
					audioRecord.stop();
				} catch (Exception e) {
				}
				audioRecord.release();
			}
			if (wav != null) {
				try {
					wav.seek(0);
					wav.write(wavHeader(dataSize));
					wav.close();
				} catch (Exception e) {
					Log.e(TAG, "wav " + wavPath + ": " + e);
				}
			}
		}
		if (callback != null) {
			callback.onStopped();
		}
	}

	private static byte[] wavHeader(int dataSize) {
		int byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
		byte[] h = new byte[44];
		putString(h, 0, "RIFF");
		putInt(h, 4, 36 + dataSize);
		putString(h, 8, "WAVE");
		putString(h, 12, "fmt ");
		putInt(h, 16, 16);
		putShort(h, 20, 1);
		putShort(h, 22, CHANNELS);
		putInt(h, 24, SAMPLE_RATE);
		putInt(h, 28, byteRate);
		putShort(h, 32, CHANNELS * BITS / 8);
		putShort(h, 34, BITS);
		putString(h, 36, "data");
		putInt(h, 40, dataSize);
		return h;
	}

	private static void putString(byte[] b, int off, String s) {
		for (int i = 0; i < s.length(); i++) {
			b[off + i] = (byte) s.charAt(i);
		}
	}

	private static void putInt(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
		b[off + 2] = (byte) (v >> 16);
		b[off + 3] = (byte) (v >> 24);
	}

	private static void putShort(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >> 8);
	}

	/**
	 * Ends the recording; the callback gets onStopped once the file is complete.
	 */
	public int stop() {
		recording = false;
		return 0;
	}

	public boolean isRecording() {
		return recording;
	}

	/**
	 * Stops and waits for the recording thread.
	 */
	public void release() {
		recording = false;
		Thread t = thread;
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join(2000);
			} catch (InterruptedException e) {
			}
		}
		thread = null;
	}
}
