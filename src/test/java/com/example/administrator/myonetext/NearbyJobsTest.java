/*
 * Robolectric tests that drive the app from its launcher through several screens: the nearby tab's
 * store list and map, the area pickers, the county product screens, the promotion centre and the
 * QR scan from a picture. They run against the backend that AppRun.startBackend starts. setUp
 * grants location before each test, and home() reaches HomeActivity by whichever launch path the
 * app takes. The other test files reuse nearbyTab, nearby, tap, text and assertStarted. Lists are
 * measured and laid out at a fixed phone size so their rows exist to be tapped. Started activities
 * are mostly checked by their intents, and the main looper is advanced with idle where a delay
 * must pass.
 */
package com.example.administrator.myonetext;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.activity.ScanQRCodeActiviity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.OneCyPtActivity;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.OnedetailActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.login.activity.SplashActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;
import com.example.administrator.myonetext.nearby.activity.NearShengActivity;
import com.example.administrator.myonetext.nearby.activity.ShengActivity;
import com.example.administrator.myonetext.nearby.fragment.NearbyFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.json.JSONObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

import backend.Backend;
import backend.TestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the nearby map, the area pickers, one county one product, the promotion centre and the QR scan. */
@RunWith(RobolectricTestRunner.class)
public class NearbyJobsTest {

    @Before
    public void setUp() throws Exception {
        // Started before any activity exists, so the requests the screens make from home() onward
        // get answers.
        AppRun.startBackend();
        // Location is granted up front, so the location fix that home() waits for can arrive
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Launcher, then consent and guide (first run) or splash, to HomeActivity once it has located. */
    static HomeActivity home() throws Exception {
        // setup() runs create, start and resume. On a first run a consent dialog is showing
        // afterwards, and that is how the two branches below are told apart.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        HomeActivity home;
        // A dialog means the first-run path: accept it, then press the guide's go button, which
        // leads straight to HomeActivity. Otherwise the splash screen comes between.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            welcome.findViewById(R.id.view_go).performClick();
            home = AppRun.next(welcome, HomeActivity.class);
        } else {
            SplashActivity splash = AppRun.next(welcome, SplashActivity.class);
            // The looper is advanced a second before HomeActivity is looked for, so the splash's
            // delayed step has run.
            idle(1000);
            home = AppRun.next(splash, HomeActivity.class);
        }
        // Returning only once MyApplication.city is set keeps callers from reading place labels or
        // store lists before a position is known.
        AppRun.waitFor("a location fix", () -> MyApplication.city != null);
        return home;
    }

    /** The nearby tab with the stores around the position. */
    static HomeActivity nearbyTab() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.nearby).performClick();
        // The tests tap stores from position 1, so more than one item means at least one store row
        // has loaded. The place label must also read the located district before the tab counts as
        // ready.
        AppRun.waitFor("the nearby stores", () -> shops(home).getAdapter().getItemCount() > 1
                && "西湖区".contentEquals(text(home, R.id.place)));
        return home;
    }

    /** The nearby tab's view (the home tab has views of the same ids). */
    static View nearby(HomeActivity home) {
        // The attached fragments are searched because the home and nearby tabs share view ids, and
        // home.findViewById would return whichever match comes first. Returns null when no
        // NearbyFragment is attached.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NearbyFragment) {
                return f.getView();
            }
        }
        return null;
    }

    static RecyclerView shops(Activity a) {
        return a.findViewById(R.id.rv_near_shop);
    }

    static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    /** Taps row position of a list, laid out as on screen. */
    static void tap(RecyclerView rv, int position, int childId) {
        // Scroll first, then measure and lay out at exactly 1080 by 1920. Without an explicit
        // layout, the holder for the position may not be bound, and
        // findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A childId of 0 taps the row itself; any other id taps that child inside the row.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every post that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void nearbyStoresOnTheMap() throws Exception {
        HomeActivity home = nearbyTab();
        // the first category's store near the position, on the list and as a marker
        assertEquals("1", text(home, R.id.tv_shop_num).toString());
        idle(1000);
        ViewGroup map = home.findViewById(R.id.map);
        assertEquals(1, map.getChildCount());

        // another category: the tea house
        tap(nearby(home).findViewById(R.id.rv_top), 1, 0);
        AppRun.waitFor("the tea store", () -> "西湖茶庄".contentEquals(rowName(home)));
        idle(1000);

        // a keyword of no store of that category
        EditText search = home.findViewById(R.id.et_search);
        // A keyword that no store of the category matches brings the count to 0. An empty search
        // then restores the full list of one store.
        search.setText("果园");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor("no store", () -> "0".contentEquals(text(home, R.id.tv_shop_num)));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor("the tea store again", () -> "1".contentEquals(text(home, R.id.tv_shop_num)));
        idle(1000);

        // from the list: the card, then navigation to that store
        home.findViewById(R.id.tv_bottom).performClick();
        tap(shops(home), 1, 0);
        assertEquals("西湖茶庄", text(home, R.id.tv_shop_name).toString());
        home.findViewById(R.id.ll_daohang).performClick();
        // The navigation intent is addressed to one map app's package and carries the destination
        // name as the dname query parameter.
        Intent nav = shadowOf(home).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertEquals("西湖茶庄", nav.getData().getQueryParameter("dname"));

        // the marker: its card opens the store
        idle(1000);
        // The map's only child opens the same card, and its detail button starts the store page
        // with bid 202.
        map.getChildAt(0).performClick();
        assertEquals("西湖茶庄", text(home, R.id.tv_shop_name).toString());
        home.findViewById(R.id.ll_shop_detail).performClick();
        assertStarted(home, StoreActivity.class, "bid", "202");
    }

    /** The activity started last is of the class, with the extra (the store page is checked by its intent alone). */
    static Intent assertStarted(Activity from, Class<?> c, String key, String value) {
        // getNextStartedActivity takes the oldest start not yet taken, so calls made in a row
        // check starts in order. If nothing was started it returns null, and the next line throws
        // instead of failing an assertion.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getStringExtra(key));
        return intent;
    }

    private static CharSequence rowName(Activity a) {
        RecyclerView rv = shops(a);
        // Under two items there is no store row yet. The empty name keeps a waitFor condition
        // false rather than throwing on a missing holder.
        if (rv.getAdapter().getItemCount() < 2) {
            return "";
        }
        // The tap also selects that store, which fills the card that tv_shop_name belongs to.
        tap(rv, 1, 0);
        return text(a, R.id.tv_shop_name);
    }

    @Test
    public void changeTheMapsArea() throws Exception {
        HomeActivity home = nearbyTab();
        home.findViewById(R.id.place).performClick();
        // Province, city and district lists load one after another. Each is waited on until it has
        // more than one item, and then the ll child of a row is tapped.
        NearShengActivity picker = AppRun.next(home, NearShengActivity.class);
        RecyclerView provinces = picker.findViewById(R.id.rv_sheng);
        AppRun.waitFor("provinces", () -> provinces.getAdapter().getItemCount() > 1);
        tap(provinces, 2, R.id.ll);   // 江苏省
        RecyclerView cities = picker.findViewById(R.id.rv_shi);
        AppRun.waitFor("cities", () -> cities.getAdapter().getItemCount() > 1);
        tap(cities, 1, R.id.ll);      // 南京市
        RecyclerView districts = picker.findViewById(R.id.rv_xian);
        AppRun.waitFor("districts", () -> districts.getAdapter().getItemCount() > 1);
        tap(districts, 2, R.id.ll);   // 鼓楼区
        // Picking a district finishes the picker, and the nearby tab's label changes without any
        // result being handed back in the test.
        assertTrue(picker.isFinishing());
        assertEquals("鼓楼区", text(home, R.id.place).toString());
        // the first category has no store there
        AppRun.waitFor("the stores of the district", () -> "0".contentEquals(text(home, R.id.tv_shop_num)));
    }

    @Test
    public void oneCountyOneProduct() throws Exception {
        HomeActivity home = home();
        // Started with an explicit intent rather than through the home strip's tile.
        home.startActivity(new Intent(home, OneCyPtActivity.class));   // the home strip's YXYP
        OneCyPtActivity county = AppRun.next(home, OneCyPtActivity.class);
        RecyclerView areas = county.findViewById(R.id.rv);
        // located in 杭州市: its area; the cities of the province as chips, 全省 first
        AppRun.waitFor("the areas of the city", () -> areas.getAdapter().getItemCount() == 1);
        assertEquals("浙江省", text(county, R.id.tv_change).toString());
        assertEquals(3, ((ViewGroup) county.findViewById(R.id.search_fl)).getChildCount());
        // Chip 0 selects the whole province, widening the area list from one item to two.
        tap(county.findViewById(R.id.rv_all), 0, 0);
        AppRun.waitFor("the areas of the province", () -> areas.getAdapter().getItemCount() == 2);
        assertEquals("全省", text(county, R.id.tv_show_name).toString());
        // hot areas and the store ranking
        county.findViewById(R.id.radio_qgrm).performClick();
        assertEquals(3, ((RecyclerView) county.findViewById(R.id.rv_hot)).getAdapter().getItemCount());
        county.findViewById(R.id.radio_dpph).performClick();
        RecyclerView ranking = county.findViewById(R.id.rv_country);
        assertEquals(4, ranking.getAdapter().getItemCount());
        tap(ranking, 0, 0);
        assertStarted(county, StoreActivity.class, "bid", "201");
        county.findViewById(R.id.radio_tj).performClick();

        // another province through the province picker
        county.findViewById(R.id.tv_change).performClick();
        // The intent is peeked, not taken, so it stays queued for AppRun.next. The same intent
        // object is later passed to receiveResult, which pairs the result with this request.
        Intent pick = shadowOf(county).peekNextStartedActivity();
        ShengActivity picker = AppRun.next(county, ShengActivity.class);
        ListView provinces = picker.findViewById(R.id.lv_sheng);
        AppRun.waitFor("provinces", () -> provinces.getAdapter() != null);
        idle(1000);
        // performItemClick with a null view, position 2 and id 2 calls the list's item listener as
        // a tap on that row would.
        provinces.performItemClick(null, 2, 2);   // 江苏省
        assertTrue(picker.isFinishing());
        // Robolectric does not carry one activity's result to another by itself, so the picker's
        // code and intent are delivered to the county screen by hand.
        shadowOf(county).receiveResult(pick,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.waitFor("the areas of 江苏省", () -> areas.getAdapter().getItemCount() == 1);
        assertEquals("江苏省", text(county, R.id.tv_change).toString());
        assertEquals(3, ((ViewGroup) county.findViewById(R.id.search_fl)).getChildCount());

        // an area: its stores and story, then a store
        tap(areas, 0, 0);
        // The single area row opens its detail, whose second row (position 1) starts store 204.
        OnedetailActivity area = AppRun.next(county, OnedetailActivity.class);
        assertEquals("南京玄武", text(area, R.id.tv_stitle).toString());
        RecyclerView stores = area.findViewById(R.id.rv);
        AppRun.waitFor("the area's stores", () -> stores.getAdapter().getItemCount() == 2);
        tap(stores, 1, 0);
        assertStarted(area, StoreActivity.class, "bid", "204");
    }

    /** A shop owner registered and logged in on the backend stand-in, kept by the app as LoginActivity keeps it. */
    static void logIn(Context context) throws Exception {
        // The same three requests the app makes, sent over HTTP: ask for a code, register with the
        // code Backend.lastCode recorded for that phone, then log in.
        String base = UrlContant.BASE_URL;
        read(base + "SendAuthCode.ashx?flag=MobilePhone&Type=1&MobilePhone=13800000017");
        read(base + "Login.ashx?flag=Register&Name=tgzq&Pwd=123456&AuthMobilePhone=13800000017&NoteAuthCode="
                + Backend.lastCode("13800000017"));
        JSONObject user = new JSONObject(read(base + "Login.ashx?flag=Login&type=0&loginname=tgzq&loginpwd=123456"));
        // The login reply's four fields are saved where the app reads the current user from.
        GouhuiUser.getInstance().saveUserInfo(context, user.getString("uname"), user.getString("uid"),
                user.getString("usafe"), user.getString("uflag"));
        // Gives the new user a shop; the promotion centre then lists products to promote.
        TestStore.openShop(user.getString("uid"));
    }

    private static String read(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            // The \\A delimiter matches only at the start of the input, so next() returns the
            // whole body as one token. An empty body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void promotionCentre() throws Exception {
        HomeActivity home = home();
        logIn(home);
        home.startActivity(new Intent(home, ExtensionListActivity.class));   // the home strip's TGZQ
        ExtensionListActivity centre = AppRun.next(home, ExtensionListActivity.class);
        RecyclerView products = centre.findViewById(R.id.rv);
        // At least eight rows before the search. Afterwards exactly two remain: the one matching
        // product and the load-more row.
        AppRun.waitFor("the products to promote", () -> products.getAdapter().getItemCount() >= 8);
        EditText search = centre.findViewById(R.id.edit_search);
        search.setText("龙井");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor("the tea", () -> products.getAdapter().getItemCount() == 2);   // and the load-more row

        // share a product: its text in the sheet, its link copied, a share that reports the service missing
        tap(products, 0, R.id.tv_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("明前西湖龙井 250克", ((TextView) sheet.findViewById(R.id.tv_show)).getText().toString());
        sheet.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clip = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(UrlContant.BASE_URL + "share/p-1004", clip.getText().toString());
        // Whatever that share target reports, the sheet must no longer be showing afterwards.
        sheet.findViewById(R.id.ll_qq).performClick();
        assertTrue(!sheet.isShowing());

        // A tap on the row itself, rather than its share button, opens the product page with pid
        // 1004.
        tap(products, 0, 0);
        assertStarted(centre, ProductActivity.class, "pid", "1004");
    }

    /** A PNG of the QR code of the text, as a phone keeps a picture of one. */
    static String qrPicture(String text) throws Exception {
        // ZXing encodes the text into a 300 by 300 matrix. Each set bit is painted black and the
        // rest white, giving a picture the app's decoder can read like a saved photo.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // A fixed name in the cache dir, so each call overwrites the previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanAProductCodeFromAPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeActivity home = home();
        home.findViewById(R.id.ll_sign).performClick();
        ScanQRCodeActiviity scan = AppRun.next(home, ScanQRCodeActiviity.class);
        // The right-hand text opens the picture picker. Its intent is taken so the chosen file can
        // be returned under select_result as a one-path list.
        scan.getRightTextView().performClick();   // 相册
        Intent pick = shadowOf(scan).getNextStartedActivity();
        Intent picked = new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(qrPicture("https://app.shop.example/wap/Show-1002-dl77.html"))));
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, picked);
        // The test waits for a start to appear rather than asserting right after the result
        // arrives.
        AppRun.waitFor("the product page", () -> shadowOf(scan).peekNextStartedActivity() != null);
        assertStarted(scan, ProductActivity.class, "pid", "1002");
        // From the decoded link, the number after Show- becomes the pid 1002, and the part after
        // it, dl77, is saved under tealgdailiname.
        assertEquals("dl77", SPUtils.getInstance().getString("tealgdailiname"));
    }
}
