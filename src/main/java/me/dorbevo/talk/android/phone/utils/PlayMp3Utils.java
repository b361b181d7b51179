/*
 * Plays a question's audio through the shared voice player and ties the horn icon's frame
 * animation to it. The listener starts the animation when playback begins, and stops it and resets
 * it on end, stop or error. An empty address shows a toast and plays nothing.
 */
package me.dorbevo.talk.android.phone.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.BRIMELOR.utils.UIUtils;

import java.io.File;

/**
 * 题目里喇叭的播放: 通过 New_VoiceUtils 播放, 播放期间喇叭的帧动画背景 (horn_animation) 转动
 */
public class PlayMp3Utils {

    /**
     * url 含 "http" 时下载缓存后播放, 否则按本地文件播放. position 是题目序号, 只用于日志.
     */
    public static void playMp3(String url, int position, final ImageView ivHorn, Context context) {
        if (TextUtils.isEmpty(url)) {
            UIUtils.showToastSafe("缺少音频文件,请重新尝试");
            return;
        }
        New_VoiceUtils.VoiceListener listener = new New_VoiceUtils.VoiceListener() {
            @Override
            public void startVoice(String path) {
                // Only an AnimationDrawable background animates; any other background leaves the
                // icon still.
                Drawable background = ivHorn.getBackground();
                if (background instanceof AnimationDrawable) {
                    ((AnimationDrawable) background).start();
                }
            }

            @Override
            public void endVoice(String path) {
                stopAnimation(ivHorn);
            }

            @Override
            public void error(Exception e) {
                stopAnimation(ivHorn);
            }
        };
        Log.i("PlayMp3Utils", "playMp3: " + position + " " + url);
        // Any address containing "http", https included, takes the download-and-cache path.
        // Everything else is treated as a local file path.
        if (url.contains("http")) {
            New_VoiceUtils.getInstance().startVoiceWithCacheListener(context, url, listener);
        } else {
            New_VoiceUtils.getInstance().startVoiceFileWithListener(new File(url), listener);
        }
    }

    /**
     * Stopping alone would freeze the current frame, so frame 0 is selected to put the horn back
     * to its first image.
     */
    private static void stopAnimation(ImageView ivHorn) {
        Drawable background = ivHorn.getBackground();
        if (background instanceof AnimationDrawable) {
            ((AnimationDrawable) background).stop();
            ((AnimationDrawable) background).selectDrawable(0);
        }
    }
}
