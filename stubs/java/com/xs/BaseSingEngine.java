// Stand-in for the XianSheng (先声) speech-evaluation SDK's engine base class com.xs.BaseSingEngine.
// Written from the app's callers: they implement BaseSingEngine.ResultListener. The engine itself is
// com.xs.SingEngine (microphone = WAV named by the system property "speech.wav", see stubs.speech).
package com.xs;

import org.json.JSONObject;

public abstract class BaseSingEngine {

    /** Engine callbacks, as the app's listeners implement them. */
    public interface ResultListener {
        void onBegin();

        void onResult(JSONObject result);

        /** code 0 = finished normally; other codes are errors described by msg. */
        void onEnd(int code, String msg);

        void onUpdateVolume(int volume);

        void onFrontVadTimeOut();

        void onBackVadTimeOut();

        default void onRecordingBuffer(byte[] data, int size) {
        }

        void onRecordLengthOut();

        default void onRecordStop() {
        }

        void onReady();

        void onPlayCompeleted();
    }
}
