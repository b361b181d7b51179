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

/** Finished bought courses of the older live shop ("my" tab -> MyBuyCourseActivity -> HasBeenCompleteActivity). */
@RunWith(RobolectricTestRunner.class)
public class BoughtCoursesTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    private static MyBuyCourseActivity open() {
        Intent intent = new Intent().putExtra("hp_flag", "1");
        return Robolectric.buildActivity(MyBuyCourseActivity.class, intent).setup().get();
    }

    @Test
    public void boughtThenFinishedCourseShowsItsDetailWithoutBuying() {
        Live.logIn();
        MyBuyCourseActivity bought = open();
        bought.findViewById(R.id.title_buy_completed).performClick();

        HasBeenCompleteActivity finished = Live.next(bought, HasBeenCompleteActivity.class);
        AdapterView<?> over = (AdapterView<?>) Live.field(finished, "has_bean_complete_list");
        Screens.until(() -> over.getAdapter().getCount() > 0);
        assertTrue(Live.rowTexts(over, 0).contains("七年级听力精讲"));
        over.performItemClick(null, 0, 0);
        CourseDetailActivity detail = Live.next(finished, CourseDetailActivity.class);
        assertEquals(602, detail.getIntent().getIntExtra("course_id", 0));
        Live.shows(detail, "七年级听力精讲：课堂讲解与练习");
        // Bought and over: neither the buy bar nor the cart.
        assertEquals(View.GONE, Live.bound(detail, "llAddPayPrise").getVisibility());
        assertEquals(View.GONE, Live.bound(detail, "rlCourseDetailCar").getVisibility());
    }

    @Test
    public void studentWithoutFinishedCoursesSeesTheEmptyView() {
        Live.logIn();
        backend.state.getAsJsonArray("live_shop_purchases").remove(1);
        MyBuyCourseActivity bought = open();
        bought.findViewById(R.id.title_buy_completed).performClick();
        HasBeenCompleteActivity finished = Live.next(bought, HasBeenCompleteActivity.class);
        Screens.until(() -> Live.bound(finished, "rl_has_been_complete").getVisibility() == View.VISIBLE);
    }
}
