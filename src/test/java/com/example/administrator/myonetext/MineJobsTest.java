package com.example.administrator.myonetext;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.AddNewAddressActivity;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.login.activity.SplashActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 16's jobs: the My tab and what it opens, each from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    /** Calls the backend stand-in as the app would (query string), returning its JSON reply. */
    static JsonObject call(String path, String... kv) throws Exception {
        StringBuilder q = new StringBuilder(UrlContant.BASE_URL).append(path).append('?');
        for (int i = 0; i < kv.length; i += 2) {
            q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
        }
        try (InputStream in = new URL(q.toString()).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers a user with an SMS code (inviter code optional) and returns the login reply. */
    static JsonObject register(String name, String phone, String inviter) throws Exception {
        call("SendAuthCode.ashx", "flag", "MobilePhone", "Type", "1", "MobilePhone", phone);
        call("Login.ashx", "flag", "Register", "Name", name, "Pwd", "secret1", "AuthMobilePhone", phone,
                "NoteAuthCode", Backend.lastCode(phone), "dl", inviter);
        return call("Login.ashx", "flag", "Login", "loginname", name, "loginpwd", "secret1");
    }

    /** Saves the user as the app's login does. */
    static JsonObject logIn(String name, String phone) throws Exception {
        JsonObject r = register(name, phone, "");
        Context c = RuntimeEnvironment.getApplication();
        GouhuiUser.getInstance().saveUserInfo(c, name, r.get("uid").getAsString(), r.get("usafe").getAsString(),
                r.get("uflag").getAsString());
        return r;
    }

    /** Launcher to the home screen: consent and guide on the first run, the splash later. */
    static HomeActivity home() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (shadowOf(welcome).peekNextStartedActivity() != null) {
            SplashActivity splash = AppRun.next(welcome, SplashActivity.class);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return AppRun.next(splash, HomeActivity.class);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        welcome.findViewById(R.id.view_go).performClick();
        return AppRun.next(welcome, HomeActivity.class);
    }

    /** A user's tap, after the app's double-tap guard has let time pass. */
    static void tap(View v) throws Exception {
        Field f = RegulsrUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0L);
        assertTrue(v.performClick());
    }

    static void tap(Activity a, int id) throws Exception {
        tap(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home screen on the My tab, profile loaded. */
    static HomeActivity myTab(String name) throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.my).performClick();
        AppRun.waitFor("the profile", () -> name.equals(text(home, R.id.name)));
        return home;
    }

    @Test
    public void myTabShowsProfileAndAsksToLogInWhenLoggedOut() throws Exception {
        HomeActivity out = home();
        out.findViewById(R.id.my).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logIn("amy", "13800000001");
        HomeActivity home = myTab("amy");
        assertEquals("惠红包：0", text(home, R.id.tv_uIntegral));
    }

    /** Taps the row of a dialog's list that shows the given text, once it has loaded. */
    static void pick(Dialog d, int listId, String name) throws Exception {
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
        tap(lv.getAdapter().getView(at[0], null, lv).findViewById(R.id.ll));
    }

    /** The view under v that shows the given text. */
    static View find(View v, String text) {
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

    static RecyclerView.ViewHolder row(Activity a, int rvId, int position) {
        RecyclerView rv = a.findViewById(rvId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Fills the new-address form as a user would: name, phone, area from the pickers, street, label. */
    static void fillAddress(AddNewAddressActivity add, String name) throws Exception {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_photo)).setText("13900000009");
        tap(add, R.id.tv_address);
        Dialog d = ShadowDialog.getLatestDialog();
        pick(d, R.id.lv, "浙江省");
        pick(d, R.id.lv, "杭州市");
        pick(d, R.id.lv, "西湖区");
        ((EditText) add.findViewById(R.id.et_adress_detail)).setText("文三路 1 号");
        tap(add, R.id.tv_home);
    }

    @Test
    public void addressesAddEditDelete() throws Exception {
        logIn("bob", "13800000002");
        HomeActivity home = myTab("bob");
        tap(home, R.id.myReceiverAdress);
        MyAdressActivity list = AppRun.next(home, MyAdressActivity.class);
        AppRun.waitFor("no addresses", () -> list.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);

        tap(list, R.id.tv_add);
        AddNewAddressActivity add = AppRun.next(list, AddNewAddressActivity.class);
        fillAddress(add, "张三");
        assertEquals("浙江省  杭州市  西湖区", text(add, R.id.tv_address));
        tap(add.getRightTextView());
        AppRun.waitFor("the saved address", add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 1, shadowOf(add).getResultIntent());
        RecyclerView rv = list.findViewById(R.id.rv);
        AppRun.waitFor("the list", () -> rv.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder r = row(list, R.id.rv, 0);
        assertEquals("浙江省杭州市西湖区文三路 1 号", ((TextView) r.itemView.findViewById(R.id.tv_address)).getText().toString());

        // edit: the form comes filled; a new name is saved in place
        tap(r.itemView.findViewById(R.id.ll_bj));
        AddNewAddressActivity edit = AppRun.next(list, AddNewAddressActivity.class);
        assertEquals("文三路 1 号", text(edit, R.id.et_adress_detail));
        ((EditText) edit.findViewById(R.id.et_name)).setText("李四");
        tap(edit.getRightTextView());
        AppRun.waitFor("the edited address", edit::isFinishing);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, 0, null);
        AppRun.waitFor("the new name", () -> rv.getAdapter().getItemCount() == 1
                && "李四".equals(((TextView) row(list, R.id.rv, 0).itemView.findViewById(R.id.tv_name)).getText().toString()));

        // swipe menu: delete
        View menu = (View) find(row(list, R.id.rv, 0).itemView, "删除").getParent();
        row(list, R.id.rv, 0).itemView.scrollTo(((View) menu.getParent()).getWidth(), 0);
        tap(menu);
        AppRun.waitFor("no addresses again", () -> list.findViewById(R.id.iv_null).getVisibility() == View.VISIBLE);
    }
}
