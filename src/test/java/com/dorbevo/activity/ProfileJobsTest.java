/*
 * Drives the personal-centre screens under Robolectric and checks the backend JSON state those
 * screens change. Each test logs a seeded user in through LegacyScreens and starts a screen. It
 * clicks views, then follows the intent that screen started, via next(), into the following
 * screen. Assertions read visible texts and toasts, the backend's "legacy" state, and the static
 * GlobalParams and AppState values that the activities share. Because that static state outlives a
 * single screen, the tests poll with until() wherever a screen updates it asynchronously.
 */
package com.dorbevo.activity;

import static com.dorbevo.LegacyScreens.STUDENT;
import static com.dorbevo.LegacyScreens.TEACHER;
import static com.dorbevo.LegacyScreens.click;
import static com.dorbevo.LegacyScreens.next;
import static com.dorbevo.LegacyScreens.start;
import static com.dorbevo.LegacyScreens.toast;
import static com.dorbevo.LegacyScreens.type;
import static com.dorbevo.LegacyScreens.until;
import static com.dorbevo.LegacyScreens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorbevo.GlobalParams;
import com.dorbevo.LegacyScreens;
import com.dorbevo.bean.LoginInfo;
import com.dorbevo.bean.UserInfo;
import com.dorbevo.util.AppState;
import com.dorbevo.utils.UserDataStore;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

import me.dorbevo.talk.android.phone.R;
import stubserver.Backend;
import testsupport.Screens;

/** Personal centres: user info (sex, avatar), settings (change password, about us, log out), feedback, system messages. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Backend handle for the current test, taken in setUp; its state JSON is read directly to see
     * what the screens sent.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
    }

    /**
     * Presses the positive button of the newest alert dialog, then idles the main looper so the
     * click's posted work runs before the caller asserts; an alert must already be showing.
     */
    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void userInfoSexAndAvatar() {
        LegacyScreens.login(TEACHER);
        // Built like the menu's intent: the first class in the teacher's login data travels under
        // "class".
        Intent fromMenu = new Intent().putExtra("class", GlobalParams.loginInfo.getData().getClasses().get(0));
        fromMenu.setClassName("me.dorbevo.talk.android.phone", PersonalCenterActivity_.class.getName());
        // setup() takes the centre through create, start and resume; the controller is kept so the
        // test can pause and resume it later.
        ActivityController<PersonalCenterActivity_> shown = Robolectric.buildActivity(PersonalCenterActivity_.class, fromMenu).setup();
        PersonalCenterActivity_ centre = shown.get();
        assertTrue(Screens.texts(centre).containsAll(Arrays.asList("个人中心", "王老师", "实验中学")));

        click(centre, R.id.item_user_view);
        UserInfoActivity_ info = start(UserInfoActivity_.class, next(centre));
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("个人资料", "王老师", "实验中学")));
        // The seeded teacher starts with the woman button selected, so pressing the man button is
        // a real change.
        assertTrue(info.findViewById(R.id.userinfo_woman_rb).isSelected());

        click(info, R.id.userinfo_man_rb);
        // The sex change waits for confirmation; only then are the backend user and the toast
        // expected to change.
        confirm();
        assertEquals("修改成功", toast());
        assertEquals("男", user(backend, TEACHER).get("sex").getAsString());
        // The radio state and GlobalParams.userInfo update asynchronously, so they are polled
        // instead of asserted at once.
        until(() -> info.findViewById(R.id.userinfo_man_rb).isSelected() && "男".equals(GlobalParams.userInfo.getSex()));

        String uid = newAvatar(info);
        // Only the user whose uid matches the upload is checked: its phone must be the teacher's,
        // and its avatar URL must contain /avatar/<uid>/.
        for (com.google.gson.JsonElement u : backend.state.getAsJsonObject("legacy").getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                assertEquals(TEACHER, u.getAsJsonObject().get("phone").getAsString());
                assertTrue(u.getAsJsonObject().get("avatar").getAsString().contains("/avatar/" + uid + "/"));
            }
        }
        // Back on the personal centre, it shows the new avatar.
        until(() -> AppState.needRefresh && GlobalParams.userInfo.getAvatar().contains("/avatar/" + uid + "/"));
        // Pausing then resuming runs the centre's resume path, where the new avatar is expected to
        // be loaded.
        shown.pause().resume();
        // ImageLoader reports the URI it is loading into the view; startsWith tolerates anything
        // appended after the stored avatar URL.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) centre.findViewById(R.id.user_info_photo))
                .startsWith(GlobalParams.userInfo.getAvatar()));
    }

    /** A new avatar from the gallery, cropped, then uploaded; the uid it is stored under. */
    private String newAvatar(UserInfoActivity_ info) {
        // The order is: open the photo dialog, choose the gallery, answer it with a content URI,
        // answer the crop step with a 77x77 bitmap under "data", then wait for the upload.
        click(info, R.id.change_photo);
        Dialog photo = ShadowDialog.getLatestDialog();
        Screens.tap(photo.findViewById(R.id.choose_pic));
        // getNextStartedActivity consumes the gallery intent, so the next call returns the crop
        // intent.
        Intent gallery = shadowOf(info).getNextStartedActivity();
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(77, 77, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The uid is read from the first recorded upload, so this expects exactly one upload in
        // the backend's state by then.
        until(() -> backend.state.getAsJsonObject("legacy").getAsJsonArray("avatarUploads").size() == 1);
        return backend.state.getAsJsonObject("legacy").getAsJsonArray("avatarUploads").get(0).getAsJsonObject().get("uid").getAsString();
    }

    @Test
    public void studentCentreShowsTheNewAvatar() {
        // Static flags survive between tests in one JVM, so this one is cleared before the student
        // logs in.
        AppState.userInfoChanged = false;
        LegacyScreens.login(STUDENT);
        ActivityController<StudentPeronalCenterActivity_> shown = Robolectric.buildActivity(StudentPeronalCenterActivity_.class).setup();
        StudentPeronalCenterActivity_ centre = shown.get();
        click(centre, R.id.item_user_view);
        UserInfoActivity_ info = start(UserInfoActivity_.class, next(centre));
        // The current UserInfo object is kept; the wait below ends only once it has been replaced,
        // which shows the session was logged in again.
        UserInfo before = GlobalParams.userInfo;
        String uid = newAvatar(info);
        // The session is logged in again; back on the centre, it shows the new avatar.
        until(() -> GlobalParams.userInfo != before && GlobalParams.userInfo.getAvatar().contains("/avatar/" + uid + "/"));
        shown.pause().resume();
        String shownUri = ImageLoader.getInstance().getLoadingUriForView((ImageView) centre.findViewById(R.id.user_info_photo));
        // The actual URI is the failure message; String.valueOf turns a null URI into "null", so
        // startsWith fails the assertion rather than throwing.
        assertTrue(shownUri, String.valueOf(shownUri).startsWith(GlobalParams.userInfo.getAvatar()));
    }

    @Test
    public void settingsChangePasswordAboutUsLogOut() {
        LegacyScreens.login(TEACHER);
        MySettingsActivity_ settings = start(MySettingsActivity_.class);
        // The switch's result is read from the activity's private preferences under "disturbmode".
        click(settings, R.id.switch_img);
        assertTrue(settings.getPreferences(Activity.MODE_PRIVATE).getBoolean("disturbmode", false));

        click(settings, R.id.change_password);
        ChangePasswordActivity_ change = start(ChangePasswordActivity_.class, next(settings));
        // Saving with every field empty is refused with a toast asking for the old password.
        click(change, R.id.save);
        assertEquals("请输入原密码！", toast());
        type(change, R.id.old_pass, "000000");
        type(change, R.id.new_pass, "abcdef");
        type(change, R.id.new_pass1, "abcdeg");
        click(change, R.id.save);
        // Mismatched new passwords are refused before the old password is judged.
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        type(change, R.id.new_pass1, "abcdef");
        click(change, R.id.save);
        // With matching new passwords, a wrong old password is reported.
        assertEquals("原密码错误", toast());
        type(change, R.id.old_pass, LegacyScreens.PASSWORD);
        click(change, R.id.save);
        assertEquals("密码修改成功", toast());
        // The screen finishes after success; the wait comes before the backend and user.data are
        // read.
        until(change::isFinishing);
        assertEquals("abcdef", user(backend, TEACHER).get("password").getAsString());
        // The stored password follows, for the start's log-in.
        assertEquals("abcdef", UserDataStore.load(LoginInfo.class, new File(change.getFilesDir(), "user.data")).getData().getPid());

        click(settings, R.id.about_us_rl);
        AboutUsActivity_ about = start(AboutUsActivity_.class, next(settings));
        assertTrue(Screens.texts(about).contains("关于我们"));
        // About-us shows a page bundled in the app's assets.
        assertEquals("file:///android_asset/aboutUs.html",
                shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl());

        // Log out also needs confirmation; afterwards the settings screen starts the login screen,
        // clears GlobalParams.loggedIn and removes user.data.
        click(settings, R.id.exist_btn);
        confirm();
        assertEquals(LoginActivity_.class.getName(), next(settings).getComponent().getClassName());
        assertFalse(GlobalParams.loggedIn);
        assertFalse(new File(settings.getFilesDir(), "user.data").exists());
    }

    @Test
    public void feedbackAndSystemMessages() {
        LegacyScreens.login(STUDENT);
        StudentPeronalCenterActivity_ centre = start(StudentPeronalCenterActivity_.class);
        assertTrue(Screens.texts(centre).containsAll(Arrays.asList("个人中心", "李明", "初二3班", "家长绑定")));

        click(centre, R.id.user_feed_back);
        FeedBackActivity_ feedback = start(FeedBackActivity_.class, next(centre));
        click(feedback, R.id.btnSubmit);
        assertEquals("您的宝贵意见呢？", toast());
        type(feedback, R.id.etFeedBack, "希望多一些听力练习");
        click(feedback, R.id.btnSubmit);
        assertEquals("感谢您的宝贵意见", toast());
        assertTrue(feedback.isFinishing());
        JsonObject stored = backend.state.getAsJsonObject("legacy").getAsJsonArray("feedback").get(0).getAsJsonObject();
        // The feedback entry is stored under the student's uid.
        assertEquals("201", stored.get("uid").getAsString());
        assertEquals("希望多一些听力练习", stored.get("content").getAsString());

        click(centre, R.id.user_sys_msg);
        SystemMsgActivity_ msgs = start(SystemMsgActivity_.class, next(centre));
        final ListView list = (ListView) msgs.findViewById(R.id.msg_lv);
        // Messages arrive asynchronously; the wait is for both rows to be laid out before their
        // texts are read.
        until(() -> list.getChildCount() == 2);
        Screens.print(msgs);
        assertTrue(Screens.texts(msgs).containsAll(Arrays.asList("欢迎使用", "你已加入实验中学初二3班。")));
    }
}
