package com.example.administrator.myonetext;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.myonetext.activity.ForgetPasswordActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's own screens: log in, register, forgotten password, profile, settings, links. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static final String PHONE = "13800001111";

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    // ---- helpers ----

    /** Calls the backend stand-in directly, as another phone would, and returns its reply. */
    static String call(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(UrlContant.BASE_URL).append(path).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** A registered user (made on another phone): name, password, phone. */
    static void newUser(String name, String pwd, String phone) throws Exception {
        call("SendAuthCode.ashx", "flag", "MobilePhone", "Type", "1", "MobilePhone", phone);
        String r = call("Login.ashx", "flag", "Register", "Name", name, "Pwd", pwd, "AuthMobilePhone", phone,
                "NoteAuthCode", Backend.lastCode(phone), "dl", "");
        assertTrue(r, r.contains("\"1\""));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run (ButterKnife's listeners take one tap per frame). */
    static void tap(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppRun.waitFor("the tap", () -> true);
    }

    static boolean loggedIn() {
        return GouhuiUser.getInstance().hasUserInfo(RuntimeEnvironment.getApplication());
    }

    static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in on LoginActivity with name and password, as the my tab's login screen does. */
    static void logIn(String name, String pwd) throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_name, name);
        type(login, R.id.et_password, pwd);
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
    }

    static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ---- jobs ----

    @Test
    public void logInWithNameAndPassword() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        type(login, R.id.et_name, "lisi");
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.tv_login);
        AppRun.waitFor("the refusal", () -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());

        type(login, R.id.et_password, "pw1234");
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
        assertEquals("lisi", login.getSharedPreferences("login_user", 0).getString("uname", ""));
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_yzmdl);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llsms).getVisibility());
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.yzm);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(login, R.id.et_vcode, Backend.lastCode(PHONE));
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
    }

    @Test
    public void registerInTwoStepsThenLoggedIn() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.tv_zc);
        RegisterActivity reg = AppRun.next(login, RegisterActivity.class);
        type(reg, R.id.phoneNum_rigister, PHONE);
        tap(reg, R.id.sendsmsNum);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(reg, R.id.smsCode_rigist, Backend.lastCode(PHONE));
        tap(reg, R.id.tv_next);
        AppRun.waitFor("step two", () -> reg.findViewById(R.id.lltwo).getVisibility() == View.VISIBLE);
        type(reg, R.id.name_rigist, "wangwu");
        type(reg, R.id.pwd_rigist, "pw5678");
        type(reg, R.id.surePwd_rigist, "pw5678");
        tap(reg, R.id.finish);
        AppRun.waitFor("register and login", reg::isFinishing);
        assertTrue(loggedIn());
        assertEquals(909, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), 909, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        tap(login, R.id.fpw);
        Intent i = started(login);
        assertEquals(ForgetPasswordActivity.class.getName(), i.getComponent().getClassName());
        ForgetPasswordActivity fp = Robolectric.buildActivity(ForgetPasswordActivity.class, i).setup().get();
        type(fp, R.id.phoneNumber, PHONE);
        tap(fp, R.id.sendSMS);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(fp, R.id.SMSCode, Backend.lastCode(PHONE));
        type(fp, R.id.newPwd, "newpw9");
        type(fp, R.id.surePwd, "newpw9");
        tap(fp, R.id.complete);
        AppRun.waitFor("the new password", fp::isFinishing);
        logIn("lisi", "newpw9");
    }
}
