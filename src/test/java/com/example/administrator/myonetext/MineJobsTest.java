/*
 * Drives the My tab and the screens it opens in Robolectric, from the launcher through
 * WelcomeActivity to HomeActivity. The backend is reached over HTTP at UrlContant.BASE_URL and
 * started before each test by AppRun.startBackend. Users, invitations, settlement data, addresses
 * and collections are set up by calling the backend directly through call, register, logIn and
 * shopOwner, which also save the user into GouhuiUser; the UI is then tapped through. Built
 * activities do not launch one another, so helpers open started screens (open), hand results back
 * (back, photo) and lay out RecyclerViews (laidOut, row) by hand. Anything waiting on the backend
 * or a background thread is polled with AppRun.waitFor.
 */
package com.example.administrator.myonetext;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.activity.AccountDetailsActivity;
import com.example.administrator.myonetext.activity.UploadDataActivity;
import com.example.administrator.myonetext.dialog.BackAddressDialog;
import com.example.administrator.myonetext.activity.HuiRedActivity;
import com.example.administrator.myonetext.activity.MyCollectionActivity;
import com.example.administrator.myonetext.activity.MyWalletActivity;
import com.example.administrator.myonetext.activity.ShuoMingActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.InviteActivity;
import com.example.administrator.myonetext.mine.activity.RedPacketActivity;
import com.example.administrator.myonetext.mine.activity.BankTwoActivity;
import com.example.administrator.myonetext.mine.activity.KuaiQianActivity;
import com.example.administrator.myonetext.mine.activity.ChangeUnameActivity;
import com.example.administrator.myonetext.mine.activity.ManageShopActivity;
import com.example.administrator.myonetext.mine.activity.MyShopSearchActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.mine.activity.MyQRCodeActivity;
import com.example.administrator.myonetext.mine.activity.MyTeamActivity;
import com.example.administrator.myonetext.mine.activity.RewardActivity;
import com.example.administrator.myonetext.mine.activity.TeamSendMessageActivity;
import com.example.administrator.myonetext.mine.activity.WallentActivity;
import com.example.administrator.myonetext.mine.activity.AddNewAddressActivity;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.login.activity.SplashActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.TestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the My tab and what it opens, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    /** Calls the backend stand-in as the app would (query string), returning its JSON reply. */
    static JsonObject call(String path, String... kv) throws Exception {
        // Builds BASE_URL + path + "?" followed by key=value& for each pair, so kv alternates keys
        // and values. Values are URL-encoded as UTF-8, keys are not, and a trailing & is left.
        // Example: call("A.ashx", "flag", "x y") requests BASE_URL + "A.ashx?flag=x+y&". An odd
        // number of kv entries throws ArrayIndexOutOfBoundsException.
        StringBuilder q = new StringBuilder(UrlContant.BASE_URL).append(path).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        // The "\\A" delimiter matches only the start of input, so next() returns the whole body.
        // An empty body throws NoSuchElementException, and a reply that is not a JSON object
        // throws IllegalStateException from getAsJsonObject.
        try (InputStream in = new URL(q.toString()).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers a user with an SMS code (inviter code optional) and returns the login reply. */
    static JsonObject register(String name, String phone, String inviter) throws Exception {
        // The code must be sent first, because Backend.lastCode on the next line reads the code
        // this request recorded for the phone.
        call("SendAuthCode.ashx", "flag", "MobilePhone", "Type", "1", "MobilePhone", phone);
        // Every user gets the password secret1, which the login on the next line repeats; an empty
        // inviter registers without one.
        call("Login.ashx", "flag", "Register", "Name", name, "Pwd", "secret1", "AuthMobilePhone", phone,
                "NoteAuthCode", Backend.lastCode(phone), "dl", inviter);
        // The login reply carries the uid, usafe and uflag fields that logIn and the tests' direct
        // calls read.
        return call("Login.ashx", "flag", "Login", "loginname", name, "loginpwd", "secret1");
    }

    /** Saves the user as the app's login does. */
    static JsonObject logIn(String name, String phone) throws Exception {
        // Registration goes over HTTP, not through the login screen.
        JsonObject r = register(name, phone, "");
        Context c = RuntimeEnvironment.getApplication();
        // Stores the reply's name, uid, usafe and uflag in GouhuiUser before any screen is built
        // to read them.
        GouhuiUser.getInstance().saveUserInfo(c, name, r.get("uid").getAsString(), r.get("usafe").getAsString(),
                r.get("uflag").getAsString());
        return r;
    }

    /** Logs in a member who has bought the VIP package (his shop is open, he has a promotion number). */
    static JsonObject shopOwner(String name, String phone) throws Exception {
        JsonObject r = logIn(name, phone);
        // TestStore.openShop works on this uid's backend data; the login reply is returned
        // unchanged.
        TestStore.openShop(r.get("uid").getAsString());
        return r;
    }

    /** Launcher to the home screen: consent and guide on the first run, the splash later. */
    static HomeActivity home() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // If the welcome screen has already started another screen, this counts as a later run.
        // The splash is opened, and idling one second runs its delayed start of home.
        if (shadowOf(welcome).peekNextStartedActivity() != null) {
            SplashActivity splash = open(welcome, SplashActivity.class);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return open(splash, HomeActivity.class);
        }
        // Otherwise the first run's dialog is accepted with tv_ok and the guide is left with
        // view_go.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        welcome.findViewById(R.id.view_go).performClick();
        return open(welcome, HomeActivity.class);
    }

    static void tap(View v) {
        // Fails the test when AppRun.tap reports that the tap was not taken.
        assertTrue(AppRun.tap(v));
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home screen on the My tab, profile loaded. */
    static HomeActivity myTab(String name) throws Exception {
        HomeActivity home = home();
        // The profile fills in from a server reply, so the user's name in R.id.name shows that it
        // has loaded.
        home.findViewById(R.id.my).performClick();
        AppRun.waitFor("the profile", () -> name.equals(text(home, R.id.name)));
        return home;
    }

    @Test
    public void myTabShowsProfileAndAsksToLogInWhenLoggedOut() throws Exception {
        HomeActivity out = home();
        out.findViewById(R.id.my).performClick();
        // Logged out, tapping My starts the login screen instead of showing the profile.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logIn("amy", "13800000001");
        HomeActivity home = myTab("amy");
        // A new user's red packet balance is 0.
        assertEquals("惠红包：0", text(home, R.id.tv_uIntegral));
    }

    /** Taps the row of a dialog's list that shows the given text, once it has loaded. */
    static void pick(Dialog d, int listId, String name) throws Exception {
        // Rows are built with getView(i, null, lv) instead of being read from the ListView's
        // children, so no layout pass is needed. The index is kept in a one-element array because
        // the lambda cannot assign a local.
        ListView lv = d.findViewById(listId);
        int[] at = {-1};
        AppRun.waitFor(name, () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                if (name.equals(((TextView) row.findViewById(R.id.lv_address_item_name)).getText().toString())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The row at the found index is built again for the tap, and its ll view is tapped.
        tap(lv.getAdapter().getView(at[0], null, lv).findViewById(R.id.ll));
    }

    /** The view under v that shows the given text. */
    static View find(View v, String text) {
        // Searches depth first in child order, starting with v itself. The first TextView whose
        // text equals text exactly wins, and null means nothing matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static RecyclerView laidOut(RecyclerView rv) {
        // Measures and lays out at exactly 1080 x 1920, so the RecyclerView binds view holders for
        // the rows that fit; without it, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static RecyclerView.ViewHolder row(Activity a, int rvId, int position) {
        // Null when the row at position is not bound, for example a row lying below the 1920
        // pixels laid out.
        return laidOut(a.findViewById(rvId)).findViewHolderForAdapterPosition(position);
    }

    /** Taps the row of a dialog's RecyclerView that shows the given text, once it has loaded. */
    static void pickRow(Dialog d, int rvId, String name) throws Exception {
        RecyclerView rv = d.findViewById(rvId);
        View[] at = {null};
        // Polls until the list is visible and some view under it shows the text; the assignment
        // inside the condition keeps the match for the tap.
        AppRun.waitFor(name, () -> rv.getVisibility() == View.VISIBLE && (at[0] = find(laidOut(rv), name)) != null);
        // The tap goes to the text's parent, not to the text view itself.
        tap((View) at[0].getParent());
    }

    /** Fills the new-address form as a user would: name, phone, area from the pickers, street. */
    static void fillAddress(AddNewAddressActivity add, String name) throws Exception {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_photo)).setText("13900000009");
        // One dialog serves all three levels. Each pick refills its list, and pick waits for the
        // next level's name to appear.
        tap(add, R.id.tv_address);
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.lv, "浙江省");
        pick(d, R.id.lv, "杭州市");
        pick(d, R.id.lv, "西湖区");
        ((EditText) add.findViewById(R.id.et_adress_detail)).setText("文三路 1 号");
    }

    @Test
    public void addressesAddEditDelete() throws Exception {
        logIn("bob", "13800000002");
        HomeActivity home = myTab("bob");
        tap(home, R.id.myReceiverAdress);
        MyAdressActivity list = open(home, MyAdressActivity.class);
        // A new user has no addresses, which iv_null shows.
        AppRun.waitFor("no addresses", () -> list.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);

        tap(list, R.id.tv_add);
        AddNewAddressActivity add = open(list, AddNewAddressActivity.class);
        fillAddress(add, "张三");
        tap(add, R.id.tv_home);
        // The pickers join province, city and district with two spaces each.
        assertEquals("浙江省  杭州市  西湖区", text(add, R.id.tv_address));
        tap(add.getRightTextView());
        AppRun.waitFor("the saved address", add::isFinishing);
        // Saving a new address finishes with result code 1.
        assertEquals(1, shadowOf(add).getResultCode());
        // Delivers the form's result to the list by hand, matched to the intent the list started
        // for a result.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1, shadowOf(add).getResultIntent());
        RecyclerView rv = list.findViewById(R.id.rv);
        AppRun.waitFor("the list", () -> rv.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder r = row(list, R.id.rv, 0);
        // The list joins the same area and street with no spaces.
        assertEquals("浙江省杭州市西湖区文三路 1 号", ((TextView) r.itemView.findViewById(R.id.tv_address)).getText().toString());

        // edit: the form comes filled; a new name is saved in place
        tap(r.itemView.findViewById(R.id.ll_bj));
        AddNewAddressActivity edit = open(list, AddNewAddressActivity.class);
        // The edit form opens already filled with the saved street.
        assertEquals("文三路 1 号", text(edit, R.id.et_adress_detail));
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        tap(edit.getRightTextView());
        AppRun.waitFor("the edited address", edit::isFinishing);
        // Here the list is handed code 0 and no data, and it is still expected to show the new
        // name.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 0, null);
        AppRun.waitFor("the new name", () -> rv.getAdapter().getItemCount() == 1
                && "李四".equals(((TextView) row(list, R.id.rv, 0).itemView.findViewById(R.id.tv_name)).getText().toString()));

        // swipe menu: delete
        View menu = (View) find(row(list, R.id.rv, 0).itemView, "删除").getParent();
        // Scrolling the row sideways by the menu's width opens the menu, as a swipe would, before
        // the tap.
        row(list, R.id.rv, 0).itemView.scrollTo(((View) menu.getParent()).getWidth(), 0);
        tap(menu);
        AppRun.waitFor("no addresses again", () -> list.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
    }

    /** Starts the activity that `from` started last, past any permission requests before it. */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Started intents with no component are skipped one by one, so the next intent left is the
        // screen expected.
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return AppRun.next(from, expected);
    }

    static int count(Activity a, int rvId) {
        RecyclerView rv = a.findViewById(rvId);
        // A BaseQuickAdapter's getItemCount can also count header, footer or empty views, so its
        // data list is counted instead; a missing adapter counts as 0.
        return rv.getAdapter() instanceof BaseQuickAdapter ? ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size()
                : rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void redPacketSignInLedgerAndRules() throws Exception {
        // requests one at a time, in the order sent: the page's own sign-in check answers before the
        // packet is opened, as it does for a user who looks before tapping
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.single());
        try {
            signInLedgerAndRules();
        } finally {
            // Restores the default schedulers even when the test fails, so later tests do not run
            // serialized.
            RxJavaPlugins.reset();
        }
    }

    private static void signInLedgerAndRules() throws Exception {
        logIn("cat", "13800000003");
        HomeActivity home = home();
        tap(home, R.id.ll_gif);
        RedPacketActivity red = open(home, RedPacketActivity.class);
        // The packet is shown closed at first, in fl_show.
        AppRun.waitFor("the closed packet", () -> red.findViewById(R.id.fl_show).getVisibility() == View.VISIBLE);
        tap(red, R.id.iv_open);
        // Advances the main looper 750 ms, so work that the opening posted with a delay runs
        // before the amount is read.
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS);
        AppRun.waitFor("the amount", () -> text(red, R.id.tv_money).endsWith("元"));
        String amount = text(red, R.id.tv_money);
        // Once the packet is opened, the closed-packet view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, red.findViewById(R.id.fl_show).getVisibility());

        tap(red, R.id.tv_money_detail);
        HuiRedActivity ledger = open(red, HuiRedActivity.class);
        // The ledger lists one entry, the packet just opened.
        AppRun.waitFor("the ledger", () -> count(ledger, R.id.rv) == 1);
        // With a single entry, the two ledger totals tvyhd and tvqd are expected to be equal.
        assertEquals(text(ledger, R.id.tvyhd), text(ledger, R.id.tvqd));

        // The red packet screen stays usable after starting the ledger, so its rules link can be
        // tapped next.
        tap(red, R.id.tv_hbgz);
        ShuoMingActivity rules = open(red, ShuoMingActivity.class);
        WebView web = rules.findViewById(R.id.web);
        AppRun.waitFor("the rules", () -> shadowOf(web).getLastLoadData() != null);
        // The rules arrive through loadData, not as a URL, and must mention 签到.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("签到"));

        // opened again the same day, the page shows the packet as it was opened
        tap(home, R.id.ll_gif);
        RedPacketActivity again = open(home, RedPacketActivity.class);
        AppRun.waitFor("the opened packet", () -> amount.equals(text(again, R.id.tv_money)));
    }

    @Test
    public void inviteFriendsRewardsAndShare() throws Exception {
        shopOwner("dan", "13800000004");
        // The member record's dlno is the inviter code that the next user registers with.
        JsonObject me = call("showmember.aspx", "uid", GouhuiUser.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUid());
        register("eve", "13800000005", me.get("dlno").getAsString());
        HomeActivity home = myTab("dan");
        tap(home, R.id.invite);
        InviteActivity invite = open(home, InviteActivity.class);
        // One invited user is expected to give a reward of 5.00元 and a count of 1人.
        AppRun.waitFor("the invitation reward", () -> "5.00元".equals(text(invite, R.id.tv_money)));
        assertEquals("1人", text(invite, R.id.tv_number));

        tap(invite, R.id.iv_invite);
        // Tapping the invite image shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(invite, R.id.ll_left);
        RewardActivity rewards = open(invite, RewardActivity.class);
        // The reward list holds the one invitation.
        AppRun.waitFor("the reward list", () -> count(rewards, R.id.rv_left) == 1);
    }

    /** The settlement data a user has filled in (what UploadDataActivity sends). */
    static void settle(JsonObject user) throws Exception {
        // Writes the settlement data straight to the backend, using the fields UploadDataActivity
        // fills. The card number ends in 1234, which the card list shows masked.
        call("Member.ashx", "flag", "updatememberdlmsg", "pid", user.get("uid").getAsString(), "uflag", user.get("uflag").getAsString(),
                "pname", "王小明", "idno", "330106199003070014", "provinceid", "33", "cityid", "3301", "areaid", "330106",
                "khBank", "中国工商银行", "khSubBank", "杭州西湖支行", "cardNo", "6222020000001234", "phone", "13800000099");
    }

    /**
     * The latest dialog must be an AlertDialog, or the cast throws. Idling afterwards runs what
     * the positive button posted.
     */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void walletWithdrawsInviteRewardAndShowsDetails() throws Exception {
        JsonObject me = shopOwner("fay", "13800000006");
        // Registering another user with this user's dlno makes this user an inviter, which earns
        // the 5.00 reward.
        register("gus", "13800000007", call("showmember.aspx", "uid", me.get("uid").getAsString()).get("dlno").getAsString());
        settle(me);
        HomeActivity home = myTab("fay");
        tap(home, R.id.myWallent);
        WallentActivity wallet = open(home, WallentActivity.class);
        // Waits for the reward total, the order total and the withdraw button together.
        AppRun.waitFor("the invite reward", () -> "5.00元".equals(text(wallet, R.id.tv_inall)) && text(wallet, R.id.tv_orderall).endsWith("元")
                && wallet.findViewById(R.id.tv_invite_tx).getVisibility() == View.VISIBLE);
        tap(wallet, R.id.ivwh);
        // The help icon explains where withdrawals go. It is dismissed so that the next dialog
        // becomes the latest.
        assertEquals("提现到结算资料中的银行卡", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(wallet, R.id.tv_invite_tx);
        // The withdrawal asks for confirmation first.
        confirm();
        // tv_yxt shows the 5.00 withdrawn.
        AppRun.waitFor("the withdrawal", () -> "5.00".equals(text(wallet, R.id.tv_yxt)));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        tap(wallet, R.id.tv_mx);
        AccountDetailsActivity details = open(wallet, AccountDetailsActivity.class);
        // Details list both the reward and the withdrawal.
        AppRun.waitFor("reward and withdrawal", () -> count(details, R.id.rv) == 2);
    }

    @Test
    public void bankCardsListAndUnbind() throws Exception {
        settle(logIn("hal", "13800000008"));
        HomeActivity home = myTab("hal");
        tap(home, R.id.myWallet);
        MyWalletActivity cards = open(home, MyWalletActivity.class);
        ListView list = cards.findViewById(R.id.walletList);
        AppRun.waitFor("the card", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Only the last four digits of the card number that settle wrote, 6222020000001234, are
        // shown: **** **** **** 1234.
        assertEquals("**** **** **** 1234", ((TextView) row.findViewById(R.id.tv_cardno)).getText().toString());
        tap(row.findViewById(R.id.iv_unbind));
        // The unbind choice sits in a popup window, found as the application's latest.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_un));
        confirm();
        // The row is gone before the server answers; the toast is awaited afterwards.
        assertEquals(0, list.getAdapter().getCount());
        AppRun.waitFor("the reply", () -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void teamListAndMessageToTheTickedMembers() throws Exception {
        JsonObject me = shopOwner("ian", "13800000010");
        // The second user joins this user's team by registering with this user's dlno.
        JsonObject friend = register("joy", "13800000011", call("showmember.aspx", "uid", me.get("uid").getAsString()).get("dlno").getAsString());
        HomeActivity home = myTab("ian");
        tap(home, R.id.ll_team);
        MyTeamActivity team = open(home, MyTeamActivity.class);
        AppRun.waitFor("the team", () -> count(team, R.id.rv) == 1);
        // The tick-all box is clicked directly rather than through tap.
        team.findViewById(R.id.cb_all).performClick();
        tap(team, R.id.tv_send_message);
        TeamSendMessageActivity send = open(team, TeamSendMessageActivity.class);
        ((EditText) send.findViewById(R.id.et_title)).setText("周末活动");
        ((EditText) send.findViewById(R.id.et_context)).setText("一起来");
        tap(send, R.id.tv_send_message);
        AppRun.waitFor("the message sent", send::isFinishing);
        // The message is checked on the backend, as the first message in the invited user's inbox.
        JsonObject inbox = call("Member.ashx", "flag", "mymessage_PageOne", "pid", friend.get("uid").getAsString(),
                "uflag", friend.get("uflag").getAsString(), "type", "1", "page", "1", "typeId", "1");
        assertEquals("周末活动", inbox.getAsJsonArray("message").get(0).getAsJsonObject().get("mtitle").getAsString());
    }

    @Test
    public void collectionListsAndRemovesAProduct() throws Exception {
        JsonObject me = logIn("kim", "13800000012");
        // Product 1001 is collected through the backend before the screen opens.
        call("Product.ashx", "flag", "Collection", "pid", me.get("uid").getAsString(), "uflag", me.get("uflag").getAsString(),
                "productid", "1001");
        HomeActivity home = myTab("kim");
        tap(home, R.id.myCollection);
        MyCollectionActivity mine = open(home, MyCollectionActivity.class);
        AppRun.waitFor("the collected product", () -> count(mine, R.id.rv) == 1);
        View item = row(mine, R.id.rv, 0).itemView;
        View menu = (View) find(item, "删除").getParent();
        // The same swipe as for addresses: the row is scrolled by the menu's width, then delete is
        // tapped.
        item.scrollTo(((View) menu.getParent()).getWidth(), 0);
        tap(menu);
        // Removal asks for confirmation in a dialog with tv_confirm.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppRun.waitFor("the list without it", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && count(mine, R.id.rv) == 0);
    }

    @Test
    public void collectionStoreTabListsAFollowedStoreUntilUnfollowed() throws Exception {
        logIn("rex", "13800000019");
        // Opens store 202 directly through its bid extra.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("bid", "202");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, page).setup().get();
        AppRun.waitFor("the store", () -> "西湖茶庄".equals(text(store, R.id.storeName)));
        tap(store, R.id.store_tv_sc);
        // The follow button's text changes to 已收藏 once the server accepts.
        AppRun.waitFor("the follow", () -> "已收藏".equals(text(store, R.id.store_tv_sc)));

        HomeActivity home = myTab("rex");
        tap(home, R.id.myCollection);
        MyCollectionActivity mine = open(home, MyCollectionActivity.class);
        // The store tab of the collection lists followed stores.
        tap(mine, R.id.store);
        AppRun.waitFor("the followed store", () -> count(mine, R.id.rv) == 1);
        assertEquals("西湖茶庄", ((TextView) row(mine, R.id.rv, 0).itemView.findViewById(R.id.storeName)).getText().toString());
        tap(row(mine, R.id.rv, 0).itemView);
        StoreActivity again = open(mine, StoreActivity.class);
        AppRun.waitFor("the store followed", () -> "已收藏".equals(text(again, R.id.store_tv_sc)));
        tap(again, R.id.store_tv_sc);
        // Unfollowing asks for confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppRun.waitFor("the unfollow", () -> "收藏".equals(text(again, R.id.store_tv_sc)));

        // Switching to products and back reloads the store tab, which then shows the empty image
        // iv_qs.
        tap(mine, R.id.product);
        tap(mine, R.id.store);
        AppRun.waitFor("no stores", () -> mine.findViewById(R.id.iv_qs).getVisibility() == View.VISIBLE);
        assertEquals(0, count(mine, R.id.rv));
    }

    @Test
    public void myQrCodeShowsThePromotionNumber() throws Exception {
        shopOwner("lee", "13800000013");
        HomeActivity home = myTab("lee");
        tap(home, R.id.myQRCode);
        MyQRCodeActivity qr = open(home, MyQRCodeActivity.class);
        // The promotion number shown contains YQ.
        assertTrue(text(qr, R.id.tv_dlno).contains("YQ"));
        // Only the presence of a QR image is checked here; the next test decodes one.
        assertTrue(((ImageView) qr.findViewById(R.id.myQRCode)).getDrawable() != null);
    }

    /** Hands an activity the result of the one it started for a result last. */
    static void back(Activity to, Activity from) {
        // getNextStartedActivityForResult consumes the recorded start, so each started screen can
        // be handed back only once; with none left it returns null and this line throws.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** Picks an entry of my shop's menu; the screen it opens. */
    static <T extends Activity> T shopMenu(MyAutositeActivity shop, String entry, Class<T> type) throws Exception {
        tap(shop, R.id.iv_more);
        // The latest popup menu is the one iv_more opened. Its listener is called with the item
        // whose title matches, or with null if no title does.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(find(menu.getMenu(), entry));
        return open(shop, type);
    }

    /** Adds the first product a picker lists to the shop, and hands the shop the picker's result. */
    static void addFirst(MyAutositeActivity shop, Activity picker) throws Exception {
        tap(row(picker, R.id.rv, 0).itemView.findViewById(R.id.iv_add));
        // One second of main-looper time runs the add's delayed work before tv_ok is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(picker, R.id.tv_ok);
        AppRun.waitFor("the product added", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // The picker's result reaches the shop only through back.
        back(shop, picker);
    }

    @Test
    public void myShopAddsFindsAndRemovesProductsAndKeepsItsSignature() throws Exception {
        shopOwner("max", "13800000014");
        HomeActivity home = myTab("max");
        tap(home, R.id.myshop);
        MyAutositeActivity shop = open(home, MyAutositeActivity.class);
        // A newly opened shop is empty.
        AppRun.waitFor("the empty shop", () -> shop.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);

        ManageShopActivity manage = shopMenu(shop, "添加产品", ManageShopActivity.class);
        AppRun.waitFor("the products", () -> count(manage, R.id.rv) > 0);
        // The first product listed goes into the shop.
        addFirst(shop, manage);
        AppRun.waitFor("the shop's product", () -> count(shop, R.id.rv) == 1);

        // one more found by name, then one taken out again
        MyShopSearchActivity search = shopMenu(shop, "搜索产品", MyShopSearchActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("龙井");
        // The search is expected to find exactly one product by name.
        tap(search, R.id.tv_search);
        AppRun.waitFor("the tea", () -> count(search, R.id.rv) == 1);
        addFirst(shop, search);
        AppRun.waitFor("two products", () -> count(shop, R.id.rv) == 2);
        ManageShopActivity delete = shopMenu(shop, "删除产品", ManageShopActivity.class);
        AppRun.waitFor("the shop's products", () -> count(delete, R.id.rv) == 2);
        // In delete mode, the same iv_add button removes the row after confirm.
        tap(row(delete, R.id.rv, 0).itemView.findViewById(R.id.iv_add));
        confirm();
        AppRun.waitFor("one left", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(delete, R.id.rv) == 1);
        // Handing back the delete screen's result reloads the shop, which then holds one product.
        back(shop, delete);
        AppRun.waitFor("one product", () -> count(shop, R.id.rv) == 1);

        tap(shop, R.id.tv_ushow);
        ChangeUnameActivity sign = open(shop, ChangeUnameActivity.class);
        ((TextView) sign.findViewById(R.id.tv_uname)).setText("好货不贵");
        // The signature is saved through the right text button and shows on the shop once the
        // result is handed back.
        tap(sign.getRightTextView());
        back(shop, sign);
        assertEquals("好货不贵", text(shop, R.id.tv_ushow));
    }

    @Test
    public void myShopShowsAProductsQrCode() throws Exception {
        JsonObject me = shopOwner("sam", "13800000020");
        // Product 1001 is put into the shop through the backend.
        call("Member.ashx", "flag", "myShop_manage_add", "pid", me.get("uid").getAsString(), "uflag", me.get("uflag").getAsString(),
                "proIds", "1001");
        HomeActivity home = myTab("sam");
        tap(home, R.id.myshop);
        MyAutositeActivity shop = open(home, MyAutositeActivity.class);
        AppRun.waitFor("the shop's product", () -> count(shop, R.id.rv) == 1);
        // Tapping the product image opens a dialog whose iv_scan holds the QR code bitmap.
        tap(row(shop, R.id.rv, 0).itemView.findViewById(R.id.item_iv_product));
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.iv_scan);
        Bitmap qr = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // Every pixel is read as an ARGB int and binarized for ZXing; QRCodeReader.decode throws
        // NotFoundException if it finds no code.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)));
        // The code holds BASE_URL + "share/p-" + the product id, here 1001.
        assertEquals(UrlContant.BASE_URL + "share/p-1001", new QRCodeReader().decode(bits).getText());
    }

    static MenuItem find(Menu m, String title) {
        // Titles must match exactly; null when no item has the title.
        for (int i = 0; i < m.size(); i++) {
            if (title.equals(m.getItem(i).getTitle().toString())) {
                return m.getItem(i);
            }
        }
        return null;
    }

    /** Opens a picker dialog by tapping v once the list behind it has loaded, and saves its first entry. */
    static void wheel(View v) throws Exception {
        // The tap is retried inside the poll, because it shows a BackAddressDialog only once the
        // list behind the view has loaded.
        AppRun.waitFor("the list", () -> {
            tap(v);
            return ShadowDialog.getLatestDialog() instanceof BackAddressDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog d = ShadowDialog.getLatestDialog();
        tap(d.findViewById(R.id.tv_dial_logcation_weight_save));   // on "请选择": refused
        assertTrue(d.isShowing());
        ((NumberPicker) d.findViewById(R.id.np_load1_edit)).setValue(1);
        // Position 0 holds the placeholder, so value 1 is the first real entry, which this save
        // accepts.
        tap(d.findViewById(R.id.tv_dial_logcation_weight_save));
    }

    /** The wallet from the my tab, its offer to bind a settlement account tapped. */
    static WallentActivity bindOffer(HomeActivity home) throws Exception {
        tap(home, R.id.myWallent);
        WallentActivity wallet = open(home, WallentActivity.class);
        // tv_sh, the offer to bind an account, is awaited before the tap.
        AppRun.waitFor("the bind offer", () -> wallet.findViewById(R.id.tv_sh).getVisibility() == View.VISIBLE);
        tap(wallet, R.id.tv_sh);
        return wallet;
    }

    @Test
    public void settlementAccountFromTheWallet() throws Exception {
        logIn("ned", "13800000015");
        HomeActivity home = myTab("ned");
        WallentActivity wallet = bindOffer(home);
        BankTwoActivity choose = open(wallet, BankTwoActivity.class);
        // ll_2 leads to UploadDataActivity; ll_1 leads to KuaiQianActivity, as the next test uses.
        tap(choose, R.id.ll_2);
        UploadDataActivity upload = open(choose, UploadDataActivity.class);
        ((EditText) upload.findViewById(R.id.et_name)).setText("王小明");
        ((EditText) upload.findViewById(R.id.et_people_card)).setText("330106199003070014");
        tap(upload, R.id.tv_address_ms);
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.lv, "浙江省");
        pick(d, R.id.lv, "杭州市");
        pick(d, R.id.lv, "西湖区");
        // The bank and its branch come from picker dialogs.
        wheel(upload.findViewById(R.id.tv_allback));
        wheel(upload.findViewById(R.id.tv_subback));
        ((EditText) upload.findViewById(R.id.et_cardno)).setText("6222020000005678");
        ((EditText) upload.findViewById(R.id.et_phone)).setText("13800000015");

        // Permissions are granted first, so the photo tap goes straight to the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(upload, R.id.iv_upload_data_idcard_hold);
        // photo delivers a file as the picker's result.
        photo(upload);

        tap(upload, R.id.tv_submit);
        AppRun.waitFor("the data sent", upload::isFinishing);
        // Submitting finishes the screen and shows a toast.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        tap(home, R.id.myWallent);
        WallentActivity open = open(home, WallentActivity.class);
        // A freshly opened wallet shows withdrawals open once the data is saved.
        AppRun.waitFor("withdrawals open", () -> text(open, R.id.tv_orderall).endsWith("元")
                && open.findViewById(R.id.tv_invite_tx).getVisibility() == View.VISIBLE);
    }

    /** Hands the picked photo to the screen that asked for it, as the picker would. */
    static void photo(Activity a) throws Exception {
        // A temporary four-byte file is the picked photo, and its path goes into the select_result
        // list.
        File photo = File.createTempFile("card", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath())));
        // Delivered as RESULT_OK to the screen's last start-for-result, which is the picker's.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        // The screen compresses the photo on a thread named luban. The poll waits until no such
        // thread is alive, and idling then runs what it posted back.
        AppRun.waitFor("the photo compressed", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "luban".equals(t.getName())));
        ShadowLooper.idleMainLooper();
    }

    /** The KuaiQian form's bank location (Zhejiang, Hangzhou) and bank branch, picked as a user does. */
    static void kqBank(KuaiQianActivity kq) throws Exception {
        tap(kq, R.id.ll_bank_adress);
        Dialog area = ShadowDialog.getLatestDialog();
        pickRow(area, R.id.rv1, "浙江省");
        pickRow(area, R.id.rv2, "杭州市");
        // The third level also lists 杭州市, and it is picked by that name.
        pickRow(area, R.id.rv3, "杭州市");
        tap(kq, R.id.ll_bank);
        // The bank, and then its branch, come from a second dialog.
        Dialog bank = ShadowDialog.getLatestDialog();
        pickRow(bank, R.id.rv1, "中国建设银行");
        pickRow(bank, R.id.rv2, "中国建设银行南京鼓楼支行");
    }

    @Test
    public void settlementAccountThroughKuaiQianIsShownAgain() throws Exception {
        logIn("uma", "13800000025");
        HomeActivity home = myTab("uma");
        WallentActivity wallet = bindOffer(home);
        BankTwoActivity choose = open(wallet, BankTwoActivity.class);
        tap(choose, R.id.ll_1);
        KuaiQianActivity kq = open(choose, KuaiQianActivity.class);
        kqBank(kq);
        // Only province and city are shown, joined by one space.
        assertEquals("浙江省 杭州市", text(kq, R.id.tv_adress));
        ((EditText) kq.findViewById(R.id.et_bankUseName)).setText("王小明");
        ((EditText) kq.findViewById(R.id.et_bankCardNo)).setText("6217000000001234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(kq, R.id.iv_zjxx);
        photo(kq);
        tap(kq, R.id.iv_yhxx);
        photo(kq);
        // The form is saved through the right text button.
        tap(kq.getRightTextView());
        AppRun.waitFor("the account sent", kq::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // back on the wallet: the form opens again filled from the saved data
        tap(wallet, R.id.tv_sh);
        BankTwoActivity again = open(wallet, BankTwoActivity.class);
        // The private field chBankBean holds the saved data once the screen has loaded it, and the
        // test polls it by reflection.
        Field saved = BankTwoActivity.class.getDeclaredField("chBankBean");
        saved.setAccessible(true);
        AppRun.waitFor("the saved data", () -> saved.get(again) != null);
        tap(again, R.id.ll_1);
        KuaiQianActivity shown = open(again, KuaiQianActivity.class);
        assertEquals("浙江省 杭州市", text(shown, R.id.tv_adress));
        // Bank and branch are joined by one space.
        assertEquals("中国建设银行 中国建设银行南京鼓楼支行", text(shown, R.id.tv_bank));
        assertEquals("王小明", text(shown, R.id.et_bankUseName));
        // The card number is shown in groups of four, so 6217000000001234 reads as 6217 0000 0000
        // 1234.
        assertEquals("6217 0000 0000 1234", text(shown, R.id.et_bankCardNo));
    }

    @Test
    public void addressAreaFromTheLocation() throws Exception {
        logIn("olga", "13800000016");
        HomeActivity home = myTab("olga");
        tap(home, R.id.myReceiverAdress);
        MyAdressActivity list = open(home, MyAdressActivity.class);
        tap(list, R.id.tv_add);
        AddNewAddressActivity add = open(list, AddNewAddressActivity.class);
        Field provinces = AddNewAddressActivity.class.getDeclaredField("provinceData");
        provinces.setAccessible(true);
        // The location is tapped only after the private provinceData list has loaded.
        AppRun.waitFor("the provinces", () -> !((List<?>) provinces.get(add)).isEmpty());
        tap(add, R.id.iv_location);
        // The located area is joined by single spaces, unlike the pickers' two, and the street is
        // filled in too.
        AppRun.waitFor("the located area", () -> "浙江省 杭州市 西湖区".equals(text(add, R.id.tv_address)));
        assertEquals("文三路1号", text(add, R.id.et_adress_detail));
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_photo)).setText("13900000008");
        tap(add, R.id.tv_school);
        tap(add.getRightTextView());
        AppRun.waitFor("the saved address", add::isFinishing);
        // The saved address ends with the district and the located street.
        assertTrue(shadowOf(add).getResultIntent().getStringExtra("consignee_address").endsWith("西湖区 文三路1号"));
    }

    @Test
    public void addressPickedForAHelpPayOrder() throws Exception {
        logIn("pia", "13800000017");
        // With from=order and help=helppay, the list opens as an address picker for a help-pay
        // order.
        Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), MyAdressActivity.class)
                .putExtra("from", "order").putExtra("help", "helppay");
        MyAdressActivity list = Robolectric.buildActivity(MyAdressActivity.class, fromOrder).setup().get();
        tap(list, R.id.tv_add);
        AddNewAddressActivity add = open(list, AddNewAddressActivity.class);
        fillAddress(add, "赵六");
        tap(add, R.id.tv_home);
        tap(add.getRightTextView());
        // In this mode, saving shows a confirmation dialog before the screen finishes.
        AppRun.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(add.isFinishing());
        back(list, add);
        // The list then finishes with result code 3 and the new address.
        assertEquals(3, shadowOf(list).getResultCode());
        assertTrue(shadowOf(list).getResultIntent().getStringExtra("consignee_address").endsWith("文三路 1 号"));
    }

    @Test
    public void editedAddressMadeDefaultIsTheOnePickedForTheOrder() throws Exception {
        JsonObject me = logIn("quin", "13800000018");
        for (String name : new String[]{"甲", "乙", "丙"}) {
            // Three addresses are added through the backend, none of them default.
            call("OrderMsg.ashx", "flag", "update_add_address", "pid", me.get("uid").getAsString(), "uflag", me.get("uflag").getAsString(),
                    "rid", "0", "type", "1", "consignee_name", name, "consignee_mobile", "13900000007", "consignee_address", "路 " + name,
                    "selProvice", "33", "selCity", "3301", "selArea", "330106", "is_defualt", "0", "label", "家");
        }
        Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), MyAdressActivity.class).putExtra("from", "order");
        MyAdressActivity list = Robolectric.buildActivity(MyAdressActivity.class, fromOrder).setup().get();
        // Opened from an order, the list shows the three addresses.
        AppRun.waitFor("three addresses", () -> count(list, R.id.rv) == 3);
        // Edits the middle address, at position 1.
        tap(row(list, R.id.rv, 1).itemView.findViewById(R.id.ll_bj));
        AddNewAddressActivity edit = open(list, AddNewAddressActivity.class);
        assertEquals("乙", text(edit, R.id.et_name));
        // Ticks default before saving.
        tap(edit, R.id.bt_isdefualt);
        tap(edit.getRightTextView());
        AppRun.waitFor("the saved address", edit::isFinishing);
        back(list, edit);
        // Result code 3, as when a list opened from an order returns an address.
        assertEquals(3, shadowOf(list).getResultCode());
        JsonObject all = call("OrderMsg.ashx", "flag", "singleuseradd", "pid", me.get("uid").getAsString(), "uflag", me.get("uflag").getAsString());
        // The returned aid must match the second entry of the backend's address list.
        assertEquals(all.getAsJsonArray("msg").get(1).getAsJsonObject().get("aid").getAsString(),
                shadowOf(list).getResultIntent().getStringExtra("aid"));
    }
}
