/*
 * Callback that reports success with an int code, or an error with no detail.
 */
package com.tt.callback;

public interface OnSpeechEngineLoaded {


    public static final int ONLINE_OK = 0x1;
    public static final int OFFLINE_OK = 0x2;
    /**
     * ALL_OK equals ONLINE_OK | OFFLINE_OK, since 0x1 | 0x2 = 0x3.
     */
    public static final int ALL_OK = 0x3;


    void onLoadSuccess( int ret);

    void onLoadError();
}
