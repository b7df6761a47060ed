/*
 * Checks what the login, SMS-code and registration screens and the logged-out profile hub refuse,
 * in Robolectric, with the backend restarted by AppRun.startBackend before each test. Users are
 * made with newUser and sent codes are read back with Backend.lastCode, so a test can type a code
 * known to be right or one built to be wrong. Each outcome is read from a toast through says, or
 * from loggedIn. Checks made on the screen are shown to run before anything is sent, because
 * afterwards no code is recorded for the phone.
 */
package com.example.administrator.myonetext;

import android.view.View;

import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.login.activity.SMSActivity;
import com.example.administrator.myonetext.mine.activity.ManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;

import static com.example.administrator.myonetext.AccountJobsTest.PHONE;
import static com.example.administrator.myonetext.AccountJobsTest.loggedIn;
import static com.example.administrator.myonetext.AccountJobsTest.newUser;
import static com.example.administrator.myonetext.AccountJobsTest.screens;
import static com.example.administrator.myonetext.AccountJobsTest.tap;
import static com.example.administrator.myonetext.AccountJobsTest.tapSlowly;
import static com.example.administrator.myonetext.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The rules the account jobs rest on: fields checked before sending, refused codes and passwords, the logged-out hub. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    /**
     * Polls until a toast with exactly this text has been shown. ShadowToast.showedToast matches
     * any toast shown so far in the test, not only the latest, and the wait covers refusals that
     * arrive with a server reply.
     */
    static void says(String toast) throws Exception {
        AppRun.waitFor(toast, () -> ShadowToast.showedToast(toast));
    }

    @Test
    public void emptyOrBadFieldsAreCheckedBeforeSending() throws Exception {
        // Each step below fills one more field, so each tap meets the next empty or bad one; the
        // order of the toasts is the order of the checks.
        LoginActivity login = AccountJobsTest.loginScreen();
        type(login, R.id.et_name, "");
        tap(login, R.id.tv_login);
        says("用户名不能为空");
        type(login, R.id.et_name, "lisi");
        tap(login, R.id.tv_login);
        says("密码不能为空");
        // tv_yzmdl switches the login screen to code login, and that mode's own fields are checked
        // next.
        tap(login, R.id.tv_yzmdl);
        tap(login, R.id.tv_login);
        says("手机号不能为空");
        type(login, R.id.et_phone, "12800001111");
        // The malformed number is refused when a code is asked for, not only on login.
        tap(login, R.id.yzm);
        says("请输入正确的手机号");
        // With a valid phone and no code typed, login is refused before any request is made.
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.tv_login);
        says("验证码不能为空");

        // Registration checks its phone field when a code is asked for, and its code field on
        // tapping next.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(reg, R.id.sendsmsNum);
        says("手机号码不能为空");
        type(reg, R.id.phoneNum_rigister, PHONE);
        tap(reg, R.id.tv_next);
        says("验证码不能为空");
        // No code was ever recorded for PHONE, so every refusal above happened on the screen,
        // before a request.
        assertNull(Backend.lastCode(PHONE));
        assertFalse(loggedIn());
    }

    /** Sends a login code to the phone and logs in with the given code. */
    static void smsLogin(LoginActivity login, String code, Callable<Boolean> done) throws Exception {
        // The code is sent off the main thread, so the helper waits until the backend has recorded
        // one before it types the given code.
        tap(login, R.id.yzm);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(login, R.id.et_vcode, code);
        tap(login, R.id.tv_login);
        // done decides when the answer has arrived, for example a toast having been shown.
        AppRun.waitFor("the answer", done);
    }

    @Test
    public void refusedLogins() throws Exception {
        LoginActivity login = AccountJobsTest.loginScreen();
        type(login, R.id.et_name, "nobody");
        type(login, R.id.et_password, "pw1234");
        tap(login, R.id.tv_login);
        // An unknown name is refused as a missing user.
        says("用户不存在");

        // newUser registers PHONE first, so the code login has an account to reach.
        newUser("lisi", "pw1234", PHONE);
        tap(login, R.id.tv_yzmdl);
        type(login, R.id.et_phone, PHONE);
        String wrong = "000000".equals(Backend.lastCode(PHONE)) ? "000001" : "000000";
        smsLogin(login, wrong, () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(loggedIn());
    }

    /** A code is good once: after logging in with it, it no longer logs in. */
    @Test
    public void usedCodeIsRefused() throws Exception {
        // The account must exist before a code is asked for.
        newUser("lisi", "pw1234", PHONE);
        LoginActivity first = AccountJobsTest.loginScreen();
        tap(first, R.id.tv_yzmdl);
        type(first, R.id.et_phone, PHONE);
        tap(first, R.id.yzm);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        // The code actually sent is read back, so the first login is expected to go through.
        String code = Backend.lastCode(PHONE);
        type(first, R.id.et_vcode, code);
        tap(first, R.id.tv_login);
        // The first screen finishing is taken as the login having succeeded.
        AppRun.waitFor("login", first::isFinishing);

        LoginActivity again = AccountJobsTest.loginScreen();
        // Clears the "login_user" preferences, so the second screen starts without the first
        // login's saved state.
        again.getSharedPreferences("login_user", 0).edit().clear().commit();
        tap(again, R.id.tv_yzmdl);
        type(again, R.id.et_phone, PHONE);
        // No new code is asked for, and the one already used is typed straight in.
        type(again, R.id.et_vcode, code);
        tap(again, R.id.tv_login);
        says("验证码错误");
        assertFalse(loggedIn());
    }

    /** A code login that can't reach the server leaves its button usable, to try again. */
    @Test
    public void failedCodeLoginCanBeTriedAgain() throws Exception {
        SMSActivity sms = Robolectric.buildActivity(SMSActivity.class).setup().get();
        type(sms, R.id.et_phone, PHONE);
        type(sms, R.id.et_vcode, "123456");
        // The backend is stopped after the fields are filled and before the tap, so the login
        // request itself fails.
        Backend.stop();
        tap(sms, R.id.tv_login);
        // The button is expected to become clickable again once the failure is handled, so the
        // user can retry.
        AppRun.waitFor("the login button back", () -> sms.findViewById(R.id.tv_login).isClickable());
    }

    @Test
    public void refusedRegistrations() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.phoneNum_rigister, PHONE);
        tap(reg, R.id.sendsmsNum);
        // PHONE is taken by the user made above, so asking for a code is refused.
        says("该手机号已注册");

        String phone = "13900002222";
        type(reg, R.id.phoneNum_rigister, phone);
        tap(reg, R.id.sendsmsNum);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(phone) != null);
        // The typed code never equals the one sent: it is "000001" if the sent code is "000000",
        // and "000000" otherwise.
        type(reg, R.id.smsCode_rigist, "000000".equals(Backend.lastCode(phone)) ? "000001" : "000000");
        tap(reg, R.id.tv_next);
        says("验证码错误");
        // A refused code keeps step two, lltwo, hidden.
        assertEquals(View.GONE, reg.findViewById(R.id.lltwo).getVisibility());

        type(reg, R.id.smsCode_rigist, Backend.lastCode(phone));
        tap(reg, R.id.tv_next);
        // With the real code, step two shows.
        AppRun.waitFor("step two", () -> reg.findViewById(R.id.lltwo).getVisibility() == View.VISIBLE);
        type(reg, R.id.name_rigist, "lisi");
        type(reg, R.id.pwd_rigist, "pw5678");
        type(reg, R.id.surePwd_rigist, "pw5679");
        tap(reg, R.id.finish);
        says("前后密码不一致");
        // When the passwords differ, the confirm field is emptied.
        assertEquals("", AccountJobsTest.text(reg, R.id.surePwd_rigist));
        type(reg, R.id.surePwd_rigist, "pw5678");
        tap(reg, R.id.finish);
        // With matching passwords, the name is refused because the user made at the start already
        // holds it.
        says("用户名已存在");
        assertFalse(loggedIn());
    }

    @Test
    public void loggedOutProfileHubOnlyAsksToLogIn() throws Exception {
        ManageActivity manage = Robolectric.buildActivity(ManageActivity.class).setup().get();
        // tapSlowly and screens are AccountJobsTest helpers. The test expects exactly two started
        // screens, and both must be the login screen.
        tapSlowly(manage, R.id.ll_safe);
        List<android.content.Intent> asked = screens(manage);
        // The list itself is the failure message, naming every intent if the count is off.
        assertEquals(asked.toString(), 2, asked.size());
        for (android.content.Intent i : asked) {
            assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}
