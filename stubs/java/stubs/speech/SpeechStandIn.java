// Stand-in helper shared by the speech-engine stand-ins (com.xs SingEngine, com.lanvatia AIEngine,
// the Chivox-style recorder): there is no microphone and no scoring cloud here.
// The "microphone" is a WAV file (16-bit PCM) named by the system property "speech.wav"; with no
// such setting the microphone hears nothing (a recording without samples).
// The result JSON is computed from that audio and the reference text:
//   {"tokenId":..., "audioUrl":<recorded path without ".wav">, "refText":...,
//    "result":{"overall":N, "wavetime":ms, "details":[{"char":word,"score":N}, ...]}}
// Each word of the text gets an even slice of the recording; its score is the share of voiced
// 20 ms frames in its slice (RMS over "speech.silence", default 500), doubled and capped at 100.
// "overall" is the mean of the word scores, lowered when the recording is shorter than
// "speech.msPerWord" (default 250) per word. Silence scores 0.
// A choice (recognise) request names "#"-separated alternatives, the expected one last: there is
// no recogniser here, so the recording is taken for the alternative it scores best against (the
// expected one when none scores higher); the result is that scoring, with "recognition" (the
// alternative's text) and "confidence" (its overall) added to "result".
package stubs.speech;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class SpeechStandIn {

    public static final String PROP_WAV = "speech.wav";
    public static final String PROP_SILENCE = "speech.silence";
    public static final String PROP_MS_PER_WORD = "speech.msPerWord";

    /** PCM of a recording: 16-bit little-endian samples (first channel kept). */
    public static final class Audio {
        public final byte[] pcm;
        public final int sampleRate;

        public Audio(byte[] pcm, int sampleRate) {
            this.pcm = pcm;
            this.sampleRate = sampleRate;
        }

        public long durationMs() {
            return sampleRate <= 0 ? 0 : (pcm.length / 2) * 1000L / sampleRate;
        }
    }

    private SpeechStandIn() {
    }

    /** What the microphone hears: the setting's WAV, or nothing. */
    public static Audio listen() {
        String name = System.getProperty(PROP_WAV);
        if (name == null || name.length() == 0 || !new File(name).isFile()) {
            return new Audio(new byte[0], 16000);
        }
        try {
            return readWav(new File(name));
        } catch (IOException e) {
            return new Audio(new byte[0], 16000);
        }
    }

    public static Audio readWav(File file) throws IOException {
        byte[] all = readAll(new FileInputStream(file));
        int rate = 16000, channels = 1, bits = 16;
        byte[] data = null;
        int pos = 12;
        if (all.length < 12 || !"RIFF".equals(new String(all, 0, 4, "US-ASCII"))) {
            return new Audio(new byte[0], rate);
        }
        while (pos + 8 <= all.length) {
            String id = new String(all, pos, 4, "US-ASCII");
            int size = le32(all, pos + 4);
            int body = pos + 8;
            int end = Math.min(all.length, body + Math.max(0, size));
            if ("fmt ".equals(id) && end - body >= 16) {
                channels = le16(all, body + 2);
                rate = le32(all, body + 4);
                bits = le16(all, body + 14);
            } else if ("data".equals(id)) {
                data = new byte[end - body];
                System.arraycopy(all, body, data, 0, data.length);
            }
            pos = body + size + (size & 1);
        }
        if (data == null || bits != 16 || channels < 1) {
            return new Audio(new byte[0], rate);
        }
        if (channels == 1) {
            return new Audio(data, rate);
        }
        int frames = data.length / (2 * channels);
        byte[] mono = new byte[frames * 2];
        for (int i = 0; i < frames; i++) {
            mono[2 * i] = data[i * 2 * channels];
            mono[2 * i + 1] = data[i * 2 * channels + 1];
        }
        return new Audio(mono, rate);
    }

    /** Writes the audio as a mono 16-bit WAV file (the "recorded" file). */
    public static void writeWav(Audio audio, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            int len = audio.pcm.length;
            out.write("RIFF".getBytes("US-ASCII"));
            out.write(le(36 + len, 4));
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            out.write(le(16, 4));
            out.write(le(1, 2));
            out.write(le(1, 2));
            out.write(le(audio.sampleRate, 4));
            out.write(le(audio.sampleRate * 2, 4));
            out.write(le(2, 2));
            out.write(le(16, 2));
            out.write("data".getBytes("US-ASCII"));
            out.write(le(len, 4));
            out.write(audio.pcm);
        } finally {
            out.close();
        }
    }

    /** The words of a reference text, without surrounding punctuation. */
    public static List<String> words(String refText) {
        List<String> words = new ArrayList<String>();
        if (refText == null) {
            return words;
        }
        for (String token : refText.trim().split("\\s+")) {
            String w = token.replaceAll("^[^\\p{L}\\p{N}']+|[^\\p{L}\\p{N}']+$", "");
            if (w.length() > 0) {
                words.add(w);
            }
        }
        return words;
    }

    /** Scores the audio against the reference text; the JSON shape is described at the top. */
    public static JSONObject score(Audio audio, String refText, String wavPath, String tokenId) {
        List<String> words = words(refText);
        int silence = Integer.getInteger(PROP_SILENCE, 500);
        int msPerWord = Integer.getInteger(PROP_MS_PER_WORD, 250);
        int frameSamples = Math.max(1, audio.sampleRate / 50);
        int samples = audio.pcm.length / 2;
        int frames = samples / frameSamples;
        boolean[] voiced = new boolean[frames];
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = f * frameSamples; i < (f + 1) * frameSamples; i++) {
                int s = (short) ((audio.pcm[2 * i] & 0xff) | (audio.pcm[2 * i + 1] << 8));
                sum += (double) s * s;
            }
            voiced[f] = Math.sqrt(sum / frameSamples) > silence;
        }
        int n = Math.max(1, words.size());
        int[] scores = new int[words.size()];
        int total = 0;
        for (int w = 0; w < words.size(); w++) {
            int from = frames * w / n;
            int to = frames * (w + 1) / n;
            int on = 0;
            for (int f = from; f < to; f++) {
                if (voiced[f]) {
                    on++;
                }
            }
            scores[w] = to > from ? Math.min(100, Math.round(200f * on / (to - from))) : 0;
            total += scores[w];
        }
        long duration = audio.durationMs();
        double lengthFactor = Math.min(1.0, duration / (double) (n * msPerWord));
        int overall = words.isEmpty() ? 0 : (int) Math.round(total / (double) words.size() * lengthFactor);
        try {
            JSONArray details = new JSONArray();
            for (int w = 0; w < words.size(); w++) {
                JSONObject d = new JSONObject();
                d.put("char", words.get(w));
                d.put("score", scores[w]);
                details.put(d);
            }
            JSONObject result = new JSONObject();
            result.put("overall", overall);
            result.put("wavetime", duration);
            result.put("details", details);
            JSONObject json = new JSONObject();
            json.put("tokenId", tokenId);
            json.put("refText", refText == null ? "" : refText);
            json.put("audioUrl", wavPath != null && wavPath.endsWith(".wav")
                    ? wavPath.substring(0, wavPath.length() - 4) : wavPath);
            json.put("result", result);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Recognises which of the "#"-separated alternatives the audio says; the JSON shape is described at the top. */
    public static JSONObject recognize(Audio audio, String alternatives, String wavPath, String tokenId) {
        String[] options = alternatives.split("#");
        JSONObject best = null;
        int top = -1;
        for (int i = options.length - 1; i >= 0; i--) {
            JSONObject json = score(audio, options[i].trim(), wavPath, tokenId);
            int overall = json.optJSONObject("result").optInt("overall");
            if (overall > top) {
                top = overall;
                best = json;
            }
        }
        try {
            best.getJSONObject("result").put("recognition", best.getString("refText")).put("confidence", top);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return best;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static int le16(byte[] b, int p) {
        return (b[p] & 0xff) | (b[p + 1] & 0xff) << 8;
    }

    private static int le32(byte[] b, int p) {
        return le16(b, p) | le16(b, p + 2) << 16;
    }

    private static byte[] le(int v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            b[i] = (byte) (v >> (8 * i));
        }
        return b;
    }
}
