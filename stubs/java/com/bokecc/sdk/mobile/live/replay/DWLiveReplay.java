// Stand-in for the bokecc (CC) live SDK's replay client com.bokecc.sdk.mobile.live.replay.DWLiveReplay.
// No replay server here: an in-process replay of a session that recorded nothing.
//  - startLogin -> onLogin (an empty room or record id -> onException).
//  - start(surface) -> the player gets the surface and is reported prepared (0x0 video, it plays
//    nothing); the listener gets the (empty) recorded questions/answers, chat and pages, then
//    onInitFinished.
package com.bokecc.sdk.mobile.live.replay;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.widget.DocView;

import java.util.ArrayList;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class DWLiveReplay {

    private static DWLiveReplay instance;

    private DWLiveReplayLoginListener loginListener;
    private String roomId;
    private String recordId;
    private boolean loggedIn;
    private DWLiveReplayListener listener;
    private IjkMediaPlayer player;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener loginListener, boolean isClosed, String userId, String roomId,
                               String liveId, String recordId, String viewerName, String password) {
        this.loginListener = loginListener;
        this.roomId = roomId;
        this.recordId = recordId;
    }

    public void startLogin() {
        if (loginListener == null) {
            return;
        }
        if (roomId == null || roomId.length() == 0 || recordId == null || recordId.length() == 0) {
            loginListener.onException(new DWLiveException("回放不存在"));
            return;
        }
        loggedIn = true;
        loginListener.onLogin(new TemplateInfo());
    }

    public void setReplayParams(DWLiveReplayListener listener, Context context, IjkMediaPlayer player, DocView docView) {
        this.listener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        if (!loggedIn) {
            return;
        }
        if (player != null) {
            player.setSurface(surface);
            player.prepareAsync();
        }
        if (listener != null) {
            listener.onQuestionAnswer(new TreeSet<ReplayQAMsg>());
            listener.onChatMessage(new TreeSet<ReplayChatMsg>());
            listener.onPageInfoList(new ArrayList<ReplayPageInfo>());
            listener.onInitFinished();
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void onDestroy() {
        stop();
        loggedIn = false;
        listener = null;
        player = null;
        loginListener = null;
    }
}
