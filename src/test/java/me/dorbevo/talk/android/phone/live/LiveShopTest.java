/*
 * Drives the old live shop screens under Robolectric against the stub backend that setUp gets from
 * Screens.backend(). Each test first logs in with Live.logIn(). It then either builds a screen
 * straight from an intent with the extras another screen would send, or reaches the screen by
 * tapping through from an earlier one with Screens.next. Private lists, flags and views are
 * fetched by name through Live.field and Live.bound. Replies arrive asynchronously, so every check
 * on them waits in Screens.until instead of asserting at once.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AloneCourseActivity;
import me.dorbevo.talk.android.phone.activity.ClassificationMoreActivity;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;
import me.dorbevo.talk.android.phone.activity.WebviewVideoActivity;
import me.dorbevo.talk.android.phone.fragment.MyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import testsupport.Screens;

/** The older live shop: courses by category (ClassificationMoreActivity, MyFragment tabs) or of one category (AloneCourseActivity), a course's detail and its cart, and a bought course that is starting opened in the web view. */
@RunWith(RobolectricTestRunner.class)
public class LiveShopTest {

    /**
     * Kept so a test can change the stub's JSON state before a screen loads, and can read the
     * requests and cart contents afterwards.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    @Test
    public void categoryTabsListCoursesAndAnUnboughtOneOffersBuying() {
        Live.logIn();
        // The bought-courses screen is only the way in: its buy button opens the category shop.
        // hp_flag is passed as the string "1", as it stands.
        MyBuyCourseActivity bought = Robolectric.buildActivity(MyBuyCourseActivity.class, new Intent().putExtra("hp_flag", "1")).setup().get();
        Screens.tap(bought.findViewById(R.id.btn_buy_my_course));
        ClassificationMoreActivity shop = Screens.next(bought, ClassificationMoreActivity.class);
        // One category's name must be shown and a second one's must be among the screen's texts,
        // so more than one tab was built from the reply.
        Live.shows(shop, "口语");
        assertTrue(Screens.texts(shop).contains("听力"));

        // The tab's course list can still have a null adapter while its reply is pending, so the
        // wait checks for null before expecting exactly two rows.
        MyFragment speaking = Live.fragment(shop, MyFragment.class);
        AdapterView<?> courses = (AdapterView<?>) Live.field(speaking, "lv_course");
        Screens.until(() -> courses.getAdapter() != null && courses.getAdapter().getCount() == 2);
        assertTrue(Live.rowTexts(courses, 1).contains("八年级写作入门"));
        // Clicks position 1 with id 1, the second row whose text was just checked. The detail
        // screen must then show that course's full title.
        courses.performItemClick(null, 1, 1);
        CourseDetailActivity detail = Screens.next(shop, CourseDetailActivity.class);
        Live.shows(detail, "八年级写作入门：课堂讲解与练习");
        // A visible llAddPayPrise is what this test takes as the unbought course offering
        // purchase.
        assertEquals(View.VISIBLE, Live.bound(detail, "llAddPayPrise").getVisibility());
        // Into the cart that the shop's order screens read.
        Screens.tap(detail.findViewById(R.id.tv_addCar));
        // Checks the backend state rather than the screen: the cart JSON must contain the quoted
        // id "603" once the add-to-cart request has been handled.
        Screens.until(() -> backend.state.getAsJsonObject("shop_carts").toString().contains("\"603\""));
    }

    @Test
    public void oneCategoryOfAGradeListsItsCourses() {
        Live.logIn();
        // As the live tab's category buttons open it: the category's name and id, the chosen grade.
        Intent intent = new Intent().putExtra("name", "听力").putExtra("type_id", 2).putExtra("nj", 7);
        AloneCourseActivity alone = Robolectric.buildActivity(AloneCourseActivity.class, intent).setup().get();
        AdapterView<?> courses = (AdapterView<?>) Live.field(alone, "along_course_list");
        // The list's load-more footer counts as a row before the reply arrives: wait for the course row.
        Screens.until(() -> courses.getAdapter() != null && courses.getAdapter().getCount() > 0
                && Live.rowTexts(courses, 0).contains("七年级听力精讲"));
        // grade_id must come from the nj extra (7) and type_id from the type_id extra (2), both
        // arriving as strings in the request.
        assertEquals("7", backend.lastRequest("/live/liveclass/liveclass").get("grade_id"));
        assertEquals("2", backend.lastRequest("/live/liveclass/liveclass").get("type_id"));
    }

    @Test
    public void categoryWithoutCoursesShowsItsEmptyViewAndStopsPaging() {
        Live.logIn();
        // The same category as the previous test, but grade 8 instead of 7. For this grade the
        // test expects an empty reply.
        Intent intent = new Intent().putExtra("name", "听力").putExtra("type_id", 2).putExtra("nj", 8);
        AloneCourseActivity alone = Robolectric.buildActivity(AloneCourseActivity.class, intent).setup().get();
        Object courses = Live.field(alone, "along_course_list");
        // haveMoreData turning false shows the empty reply was handled. The cast assumes the field
        // holds a Boolean, which is then unboxed.
        Screens.until(() -> !(Boolean) Live.field(courses, "haveMoreData"));
        assertEquals(View.VISIBLE, Live.bound(alone, "rl_along_course_empty").getVisibility());
        // The footer is part of the adapter's count, so subtracting the footer views leaves only
        // real course rows, and that must be 0.
        assertEquals(0, ((AdapterView<?>) courses).getAdapter().getCount() - ((android.widget.ListView) courses).getFooterViewsCount());
    }

    @Test
    public void refreshThatFindsTheCategoryEmptyDropsItsRows() throws Exception {
        Live.logIn();
        Intent intent = new Intent().putExtra("name", "听力").putExtra("type_id", 2).putExtra("nj", 7);
        AloneCourseActivity alone = Robolectric.buildActivity(AloneCourseActivity.class, intent).setup().get();
        android.widget.ListView courses = (android.widget.ListView) Live.field(alone, "along_course_list");
        Screens.until(() -> courses.getCount() > courses.getFooterViewsCount());
        // The shop's courses are withdrawn; the user pulls the list to refresh.
        backend.state.add("shop_courses", new com.google.gson.JsonArray());
        // SwipeRefreshLayout keeps its listener in a private field. Reading it by reflection and
        // calling onRefresh() runs what a pull gesture would run, without faking touches.
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(Live.field(alone, "refresh_and_along_list"))).onRefresh();
        Screens.until(() -> Live.bound(alone, "rl_along_course_empty").getVisibility() == View.VISIBLE);
        // After the refresh, the rows shown before must be gone; again only the footer may remain.
        assertEquals(0, courses.getCount() - courses.getFooterViewsCount());
    }

    @Test
    public void boughtCourseAboutToStartOpensInTheWebView() {
        Live.logIn();
        // The bought course begins in ten minutes.
        String begin = java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).plusMinutes(10)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Edits the seeded course in place in the stub's state. getAsString matches whether
        // course_id is stored as the number 601 or as the string "601".
        for (com.google.gson.JsonElement c : backend.state.getAsJsonArray("shop_courses")) {
            if ("601".equals(c.getAsJsonObject().get("course_id").getAsString())) {
                c.getAsJsonObject().addProperty("live_course_begin", begin);
            }
        }
        // As a row of the bought courses opens it: the course, its live address, bought.
        Intent intent = new Intent().putExtra("course_id", 601).putExtra("url", "http://www.course-site.example/live/601")
                .putExtra("isBuy", true);
        // Built directly, so course_id 601 in the intent must match the course whose begin time
        // was just edited.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        Live.shows(detail, "进入直播间");
        Screens.tap(detail.findViewById(R.id.ll_jinru));
        WebviewVideoActivity web = Screens.next(detail, WebviewVideoActivity.class);
        // The web view screen must receive the same url extra the detail screen was given.
        assertEquals("http://www.course-site.example/live/601", web.getIntent().getStringExtra("url"));
    }
}
