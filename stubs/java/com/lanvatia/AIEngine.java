// Stand-in for the Chivox-style cloud speech engine com.lanvatia.AIEngine (a JNI wrapper in the
// original; here plain Java, no native library). Same static API as the callers use: aiengine_new/
// delete/start/feed/stop/cancel and the aiengine_callback. aiengine_stop scores the fed PCM
// (16-bit mono, rate from the start param's audio.sampleRate, default 16000) against the start
// param's request.refText and hands the callback one JSON message (AIENGINE_MESSAGE_TYPE_JSON):
// {"tokenId", "refText", "result":{"overall","wavetime","details":[{"char","score"}]}} (see
// stubs.speech.SpeechStandIn). A choice request (request.coreType "en.choc.score", refText the
// "#"-separated alternatives, the expected one last) gets result.recognition and result.confidence
// too (SpeechStandIn.recognize). Errors: {"errId":N,"error":"..."}.
package com.lanvatia;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import stubs.speech.SpeechStandIn;

public final class AIEngine {

    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    public static final int AIENGINE_MESSAGE_TYPE_BIN = 2;

    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static final class Session {
        String coreType;
        String refText;
        int sampleRate;
        byte[] id;
        String tokenId;
        aiengine_callback callback;
        ByteArrayOutputStream pcm;
    }

    private static final Map<Long, Session> engines = new HashMap<Long, Session>();
    private static long nextHandle = 1;
    private static long nextToken = 1;

    private AIEngine() {
    }

    /**
     * Here cfg and androidContext are ignored, and every call succeeds with a new handle counting
     * up from 1; the library's aiengine_new configures the engine from the JSON in cfg and returns
     * 0 when that fails.
     */
    public static synchronized long aiengine_new(String cfg, Object androidContext) {
        long handle = nextHandle++;
        engines.put(handle, new Session());
        return handle;
    }

    public static synchronized int aiengine_delete(long engine) {
        return engines.remove(engine) != null ? 0 : -1;
    }

    public static int aiengine_start(long engine, String param, byte[] id, aiengine_callback callback, Object androidContext) {
        Session s;
        synchronized (AIEngine.class) {
            s = engines.get(engine);
            if (s == null) {
                return -1;
            }
            s.tokenId = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(nextToken++);
        }
        s.coreType = "";
        s.refText = "";
        s.sampleRate = 16000;
        try {
            JSONObject p = new JSONObject(param);
            JSONObject request = p.optJSONObject("request");
            if (request != null) {
                s.coreType = request.optString("coreType");
                s.refText = request.optString("refText");
            }
            JSONObject audio = p.optJSONObject("audio");
            if (audio != null) {
                s.sampleRate = audio.optInt("sampleRate", 16000);
            }
        } catch (JSONException e) {
            error(s.tokenId, id, callback, 60001, "bad start param");
            return -1;
        }
        if (id != null) {
            byte[] token = s.tokenId.getBytes(Charset.forName("US-ASCII"));
            System.arraycopy(token, 0, id, 0, Math.min(token.length, id.length));
        }
        s.id = id;
        s.callback = callback;
        s.pcm = new ByteArrayOutputStream();
        return 0;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        Session s = session(engine);
        if (s == null || s.pcm == null) {
            return -1;
        }
        s.pcm.write(data, 0, size);
        return 0;
    }

    /**
     * Here the recording is scored and the result goes through the callback on the calling thread
     * before this method returns; the library's cloud engine sends its answer later, from its own
     * thread.
     */
    public static int aiengine_stop(long engine) {
        Session s = session(engine);
        if (s == null || s.pcm == null) {
            return -1;
        }
        byte[] pcm = s.pcm.toByteArray();
        s.pcm = null;
        SpeechStandIn.Audio audio = new SpeechStandIn.Audio(pcm, s.sampleRate);
        JSONObject json = "en.choc.score".equals(s.coreType) ? SpeechStandIn.recognize(audio, s.refText, null, s.tokenId)
                : SpeechStandIn.score(audio, s.refText, null, s.tokenId);
        send(s.id, s.callback, json.toString());
        return 0;
    }

    public static int aiengine_cancel(long engine) {
        Session s = session(engine);
        if (s == null) {
            return -1;
        }
        s.pcm = null;
        return 0;
    }

    private static synchronized Session session(long engine) {
        return engines.get(engine);
    }

    private static void error(String tokenId, byte[] id, aiengine_callback callback, int errId, String error) {
        try {
            JSONObject json = new JSONObject();
            json.put("tokenId", tokenId);
            json.put("errId", errId);
            json.put("error", error);
            send(id, callback, json.toString());
        } catch (JSONException ignored) {
        }
    }

    private static void send(byte[] id, aiengine_callback callback, String message) {
        if (callback != null) {
            byte[] data = message.getBytes(Charset.forName("UTF-8"));
            callback.run(id, AIENGINE_MESSAGE_TYPE_JSON, data, data.length);
        }
    }
}
