package com.dorbevo.activity;

import static com.dorbevo.LegacyScreens.NO_ROLE;
import static com.dorbevo.LegacyScreens.PASSWORD;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dorbevo.LegacyScreens;
import com.dorbevo.bean.Classes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.dorbevo.talk.android.phone.R;
import stubserver.Backend;

/** Log in by role, register (SMS code, protocol, role), reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Reset before each test; logIn replaces it with a fresh one.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = LegacyScreens.backend();
    }

    /** Logs in on a fresh login screen, no one logged in before. */
    private Intent logIn(String phone, String password) {
        // Each call clears the stored session and the backend, so the three logins of logInByRole
        // start alike and none inherits the previous role.
        backend = LegacyScreens.backend();
        LoginActivity_ login = start(LoginActivity_.class);
        type(login, R.id.login_et_user_name, phone);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_but_confirm);
        // Waits for the screen the login result starts, which carries its role-specific extras in
        // the bundle "bun".
        return next(login);
    }

    @Test
    public void logInByRole() {
        Intent teacher = logIn(TEACHER, PASSWORD);
        assertEquals(TeacherHomeActivity_.class.getName(), teacher.getComponent().getClassName());
        // The teacher's screen receives the class list from the login reply; the seed's first
        // class is checked by its title.
        @SuppressWarnings("unchecked")
        List<Classes> classes = (List<Classes>) teacher.getBundleExtra("bun").getSerializable("class");
        assertEquals("初二3班", classes.get(0).getTitleName());

        Intent student = logIn(STUDENT, PASSWORD);
        assertEquals(StudentWorkActivity_.class.getName(), student.getComponent().getClassName());
        assertEquals(STUDENT, student.getBundleExtra("bun").getString("name"));

        // An account with no role is sent to choose one, with its phone passed along.
        Intent noRole = logIn(NO_ROLE, PASSWORD);
        assertEquals(SelectorRoleActivity_.class.getName(), noRole.getComponent().getClassName());
        assertEquals(NO_ROLE, noRole.getBundleExtra("bun").getString("phone"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsRefused() {
        LoginActivity_ login = start(LoginActivity_.class);
        type(login, R.id.login_et_user_name, TEACHER);
        click(login, R.id.login_but_confirm);
        assertEquals("用户名或密码不能为空", toast());
        assertNull(backend.lastRequest("/NewApp/Login"));

        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_but_confirm);
        assertEquals("密码错误", toast());
        // A refused password starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registerWithSmsCodeProtocolAndRole() {
        String phone = "13700000009";
        LoginActivity_ login = start(LoginActivity_.class);
        click(login, R.id.login_immediate_registration);
        Intent toRegistration = next(login);
        RegistrationActivity_ reg = start(RegistrationActivity_.class, toRegistration);

        // The protocol.
        click(reg, R.id.register_tv_user_protocol);
        UserProtocolActivity_ protocol = start(UserProtocolActivity_.class, next(reg));
        assertEquals("file:///android_asset/xieyi.html",
                shadowOf((WebView) protocol.findViewById(R.id.webview)).getLastLoadedUrl());

        // The SMS code.
        type(reg, R.id.register_et_phone_num, phone);
        click(reg, R.id.register_but_get_verify_num);
        assertEquals("验证码已发送", toast());
        String code = backend.state.getAsJsonObject("legacy").getAsJsonObject("checkCodes").get(phone).getAsString();

        // Picks a code sure to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        type(reg, R.id.register_et_verify_num, "0000".equals(code) ? "1111" : "0000");
        type(reg, R.id.register_et_password, "abcdef");
        type(reg, R.id.register_et_confirm_password, "abcdef");
        click(reg, R.id.register_but_register);
        // The protocol box is checked before the code: the code is wrong here, yet the first
        // refusal is about the protocol.
        assertEquals("未同意协议", toast());
        ((CheckBox) reg.findViewById(R.id.register_cb)).setChecked(true);
        click(reg, R.id.register_but_register);
        assertEquals("验证码错误", toast());

        type(reg, R.id.register_et_verify_num, code);
        click(reg, R.id.register_but_register);
        assertEquals("成功", toast());
        assertEquals("abcdef", user(backend, phone).get("password").getAsString());

        // The role.
        Intent toRole = next(reg);
        SelectorRoleActivity_ role = start(SelectorRoleActivity_.class, toRole);
        type(role, R.id.selector_role_et_name, "赵老师");
        // A name without a checked role is refused.
        click(role, R.id.selector_role_but_confirm);
        assertEquals("请选择角色", toast());
        ((CheckBox) role.findViewById(R.id.selector_role_cb_teacher)).setChecked(true);
        click(role, R.id.selector_role_but_confirm);
        // Saving the role runs in the background; the screen finishes with RESULT_OK once it is
        // done.
        until(role::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(role).getResultCode());
        assertEquals("1", user(backend, phone).get("role").getAsString());
        assertEquals("赵老师", user(backend, phone).get("name").getAsString());

        // Back on the login screen, the new account logs in.
        shadowOf(reg).receiveResult(toRole, Activity.RESULT_OK, null);
        // Results are handed back by hand down the chain: the role result goes to registration,
        // which finishes, and then registration's result goes to the login screen, which logs the
        // new account in.
        assertTrue(reg.isFinishing());
        shadowOf(login).receiveResult(toRegistration, Activity.RESULT_OK, shadowOf(reg).getResultIntent());
        assertEquals(TeacherHomeActivity_.class.getName(), next(login).getComponent().getClassName());
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity_ login = start(LoginActivity_.class);
        click(login, R.id.login_forget_password);
        SeekPasswordActivity_ seek = start(SeekPasswordActivity_.class, next(login));
        type(seek, R.id.seek_password_et_phone_num, STUDENT);
        click(seek, R.id.seek_password_but_verify_num);
        assertEquals("验证码已发送", toast());
        String code = backend.state.getAsJsonObject("legacy").getAsJsonObject("resetCodes").get(STUDENT).getAsString();

        type(seek, R.id.seek_password_et_verify_num, "0000".equals(code) ? "1111" : "0000");
        type(seek, R.id.seek_password_et_password, "newpass1");
        type(seek, R.id.seek_password_et_affirm_password, "newpass2");
        click(seek, R.id.seek_password_but_affirm);
        // Mismatched passwords are refused before the code is checked.
        assertEquals("两次密码不匹配", toast());
        type(seek, R.id.seek_password_et_affirm_password, "newpass1");
        click(seek, R.id.seek_password_but_affirm);
        assertEquals("验证码错误", toast());
        // The refused attempts left the stored password untouched.
        assertEquals(PASSWORD, user(backend, STUDENT).get("password").getAsString());

        type(seek, R.id.seek_password_et_verify_num, code);
        click(seek, R.id.seek_password_but_affirm);
        assertEquals("密码重置成功", toast());
        // The screen closes itself after a successful reset.
        until(seek::isFinishing);
        assertEquals("newpass1", user(backend, STUDENT).get("password").getAsString());

        // A code asked for before the screen is turned still resets the password of the phone in the field.
        click(login, R.id.login_forget_password);
        // Built through a controller rather than start() so the same screen can be recreated
        // below.
        ActivityController<SeekPasswordActivity_> turned = Robolectric.buildActivity(SeekPasswordActivity_.class, next(login)).setup();
        type(turned.get(), R.id.seek_password_et_phone_num, STUDENT);
        click(turned.get(), R.id.seek_password_but_verify_num);
        assertEquals("验证码已发送", toast());
        String again = backend.state.getAsJsonObject("legacy").getAsJsonObject("resetCodes").get(STUDENT).getAsString();
        // recreate() destroys and rebuilds the screen as a configuration change would; the phone
        // is not typed again, and the assertion below shows the reset still reached STUDENT's
        // account.
        SeekPasswordActivity_ after = turned.recreate().get();
        type(after, R.id.seek_password_et_verify_num, again);
        type(after, R.id.seek_password_et_password, "newpass3");
        type(after, R.id.seek_password_et_affirm_password, "newpass3");
        click(after, R.id.seek_password_but_affirm);
        assertEquals("密码重置成功", toast());
        assertEquals("newpass3", user(backend, STUDENT).get("password").getAsString());
    }
}
