/*
 * Contest sign-up is followed from the my tab's contest entry into EnrolPageActivity. The first
 * test checks the details page, submits a filled form, reads the stored row from the backend's
 * shop_enrolments and ends on a failed payment with the row unpaid. The second test first edits
 * the backend's first user into a paying VIP and only then logs in. It checks the form's empty and
 * bad-phone refusals and a sign-up without the fee page, then checks that the my tab hides the
 * entry. Static sign-up flags are reset in finally so the other tests do not see them.
 */
package me.dorbevo.talk.android.phone.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.ContestWebview;
import me.dorbevo.talk.android.phone.activity.EnrolPageActivity;
import me.dorbevo.talk.android.phone.activity.OralContestPayActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.bean.OralContestBean;
import me.dorbevo.talk.android.phone.fragment.DorbeVoDoctorFragment;
import me.dorbevo.talk.android.phone.middle.VipMiddle;
import stubserver.Backend;
import testsupport.Replies;
import testsupport.Screens;

/** Contest sign-up: the "my" tab's contest entry -> enrolment form (details, grade, area) -> stored -> fee unpaid; the form's checks; a VIP's free sign-up. */
@RunWith(RobolectricTestRunner.class)
public class ContestEntryTest {

    @Test
    public void myTabSignUpStoresTheFormAndItsFeeEndsUnpaid() {
        // Contest.student logs the seeded student in and returns the backend whose state the
        // asserts read.
        Backend b = Contest.student();
        EnrolPageActivity form = Screens.next(myTab(), EnrolPageActivity.class);

        // The form's details page.
        Contest.click(form, R.id.title_right);
        ContestWebview details = Screens.next(form, ContestWebview.class);
        assertEquals("大赛详情", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        // Checks the URL the details web view loaded, through its shadow.
        assertEquals("http://share.app.example/spoken/detail81",
                shadowOf((android.webkit.WebView) details.findViewById(R.id.contest_pro_webview)).getLastLoadedUrl());

        fill(form, "13800000001");
        Contest.click(form, R.id.btn_submit_data);

        OralContestPayActivity pay = Screens.next(form, OralContestPayActivity.class);
        // The first stored enrolment, created by the submit above.
        JsonObject stored = b.state.getAsJsonArray("shop_enrolments").get(0).getAsJsonObject();
        assertEquals("81", stored.get("competition_id").getAsString());
        assertEquals("1001", stored.get("uid").getAsString());
        assertEquals("330106", stored.get("competitor_city").getAsString());
        // The stored address joins the picker's province, city and district with slashes, then
        // appends the typed street.
        assertEquals("浙江省/杭州市/西湖区文三路1号", stored.get("competitor_address").getAsString());
        assertEquals("李明", stored.get("real_name").getAsString());
        assertEquals("20.00元", ((TextView) pay.findViewById(R.id.tv_pay_price)).getText().toString());

        Contest.click(pay, R.id.btn_contest_pay);
        // Paying fails with a toast; the pay request carries the stored enrolment's competitor
        // value, and the row stays unpaid.
        Screens.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored.get("competitor").getAsString(), b.lastRequest("/v3_9_1/competition/topaycompetition").get("competitor"));
        assertFalse(stored.get("paid").getAsBoolean());
    }

    @Test
    public void formRefusesGapsAndBadPhonesAndAPayingVipEnrolsWithoutTheFee() {
        Backend b = Screens.backend();
        // A paying VIP (set by this test alone): the form submits without the fee page.
        JsonObject period = new JsonObject();
        period.addProperty("vip_class", "501");
        period.addProperty("begin_time", "2026-01-01T00:00:00+08:00");
        period.addProperty("end_time", "2099-01-01T00:00:00+08:00");
        period.addProperty("vip_ways", "1");
        JsonObject user = b.state.getAsJsonArray("users").get(0).getAsJsonObject();
        user.add("vip_date", new JsonArray());
        user.getAsJsonArray("vip_date").add(period);
        user.addProperty("isVip", 1);
        Contest.logIn();
        try {
            EnrolPageActivity form = Screens.next(myTab(), EnrolPageActivity.class);
            // For this VIP the submit button shows a label without a fee.
            assertEquals("点击提交", ((TextView) form.findViewById(R.id.btn_submit_data)).getText().toString());

            Contest.click(form, R.id.btn_submit_data);
            // The toast is read straight after the tap with no wait: an empty form is refused on
            // the screen itself.
            assertEquals("请您把信息补充完整之后再提交", ShadowToast.getTextOfLatestToast());
            // A ten-digit teacher phone fails the phone check, and nothing is stored.
            fill(form, "1380000000");
            Contest.click(form, R.id.btn_submit_data);
            assertEquals("请您确认手机号码是否输入正确~", ShadowToast.getTextOfLatestToast());
            assertEquals(0, b.state.getAsJsonArray("shop_enrolments").size());

            type(form, R.id.ed_teacher_phone, "13800000001");
            Contest.click(form, R.id.btn_submit_data);
            // Without the fee the form goes to StudentHomeActivity with flag "6" instead of the
            // pay screen, and one enrolment is stored.
            StudentHomeActivity doctor = Screens.next(form, StudentHomeActivity.class);
            assertEquals("6", doctor.getIntent().getStringExtra("flag"));
            assertEquals(1, b.state.getAsJsonArray("shop_enrolments").size());

            // Enrolled: the my tab no longer offers the sign-up.
            StudentHomeActivity mine = Robolectric.buildActivity(StudentHomeActivity.class,
                    new Intent().putExtra("flag", "1")).setup().get();
            // Requests run one at a time: once this one is answered, the tab has had its answer.
            Replies after = new Replies();
            // Asks for the contest data for uid 1001; the reply status 1 shows the backend now
            // counts the student as enrolled.
            new VipMiddle(RuntimeEnvironment.getApplication(), after).getOralContestData("1001", "1234");
            assertEquals(1, ((OralContestBean) after.await().result).getStatus());
            // Runs the main looper's pending work so the tab handles its own answer before its
            // entry's visibility is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(View.GONE, mine.findViewById(R.id.li_registration_entrance_info).getVisibility());
        } finally {
            // Both static flags are cleared whether or not the asserts passed, so the sign-up's
            // state does not reach later tests.
            DorbeVoDoctorFragment.isAlreadySignUp = false;
            EnrolPageActivity.isSumbit = false;
        }
    }

    /** The my tab once its contest entry shows, its entry tapped. */
    private static StudentHomeActivity myTab() {
        // Waits for the contest entry to show before tapping it; the caller passes the returned
        // home to Screens.next to get the form.
        StudentHomeActivity home = Robolectric.buildActivity(StudentHomeActivity.class,
                new Intent().putExtra("flag", "1")).setup().get();
        Screens.until(() -> home.findViewById(R.id.li_registration_entrance_info).getVisibility() == View.VISIBLE);
        Contest.click(home, R.id.btn_click_enrol_info);
        return home;
    }

    /** Enrols in the first grade of the list the my tab passed, in the area picker's first district, with the given teacher's phone. */
    private static void fill(EnrolPageActivity form, String teacherPhone) {
        Contest.click(form, R.id.li_selection_year);
        // The grade list sits in the latest dialog; the click uses the adapter's view for position
        // 0, the first grade.
        ListView grades = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_class_set);
        grades.performItemClick(grades.getAdapter().getView(0, null, grades), 0, 0);
        assertEquals("口语大赛（七年级组）", ((TextView) form.findViewById(R.id.tv_enroll_grade)).getText().toString());
        Contest.click(form, R.id.li_choice_enroll_city);
        // The area picker is a popup that may appear only after the tap; "确定" accepts its default
        // choice, the first district.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Contest.click(withText(picker.getContentView(), "确定"));
        type(form, R.id.ed_enrol_name, "李明");
        type(form, R.id.ed_enrol_user_phone, "13800000002");
        type(form, R.id.ed_user_school, "第一中学");
        type(form, R.id.ed_receiving_address, "文三路1号");
        type(form, R.id.ed_teacher_name, "王老师");
        type(form, R.id.ed_teacher_phone, teacherPhone);
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search for the first TextView, buttons included, whose text equals the given
     * text; returns null when no view matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
