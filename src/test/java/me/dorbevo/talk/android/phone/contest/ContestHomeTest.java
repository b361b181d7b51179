/*
 * Robolectric tests that follow the student home's contest list into contest pages, stage exams,
 * web sign-up and results. Each test starts from home(), which seeds the student, builds the home
 * and waits for at least two contest rows. megagame() finds the list by searching the view tree,
 * and stages() waits for a contest page's two stages and lays them out so their rows can be read.
 * The assertions depend on the backend's data: the applied contest is row 0, the un-applied one is
 * row 1, and the finished one is row 2 once the list is expanded.
 */
package me.dorbevo.talk.android.phone.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.BDGameActivity;
import me.dorbevo.talk.android.phone.activity.DoExamActivity;
import me.dorbevo.talk.android.phone.activity.ExamCatalogActivity;
import me.dorbevo.talk.android.phone.activity.RankDailyActivity;
import me.dorbevo.talk.android.phone.activity.SkipWebView;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.practice.HomeworkTest;
import me.dorbevo.talk.android.phone.practice.Practice;
import me.dorbevo.talk.android.phone.view.MegagameView;
import me.dorbevo.talk.android.phone.voiceengine.VoiceEngCreateUtils;
import testsupport.Screens;

/** Contests from the home: the BD doctor tab's contest list -> the applied contest's page and its details; a stage answered
 * and handed in, its score shown; an un-applied contest's web sign-up and its share pop-up; a finished contest's stage results. */
@RunWith(RobolectricTestRunner.class)
public class ContestHomeTest {

    @Test
    public void homeContestRowOpensTheContestPageAndItsDetails() {
        StudentHomeActivity home = home();
        MegagameView contests = megagame(home.getWindow().getDecorView());
        View row = contests.getChildAt(0);
        assertEquals("口语大赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前阶段：初赛", ((TextView) row.findViewById(R.id.tv_curent)).getText().toString());

        // The student has applied to it: the row opens the contest's page for the application.
        Contest.click(row);
        BDGameActivity game = Screens.next(home, BDGameActivity.class);
        Intent opened = game.getIntent();
        assertEquals("71", opened.getStringExtra("cp_id"));
        assertEquals("72", opened.getStringExtra("gp_id"));
        // Waiting for both stages to load means the contest page's data has arrived before its
        // details button is pressed.
        Screens.until(() -> ((ListView) game.findViewById(R.id.listview)).getAdapter().getCount() == 2);
        Contest.click(game, R.id.more);
        // getNextStartedActivity only reads the recorded intent, so the details screen itself is
        // never created.
        Intent details = shadowOf(game).getNextStartedActivity();
        assertEquals(SkipWebView.class.getName(), details.getComponent().getClassName());
        assertEquals("http://share.app.example/spoken/detail71", details.getStringExtra("url"));
        assertEquals("大赛详情", details.getStringExtra("title"));
    }

    @Test
    public void stageAnsweredAndHandedInShowsItsScoreInTheRankingAndOnTheContestPage() throws Exception {
        StudentHomeActivity home = home();
        View row = megagame(home.getWindow().getDecorView()).getChildAt(0);
        Contest.click(row);
        BDGameActivity game = Screens.next(home, BDGameActivity.class);
        Contest.click(stages(game).getChildAt(0).findViewById(R.id.btn_start_answer));

        // The first stage's paper, read aloud and handed in.
        ExamCatalogActivity catalog = Screens.next(game, ExamCatalogActivity.class);
        // ENGINE_CHOOSE stays 0 until an engine is chosen, so this wait also keeps the exam from
        // starting before scoring can run.
        Practice.until(() -> Screens.texts(catalog).toString().contains("本次测评总分") && VoiceEngCreateUtils.ENGINE_CHOOSE != 0);
        // 88 is the paper's total before any answer; the same view later shows the student's
        // score.
        assertEquals("88", ((TextView) catalog.findViewById(R.id.commit_score)).getText().toString());
        // Gives 2 s of speech, long enough for the regex below to expect a score of 90 or more.
        Practice.microphone(true, 2000);
        Contest.click(catalog, R.id.tv_start_answer);
        DoExamActivity exam = Screens.next(catalog, DoExamActivity.class);
        HomeworkTest.read(exam, 0);
        Practice.menu(exam, R.id.tv_save);
        Practice.until(exam::isFinishing);

        // The catalogue shows the score at once; it is the student's best in the stage's ranking and shows on the stage's row.
        String score = "(9\\d|100)\\.\\d";
        Practice.until(() -> ((TextView) catalog.findViewById(R.id.commit_score)).getText().toString().matches(score));
        Contest.click(catalog, R.id.tv_upload);
        RankDailyActivity rank = Screens.next(catalog, RankDailyActivity.class);
        // The pattern has ".*" at both ends because it is matched against all of the ranking
        // screen's text; for example "...最高得分93.5分...".
        Screens.until(() -> Screens.texts(rank).toString().matches(".*最高得分" + score + "分.*"));
        // Tapping the same home row again opens a new contest page, so the stage's score is read
        // from freshly loaded data.
        Contest.click(row);
        String shown = ((TextView) stages(Screens.next(home, BDGameActivity.class)).getChildAt(0).findViewById(R.id.tv_score)).getText().toString();
        // The shown text is also the failure message, so a mismatch reports what was on screen.
        assertTrue(shown, shown.matches(score + "分"));
    }

    @Test
    public void unappliedContestRowSignsUpOnItsWebPageThenOffersTheSharePopUp() {
        StudentHomeActivity home = home();
        View row = megagame(home.getWindow().getDecorView()).getChildAt(1);
        assertEquals("八年级口语大赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());

        Contest.click(row);
        SkipWebView form = Screens.next(home, SkipWebView.class);
        assertEquals("填写报名表单", ((TextView) form.findViewById(R.id.title_tv)).getText().toString());
        WebView page = (WebView) form.findViewById(R.id.wv_zb_skip);
        // The sign-up form loads the apply page for contest 76, while its details button opens the
        // detail page built from the same id.
        assertEquals("http://share.app.example/spoken/apply76", shadowOf(page).getLastLoadedUrl());
        Contest.click(form, R.id.more);
        assertEquals("http://share.app.example/spoken/detail76", shadowOf(form).getNextStartedActivity().getStringExtra("url"));

        // The sign-up page, once sent, goes on to its success page: the screen closes and the home offers the share.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://share.app.example/spoken/competition/apply_success?cp_id=76");
        // Runs two seconds of main-looper time so that the screen's close and the home's pop-up,
        // both posted after the URL, take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(form.isFinishing());
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertEquals("报名成功", ((TextView) share.getContentView().findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void finishedContestStagesOfferTheirResults() {
        StudentHomeActivity home = home();
        MegagameView contests = megagame(home.getWindow().getDecorView());
        // Expanding the list with tv_more is what makes a third row, index 2, exist.
        Contest.click(contests.findViewById(R.id.tv_more));
        View row = contests.getChildAt(2);
        assertEquals("2025年口语大赛", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        Contest.click(row);
        BDGameActivity game = Screens.next(home, BDGameActivity.class);
        ListView stages = stages(game);

        // Both stages' results are out: promoted from the first (the application moved on), second place in the final.
        View first = stages.getChildAt(0);
        View last = stages.getChildAt(1);
        assertEquals("查看结果", ((TextView) first.findViewById(R.id.btn_start_answer)).getText().toString());
        assertEquals("查看结果", ((TextView) last.findViewById(R.id.btn_start_answer)).getText().toString());
        // getCreatedFromResId shows which mipmap each stage's logo was set from, so the two
        // stages' outcomes are told apart by resource.
        assertEquals(R.mipmap.jinjj, shadowOf(((ImageView) first.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.edj, shadowOf(((ImageView) last.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());

        Contest.click(last.findViewById(R.id.btn_start_answer));
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(SkipWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("http://share.app.example/spoken/result7702", page.getStringExtra("url"));
        assertEquals("查看结果", page.getStringExtra("title"));
        // The row opens the stage's exercises with their details, headed by the stage's result.
        Contest.click(last.findViewById(R.id.ll_item));
        ExamCatalogActivity catalog = Screens.next(game, ExamCatalogActivity.class);
        assertEquals("7702", catalog.getIntent().getStringExtra("sid"));
        assertEquals("78", catalog.getIntent().getStringExtra("gid"));
        assertTrue(catalog.getIntent().getBooleanExtra("details", false));
        Screens.until(() -> Screens.texts(catalog).contains("决赛第2名"));
        assertEquals(View.VISIBLE, catalog.findViewById(R.id.ll_head).getVisibility());
        assertTrue(Screens.texts(catalog).contains("本阶段最好成绩92分，排名第2"));
        assertEquals(R.mipmap.no2, shadowOf(((ImageView) catalog.findViewById(R.id.iv_head)).getDrawable()).getCreatedFromResId());
    }

    /** The seeded student's BD doctor tab once its contest list has loaded. */
    private static StudentHomeActivity home() {
        // Seeds the student's session before the home is built, so the home's first requests
        // already carry it.
        Contest.student();
        // The "flag" extra of "6" opens the BD doctor tab named in the Javadoc.
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class,
                new Intent().putExtra("flag", "6")).setup().get();
        // Robolectric's windows never report "shown" (window visibility stays GONE): deliver what the system
        // sends when the home's window shows, which makes the contest list load.
        home.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // The null check covers the moments before the list is inflated; the wait needs more than
        // one row because the tests use rows 0 and 1.
        Screens.until(() -> megagame(home.getWindow().getDecorView()) != null
                && megagame(home.getWindow().getDecorView()).getChildCount() > 1);
        return home;
    }

    /** The contest page's stages once loaded, laid out. */
    private static ListView stages(BDGameActivity game) {
        ListView stages = (ListView) game.findViewById(R.id.listview);
        // Every contest in the fixture data has exactly two stages, so a count of 2 means the
        // adapter is filled.
        Screens.until(() -> stages.getAdapter().getCount() == 2);
        // A ListView creates its child rows only when it is laid out; without these two calls,
        // getChildAt would return null. The 3000-pixel height is enough for both rows.
        stages.measure(0, 0);
        stages.layout(0, 0, 1000, 3000);
        return stages;
    }

    /**
     * Searches the tree depth-first and returns the first MegagameView it finds, checking the view
     * itself before its children, or null if there is none.
     */
    private static MegagameView megagame(View v) {
        if (v instanceof MegagameView) return (MegagameView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                MegagameView found = megagame(((ViewGroup) v).getChildAt(i));
                // Stops at the first match, so a view tree holding two contest lists would always
                // return the first one in order.
                if (found != null) return found;
            }
        }
        return null;
    }
}
