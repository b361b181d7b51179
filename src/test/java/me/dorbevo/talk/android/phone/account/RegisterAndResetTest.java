/*
 * Registration and password reset are driven through the real activities under Robolectric,
 * against the backend object from Screens.backend(), whose JSON state the tests read to get sent
 * codes and check stored users. Each test moves from screen to screen with Screens.tap and
 * Screens.next. It waits with Screens.until wherever the app answers later. The static helpers set
 * a device location, fill an EditText, ask for a code and pick from the school popup; locateAt and
 * pickFirstSchool are package-visible, not private.
 */
package me.dorbevo.talk.android.phone.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import me.dorbevo.talk.android.phone.R;
import me.dorbevo.talk.android.phone.activity.AgreementActivity;
import me.dorbevo.talk.android.phone.activity.ClassificationMoreActivity;
import me.dorbevo.talk.android.phone.activity.LoginActivity;
import me.dorbevo.talk.android.phone.activity.RegistThirdActivity;
import me.dorbevo.talk.android.phone.activity.RegisterFirstActivity;
import me.dorbevo.talk.android.phone.activity.RegisterSecondActivity;
import me.dorbevo.talk.android.phone.activity.ResetPasswordActivity;
import me.dorbevo.talk.android.phone.activity.StudentHomeActivity;
import me.dorbevo.talk.android.phone.activity.TeacherHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import testsupport.Screens;

/** Registering a new user (three steps, located area, school, role, SMS code) and resetting a password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {

    /**
     * Fetched again in setUp before every test; its state holds the account_codes and users
     * objects that the assertions read.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
        Account.freshProcess();
    }

    /** The device is at the given place (network provider, permission granted). */
    static void locateAt(double lat, double lng) {
        // Grants both location permissions and enables the network provider on the shadow
        // LocationManager, so a last-known-location lookup on that provider returns the fix set
        // below.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location at = new Location(LocationManager.NETWORK_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        // Stamps the fix with the current time rather than leaving its time at zero.
        at.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at);
    }

    /**
     * The cast throws ClassCastException if the id does not name an EditText.
     */
    static void text(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Taps "get code" and returns the code the stand-in sent to the phone. */
    private String smsCode(android.app.Activity a, String phone) {
        text(a, R.id.phone_edt, phone);
        Screens.tap(a.findViewById(R.id.get_code_btn));
        // The code is stored only after the app's request is answered, so this waits until
        // account_codes has a key equal to the phone; the next line reads that entry as a string.
        Screens.until(() -> backend.state.getAsJsonObject("account_codes").has(phone));
        return backend.state.getAsJsonObject("account_codes").get(phone).getAsString();
    }

    /** Picks the first school of the school popup. */
    static void pickFirstSchool(android.app.Activity a) {
        Screens.tap(a.findViewById(R.id.school_rl));
        // Waits until a popup exists and its content holds the list view, because the popup may
        // not be there right after the tap.
        Screens.until(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.getContentView().findViewById(R.id.list) != null;
        });
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) pop.getContentView().findViewById(R.id.list);
        // Position 0 is the first school; the test checks it lands in school_tv.
        shadowOf(list).performItemClick(0);
    }

    @Test
    public void newStudentRegistersAndLogsIn() {
        locateAt(30.26, 120.13);
        LoginActivity login = Account.loginScreen();
        Screens.tap(login.findViewById(R.id.register_tv));
        RegisterFirstActivity first = Screens.next(login, RegisterFirstActivity.class);
        // Opening the agreement only checks that AgreementActivity starts; the test keeps filling
        // the first step's screen afterwards.
        Screens.tap(first.findViewById(R.id.agreement_tv));
        Screens.next(first, AgreementActivity.class);
        text(first, R.id.name_edt, "张新");
        Screens.tap(first.findViewById(R.id.next_btn));

        RegisterSecondActivity second = Screens.next(first, RegisterSecondActivity.class);
        TextView area = (TextView) second.findViewById(R.id.area_tv);
        // The area text is filled only once the geocoder answer has come, so this waits for it
        // before checking the request.
        Screens.until(() -> "浙江省杭州市西湖区".equals(area.getText().toString()));
        assertEquals("30.26,120.13", backend.lastRequest("/geocoder/v2/").get("location"));
        Screens.tap(second.findViewById(R.id.student_rl));
        // The views' click listeners take the next tap only after the main looper has run.
        ShadowLooper.idleMainLooper();
        pickFirstSchool(second);
        assertEquals("西湖第一中学", ((TextView) second.findViewById(R.id.school_tv)).getText().toString());
        ShadowLooper.idleMainLooper();
        Screens.tap(second.findViewById(R.id.next_btn));

        RegistThirdActivity third = Screens.next(second, RegistThirdActivity.class);
        // A phone not yet registered, so the registration is accepted and the user can be looked
        // up afterwards.
        String code = smsCode(third, "13900000003");
        text(third, R.id.code_edt, code);
        text(third, R.id.password_edt, "abc123");
        text(third, R.id.password_again_edt, "abc123");
        Screens.tap(third.findViewById(R.id.regist_btn));
        // A successful registration returns to the login screen rather than logging in.
        Screens.next(third, LoginActivity.class);

        JsonObject user = Account.user(backend, "13900000003");
        assertEquals("张新", user.get("name").getAsString());
        assertEquals(2, user.get("role").getAsInt());
        assertEquals("西湖第一中学", user.get("school").getAsString());
        assertEquals("330106", user.get("area_code").getAsString());
        Account.logIn("13900000003", "abc123", StudentHomeActivity.class);
        // Registration leaves the class out: the shop's cart asks the student to complete it.
        ClassificationMoreActivity shop = org.robolectric.Robolectric.buildActivity(ClassificationMoreActivity.class).setup().get();
        Screens.tap(shop.findViewById(R.id.rl_classification_more_car));
        // The cart tap is answered with an alert dialog whose message is compared as it stands.
        assertEquals("请先完善您的学校和班级信息", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void wrongCodeOrTakenPhoneIsRefused() {
        // Starts the third step directly with the extras the earlier steps would pass (name, role
        // 1, area text and area code); the extra keys are used as they stand.
        RegistThirdActivity third = org.robolectric.Robolectric.buildActivity(RegistThirdActivity.class,
                new android.content.Intent().putExtra("name", "赵一").putExtra("role", 1)
                        .putExtra("area_tv", "浙江省杭州市西湖区").putExtra("adress_code", "330106")).setup().get();
        String code = smsCode(third, "13900000004");
        // Picks a code certain to differ from the one sent: "2222" when the sent code is "1111",
        // otherwise "1111".
        text(third, R.id.code_edt, code.equals("1111") ? "2222" : "1111");
        text(third, R.id.password_edt, "abc123");
        text(third, R.id.password_again_edt, "abc123");
        Screens.tap(third.findViewById(R.id.regist_btn));
        Screens.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The second attempt uses the teacher's phone, already registered; the password fields
        // keep the values typed for the first attempt.
        String again = smsCode(third, Account.TEACHER);
        text(third, R.id.code_edt, again);
        Screens.tap(third.findViewById(R.id.regist_btn));
        Screens.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // peekNextStartedActivity does not consume the queue, and null means neither refused
        // attempt opened a screen.
        assertNull(shadowOf(third).peekNextStartedActivity());
        assertNull(Account.user(backend, "13900000004"));
    }

    @Test
    public void resetPasswordChangesStoredPassword() {
        LoginActivity login = Account.loginScreen();
        Screens.tap(login.findViewById(R.id.forget_password_tv));
        ResetPasswordActivity reset = Screens.next(login, ResetPasswordActivity.class);
        // Reset asks for a code for the teacher's phone, read from backend state like the
        // registration code.
        String code = smsCode(reset, Account.TEACHER);
        text(reset, R.id.code_edt, code);
        text(reset, R.id.password_edt, "newpass1");
        text(reset, R.id.password_again_edt, "newpass1");
        Screens.tap(reset.findViewById(R.id.reset_btn));
        // The reset screen finishes once the reset is accepted, so this waits for that before
        // reading the stored password.
        Screens.until(reset::isFinishing);
        assertEquals("newpass1", Account.user(backend, Account.TEACHER).get("password").getAsString());

        LoginActivity again = Account.loginScreen();
        // The teacher's old password is now refused with the password-error toast, then the new
        // one logs in to the teacher home.
        Account.type(again, Account.TEACHER, "654321");
        Screens.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        Account.logIn(Account.TEACHER, "newpass1", TeacherHomeActivity.class);
    }
}
