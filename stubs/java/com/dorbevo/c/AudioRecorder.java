// Stand-in for the Chivox-style recorder (AIRecorder) that the legacy code knows as
// com.dorbevo.c.AudioRecorder (and under the guessed names record.AudioRecorder,
// service.AudioRecorder and core.Recorder, which extend this class so one object fits every
// caller). No microphone: start() "records" the WAV named by the system property "speech.wav"
// (see stubs.speech.SpeechStandIn): it writes that audio to the caller's path as a 16-bit mono WAV,
// calls onStarted, hands its PCM to onData in 100 ms blocks, and stays recording until stop(),
// which calls onStopped. Without the setting the recording holds no samples.
package com.dorbevo.c;

import java.io.IOException;

import stubs.speech.SpeechStandIn;

public class AudioRecorder {

    public interface Callback {
        void onStarted();

        void onData(byte[] data, int size);

        void onStopped();
    }

    private Callback callback;
    private boolean recording;

    public int start(String wavPath, Callback callback) {
        if (recording) {
            stop();
        }
        SpeechStandIn.Audio audio = SpeechStandIn.listen();
        try {
            SpeechStandIn.writeWav(audio, wavPath);
        } catch (IOException e) {
            return -1;
        }
        this.callback = callback;
        recording = true;
        callback.onStarted();
        int block = Math.max(2, audio.sampleRate / 10 * 2);
        for (int off = 0; off < audio.pcm.length && recording; off += block) {
            int size = Math.min(block, audio.pcm.length - off);
            byte[] data = new byte[size];
            System.arraycopy(audio.pcm, off, data, 0, size);
            callback.onData(data, size);
        }
        return 0;
    }

    public int stop() {
        if (!recording) {
            return -1;
        }
        recording = false;
        if (callback != null) {
            callback.onStopped();
        }
        return 0;
    }

    public boolean isRecording() {
        return recording;
    }

    public void release() {
        stop();
        callback = null;
    }
}
