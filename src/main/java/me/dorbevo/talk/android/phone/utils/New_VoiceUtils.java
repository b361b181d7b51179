/*
 * Plays one audio clip at a time, from a file, an app asset or a network address (optionally
 * cached to disk), through one MediaPlayer kept in static fields. Each start path first calls
 * stopVoice, which releases the old player and sends endVoice to its listener. newPlayer then
 * records the new player, listener and path and prepares asynchronously, and onPrepared starts
 * playback. Completion keeps the player for resuming, while stopVoice and failed release it.
 * Cached downloads run on a background thread and return to the main thread, where a generation
 * counter drops results that a later stop or start has superseded.
 */
package me.dorbevo.talk.android.phone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 全局唯一的音频播放 (MediaPlayer). 同一时间只放一个音频: 开始新的音频前先停掉正在放的.
 * 播放结束后播放器保留 (可以 seekTo / continueVoice 再放), stopVoice 才释放.
 */
public class New_VoiceUtils {
    private static final String TAG = "New_VoiceUtils";
    private static New_VoiceUtils instance;
    /**
     * The one current player, null before the first play and after stopVoice or failed. Callbacks
     * compare against it to ignore replaced players.
     */
    private static MediaPlayer mediaPlayer;
    /**
     * 当前音频的监听和路径, stopVoice 时用来通知 endVoice
     */
    private static VoiceListener currentListener;
    private static String currentPath;
    /**
     * 每次 stopVoice 加一; 下载完成时若已变化, 说明已被停止或换了音频
     */
    private static int playGeneration;
    /**
     * 按住录音期间为 true, 这时不开始新的播放
     */
    private boolean isClickForEx;
    /**
     * Posts download results back to the main thread, where players are created and listeners are
     * called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 播放开始、结束 (放完或被停止) 和出错的回调, 都在主线程
     */
    public interface VoiceListener {
        void startVoice(String path);

        void endVoice(String path);

        void error(Exception e);
    }

    private New_VoiceUtils() {
    }

    public static synchronized New_VoiceUtils getInstance() {
        if (instance == null) {
            instance = new New_VoiceUtils();
        }
        return instance;
    }

    public MediaPlayer getMediaPlay() {
        return mediaPlayer;
    }

    /**
     * While true, play, the asset path and the cached path return at once without stopping the
     * current playback.
     */
    public void setIsClickForEx(boolean isClickForEx) {
        this.isClickForEx = isClickForEx;
    }

    public static boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 停止并释放播放器; 正在放的音频的监听收到 endVoice
     */
    public static void stopVoice() {
        // Incremented first, so any download in flight sees the change when it reports back.
        playGeneration++;
        VoiceListener listener = currentListener;
        String path = currentPath;
        // The fields are cleared before endVoice is called, so a listener that calls stopVoice
        // again finds nothing and is not notified twice.
        currentListener = null;
        currentPath = null;
        if (listener != null) {
            listener.endVoice(path);
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // After release() the object can't be used again, so the field is nulled right after.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pauseVoice() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 从暂停 (或放完后) 的位置继续播放
     */
    public void continueVoice() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * 当前播放位置(毫秒), 没有播放器时为 0
     */
    public int getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    public void startVoiceFile(File file) {
        startVoiceFileWithListener(file, null);
    }

    public void startVoiceFileWithListener(File file, VoiceListener listener) {
        play(file.getAbsolutePath(), null, listener);
    }

    /**
     * 播放 assets 目录里的音频, 如 "successaudio.mp3"
     */
    public void startVoiceLocalWithListener(String assetName, Activity activity, VoiceListener listener) {
        if (isClickForEx) {
            return;
        }
        stopVoice();
        try {
            // openFd works only for assets stored uncompressed. A compressed asset throws
            // IOException, which goes to failed and the listener's error.
            AssetFileDescriptor fd = activity.getAssets().openFd(assetName);
            MediaPlayer player = newPlayer(assetName, listener);
            // The descriptor points into the app package, so the offset and length select this
            // asset. Closing it once setDataSource returns is allowed by MediaPlayer.
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.prepareAsync();
        } catch (IOException e) {
            failed(e, listener);
        }
    }

    /**
     * 直接播放网络音频 (不缓存)
     */
    public void startVoiceNet(String url) {
        play(url, null, null);
    }

    public void startVoiceWithCache(Context context, String url) {
        startVoiceWithCacheListener(context, url, null);
    }

    /**
     * 网络音频先下载到缓存目录 (cache/voice/地址的MD5), 再播放本地文件; 已缓存的直接播放
     */
    public void startVoiceWithCacheListener(Context context, final String url, final VoiceListener listener) {
        if (isClickForEx) {
            return;
        }
        File dir = new File(context.getCacheDir(), "voice");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the MD5 of the address, so the same address always maps to the same
        // cache file.
        final File cache = new File(dir, md5(url));
        if (cache.exists()) {
            // Passing url as path makes the listener see the network address rather than the cache
            // file, the same as after a fresh download.
            play(cache.getAbsolutePath(), url, listener);
            return;
        }
        // Stops what is playing before the download starts, so the old clip doesn't keep playing
        // while this one loads.
        stopVoice();
        // Example: the download captures 5. If stopVoice or another start runs before it finishes,
        // the counter is 6 or more and both the posted play and the posted error are skipped.
        final int generation = playGeneration;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, cache);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != playGeneration) {
                                return;
                            }
                            play(cache.getAbsolutePath(), url, listener);
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (generation != playGeneration) {
                                return;
                            }
                            failed(e, listener);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 音频时长(毫秒), 读不出时为 0
     */
    public static int getVoiceLength(String path) {
        // prepare() is synchronous, so this blocks the calling thread while the source is read,
        // over the network for an address. The temporary player is released in finally on both
        // paths.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            Log.e(TAG, "getVoiceLength: " + path, e);
            return 0;
        } finally {
            player.release();
        }
    }

    /**
     * source 是本地路径或网络地址; path 是回调里报告的路径 (null 时与 source 相同)
     */
    private void play(String source, String path, VoiceListener listener) {
        if (isClickForEx) {
            return;
        }
        stopVoice();
        try {
            // Example: a cached clip passes the cache file as source and the URL as path. A file
            // or direct network call passes null, so source is what gets reported.
            MediaPlayer player = newPlayer(path == null ? source : path, listener);
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException e) {
            failed(e, listener);
        }
    }

    private MediaPlayer newPlayer(final String path, final VoiceListener listener) {
        final MediaPlayer player = new MediaPlayer();
        // The fields are set before preparation, so a stopVoice during preparing releases this
        // player and notifies this listener.
        mediaPlayer = player;
        currentListener = listener;
        currentPath = path;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Ignores a player that is no longer current, so a replaced player never starts or
                // calls its listener.
                if (mp != mediaPlayer) {
                    return;
                }
                mp.start();
                if (listener != null) {
                    listener.startVoice(path);
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaPlayer) {
                    return;
                }
                // Clearing the current listener keeps a later stopVoice from sending endVoice a
                // second time. The player itself stays for seekTo or continueVoice.
                currentListener = null;
                currentPath = null;
                if (listener != null) {
                    listener.endVoice(path);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mp == mediaPlayer) {
                    failed(new IOException("MediaPlayer error what=" + what + " extra=" + extra), listener);
                }
                // Returning true marks the error handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        return player;
    }

    /**
     * 出错: 释放播放器, 通知监听
     */
    private void failed(Exception e, VoiceListener listener) {
        Log.e(TAG, "play failed", e);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentListener = null;
        currentPath = null;
        if (listener != null) {
            listener.error(e);
        }
    }

    private static void download(String url, File target) throws IOException {
        // Writing to a .tmp file and renaming at the end means the cache.exists() check never sees
        // a partly downloaded file.
        File tmp = new File(target.getPath() + ".tmp");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("rename failed: " + target);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // BigInteger with sign 1 reads the digest as positive, and %032x pads leading zeros,
            // so the name is always 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | IOException e) {
            // If MD5 or UTF-8 is unavailable, the string's hash code becomes the file name
            // instead.
            return String.valueOf(text.hashCode());
        }
    }
}
