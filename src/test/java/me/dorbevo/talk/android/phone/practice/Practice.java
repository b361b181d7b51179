package me.dorbevo.talk.android.phone.practice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.dorbevo.talk.android.phone.GlobalParams;
import me.dorbevo.talk.android.phone.bean.LoginBean;
import me.dorbevo.talk.android.phone.utils.PreferencesUtils;
import stubserver.Backend;
import testsupport.Screens;

/** Practice test helpers: the seeded student's session and the WAV the microphone hears. */
public final class Practice {

    private Practice() {
    }

    /** The seeded student (uid 1001) as the login screen stores it, in a fresh start (no engine built yet). */
    public static void studentSession(Backend b) {
        me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils.xsEngine = null;
        me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils.ENGINE_CHOOSE = 0;
        JsonObject u = b.state.getAsJsonArray("users").get(0).getAsJsonObject().deepCopy();
        u.remove("vip_date");
        LoginBean.DataEntity info = new Gson().fromJson(u, LoginBean.DataEntity.class);
        GlobalParams.userInfo = info;
        PreferencesUtils.saveUserInfo(info);
        PreferencesUtils.setUid(info.getUid());
    }

    /**
     * A fresh start of the app's process: its exercise database and download manager are opened
     * anew (both live in statics, which outlast one test's application).
     */
    static void freshProcess() throws ReflectiveOperationException {
        for (Class<?> c : new Class<?>[]{me.dorbevo.talk.android.phone.db.DaoFactory.class,
                me.dorbevo.talk.android.phone.manager.MDownloadManager.class}) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Like Screens.until, but lets the main looper's clock run (frames, layout passes, delayed posts). */
    public static void until(java.util.function.BooleanSupplier condition) {
        Screens.until(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /** Makes the microphone hear a 440 Hz tone (speech) of the given length, or silence when tone is false; returns the WAV. */
    public static File microphone(boolean tone, int ms) throws IOException {
        int rate = 16000, n = rate * ms / 1000;
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n && tone; i++) {
            short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate));
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        File f = File.createTempFile("mic", ".wav");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("RIFF".getBytes("US-ASCII"));
            out.write(le(36 + pcm.length, 4));
            out.write("WAVEfmt ".getBytes("US-ASCII"));
            out.write(le(16, 4));
            out.write(le(1, 2));
            out.write(le(1, 2));
            out.write(le(rate, 4));
            out.write(le(rate * 2, 4));
            out.write(le(2, 2));
            out.write(le(16, 2));
            out.write("data".getBytes("US-ASCII"));
            out.write(le(pcm.length, 4));
            out.write(pcm);
        }
        System.setProperty("speech.wav", f.getPath());
        return f;
    }

    private static byte[] le(int v, int n) {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) b[i] = (byte) (v >> (8 * i));
        return b;
    }

    /** Answers of the exam scored so far. */
    public static int done() {
        int n = 0;
        for (me.dorbevo.talk.android.phone.greendao.bean.BestSentenceBean b : me.dorbevo.talk.android.phone.activity.ExamCatalogActivity.submitTask) if (b.isDone()) n++;
        return n;
    }

    /** Taps the exercise tab's one downloaded unit and one of its screens (0 catalogue, 1 reading aloud, 2 listening, 3 mock exam); returns the home that starts it. */
    public static me.dorbevo.talk.android.phone.activity.StudentHomeActivity exerciseTab(int choice) {
        me.dorbevo.talk.android.phone.activity.StudentHomeActivity home = org.robolectric.Robolectric.buildActivity(me.dorbevo.talk.android.phone.activity.StudentHomeActivity.class).setup().get();
        Screens.tap(home.findViewById(me.dorbevo.talk.android.phone.R.id.rlStudentExercise));
        until(() -> home.findViewById(me.dorbevo.talk.android.phone.R.id.lv_exercise_units) != null
                && ((android.widget.ListView) home.findViewById(me.dorbevo.talk.android.phone.R.id.lv_exercise_units)).getAdapter().getCount() == 1);
        org.robolectric.Shadows.shadowOf((android.widget.ListView) home.findViewById(me.dorbevo.talk.android.phone.R.id.lv_exercise_units)).performItemClick(0);
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return home;
    }

    /** Opens the exam's menu and taps one of its entries. */
    public static void menu(me.dorbevo.talk.android.phone.activity.DoExamActivity exam, int id) {
        Screens.tap(exam.findViewById(me.dorbevo.talk.android.phone.R.id.iv_do_exam_select));
        Screens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
