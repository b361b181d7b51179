/*
 * Opens each app-package activity named in the main manifest under Robolectric and reports every
 * one that fails to open. Before the loop, the test starts the test backend, logs a student in
 * through the login screen, writes one downloaded unit into the local database, and gives
 * Robolectric's media player a 5 s length for any source. The screen names are read from the
 * manifest. For each name, open builds an intent whose extras come from EXTRAS, looked up by the
 * name without PREFIX. It then drives the screen through setup, some main-looper time and
 * teardown, and turns any throwable into a shortened stack trace. The test collects these traces
 * and fails once, listing all of them.
 */
package me.dorbevo.talk.android.phone.screens;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.bean.DetailNew;
import me.dorbevo.talk.android.phone.bean.GoldAwardBean;
import me.dorbevo.talk.android.phone.bean.OrderDetail;
import me.dorbevo.talk.android.phone.bean.OrderMessage;
import me.dorbevo.talk.android.phone.bean.ShopCart;
import me.dorbevo.talk.android.phone.db.bean.CentenceBean;
import me.dorbevo.talk.android.phone.db.bean.LessonBean;
import me.dorbevo.talk.android.phone.db.bean.PartBean;
import me.dorbevo.talk.android.phone.db.bean.UnitBean;
import me.dorbevo.talk.android.phone.db.mdao.MCentenceDao;
import me.dorbevo.talk.android.phone.db.mdao.MLessonDao;
import me.dorbevo.talk.android.phone.db.mdao.MPartDao;
import me.dorbevo.talk.android.phone.db.mdao.MUnitDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import testsupport.Screens;

/**
 * Opens every screen of the current program registered in the manifest, with the extras its callers
 * pass, as a logged-in student; runs the looper a little and collects what fails (a missing view or
 * resource, a view of the wrong type, a crash while the screen opens). All failures are printed at once.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {

    /**
     * Only manifest names starting with this are opened. Its length is also cut off the front to
     * form EXTRAS keys and failure labels, so
     * "me.dorbevo.talk.android.phone.activity.RankActivity" is looked up as
     * "activity.RankActivity".
     */
    private static final String PREFIX = "me.dorbevo.talk.android.phone.";

    /** The extras each screen's callers put (typical values). */
    private static final Map<String, Consumer<Intent>> EXTRAS = new LinkedHashMap<>();

    /** The downloaded unit the exercise screens read (as a textbook download stores it). */
    private static final long UNIT = 7001L;

    static {
        // payment screens, as the course / BD-doctor / contest screens start them
        EXTRAS.put("activity.AllBDPayActivity", i -> i.putExtra("acSourceName", 3001).putExtra("isSeries", 0).putExtra("lives", "301"));
        // Keep each value's Java type: an Intent getter returns its default when the stored value
        // has another type. So "book_id" as the String "12" and "bookid" as the int 12 further
        // down are different on purpose.
        EXTRAS.put("activity.ChargeTeachingMaterialActivity", i -> i.putExtra("book_id", "12").putExtra("buyType", "2001").putExtra("isSeries", 0));
        EXTRAS.put("activity.ConfirmActivationActivity", i -> i.putExtra("key", "c0ffee00-1111-2222-3333-444455556666").putExtra("bookid", "12"));
        EXTRAS.put("activity.PurchaseFailedActivity", i -> i.putExtra("state", "3").putExtra("book_id", "12").putExtra("pay_source", "2"));
        EXTRAS.put("activity.GoldRechargeActivity", i -> i.putExtra("my", false));
        EXTRAS.put("activity.OpenServiceActivity", i -> i.putExtra("name", "开通B.D.博士"));
        EXTRAS.put("activity.OpenBDServiceActivity", i -> i.putExtra("name", "开通B.D.博士"));
        // Wrapping the fastjson list in an ArrayList gives a Serializable value that putExtra
        // accepts. The order message is built with Gson from the same kind of JSON text.
        EXTRAS.put("activity.LiveOrderActivity", i -> i.putExtra("orderCourse", new ArrayList<>(JSON.parseArray(
                "[{\"course_id\":\"301\",\"live_price\":\"10\",\"live_course_begin\":\"2099-01-10 19:00:00\"}]", ShopCart.LiveCourse.class)))
                .putExtra("shopId", "5").putExtra("orderMsg", new Gson().fromJson(
                        "{\"status\":1,\"msg\":\"无优惠\",\"data\":{\"orderNum\":\"NO1\",\"totalMoney\":\"10\",\"payPrice\":\"10\"}}", OrderMessage.class)));
        // Parsing "{}" gives an OrderDetail.Data object with every field left at its default, and
        // the course list is empty.
        EXTRAS.put("activity.OrderDetailActivity", i -> i.putExtra("flag", "3").putExtra("order", new ArrayList<ShopCart.LiveCourse>())
                .putExtra("data", JSON.parseObject("{}", OrderDetail.Data.class)).putExtra("orderNumber", "NO1"));
        EXTRAS.put("activity.UnpaidOrderActivity", i -> i.putExtra("home_page_flag", "1"));
        EXTRAS.put("activity.MyBuyCourseActivity", i -> i.putExtra("hp_flag", "1"));
        // contest sign-up, as the my tab starts it
        EXTRAS.put("activity.EnrolPageActivity", i -> i.putExtra("payMsg", "20#报名费").putExtra("contestMsg", "口语大赛#比赛说明")
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("一年级")))
                .putStringArrayListExtra("num_list", new ArrayList<>(Arrays.asList("1")))
                .putExtra("img_path", "http://img.example/bg.png").putExtra("contestDetail", "http://contest.example/detail"));
        EXTRAS.put("activity.OralContestPayActivity", i -> i.putExtra("competitor", 0).putExtra("competition_id", "1")
                .putExtra("contestMsg", "口语大赛#比赛说明").putExtra("payMsg", "20#报名费"));
        EXTRAS.put("activity.ContestWebview", i -> i.putExtra("state", "1").putExtra("contestDetail", "http://contest.example/detail"));
        EXTRAS.put("activity.BDGameActivity", i -> i.putExtra("cp_id", "1").putExtra("gp_id", "1"));
        EXTRAS.put("utils.mohu.BlurredActivity", i -> i.putExtra("bean", JSON.parseObject(
                "{\"list\":{\"title\":\"活动\",\"img\":\"http://img.example/a.png\",\"btn_img\":\"http://img.example/b.png\",\"event_content\":\"http://event.example\"}}",
                GoldAwardBean.class)));
        // courses and live classes
        EXTRAS.put("activity.AloneCourseActivity", i -> i.putExtra("name", "口语").putExtra("type_id", 1).putExtra("nj", 1));
        EXTRAS.put("activity.ClassificationMoreActivity", i -> i.putExtra("nj", 1));
        EXTRAS.put("activity.CourseDetailActivity", i -> i.putExtra("course_id", 301).putExtra("isBuy", false));
        EXTRAS.put("activity.DemandPlayAcvity", i -> i.putExtra("series_id", "401").putExtra("series_id_id", "1"));
        EXTRAS.put("activity.LiveDetailsControllerActivity", i -> i.putExtra("isRecord", "1"));
        EXTRAS.put("activity.LiveSeriesOneCourseActivity", i -> i.putExtra("live_cid", "501").putExtra("pay_state", "2"));
        EXTRAS.put("activity.NewVideoPlayActivity", i -> i.putExtra("path", "http://video.example/a.mp4"));
        EXTRAS.put("activity.WebviewVideoActivity", i -> i.putExtra("url", "http://video.example/a.html"));
        EXTRAS.put("activity.SkipWebView", i -> i.putExtra("url", "http://ad.example/").putExtra("title", "广告").putExtra("souce", 2));
        EXTRAS.put("ccvideo.LanMuDailActivity", i -> i.putExtra("keyword", "全部"));
        EXTRAS.put("ccvideo.play.MediaPlayActivity", i -> i.putExtra("is_series", "1").putExtra("is_free", "1")
                .putExtra("series_id", "401").putExtra("course_id", "301"));
        // This screen takes a String array under "url", not a single string.
        EXTRAS.put("utils.pictrueutil.PagerActivity", i -> i.putExtra("url", new String[]{"http://img.example/q.png"}));
        // daily exercise, homework, exams (a downloaded unit 7001 is stored first)
        EXTRAS.put("activity.DayDayExercise", i -> i.putExtra("max_score", "暂无").putExtra("max_score_time", "暂无")
                .putExtra("sentence_content", "Good morning.").putExtra("daily_id", "11"));
        EXTRAS.put("activity.DailyCatalogActivity", i -> i.putExtra("daily_id", 501L));
        EXTRAS.put("activity.DoDailyActivity", i -> i.putExtra("daily_id", 501L).putExtra("max", "暂无").putExtra("isFirst", true));
        // The consumer runs when open builds the intent, so the preference is written just before
        // this screen is created, not when the class loads.
        EXTRAS.put("activity.RankDailyActivity", i -> {
            // The daily sentence the doctor tab stored (the daily rank reads it).
            me.dorbevo.talk.android.phone.utils.PreferencesUtils.saveDayExercise("501");
            i.putExtra("type", 0).putExtra("daily_id", 501L);
        });
        EXTRAS.put("activity.DayDayTi", i -> i.putExtra("job_id", "21").putExtra("stu_job_id", "31"));
        EXTRAS.put("activity.RankActivity", i -> i.putExtra("job_id", "21"));
        // Shared by the exam screens. Its quiz_id 41 and quiz type match the quiz that detail()
        // builds.
        Consumer<Intent> exam = i -> i.putExtra("quiz_id", 41L).putExtra("detail", detail())
                .putExtra("stu_job_id", 31L).putStringArrayListExtra("quiz_type", new ArrayList<>(Arrays.asList("text reading")))
                .putExtra("allowTime", 1000L).putExtra("job_id", "21");
        // andThen applies the shared extras first and these two after them, so a repeated key here
        // would win. UNIT and "7001" must match what storeDownloadedUnit writes.
        EXTRAS.put("activity.DoExamActivity", exam.andThen(i -> i.putExtra("practice_id", "7001").putExtra("unitid", UNIT)));
        // The device test gets the shared exam extras alone, with no unit id.
        EXTRAS.put("activity.DeviceTestActivity", exam);
        EXTRAS.put("activity.SimulationTestActivity", i -> i.putStringArrayListExtra("quiz_type", new ArrayList<>(Arrays.asList("text reading")))
                .putExtra("practice_id", "7001").putExtra("detail", detail())
                .putExtra("daojishi", 0L).putExtra("state", 1));
        // The "download" source together with UNIT points these screens at the unit stored before
        // the loop.
        EXTRAS.put("activity.ExamCatalogActivity", i -> i.putExtra("unitid", UNIT).putExtra("pos", 0).putExtra("source", "download")
                .putExtra("practice_id", "7001").putExtra("subject", 1));
        EXTRAS.put("activity.MockExamDetailsActivity", i -> i.putExtra("source", "download").putExtra("unitid", UNIT));
        EXTRAS.put("activity.MockHistoryActivity", i -> i.putExtra("practice_id", "7001"));
        EXTRAS.put("activity.VoiceExerciseActivity", i -> i.putExtra("source", "download").putExtra("unitid", UNIT));
        EXTRAS.put("activity.StudentDoExerciseActivity", i -> i.putExtra("unitid", UNIT));
        EXTRAS.put("activity.StudentDoExerciseActivity_NEW", i -> i.putExtra("unitid", UNIT));
        EXTRAS.put("activity.ExerciseMoreSet", i -> i.putExtra("unitid", UNIT).putExtra("allowTime", 1000L).putExtra("previewTime", 0)
                .putExtra("linsNun", 3).putExtra("timeLimit", 0).putExtra("numLimit", 0).putExtra("subject", 1).putExtra("bookid", 12));
        EXTRAS.put("activity.StudentExerciseDownloadActivity", i -> i.putExtra("bookid", 12).putExtra("isSuccess", true).putExtra("category", 4));
        EXTRAS.put("activity.TeachingAuxiliaryActivity", i -> i.putExtra("bookid", 12).putExtra("type", 1127));
        // registration
        EXTRAS.put("activity.RegisterSecondActivity", i -> i.putExtra("name", "13800000009"));
        // The phone number repeats the name given to the second registration step.
        EXTRAS.put("activity.RegistThirdActivity", i -> i.putExtra("area_tv", "北京市 北京市 东城区").putExtra("name", "13800000009")
                .putExtra("role", 2).putExtra("school", 1).putExtra("adress_code", "110101"));
    }

    /** One reading quiz of one sentence (no picture), as the catalog screens pass it. */
    private static DetailNew detail() {
        // Each call parses a new DetailNew, so every intent gets its own object. It holds one
        // quiz, id 41, with one sentence, and its image list holds a single empty string.
        return JSON.parseObject("{\"data\":[{\"homework_quiz_id\":41,\"name\":\"朗读\",\"description\":\"请朗读句子\",\"score_proportion\":\"100\",\"click_number\":3,\"quiz_type\":\"text reading\","
                + "\"list\":[{\"sentence_id\":1,\"quiz_id\":41,\"en\":\"Good morning.\",\"mp3\":\"http://audio.example/1.mp3\","
                + "\"seconds\":5,\"mock_time\":5,\"images\":[\"\"]}]}]}", DetailNew.class);
    }

    /**
     * Writes a unit → lesson → part → sentence chain in which each row points at its parent by id:
     * lesson 8001 has unit 7001, part 9001 has lesson 8001, and sentence 9101 has part 9001.
     * Changing one id without the matching child field breaks the chain. Must run after login and
     * before the loop.
     */
    private static void storeDownloadedUnit() {
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        UnitBean unit = new UnitBean(UNIT);
        unit.setUnit_name("Unit 1");
        unit.setAllow_time("1800");
        unit.setPreview_time_user(10);
        unit.setListening_num(2);
        unit.setTime_unlimited(0);
        unit.setNum_unlimited(0);
        unit.setTotal_time(0);
        unit.setTextbook_id(12);
        unit.setTextbook_name("English 1");
        unit.setTextbook_subject(1);
        // Matches the "practice_id" "7001" put in the exam extras.
        unit.setPractice_id("7001");
        new MUnitDao(c).addData(unit);
        LessonBean lesson = new LessonBean();
        lesson.setLesson_id(8001L);
        lesson.setUnit_id(UNIT);
        new MLessonDao(c).addData(lesson);
        PartBean part = new PartBean();
        part.setPart_id(9001L);
        part.setLesson_id(8001L);
        part.setPart_name("Part A");
        part.setSort(1);
        part.setFractions_proportion(100.0);
        part.setQuiz_type("text reading");
        part.setType_code("1");
        part.setHomework_type("1");
        part.setScore("0");
        part.setDescription("");
        part.setScore_proportion(100);
        part.setClick_number(0);
        part.setPaly_times(1);
        part.setPractice_quizs_id(1);
        new MPartDao(c).addData(part);
        CentenceBean sentence = new CentenceBean();
        sentence.setCentence_id(9101L);
        sentence.setPart_id(9001L);
        sentence.setEnglish("Good morning.");
        sentence.setMp3_url("http://audio.example/1.mp3");
        sentence.setSeconds(5);
        // The local audio path is built from the app's files directory plus a folder named after
        // the unit.
        sentence.setUrl_exemple(c.getFilesDir() + "/7001/1.mp3");
        sentence.setImg_path("");
        sentence.setMokeTime(5);
        new MCentenceDao(c).addData(sentence);
    }

    /**
     * Reads the manifest through a path relative to the working directory, so the test must run
     * from the module folder. The regex takes the first android:name inside each <activity ...>
     * opening tag, in manifest order.
     */
    private static List<String> registered() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        while (m.find()) {
            // A leading dot means the name is relative to the app package:
            // ".activity.RankActivity" becomes
            // "me.dorbevo.talk.android.phone.activity.RankActivity". Other names are kept whole
            // and then filtered by PREFIX.
            String name = m.group(1).startsWith(".") ? "me.dorbevo.talk.android.phone" + m.group(1) : m.group(1);
            if (name.startsWith(PREFIX)) names.add(name);
        }
        return names;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // The backend must be up before Login.as taps log in and waits for the home screen to
        // start.
        Screens.backend();
        Login.as(Login.STUDENT, "123456", StudentHomeActivity.class);
        storeDownloadedUnit();
        // Robolectric's media player plays only sources it is told of; a device plays any audio url (5 s here).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));

        List<String> failures = new ArrayList<>();
        List<String> names = registered();
        for (String name : names) {
            // A failure does not stop the loop, so one run reports every screen that fails.
            String problem = open(name);
            if (problem != null) {
                failures.add(name.substring(PREFIX.length()) + ": " + problem);
                System.out.println("[fails] " + name + "\n" + problem);
            }
        }
        System.out.println("[screens] " + names.size() + " registered, " + failures.size() + " fail");
        // Only the first line of each trace goes into this short list. The full traces were
        // printed above and go into the assertion message.
        for (String f : failures) System.out.println("[failure] " + f.split("\n")[0]);
        // Passes only when no screen failed. The message names the count, e.g. "3 of 120 screens
        // fail to open", followed by each short name and its trace.
        assertTrue(failures.size() + " of " + names.size() + " screens fail to open:\n" + String.join("\n", failures),
                failures.isEmpty());
    }

    /** Opens one screen; returns null when it opens, else what went wrong. */
    @SuppressWarnings("unchecked")
    private static String open(String name) {
        // Declared outside the try so that finally can close a screen that threw after it was
        // built. It is set to null after a clean teardown so that finally skips it.
        ActivityController<? extends Activity> controller = null;
        boolean failed = false;
        try {
            Class<?> cls = Class.forName(name);
            // A registered class that is not an Activity is reported as a failure instead of
            // failing the cast below.
            if (!Activity.class.isAssignableFrom(cls)) return "registered but not an Activity";
            Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
            // Screens with no EXTRAS entry open with a bare intent.
            Consumer<Intent> extras = EXTRAS.get(name.substring(PREFIX.length()));
            if (extras != null) extras.accept(intent);
            controller = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
            // Robolectric's setup runs create, start, post-create, resume and visible, so any
            // crash in those steps is caught here.
            controller.setup();
            // Five rounds of 200 ms move the main looper's clock forward by 1 s in total, running
            // work posted or delayed within that window. Each 20 ms real sleep lets background
            // threads post their results before the next round.
            for (int i = 0; i < 5; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Thread.sleep(20);
            }
            // Normal teardown order. Crashes raised while the screen closes count as failures too.
            controller.pause().stop().destroy();
            controller = null;
            // Runs the work that teardown posted, so it is charged to this screen and not to the
            // next one.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return null;
        } catch (Throwable t) {
            // Tells finally to drain the main looper after a failed screen.
            failed = true;
            StringWriter w = new StringWriter();
            t.printStackTrace(new PrintWriter(w));
            String[] lines = w.toString().split("\n");
            StringBuilder b = new StringBuilder();
            // Counts app-package and "Caused by" lines found after the first six lines.
            int own = 0;
            for (int i = 0; i < lines.length; i++) {
                boolean mine = lines[i].contains("me.dorbevo.") || lines[i].startsWith("Caused by");
                // Keeps the first six lines of the trace (message and top frames), then at most 8
                // later lines that mention the app package or begin a cause. The right side is not
                // evaluated for i < 6, so own counts only later lines. For example, a 40-line
                // trace with 12 such later lines shrinks to 6 + 8 = 14 lines.
                if (i < 6 || (mine && own++ < 8)) b.append(lines[i]).append('\n');
            }
            return b.toString().trim();
        } finally {
            if (controller != null) {
                // A screen that failed: close it and run out its posted work, so that what it left
                // behind is not counted against the next screen (its failure is already counted).
                try {
                    // Teardown of a half-built screen may throw again; that is ignored.
                    controller.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
            if (failed) {
                // Each try moves the clock 1 s. A try that throws, because the failed screen's
                // posted work crashed, is retried, and the first clean second ends the loop. This
                // gives at most 20 tries.
                for (int i = 0; i < 20; i++) {
                    try {
                        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                        break;
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
