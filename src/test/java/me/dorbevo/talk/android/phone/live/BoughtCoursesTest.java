/*
 * Drives the finished-courses screen reached from MyBuyCourseActivity against a Backend whose JSON
 * state each test seeds before the screen opens. order() appends a shop order for live id 2001,
 * and over() moves a shop course's class end into the past. Each test logs in, seeds, opens
 * MyBuyCourseActivity with hp_flag "1", taps the completed tab and picks up
 * HasBeenCompleteActivity with Screens.next. One test follows a paid course whose class is over
 * into its detail screen; the other checks that an unpaid order leads to the empty-state view.
 */
package me.dorbevo.talk.android.phone.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.CourseDetailActivity;
import me.dorbevo.talk.android.phone.activity.HasBeenCompleteActivity;
import me.dorbevo.talk.android.phone.activity.MyBuyCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;
import testsupport.Screens;

/**
 * Finished bought courses of the older live shop ("my" tab -> MyBuyCourseActivity -> HasBeenCompleteActivity): the courses
 * of the student's paid shop orders whose class is over.
 */
@RunWith(RobolectricTestRunner.class)
public class BoughtCoursesTest {

    /**
     * Fresh from Screens.backend() in setUp for each test; order() and over() write into its
     * state.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    /**
     * setup() takes the screen through its whole start-up lifecycle before it is returned, so its
     * first request has already been made.
     */
    private static MyBuyCourseActivity open() {
        Intent intent = new Intent().putExtra("hp_flag", "1");
        return Robolectric.buildActivity(MyBuyCourseActivity.class, intent).setup().get();
    }

    /** An order of the shop (shop_orders) for the student (live id 2001); paid = as a payment would leave it. */
    private void order(boolean paid, String... courses) {
        // Every order gets order id 9100, so two calls in one test add two orders with the same
        // id.
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("live_id", "2001");
        o.addProperty("live_order_id", "9100");
        o.addProperty("live_order_paystate", paid ? "1" : "0");
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        // Course ids are stored as strings in the order given; with no ids the order has an empty
        // courses array.
        for (String c : courses) ids.add(c);
        o.add("courses", ids);
        backend.state.getAsJsonArray("shop_orders").add(o);
    }

    /** Moves a shop course's class into the past. */
    private void over(String courseId) {
        // Sets the end on each shop course with a matching id; an id with no shop course leaves
        // the state unchanged.
        for (com.google.gson.JsonElement c : backend.state.getAsJsonArray("shop_courses")) {
            if (courseId.equals(c.getAsJsonObject().get("course_id").getAsString())) {
                c.getAsJsonObject().addProperty("live_course_end", "2026-12-01 20:00:00");
            }
        }
    }

    @Test
    public void paidCourseThatIsOverShowsAmongFinishedWithoutBuying() {
        Live.logIn();
        // One paid order of two courses; only 302's class is over.
        order(true, "301", "302");
        // Only 302 is moved into the past, so 301 stays out of the finished list even though it is
        // paid for.
        over("302");
        MyBuyCourseActivity bought = open();
        Screens.tap(bought.findViewById(R.id.title_buy_completed));

        HasBeenCompleteActivity finished = Screens.next(bought, HasBeenCompleteActivity.class);
        AdapterView<?> list = (AdapterView<?>) Live.field(finished, "has_bean_complete_list");
        // rowTexts draws row 0 through the adapter, so the title is found even if the small test
        // window leaves the row undrawn.
        Screens.until(() -> list.getAdapter().getCount() > 0 && Live.rowTexts(list, 0).contains("中考听说冲刺班"));
        // The backing list holds exactly one course: 302 of the two ordered, because 301's class
        // is not over.
        assertEquals(1, ((java.util.List<?>) Live.field(finished, "myClassTableList")).size());
        // Clicks position 0 with no row view, as the list would on a tap.
        list.performItemClick(null, 0, 0);
        CourseDetailActivity detail = Screens.next(finished, CourseDetailActivity.class);
        // The course id travels as an int extra; a result of 0 would mean the extra is missing.
        assertEquals(302, detail.getIntent().getIntExtra("course_id", 0));
        Live.shows(detail, "中考听说冲刺班");
        // Bought and over: neither the buy bar nor the cart.
        assertEquals(View.GONE, Live.bound(detail, "llAddPayPrise").getVisibility());
        assertEquals(View.GONE, Live.bound(detail, "rlCourseDetailCar").getVisibility());
    }

    @Test
    public void unpaidOrderLeavesTheFinishedListEmpty() {
        Live.logIn();
        order(false, "302");
        over("302");
        MyBuyCourseActivity bought = open();
        Screens.tap(bought.findViewById(R.id.title_buy_completed));
        HasBeenCompleteActivity finished = Screens.next(bought, HasBeenCompleteActivity.class);
        // The empty-state view becoming visible is the test's whole check; the unpaid order
        // contributes no course.
        Screens.until(() -> Live.bound(finished, "rl_has_been_complete").getVisibility() == View.VISIBLE);
    }
}
