/*
 * Drives the app's account screens under Robolectric against the in-process backend, which AppRun
 * restarts before each test. Tests build activities, type into views by id, tap through helpers
 * that idle the main looper, and use AppRun.waitFor while network replies arrive. Screens the app
 * asks for are popped from the shadow's started-activity queue and built from those intents. Users
 * a flow needs are first made over HTTP with call, using the SMS code the backend recorded. Login
 * state is read from GouhuiUser; server state is read back through showmember.aspx.
 */
package com.example.administrator.myonetext;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.activity.ForgetPasswordActivity;
import com.example.administrator.myonetext.activity.ThirdLaunchActivity;
import com.example.administrator.myonetext.dialog.HelpFriendDialog;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.mine.activity.AboutUsActivity;
import com.example.administrator.myonetext.mine.activity.ChangeActivity;
import com.example.administrator.myonetext.mine.activity.ChangeUnameActivity;
import com.example.administrator.myonetext.mine.activity.FeedbackActivity;
import com.example.administrator.myonetext.mine.activity.ManageActivity;
import com.example.administrator.myonetext.mine.activity.MySettingActivity;
import com.example.administrator.myonetext.mine.activity.PrivacyRightsActivity;
import com.example.administrator.myonetext.mine.activity.SafeActivity;
import com.example.administrator.myonetext.mine.activity.SetActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.List;
import java.util.Scanner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's own screens: log in, register, forgotten password, profile, settings, links. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The main test user's phone; Backend.lastCode looks SMS codes up by this number.
     */
    static final String PHONE = "13800001111";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with an empty store and must create the
        // users it needs.
        AppRun.startBackend();
    }

    // ---- helpers ----

    /** Calls the backend stand-in directly, as another phone would, and returns its reply. */
    static String call(String path, String... kv) throws Exception {
        // Builds a GET URL on BASE_URL, which startBackend points at the local port. For example,
        // call("Login.ashx", "flag", "Login") gives .../Login.ashx?flag=Login& with the trailing
        // '&' kept. kv must hold name/value pairs; an odd count throws at kv[i + 1].
        StringBuilder q = new StringBuilder(UrlContant.BASE_URL).append(path).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded; names go in as given.
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection c = (HttpURLConnection) new URL(q.toString()).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes next() return the whole body as one token. An empty body
            // throws NoSuchElementException, and an error status makes getInputStream throw.
            return s.useDelimiter("\\A").next();
        }
    }

    /** A registered user (made on another phone): name, password, phone. */
    static void newUser(String name, String pwd, String phone) throws Exception {
        // Requests a code first (Type 1) so that Backend.lastCode(phone) has one to send with
        // Register.
        call("SendAuthCode.ashx", "flag", "MobilePhone", "Type", "1", "MobilePhone", phone);
        String r = call("Login.ashx", "flag", "Register", "Name", name, "Pwd", pwd, "AuthMobilePhone", phone,
                "NoteAuthCode", Backend.lastCode(phone), "dl", "");
        // A successful reply contains the quoted "1"; the reply is the message, so a failure
        // prints it.
        assertTrue(r, r.contains("\"1\""));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view, then lets the main looper run (ButterKnife's listeners take one tap per frame). */
    static void tap(Activity a, int id) throws Exception {
        // Calls the click listeners directly without clearing the app's tap guard, unlike
        // tapSlowly.
        a.findViewById(id).performClick();
        // An always-true condition idles the main looper once, running whatever the click posted.
        AppRun.waitFor("the tap", () -> true);
    }

    static boolean loggedIn() {
        // The tests treat stored user info in GouhuiUser as being logged in.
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
        // LoginActivity finishes on a successful login, so isFinishing shows that the reply
        // arrived and was accepted.
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
    }

    /**
     * Taps a view that the app guards against quick repeat taps (RegulsrUtils.isFastClick), as a
     * user would a while after the last tap (AppRun.tap).
     */
    static void tapSlowly(Activity a, int id) throws Exception {
        // AppRun.tap clears RegulsrUtils.lastClickTime and re-enables ButterKnife's debouncer both
        // before and after the click.
        AppRun.tap(a.findViewById(id));
        AppRun.waitFor("the tap", () -> true);
    }

    /** The latest intent not yet looked at that asks for the given activity (those after it are dropped). */
    static Intent asked(Activity from, Class<? extends Activity> expected) {
        // Each pass pops one intent. Non-matching ones, including implicit intents with no
        // component, are discarded. The loop stops when the queue returns null.
        for (Intent i; (i = started(from)) != null; ) {
            if (i.getComponent() != null && expected.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // Also reached when the queue was already empty.
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** Starts the activity that the app asked for, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Builds the screen from the very intent the app sent, so its extras arrive. That intent
        // is consumed, so opening the same start a second time fails.
        return Robolectric.buildActivity(expected, asked(from, expected)).setup().get();
    }

    /** The latest activity the app asked for and not yet looked at (Robolectric keeps one list for all). */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screens of the app asked for since the last look. */
    static List<Intent> screens(Activity from) {
        List<Intent> l = new ArrayList<>();
        for (Intent i; (i = started(from)) != null; ) {
            // Implicit intents without a component, such as a bare ACTION_VIEW, are left out.
            if (i.getComponent() != null) {
                l.add(i);
            }
        }
        return l;
    }

    /** Opens a link on ThirdLaunchActivity: it finishes, having started just the one screen, which opens. */
    static void thirdLaunch(String link, Class<? extends Activity> screen) {
        Activity third = link(ThirdLaunchActivity.class, link);
        assertTrue(third.isFinishing());
        List<Intent> l = screens(third);
        // The list is the message, so an extra or missing start shows which intents were asked
        // for.
        assertEquals(l.toString(), 1, l.size());
        assertEquals(screen.getName(), l.get(0).getComponent().getClassName());
        // Setting up the screen from that intent fails the test if its creation throws.
        Robolectric.buildActivity(screen, l.get(0)).setup();
    }

    // ---- jobs ----

    /** The first run's consent dialog links the agreement and the privacy statement (the rest is StartTest's). */
    @Test
    public void consentDialogOpensAgreementAndPrivacy() throws Exception {
        // Empties the saved preferences, so WelcomeActivity behaves as on a first run and shows
        // the consent dialog. Passing true commits at once, so the activity built next reads the
        // empty store.
        SPUtils.getInstance().clear(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // Exactly two clickable spans are expected; the articles asserted below show which one
        // opens the agreement and which the privacy statement.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each click starts PrivacyRightsActivity, and open consumes that intent before the next
        // click.
        links[0].onClick(content);
        showsArticle(open(welcome, PrivacyRightsActivity.class), "服务协议");
        links[1].onClick(content);
        showsArticle(open(welcome, PrivacyRightsActivity.class), "隐私声明");
    }

    @Test
    public void logInWithNameAndPassword() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        type(login, R.id.et_name, "lisi");
        // A wrong password first: the screen must stay open and no user info may be stored.
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.tv_login);
        AppRun.waitFor("the refusal", () -> ShadowToast.showedToast("密码错误"));
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());

        type(login, R.id.et_password, "pw1234");
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
        // A successful login also saves the name under "uname" in the "login_user" preferences.
        assertEquals("lisi", login.getSharedPreferences("login_user", 0).getString("uname", ""));
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        // This switches the screen to SMS login, showing the llsms block.
        tap(login, R.id.tv_yzmdl);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llsms).getVisibility());
        type(login, R.id.et_phone, PHONE);
        tap(login, R.id.yzm);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        // Types the latest code the backend holds for PHONE.
        type(login, R.id.et_vcode, Backend.lastCode(PHONE));
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        assertTrue(loggedIn());
    }

    /**
     * QQ answers through the share stand-in, WeChat's served SDK finds no WeChat app; neither signs in.
     * (Alipay's served SDK is not tapped: it looks up its servers outside this machine.)
     */
    @Test
    public void thirdPartySignInIsNotAvailable() throws Exception {
        LoginActivity login = loginScreen();
        tap(login, R.id.ll_qq);
        AppRun.waitFor("QQ's answer", () -> ShadowToast.showedToast("失败：第三方登录不可用"));
        // The WeChat tap gives nothing to wait for, so the asserts only check that neither tap
        // ended the screen or stored a user.
        tap(login, R.id.ll_wx);
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void registerInTwoStepsThenLoggedIn() throws Exception {
        LoginActivity login = loginScreen();
        // AppRun.next takes the latest started intent and fails unless it is RegisterActivity.
        tap(login, R.id.tv_zc);
        RegisterActivity reg = AppRun.next(login, RegisterActivity.class);
        type(reg, R.id.phoneNum_rigister, PHONE);
        tap(reg, R.id.sendsmsNum);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(reg, R.id.smsCode_rigist, Backend.lastCode(PHONE));
        // Sends the phone and code; the wait ends when the second step, lltwo, becomes visible.
        tap(reg, R.id.tv_next);
        AppRun.waitFor("step two", () -> reg.findViewById(R.id.lltwo).getVisibility() == View.VISIBLE);
        type(reg, R.id.name_rigist, "wangwu");
        type(reg, R.id.pwd_rigist, "pw5678");
        type(reg, R.id.surePwd_rigist, "pw5678");
        tap(reg, R.id.finish);
        AppRun.waitFor("register and login", reg::isFinishing);
        assertTrue(loggedIn());
        // RegisterActivity finishes with result code 909. Robolectric does not deliver results on
        // its own, so the test hands 909 to LoginActivity, which then finishes too.
        assertEquals(909, shadowOf(reg).getResultCode());
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), 909, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordThenNewPasswordLogsIn() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        LoginActivity login = loginScreen();
        tap(login, R.id.fpw);
        ForgetPasswordActivity fp = open(login, ForgetPasswordActivity.class);
        type(fp, R.id.phoneNumber, PHONE);
        tap(fp, R.id.sendSMS);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(fp, R.id.SMSCode, Backend.lastCode(PHONE));
        type(fp, R.id.newPwd, "newpw9");
        type(fp, R.id.surePwd, "newpw9");
        tap(fp, R.id.complete);
        AppRun.waitFor("the new password", fp::isFinishing);
        // Logging in with the new password checks that the reset reached the backend.
        logIn("lisi", "newpw9");
    }

    /** Logs in and opens the profile hub from the my tab's head. */
    static ManageActivity profileHub(HomeActivity home) throws Exception {
        // A plain click switches to the my tab; ll_head is behind the app's tap guard, so it needs
        // tapSlowly.
        home.findViewById(R.id.my).performClick();
        // Waits until the my tab's head is in the view hierarchy.
        AppRun.waitFor("the my tab", () -> home.findViewById(R.id.ll_head) != null);
        tapSlowly(home, R.id.ll_head);
        ManageActivity manage = open(home, ManageActivity.class);
        // The hub shows the name only after its own request returns, so this helper assumes the
        // logged-in user is lisi.
        AppRun.waitFor("the profile", () -> "lisi".equals(((TextView) manage.findViewById(R.id.tv_uname)).getText().toString()));
        return manage;
    }

    @Test
    public void profileHubAndLogOut() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        logIn("lisi", "pw1234");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ManageActivity manage = profileHub(home);
        tap(manage, R.id.bt_exit);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the dialog", () -> true);
        assertFalse(loggedIn());
        assertTrue(manage.isFinishing());
        // Log-out must ask for LoginActivity; asked fails the test otherwise.
        asked(manage, LoginActivity.class);
        // back on home, the my tab asks to log in
        home.findViewById(R.id.home).performClick();
        home.findViewById(R.id.my).performClick();
        asked(home, LoginActivity.class);
    }

    @Test
    public void editNickname() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        logIn("lisi", "pw1234");
        ManageActivity manage = profileHub(Robolectric.buildActivity(HomeActivity.class).setup().get());
        tapSlowly(manage, R.id.ll_user);
        MySettingActivity profile = open(manage, MySettingActivity.class);
        AppRun.waitFor("the profile", () -> PHONE.equals(((TextView) profile.findViewById(R.id.tv_phone)).getText().toString()));
        tapSlowly(profile, R.id.ll_uname);
        // The nickname screen is started for a result, so the test builds it from that intent and
        // later passes its result back with receiveResult.
        Intent ask = shadowOf(profile).getNextStartedActivityForResult().intent;
        ChangeUnameActivity change = Robolectric.buildActivity(ChangeUnameActivity.class, ask).setup().get();
        type(change, R.id.tv_uname1, "lisi2");
        // The save action is the title bar's right-hand text view.
        change.getRightTextView().performClick();
        assertTrue(change.isFinishing());
        shadowOf(profile).receiveResult(ask, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppRun.waitFor("the new nickname", () -> "lisi2".equals(((TextView) profile.findViewById(R.id.tv_uname)).getText().toString()));
        // Checks the stored name on the server through showmember.aspx, using the saved uid and
        // uflag, not just on screen.
        assertTrue(call("showmember.aspx", "uid", user().getUid(), "uflag", user().getUflag()).contains("\"uname\":\"lisi2\""));
    }

    static UserInfo user() {
        return GouhuiUser.getInstance().getUserInfo(RuntimeEnvironment.getApplication());
    }

    /** From the profile hub to SafeActivity, then its row to ChangeActivity, past the old phone's SMS code. */
    static ChangeActivity changeScreen(int row) throws Exception {
        ManageActivity manage = profileHub(Robolectric.buildActivity(HomeActivity.class).setup().get());
        tapSlowly(manage, R.id.ll_safe);
        SafeActivity safe = open(manage, SafeActivity.class);
        // Waits until SafeActivity has loaded its private phone field, read by reflection, before
        // tapping a row.
        AppRun.waitFor("the phone", () -> ReflectionHelpers.getField(safe, "phone") != null);
        tapSlowly(safe, row);
        ChangeActivity change = open(safe, ChangeActivity.class);
        tap(change, R.id.tv_sendMSM);
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(PHONE) != null);
        type(change, R.id.et_MSM, Backend.lastCode(PHONE));
        tap(change, R.id.tv_next);
        // ll_MSM hides once the code is accepted, revealing the chosen row's own inputs.
        AppRun.waitFor("the code checked", () -> change.findViewById(R.id.ll_MSM).getVisibility() == View.GONE);
        return change;
    }

    @Test
    public void changePassword() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        logIn("lisi", "pw1234");
        ChangeActivity change = changeScreen(R.id.ll_change_pd);
        type(change, R.id.et_npw, "pw0000");
        type(change, R.id.et_tpw, "pw0000");
        tap(change, R.id.tv_next2);
        AppRun.waitFor("the new password", change::isFinishing);
        // A password change logs the user out, so the new password is checked by logging in again.
        assertFalse(loggedIn());
        logIn("lisi", "pw0000");
    }

    @Test
    public void changePhone() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        logIn("lisi", "pw1234");
        ChangeActivity change = changeScreen(R.id.ll_change_phone);
        String newPhone = "13900002222";
        type(change, R.id.et_phone, newPhone);
        tap(change, R.id.tv_sendMSM2);
        // The second code goes to the new number, so it is looked up under newPhone.
        AppRun.waitFor("the SMS code", () -> Backend.lastCode(newPhone) != null);
        type(change, R.id.et_MSM_phone, Backend.lastCode(newPhone));
        tap(change, R.id.tv_next3);
        // ll_changeoh_ok appears on success; the server profile must then contain the new number.
        AppRun.waitFor("the phone changed", () -> change.findViewById(R.id.ll_changeoh_ok).getVisibility() == View.VISIBLE);
        assertTrue(call("showmember.aspx", "uid", user().getUid(), "uflag", user().getUflag()).contains(newPhone));
    }

    static void showsArticle(PrivacyRightsActivity page, String text) throws Exception {
        AppRun.waitFor("the article", () -> {
            // PrivacyRightsActivity puts its article into the web view with loadData, so the wait
            // polls the last loaded HTML for the title text.
            ShadowWebView.LoadData html = shadowOf((WebView) page.findViewById(R.id.web)).getLastLoadData();
            return html != null && html.data.contains(text);
        });
    }

    @Test
    public void settingsCacheAboutAgreementPrivacyAndFeedback() throws Exception {
        newUser("lisi", "pw1234", PHONE);
        logIn("lisi", "pw1234");
        ManageActivity manage = profileHub(Robolectric.buildActivity(HomeActivity.class).setup().get());
        tapSlowly(manage, R.id.ll_set);
        SetActivity set = open(manage, SetActivity.class);
        TextView cache = set.findViewById(R.id.tv_cache);
        // Digits with an optional unit letter and B, such as "12.5KB" or "0M".
        assertTrue(cache.getText().toString().matches("[0-9.]+[KMGT]?B?"));
        tapSlowly(set, R.id.ll_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.waitFor("the dialog", () -> true);
        assertEquals("0M", cache.getText().toString());
        tapSlowly(set, R.id.ll_gy);
        AboutUsActivity about = open(set, AboutUsActivity.class);
        // The about screen's version label is compared as a whole string.
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        tap(set, R.id.ll_fwxy);
        // Each article row starts PrivacyRightsActivity, and open takes the latest such intent.
        showsArticle(open(set, PrivacyRightsActivity.class), "服务协议");
        tap(set, R.id.ll_yszc);
        showsArticle(open(set, PrivacyRightsActivity.class), "隐私声明");

        // Feedback is reached from the hub, which is still open under SetActivity.
        tapSlowly(manage, R.id.ll_feedback);
        FeedbackActivity feedback = open(manage, FeedbackActivity.class);
        // The feedback form comes prefilled with the user's phone.
        assertEquals(PHONE, ((TextView) feedback.findViewById(R.id.et_phone)).getText().toString());
        type(feedback, R.id.feed_et, "页面加载有点慢");
        tapSlowly(feedback, R.id.tv_add);
        // Sending finishes the screen; the toast text is asserted after.
        AppRun.waitFor("the feedback sent", feedback::isFinishing);
        assertTrue(ShadowToast.showedToast("感谢您的反馈"));
    }

    static Activity link(Class<? extends Activity> handler, String link) {
        // Delivers the link as an ACTION_VIEW intent with the URI as data.
        return Robolectric.buildActivity(handler, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void openFromLinks() throws Exception {
        // HomeActivity routes on the link's path: product passes pid, business passes bid, myshop
        // passes dlno, and register passes dlno under the extra name dl.
        ProductActivity product = open(link(HomeActivity.class, "myonetext://app/product?pid=1001&dlno=YQ7"), ProductActivity.class);
        assertEquals("1001", product.getIntent().getStringExtra("pid"));
        // (StoreActivity itself is the store job's; here the link's route)
        assertEquals("201", asked(link(HomeActivity.class, "myonetext://app/business?dlno=YQ7&bid=201"), StoreActivity.class).getStringExtra("bid"));
        MyAutositeActivity shop = open(link(HomeActivity.class, "myonetext://app/myshop?dlno=YQ7"), MyAutositeActivity.class);
        assertEquals("YQ7", shop.getIntent().getStringExtra("dlno"));
        RegisterActivity reg = open(link(HomeActivity.class, "myonetext://app/register?dlno=YQ7"), RegisterActivity.class);
        assertEquals("YQ7", reg.getIntent().getStringExtra("dl"));

        // Drains the intents left from the links above, so thirdLaunch's count sees only its own
        // start.
        screens(reg);
        thirdLaunch("myonetext://app/helppay?oid=0", ScrollingActivity.class);
        thirdLaunch("myonetext://app/yqtgzq", ExtensionListActivity.class);
    }

    @Test
    public void helpPayAfterLoggingInFromTheLink() throws Exception {
        newUser("zhangsan", "pw1111", "13700003333");
        // Logs the friend in over HTTP only to get the uid and uflag needed to place an order as
        // that user.
        String r = call("Login.ashx", "flag", "Login", "loginname", "zhangsan", "loginpwd", "pw1111");
        JSONObject friend = new JSONObject(r);
        // Builds an order_submit_thr order with one cart item, id 1001; the reply's orderid is
        // what the link will point at.
        JSONObject order = new JSONObject().put("flag", "order_submit_thr").put("pid", friend.getString("uid"))
                .put("uflag", friend.getString("uflag")).put("cart_items", new JSONArray().put(new JSONObject().put("id", "1001")));
        HttpURLConnection c = (HttpURLConnection) new URL(UrlContant.BASE_URL + "OrderMsg.ashx").openConnection();
        // Setting doOutput makes HttpURLConnection send a POST with the JSON body, unlike call's
        // GET query strings.
        c.setDoOutput(true);
        c.getOutputStream().write(order.toString().getBytes("UTF-8"));
        String oid;
        try (Scanner sc = new Scanner(c.getInputStream(), "UTF-8")) {
            oid = new JSONObject(sc.useDelimiter("\\A").next()).getString("orderid");
        }
        // lisi exists but is not logged in: the friend logged in over HTTP only, so the app holds
        // no user.
        newUser("lisi", "pw1234", PHONE);

        // the app is running, nobody is logged in: the link asks to log in first
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Robolectric's ActivityManager now reports a task whose base is HomeActivity, so the app
        // counts as running.
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), HomeActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // With nobody logged in, the helppay link leads to LoginActivity rather than
        // ScrollingActivity.
        LoginActivity login = open(link(ThirdLaunchActivity.class, "myonetext://app/helppay?oid=" + oid), LoginActivity.class);
        type(login, R.id.et_name, "lisi");
        type(login, R.id.et_password, "pw1234");
        tap(login, R.id.tv_login);
        AppRun.waitFor("login", login::isFinishing);
        // After login the app goes on to ScrollingActivity, where the help dialog opens.
        open(login, ScrollingActivity.class);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpFriendDialog && help.isShowing());
        // The dialog fills in the friend's name once the order request returns.
        AppRun.waitFor("the friend's order", () -> "zhangsan".equals(((TextView) help.findViewById(R.id.tv_uname)).getText().toString()));
    }
}
