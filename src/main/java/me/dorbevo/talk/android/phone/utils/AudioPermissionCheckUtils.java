/*
 * Tests whether audio can actually be recorded by opening a microphone AudioRecord with the static
 * settings, starting it and reading up to 1024 bytes. The result is true only if recording starts
 * and the read returns a positive count. On every path that returns, the recorder is released
 * first. The settings are public static fields, so a change by any caller affects later checks,
 * and bufferSizeInBytes keeps the last minimum buffer size computed.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * 检测录音权限
 */

public class AudioPermissionCheckUtils {
    private static final String TAG = "AudioPermissionCheckUtils";
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    public static int sampleRateInHz = 44100;//44.1KHz,普遍使用的频率
    public static int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;//双声道
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;//音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int bufferSizeInBytes = 0;

    /**
     *  用于录音权限检测
     * @param context
     * @return
     */
    public static boolean checkAudioPermission(Context context) {
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        //创建AudioRecord对象
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz,
                channelConfig, audioFormat, bufferSizeInBytes);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }//开始录制
        boolean isGranted = false;
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING
                || audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            // 未能开始录音
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
                isGranted = false;
            } else {
                byte[] bytes = new byte[1024];
                int readSize = audioRecord.read(bytes, 0, 1024);//判读是否在录音
                // ERROR_INVALID_OPERATION is a negative constant, so readSize <= 0 already covers
                // it; a zero-byte read also counts as not granted.
                if (readSize == AudioRecord.ERROR_INVALID_OPERATION ||
                        readSize <= 0) {
                    isGranted = false;
                } else {
                    audioRecord.stop();
                    audioRecord.release();
                    isGranted = true;
                }
            }

        }
        // Covers every failed path, including a state that is neither recording nor stopped, so
        // the recorder is released before returning false.
        if (!isGranted) {
            audioRecord.release();
        }
        return isGranted;
    }

}
