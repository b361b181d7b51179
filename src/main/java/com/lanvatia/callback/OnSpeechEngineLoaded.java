package com.lanvatia.callback;

/**
 * Engine loading callback interface
 */
public interface OnSpeechEngineLoaded {

    /**
     * Only Online Loaded
     */
    int ONLINE_OK = 0x001;

    /**
     * Only Offline Loaded
     */
    int OFFLINE_OK = 0x002;

    /**
     * Offline & Online Loaded
     */
    int ALL_OK = ONLINE_OK | OFFLINE_OK;

    /**
     * onLoadSuccess
     *
     * @param loadedMode loaded mode
     */
    void onLoadSuccess(int loadedMode);

    /**
     * onLoadError
     */
    void onLoadError();
}
