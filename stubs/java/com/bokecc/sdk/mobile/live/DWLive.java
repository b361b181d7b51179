// Stand-in for the bokecc (CC) live SDK's room client com.bokecc.sdk.mobile.live.DWLive. There is no
// live server here: this is a small in-process room whose callbacks carry what the app sent or was
// set up with:
//  - startLogin -> DWLiveLoginListener.onLogin with the given room and the viewer (id = the given
//    viewer name); an empty room id -> onException.
//  - start(surface) -> the player gets the surface and is reported prepared (0x0 video),
//    onInitFinished(1 line), onUserCountMessage(1: this viewer), onLiveStatus(getPlayStatus()).
//    The room is PLAYING once started; the system property "bokecc.liveStatus"=PREPARING keeps it
//    in PREPARING (a room whose teacher has not started).
//  - sendPublicChatMsg -> onPublicChatMessage with that message from this viewer.
//  - sendQuestionMsg -> onQuestion with that question from this viewer (time "0": live).
//  - stop only stops this viewer's player: the stream itself goes on (no onStreamEnd).
// Stream end, votes, lotteries and questionnaires are commanded by a teacher; none is here, so
// none arrives.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.json.JSONException;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DWLive {

    public enum PlayStatus {
        PREPARING, PLAYING
    }

    private static DWLive instance;

    private DWLiveLoginListener loginListener;
    private String roomId;
    private String viewerName;
    private Viewer viewer;

    private DWLiveListener listener;
    private DWLivePlayer player;
    private boolean started;
    private int questionCount;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener loginListener, String userId, String roomId, String viewerName, String password) {
        this.loginListener = loginListener;
        this.roomId = roomId;
        this.viewerName = viewerName;
    }

    public void startLogin() {
        if (loginListener == null) {
            return;
        }
        if (roomId == null || roomId.length() == 0) {
            loginListener.onException(new DWLiveException("直播间不存在"));
            return;
        }
        viewer = new Viewer(viewerName);
        loginListener.onLogin(new TemplateInfo(), viewer, new RoomInfo(), new PublishInfo());
    }

    public Viewer getViewer() {
        return viewer;
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, DocView docView, DWLivePlayer player) {
        this.listener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        if (viewer == null) {
            return;
        }
        started = true;
        if (player != null) {
            player.setSurface(surface);
            player.prepareAsync();
        }
        if (listener != null) {
            List<QualityInfo> qualities = new ArrayList<QualityInfo>();
            qualities.add(new QualityInfo("原画"));
            listener.onInitFinished(qualities.size(), qualities);
            listener.onUserCountMessage(1);
            listener.onLiveStatus(getPlayStatus());
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (player != null) {
            player.stop();
        }
    }

    public PlayStatus getPlayStatus() {
        if (!started || "PREPARING".equals(System.getProperty("bokecc.liveStatus"))) {
            return PlayStatus.PREPARING;
        }
        return PlayStatus.PLAYING;
    }

    /** The room has one line and one quality (see onInitFinished): nothing to switch. */
    public void changePlaySource(int source) {
    }

    /** The room has one line and one quality (see onInitFinished): nothing to switch. */
    public void setQuality(int quality) {
    }

    public void restartVideo(Surface surface) throws IOException, DWLiveException {
        if (viewer == null) {
            throw new DWLiveException("未登录");
        }
        if (player != null) {
            player.reset();
            player.setSurface(surface);
            player.prepareAsync();
        }
    }

    public void sendPublicChatMsg(String msg) {
        if (viewer == null || listener == null) {
            return;
        }
        listener.onPublicChatMessage(new ChatMessage(viewer.getId(), viewerName, "student", "", msg, now(), true));
    }

    public void sendQuestionMsg(String msg) throws JSONException {
        if (viewer == null || listener == null) {
            return;
        }
        questionCount++;
        listener.onQuestion(new Question(roomId + "-q" + questionCount, msg, viewer.getId(), viewerName, "", "0"));
    }

    /** A vote answer (single choice). No teacher runs a vote here, so nothing answers it. */
    public void sendVoteResult(int option) {
    }

    /** A vote answer (multiple choice). No teacher runs a vote here, so nothing answers it. */
    public void sendVoteResult(ArrayList<Integer> options) {
    }

    public void onDestroy() {
        started = false;
        listener = null;
        player = null;
        loginListener = null;
        viewer = null;
    }

    private static String now() {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
