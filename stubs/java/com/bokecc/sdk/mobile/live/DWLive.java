// Stand-in for the bokecc (CC) live SDK's room client com.bokecc.sdk.mobile.live.DWLive. The live
// service's room is kept by the backend stand-in (stubserver.LiveRoutes, paths /cclive/room/*), where
// the teacher's side acts (answers, votes, announcement, the stream's end); this client logs in
// in-process and keeps in step with that room by polling it, as the real client is kept in step by
// its connection:
//  - startLogin -> DWLiveLoginListener.onLogin with the given room and the viewer (id = the given
//    viewer name); an empty room id -> onException.
//  - start(surface) -> the player gets the surface and is reported prepared (0x0 video),
//    onInitFinished(1 line), onUserCountMessage(1: this viewer), onLiveStatus(getPlayStatus()),
//    and the room is polled (every 200 ms, on a thread of its own, as the real callbacks come)
//    until stop(), onDestroy() or the stream's end.
//    The room is PLAYING once started; the system property "bokecc.liveStatus"=PREPARING keeps it
//    in PREPARING (a room whose teacher has not started).
//  - sendPublicChatMsg -> onPublicChatMessage with that message from this viewer.
//  - sendQuestionMsg -> the question is sent to the room; polling hands each question of this viewer
//    to onQuestion (time "0": live) and each answer the teacher gives to them to onAnswer.
//  - a vote the teacher opens -> onVoteStart(options, type); sendVoteResult sends this viewer's
//    choice; the teacher closing it -> onVoteStop, then onVoteResult with the room's statistics.
//  - the teacher's announcement -> onAnnouncement; the teacher ending the stream -> onStreamEnd(true),
//    after which the room is PREPARING (no stream).
//  - stop only stops this viewer's player and polling: the stream itself goes on.
// Lotteries, questionnaires and roll calls are not run by the room, so none arrives.
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.QualityInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.widget.DocView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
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
    private volatile boolean started;

    /** The room's address at the live service (the backend stand-in). */
    private static final String SERVICE = "http://cclive.service.example/cclive/room/";
    /** A login (or onDestroy) starts a new session; polling of an older one stops. */
    private volatile int session;
    private boolean polling;
    /** What this session has been handed already. */
    private HashSet<String> questionsSeen = new HashSet<String>();
    private int answersSeen;
    private String voteOpened;
    private String voteClosed;
    private String announcement = "";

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
        synchronized (this) {
            session++;
            polling = false;
        }
        questionsSeen.clear();
        answersSeen = 0;
        voteOpened = null;
        voteClosed = null;
        announcement = "";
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
        synchronized (this) {
            if (polling) {
                return;
            }
            polling = true;
        }
        final int mine = session;
        final String room = roomId;
        final String viewerId = viewer.getId();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                poll(mine, room, viewerId);
            }
        }, "cclive-room");
        t.setDaemon(true);
        t.start();
    }

    private void poll(int mine, String roomId, String viewerId) {
        try {
            while (keepPolling(mine)) {
                JSONObject room = call("sync", "roomid", roomId, "viewerid", viewerId);
                DWLiveListener l = listener;
                if (room != null && l != null && mine == session) {
                    deliver(room, l);
                }
                Thread.sleep(200);
            }
        } catch (InterruptedException | JSONException e) {
            synchronized (this) {
                if (mine == session) {
                    polling = false;
                }
            }
        }
    }

    private synchronized boolean keepPolling(int mine) {
        if (mine == session && started) {
            return true;
        }
        if (mine == session) {
            polling = false;
        }
        return false;
    }

    /** Hands the listener what is new in the room since the last poll. */
    private void deliver(JSONObject room, DWLiveListener l) throws JSONException {
        JSONArray questions = room.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            if (questionsSeen.add(q.getString("id"))) {
                l.onQuestion(new Question(q.getString("id"), q.getString("content"), q.getString("userId"),
                        q.getString("userName"), q.getString("avatar"), "0"));
            }
        }
        JSONArray answers = room.getJSONArray("answers");
        for (; answersSeen < answers.length(); answersSeen++) {
            JSONObject a = answers.getJSONObject(answersSeen);
            l.onAnswer(new Answer(a.getString("questionId"), a.getString("content"), "0"));
        }
        if (!room.getString("announcement").equals(announcement)) {
            announcement = room.getString("announcement");
            l.onAnnouncement(announcement.length() == 0, announcement);
        }
        JSONObject vote = room.optJSONObject("vote");
        if (vote != null) {
            String id = vote.getString("id");
            if (vote.getBoolean("open") && !id.equals(voteOpened)) {
                voteOpened = id;
                l.onVoteStart(vote.getInt("count"), vote.getInt("type"));
            } else if (!vote.getBoolean("open") && id.equals(voteOpened) && !id.equals(voteClosed)) {
                voteClosed = id;
                l.onVoteStop();
                l.onVoteResult(vote.getJSONObject("result"));
            }
        }
        if (room.getBoolean("ended")) {
            started = false;
            l.onStreamEnd(true);
        }
    }

    /** A request to the room at the live service: its data, or null when the service refuses or can't be reached. */
    private static JSONObject call(String action, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(SERVICE + action).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                body.write(b, 0, n);
            }
            in.close();
            JSONObject reply = new JSONObject(body.toString("UTF-8"));
            return reply.getInt("status") == 1 ? reply.optJSONObject("data") : null;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** Sends a request to the room off the caller's thread (the reply comes back through polling). */
    private static void send(final String action, final String... fields) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                call(action, fields);
            }
        }, "cclive-send").start();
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
        if (viewer == null) {
            return;
        }
        send("question", "roomid", roomId, "viewerid", viewer.getId(), "viewername", viewerName, "content", msg);
    }

    /** A vote answer (single choice, or true 0 / false 1). */
    public void sendVoteResult(int option) {
        sendVote(String.valueOf(option));
    }

    /** A vote answer (multiple choice). */
    public void sendVoteResult(ArrayList<Integer> options) {
        StringBuilder joined = new StringBuilder();
        for (Integer o : options) {
            joined.append(joined.length() == 0 ? "" : ",").append(o);
        }
        sendVote(joined.toString());
    }

    private void sendVote(String options) {
        if (viewer == null || voteOpened == null) {
            return;
        }
        send("vote", "roomid", roomId, "viewerid", viewer.getId(), "voteid", voteOpened, "option", options);
    }

    public synchronized void onDestroy() {
        session++;
        polling = false;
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
