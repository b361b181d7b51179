package com.BRIMELOR.voiceengine;

/**
 * Engine loading callback; the same interface as com.tt.callback.OnSpeechEngineLoaded.
 */
public interface OnSpeechEngineLoaded extends com.tt.callback.OnSpeechEngineLoaded {
}
