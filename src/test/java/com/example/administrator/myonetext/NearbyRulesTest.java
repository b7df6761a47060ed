/*
 * Robolectric tests of the rules the nearby tab and the scanner follow: the distance, order,
 * red-packet and sub-category filters, the tab's behaviour with location off, and where
 * ScanQRCodeActiviity sends each kind of scanned text. They reuse NearbyJobsTest's helpers and the
 * same backend. The location.lat system property moves the position for one test, and tearDown
 * clears it. addSecondFruitStore adds a store to the backend's list through reflection before the
 * tab loads. filter opens a bar's popup and taps one of its rows, while firstStore only reads the
 * first store row.
 */
package com.example.administrator.myonetext;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.myonetext.activity.ScanQRCodeActiviity;
import com.example.administrator.myonetext.activity.WabViewActivity;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.example.administrator.myonetext.NearbyJobsTest.assertStarted;
import static com.example.administrator.myonetext.NearbyJobsTest.nearby;
import static com.example.administrator.myonetext.NearbyJobsTest.tap;
import static com.example.administrator.myonetext.NearbyJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the nearby map and the QR scan rest on: distance filter, no location, and where each kind of code leads. */
@RunWith(RobolectricTestRunner.class)
public class NearbyRulesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Cleared after every test, so a latitude set by one test is not seen by the next.
        System.clearProperty("location.lat");
    }

    @Test
    public void distanceFilterKeepsTheStoresWithinRange() throws Exception {
        System.setProperty("location.lat", "30.30");   // 2.2 km north of the fruit store
        HomeActivity home = NearbyJobsTest.nearbyTab();
        assertEquals("1", text(home, R.id.tv_shop_num).toString());
        // Each pair is a distance and the store count expected with it. The ternary maps 0 to
        // popup row 0, 1 to row 1 and any other value to row 2. At 2.2 km the fruit store drops
        // out at 1 km and returns at 3 km and with no limit.
        for (String[] range : new String[][]{{"1", "0"}, {"3", "1"}, {"0", "1"}}) {   // rows 1km, 3km, 全部
            filter(home, R.id.ll_sx1, "0".equals(range[0]) ? 0 : "1".equals(range[0]) ? 1 : 2);
            // The count alone is not enough: with one store expected, the list must also hold more
            // than one item before the row tap below.
            AppRun.waitFor("stores within " + range[0] + " km", () -> range[1].contentEquals(text(home, R.id.tv_shop_num))
                    && NearbyJobsTest.shops(home).getAdapter().getItemCount() > ("0".equals(range[1]) ? 0 : 1));
        }
        tap(NearbyJobsTest.shops(home), 1, 0);
        View card = nearby(home).findViewById(R.id.design_bottom_sheet);
        // The card shows the distance with two decimals, 2.21 km for the latitude set above.
        assertEquals("距离约2.21km", ((TextView) card.findViewById(R.id.tv_distance)).getText().toString());
    }

    /** A second fruit store 0.55 km from the first (at the position), more followed, not taking red packets. */
    @SuppressWarnings("unchecked")
    private static void addSecondFruitStore() throws Exception {
        // The stores field is private, so reflection reads the live list inside Backend.store().
        // Whatever is added here is served by the backend from then on.
        Field f = Store.class.getDeclaredField("stores");
        f.setAccessible(true);
        List<Map<String, Object>> stores = (List<Map<String, Object>>) f.get(Backend.store());
        // The new record is an instance of the same class as the first, built through its
        // no-argument constructor. It is filled with a copy of the first record's entries, then
        // given its own id, name, latitude, fans and hbpay.
        Constructor<?> rec = stores.get(0).getClass().getDeclaredConstructor();
        rec.setAccessible(true);
        Map<String, Object> b = (Map<String, Object>) rec.newInstance();
        b.putAll(stores.get(0));
        b.put("bid", "205");
        b.put("name", "果园二店");
        b.put("lat", 30.285);
        b.put("fans", 100);
        b.put("hbpay", 0);
        stores.add(b);
    }

    /** The name on the list's first row (a tap would make that store the centre of the next search). */
    private static String firstStore(HomeActivity home) {
        RecyclerView rv = NearbyJobsTest.shops(home);
        // Lays the list out the way tap does but only reads the row. A missing holder, as when
        // there is no store row yet, yields an empty name that keeps a wait false.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_commodity_name)).getText().toString();
    }

    private static void filter(HomeActivity home, int bar, int row) {
        nearby(home).findViewById(bar).performClick();
        // The latest popup window is the one the bar just opened, and the first child of its
        // content is the list of choices.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap((RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0), row, 0);
    }

    @Test
    public void orderAndRedPacketFilters() throws Exception {
        addSecondFruitStore();
        HomeActivity home = NearbyJobsTest.nearbyTab();
        // Both fruit stores are counted at first. The default order puts the copy, with 100 fans,
        // on top.
        AppRun.waitFor("both stores", () -> "2".contentEquals(text(home, R.id.tv_shop_num)));
        assertEquals("果园二店", firstStore(home));   // recommended: the most followed first
        filter(home, R.id.ll_sx3, 1);                 // 距离最近
        AppRun.waitFor("the nearest first", () -> "果园直供店".equals(firstStore(home)));
        filter(home, R.id.ll_sx4, 1);                 // 支持红包支付
        // Only the original store remains, because the copy was given hbpay 0.
        AppRun.waitFor("the store taking red packets", () -> "1".contentEquals(text(home, R.id.tv_shop_num))
                && "果园直供店".equals(firstStore(home)));
    }

    @Test
    public void subCategoryFilterKeepsTheStoresItBelongsTo() throws Exception {
        HomeActivity home = NearbyJobsTest.nearbyTab();
        filter(home, R.id.ll_sx2, 1);                 // 新鲜水果, under the first category
        AppRun.waitFor("the fruit store", () -> NearbyJobsTest.shops(home).getAdapter().getItemCount() > 1
                && "1".contentEquals(text(home, R.id.tv_shop_num)));
        assertEquals("果园直供店", firstStore(home));
    }

    @Test
    public void withoutGpsTheLabelOpensTheLocationSettings() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both providers are switched off before the app starts.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HomeActivity home = NearbyJobsTest.home();
        // The dialog count is taken before the tab click, so the wait can tell when a new dialog
        // shows.
        int shown = ShadowDialog.getShownDialogs().size();
        home.findViewById(R.id.nearby).performClick();
        AppRun.waitFor("the GPS dialog", () -> ShadowDialog.getShownDialogs().size() > shown);
        for (Dialog d : ShadowDialog.getShownDialogs()) {   // the home's and the tab's GPS dialogs: cancel
            if (d instanceof AlertDialog && d.isShowing()) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            }
        }
        // idle(0) runs what is already posted, so the label update after cancelling is done before
        // it is read.
        NearbyJobsTest.idle(0);
        assertEquals("开启定位", text(home, R.id.place).toString());
        // Starts from earlier steps are dropped, so the next intent taken is the one the place
        // label starts.
        shadowOf(home).clearNextStartedActivities();
        nearby(home).findViewById(R.id.place).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void codesRouteToTheirScreens() throws Exception {
        // Built directly with an empty mydlno extra. onScanQRCodeSuccess is fed the text in place
        // of a camera decode, and each assertStarted takes the one start that text caused.
        ScanQRCodeActiviity scan = Robolectric.buildActivity(ScanQRCodeActiviity.class,
                new Intent().putExtra("mydlno", "")).setup().get();
        scan.onScanQRCodeSuccess("https://app.shop.example/wap/showShop_5-202-x.html");
        assertStarted(scan, StoreActivity.class, "bid", "202");
        scan.onScanQRCodeSuccess("https://app.shop.example/wap/myShop-YQ9.html");
        assertStarted(scan, MyAutositeActivity.class, "dlno", "YQ9");
        scan.onScanQRCodeSuccess("https://app.shop.example/wap/register.html?dl=YQ9");
        assertStarted(scan, RegisterActivity.class, "dl", "YQ9");
        // The oid query value is kept in BaseActivity.orderId, and the user is sent to log in for
        // help-pay.
        scan.onScanQRCodeSuccess("https://app.shop.example/wap/openapp.html?oid=77");
        assertStarted(scan, LoginActivity.class, "from", "helppay");
        assertEquals("77", BaseActivity.orderId);
        // A link of no known path opens in the web view with the link itself as pdurl.
        scan.onScanQRCodeSuccess("https://example.org/page");
        assertStarted(scan, WabViewActivity.class, "pdurl", "https://example.org/page");

        // text of no known kind is taken for a shop number; the backend knows no such shop and the shop page says so
        scan.onScanQRCodeSuccess("hello");
        Intent shop = assertStarted(scan, MyAutositeActivity.class, "dlno", "hello");
        // The shop screen is built from the intent just taken, so it makes its request and the
        // backend's answer appears as a toast.
        Robolectric.buildActivity(MyAutositeActivity.class, shop).setup();
        AppRun.waitFor("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("请先开通店铺", ShadowToast.getTextOfLatestToast());
    }
}
