/*
 * Drives the app's home, product, store, search and message screens under Robolectric against a
 * local backend that setUp starts before every test, then checks both what the screens show and
 * what the backend reports over HTTP. The static helpers do the shared work. They build a filled
 * home screen, read list counts and texts, call the backend at UrlContant.BASE_URL, register users
 * and save them into the GouhuiUser singleton, and reach private fields and listeners by
 * reflection. A test that needs a member calls logIn before it builds the screens, so those
 * screens find the stored user when they load. Waits go through AppRun.waitFor with a label and a
 * condition, because the replies arrive asynchronously.
 */
package com.example.administrator.myonetext;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.NewHomeFragment;
import com.example.administrator.myonetext.fragment.EnterpriseCommodityFragment;
import com.example.administrator.myonetext.home.activity.ExtensionActivity;
import com.example.administrator.myonetext.home.activity.ExtensionSearchActivity;
import com.example.administrator.myonetext.home.activity.FoodAndProductActivity;
import com.example.administrator.myonetext.home.activity.HomeBottomMoreActivity;
import com.example.administrator.myonetext.home.activity.MessageActivity;
import com.example.administrator.myonetext.home.activity.ProductListActivity;
import com.example.administrator.myonetext.home.activity.ProductSearchActivity;
import com.example.administrator.myonetext.home.activity.QGActivity;
import com.example.administrator.myonetext.home.activity.RedPackageBuyActivity;
import com.example.administrator.myonetext.home.activity.SortActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.activity.StoreSeachActivity;
import com.example.administrator.myonetext.home.activity.StoreListActivity;
import com.example.administrator.myonetext.home.bean.SearchStoreDataBean;
import com.example.administrator.myonetext.home.fragment.MoreProFragment;
import com.example.administrator.myonetext.home.fragment.MoreStoreFragment;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.SeachActivity;
import com.example.administrator.myonetext.home.message.AllMeassageActivity;
import com.example.administrator.myonetext.home.search.activity.HomeSearchActivity;
import com.example.administrator.myonetext.home.search.fragment.ResultProductFragment;
import com.example.administrator.myonetext.home.search.fragment.ResultStoreFragment;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;
import com.example.administrator.myonetext.shopcar.fragment.ShopCarFragment;
import com.example.administrator.myonetext.home.fragment.DetailsFragment;
import com.example.administrator.myonetext.home.fragment.ProductFragment;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.home.fragment.HomeTopFragment;
import com.example.administrator.myonetext.home.fragment.JxFragment;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import backend.Backend;
import backend.TestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the home page, products, stores, search and messages, from the home tab on. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs before each test, so every HTTP call made by the app or by get() has a backend to
     * reach.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    // ---- helpers ----

    /** The home tab with its shop page filled. */
    static HomeActivity home() throws Exception {
        // ActivityController.setup() takes the activity through create, start and resume, and then
        // the overload below waits for its feed.
        return home(Robolectric.buildActivity(HomeActivity.class).setup());
    }

    /**
     * Takes the controller rather than building one, so a caller can keep it for recreate() or
     * newIntent() later. The activity counts as ready once rv_home has more than one item and
     * rv_maosha has at least one.
     */
    static HomeActivity home(ActivityController<HomeActivity> c) throws Exception {
        HomeActivity home = c.get();
        AppRun.waitFor("the home feed", () -> count(home, R.id.rv_home) > 1 && count(home, R.id.rv_maosha) > 0);
        return home;
    }

    /**
     * Returns 0 while the view or its adapter is missing, so wait conditions can call it before
     * the layout is filled without throwing.
     */
    static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The rows a list holds (without header or load-more footer). */
    static int data(RecyclerView rv) {
        // getData() counts only the adapter's data rows, whereas getItemCount() also counts extra
        // items such as a header or footer. The cast throws if the adapter is not a
        // BaseQuickAdapter.
        return rv.getAdapter() == null ? 0 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Throws a ClassCastException if the id names a view that is not a TextView, and a
     * NullPointerException if the id is not in the layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String get(String path) throws Exception {
        // The path is appended to BASE_URL as it is, so any query values in it must already be
        // encoded (see enc). getInputStream throws an IOException on an HTTP error status.
        HttpURLConnection c = (HttpURLConnection) new URL(com.example.administrator.myonetext.global.UrlContant.BASE_URL + path).openConnection();
        // With the \A delimiter, Scanner returns the whole body as one token. An empty body makes
        // hasNext() false and gives "". The try block closes both the stream and the scanner.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Registers a user with the backend and logs the app in as that user, as LoginActivity does. */
    static void logIn(String phone) throws Exception {
        // An empty inviter sends an empty dl parameter, so the registration carries no invite
        // code.
        logIn(phone, "");
    }

    /** Registers a user, invited by the given code (or none), and returns the login reply. */
    static JSONObject register(String phone, String inviter) throws Exception {
        get("SendAuthCode.ashx?flag=MobilePhone&Type=1&MobilePhone=" + phone);
        get("Login.ashx?flag=Register&Name=u" + phone + "&Pwd=pw123456&AuthMobilePhone=" + phone + "&NoteAuthCode="
                + Backend.lastCode(phone) + "&dl=" + inviter);
        // The order matters: an auth code must be requested before Register, which submits the
        // code that Backend.lastCode recorded for that phone. Every user gets the same password,
        // and the login reply is returned as JSON. Callers read uid, uname, usafe and uflag from
        // it.
        return new JSONObject(get("Login.ashx?flag=Login&type=0&loginname=" + phone + "&loginpwd=pw123456"));
    }

    /**
     * Saves the login reply's fields into the GouhuiUser singleton for the Robolectric
     * application, the same store that getUserInfo later reads back in the tests.
     */
    static void logIn(String phone, String inviter) throws Exception {
        JSONObject r = register(phone, inviter);
        // This must run before the screen under test is built, because the screens read the stored
        // user as they load.
        GouhuiUser.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), r.getString("uname"), r.getString("uid"),
                r.getString("usafe"), r.getString("uflag"));
    }

    /** The user's pull-up on a refresh layout: what its load-more listener is told. */
    static void pullUp(SmartRefreshLayout layout) throws Exception {
        // Fetches the layout's load-more listener by its field name and calls it directly, which
        // simulates a pull-up without a touch gesture. A NoSuchFieldException follows if the field
        // is renamed, and a NullPointerException if no listener was set.
        Field f = SmartRefreshLayout.class.getDeclaredField("loadmoreListener");
        // Needed because getDeclaredField can return a non-public field, which can't be read
        // without access being granted.
        f.setAccessible(true);
        ((OnLoadmoreListener) f.get(layout)).onLoadmore(layout);
    }

    /**
     * Looks only at fields declared on the object's own runtime class, so a field inherited from a
     * superclass gives a NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Every tap in the tests goes through AppRun.tap, so they are all handled the same way.
     */
    static void tap(View v) {
        AppRun.tap(v);
    }

    /**
     * Encodes a query value as UTF-8 form encoding: spaces become '+' and non-ASCII characters
     * become percent escapes.
     */
    static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /**
     * Searches depth-first. Each fragment in a manager is checked first, and the search then
     * descends into that fragment's children. The first match is returned, or null if none is
     * found.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Child managers are searched only for fragments that are added, so fragments that are
            // not attached are skipped.
            if (f.isAdded()) {
                T t = fragment(f.getChildFragmentManager(), type);
                if (t != null) {
                    return t;
                }
            }
        }
        // Null means no fragment of that type exists yet. Callers either wait on this or put it in
        // a condition.
        return null;
    }

    // ---- job 1: the home page ----

    @Test
    public void homePageSectionsLoadMoreCategoryPageAndOfflineCache() throws Exception {
        // The controller is kept so that the same activity can be recreated later in this test.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = home(c);
        // The menu grid must hold exactly 8 entries, and each of the other sections must hold at
        // least one.
        AppRun.waitFor("the sections", () -> count(home, R.id.rv_two) == 8 && count(home, R.id.homr_rv_hqg) > 0
                && count(home, R.id.rv_hbg) > 0 && count(home, R.id.rv_lyg) > 0 && count(home, R.id.home_rv_store) > 0);
        // The banner's first child is taken to be its ViewPager; the seeded home banner has 3
        // pages.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // the flash sale ending first (12 h from the seed's start) drives the countdown
        assertEquals("0", text(home, R.id.tv_day_decade));
        // The two hour digits are read together. A sale ending 12 hours after the seed's start,
        // with some time already gone, leaves 11 full hours, so the display reads 0 days and 11
        // hours.
        assertEquals("11", text(home, R.id.tv_hour_decade) + text(home, R.id.tv_hour_unit));
        // the recommended feed: four category rows, load-more brings no repeats
        RecyclerView feed = home.findViewById(R.id.rv_home);
        // There are four category rows plus one more item counted by getItemCount.
        assertEquals(1 + 4, feed.getAdapter().getItemCount());
        JxFragment jx = fragment(home.getSupportFragmentManager(), JxFragment.class);
        // Triggers the shop page's load-more as if the user had pulled up its refresh layout.
        pullUp(jx.getView().findViewById(R.id.refreshLayout));
        Thread.sleep(500);
        // The sleep gives the load-more reply time to arrive. This wait's condition is always
        // true, so the count check on the next line is what shows that no rows were appended.
        AppRun.waitFor("load-more", () -> true);
        assertEquals(1 + 4, feed.getAdapter().getItemCount());

        // the category page beside it: its banner, type strip ("附近" + sub-categories) and feed
        HomeTopFragment top = fragment(home.getSupportFragmentManager(), HomeTopFragment.class);
        // The category page beside the shop page counts as loaded once its list holds more than
        // one item.
        AppRun.waitFor("the category page", () -> {
            RecyclerView rv = top.getView().findViewById(R.id.rv);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1;
        });

        // offline, the rebuilt page (here on a rotation) shows the cached sections: the home banner,
        // not a category's
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager now reports no active network. The backend is also stopped, so
        // whatever the rebuilt page shows can only come from its cache.
        shadowOf(cm).setActiveNetworkInfo(null);
        Backend.stop();
        // (the restored shop page sits in a pager that has no pages yet, so its header is read
        // from the fragment)
        JxFragment restored = fragment(c.recreate().get().getSupportFragmentManager(), JxFragment.class);
        // recreate() destroys the activity and builds it again, as a rotation does. The fragment's
        // private rvtwo list is read by reflection and must reach the same 8 entries from the
        // cache.
        AppRun.waitFor("the cached sections", () -> ((RecyclerView) field(restored, "rvtwo")).getAdapter().getItemCount() == 8);
        ViewPager cached = (ViewPager) ((android.view.ViewGroup) field(restored, "banner")).getChildAt(0);
        assertEquals(3, cached.getAdapter().getCount());
        // The section's field name is passed as the assertion message, so a failure names the
        // empty section.
        for (String section : new String[]{"rv_maosha", "homr_rv_hqg", "home_rv_store", "rv_hbg", "rv_lyg"}) {
            assertTrue(section, ((RecyclerView) field(restored, section)).getAdapter().getItemCount() > 0);
        }
    }

    @Test
    public void categoryStripMarksTheShownPageAndItsTapsTurnThePager() throws Exception {
        HomeActivity home = home();
        // More than two items are needed, because the row at position 2 is tapped below.
        AppRun.waitFor("the strip", () -> count(home, R.id.rv_top) > 2);
        RecyclerView strip = home.findViewById(R.id.rv_top);
        ViewPager pages = fragment(home.getSupportFragmentManager(), NewHomeFragment.class).getView().findViewById(R.id.vp);
        // "商城", the first page, is marked as it shows
        assertEquals(0, pages.getCurrentItem());
        // When the first page shows, only strip position 0 has the marked colour.
        assertEquals("[true, false]", marks(strip, 0, 1));
        // row() lays the strip out first, so that the holder at position 2 exists and its text can
        // be tapped.
        tap(row(strip, 2).findViewById(R.id.tv_item));
        assertEquals(2, pages.getCurrentItem());
        // After the tap, the mark moves to position 2 and leaves position 0.
        assertEquals("[false, true]", marks(strip, 0, 2));
    }

    /** Whether the strip's items at the given positions show in the marked colour. */
    static String marks(RecyclerView strip, int... positions) {
        // Each flag records whether that item's text colour equals the fixed marked colour. The
        // list's toString lets the tests compare the flags as a plain string such as "[true,
        // false]".
        List<Boolean> l = new ArrayList<>();
        for (int p : positions) {
            l.add(((TextView) row(strip, p).findViewById(R.id.tv_item)).getCurrentTextColor() == 0xFF3DAD25);
        }
        return l.toString();
    }

    @Test
    public void homePagesReloadWhenBackOnline() throws Exception {
        HomeActivity home = home();
        // The strip should hold 5 categories before the test goes offline.
        AppRun.waitFor("the strip", () -> count(home, R.id.rv_top) == 5);
        // offline, the home tab shows the network banner when it comes back
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so that the same connection can be restored later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Switching to the nearby tab and back shows the home tab again while no network is
        // active.
        tap(home.findViewById(R.id.nearby));
        tap(home.findViewById(R.id.home));
        // Runs the main-thread work that was posted, so the tab switch is complete before its
        // views are read.
        ShadowLooper.idleMainLooper();
        View top = fragment(home.getSupportFragmentManager(), NewHomeFragment.class).getView();
        assertEquals(View.VISIBLE, top.findViewById(R.id.ll_network).getVisibility());
        // online again, a tap on the banner loads the categories anew; the pages keep showing
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(top.findViewById(R.id.tv_network));
        ViewPager pages = top.findViewById(R.id.vp);
        // The pager is turned while the reload is running. The wait below then requires the banner
        // hidden, 5 strip items and 5 pager pages.
        pages.setCurrentItem(2);
        AppRun.waitFor("the reloaded strip", () -> top.findViewById(R.id.ll_network).getVisibility() == View.GONE
                && count(home, R.id.rv_top) == 5 && pages.getAdapter().getCount() == 5);
    }

    // ---- job 2: banner and menu routing ----

    @Test
    public void bannerCodesReachTheirScreens() throws Exception {
        HomeActivity home = home();
        // Each pair maps a banner code to the class, relative to the app package, that the code
        // must open.
        String[][] routes = {{"qd", "mine.activity.RedPacketActivity"}, {"b-202", "home.activity.StoreActivity"},
                {"p-1004", "home.activity.ProductActivity"}, {"ms", "home.activity.ProductListActivity"},
                {"hqg", "home.activity.QGActivity"}, {"yqhy", "mine.activity.InviteActivity"},
                {"xxdt", "home.activity.ExtensionActivity"}, {"shop", "login.activity.LoginActivity"}};
        for (String[] r : routes) {
            BannerIntent.bannerIntent(home, r[0]);
            // getNextStartedActivity removes the intent it returns from the queue, so each loop
            // pass sees only the intent its own code started.
            Intent next = shadowOf(home).getNextStartedActivity();
            // The banner code serves as the assertion message, which tells which route failed.
            assertEquals(r[0], "com.example.administrator.myonetext." + r[1], next.getComponent().getClassName());
        }
        // the store code carries the store id
        BannerIntent.bannerIntent(home, "b-202");
        // The store id is the part of "b-202" after the prefix, here "202".
        assertEquals("202", shadowOf(home).getNextStartedActivity().getStringExtra("bid"));
        // "fj" on the home screen turns to the nearby tab
        BannerIntent.bannerIntent(home, "fj");
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.nearby)).isChecked());
        // logged in, "shop" opens my shop with the member's code
        logIn("13800000002");
        // Opens a shop on the backend for the user who just logged in, so that "shop" has a shop
        // to show.
        TestStore.openShop(GouhuiUser.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUid());
        BannerIntent.bannerIntent(home, "shop");
        // peekNextStartedActivity does not consume the intent, so the wait can poll until one is
        // queued; the next line then takes it.
        AppRun.waitFor("my shop", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent shop = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAutositeActivity.class.getName(), shop.getComponent().getClassName());
        // The intent must carry a non-empty member code; the call throws if the extra is missing.
        assertTrue(!shop.getStringExtra("dlno").isEmpty());
    }

    // ---- job 4: a product ----

    @Test
    public void productCollectAndDetailsTab() throws Exception {
        logIn("13800000003");
        // The screen is opened the way the app opens it, with the product id in the "pid" extra.
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("pid", "1008")).setup().get();
        AppRun.waitFor("the product", () -> fragment(page.getSupportFragmentManager(), ProductFragment.class) != null
                && "纯棉圆领T恤".equals(text(page, R.id.name)));
        View product = fragment(page.getSupportFragmentManager(), ProductFragment.class).getView();
        // The backend takes the user id in its "pid" parameter, together with the user's uflag.
        String user = "pid=" + GouhuiUser.getInstance().getUserInfo(page).getUid() + "&uflag=" + GouhuiUser.getInstance().getUserInfo(page).getUflag();

        // collect, then uncollect after confirming
        tap(product.findViewById(R.id.ll_collection));
        // The backend's collection list for this user must come to include product 1008.
        AppRun.waitFor("collected", () -> get("Member.ashx?flag=myconllection&page=1&pageSize=12&type=1&" + user).contains("1008"));
        ProductFragment productPage = fragment(page.getSupportFragmentManager(), ProductFragment.class);
        // The page's own issc field must agree. Integer.valueOf(1).equals(...) is false while the
        // field is null, so no exception is thrown.
        AppRun.waitFor("the page knows", () -> Integer.valueOf(1).equals(field(productPage, "issc")));
        tap(product.findViewById(R.id.ll_collection));
        // Un-collecting asks for a confirmation first, and the confirm button sits in the latest
        // AlertDialog.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_confirm));
        AppRun.waitFor("uncollected", () -> !get("Member.ashx?flag=myconllection&page=1&pageSize=12&type=1&" + user).contains("1008"));
        AppRun.waitFor("the page knows", () -> Integer.valueOf(0).equals(field(productPage, "issc")));

        // the details tab follows a guess-you-like pick: its store's phone, not the last one's
        ViewPager tabs = page.findViewById(R.id.vp);
        // Turns to the second tab, and the looper is idled so that the details fragment gets
        // created.
        tabs.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        View details = fragment(page.getSupportFragmentManager(), DetailsFragment.class).getView();
        // At first the details tab shows the phone of the store selling product 1008.
        AppRun.waitFor("the details tab", () -> text(details, R.id.phone).contains("025-00000004"));
        RecyclerView more = product.findViewById(R.id.moreProduce);
        // Both counts are required, because getChildAt(0) needs a laid-out child and not only
        // adapter data.
        AppRun.waitFor("guess you like", () -> more.getAdapter().getItemCount() > 0 && more.getChildCount() > 0);
        tap(more.getChildAt(0));
        // After a guess-you-like pick, the details tab must show the picked product's store phone.
        AppRun.waitFor("the picked product's details", () -> text(details, R.id.phone).contains("0571-00000001"));
    }

    /** A product's page, filled. */
    static ProductActivity product(String pid) throws Exception {
        // Mirrors how the app opens a product page, using the "pid" extra.
        ProductActivity page = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("pid", pid)).setup().get();
        // (its name's layout text is not empty before the reply: the details are waited for)
        AppRun.waitFor("the product", () -> fragment(page.getSupportFragmentManager(), ProductFragment.class) != null
                && field(fragment(page.getSupportFragmentManager(), ProductFragment.class), "productDetailsDataRes") != null);
        // The page is returned only after the private productDetailsDataRes field has been set
        // from the reply.
        return page;
    }

    /** The last screen of the given kind that the app started. */
    static Intent started(Activity from, Class<?> type) {
        // Drains the whole started-activity queue and keeps the last intent for the given class.
        // Any other queued intents are lost, and the result is null if none matched.
        Intent found = null;
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            // Implicit intents have no component and are skipped.
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                found = i;
            }
        }
        return found;
    }

    @Test
    public void productAddToCartAndBuyNowShowTheLinesOnTheCartTab() throws Exception {
        logIn("13800000004");
        // The controller is kept so that the intent the product page sends home can be delivered
        // with newIntent.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = home(c);
        ProductActivity page = product("1001");
        View product = fragment(page.getSupportFragmentManager(), ProductFragment.class).getView();
        // add to cart: pick 10 jin, which only comes large, at 69.90
        tap(product.findViewById(R.id.add_to_car));
        // The SKU dialog captured here is also used for the buy-now taps below.
        Dialog sku = ShadowDialog.getLatestDialog();
        // Child 1 of the first option row is the 10-jin choice, and selecting it sets the price to
        // ¥69.90.
        tap(((ViewGroup) sku.findViewById(R.id.fl_1)).getChildAt(1));
        assertEquals("¥69.90", ((TextView) sku.findViewById(R.id.tv_price)).getText().toString());
        tap(sku.findViewById(R.id.tv_next));
        // The add to cart counts as done when the success toast appears.
        AppRun.waitFor("the added line", () -> "加入购物车成功!".equals(ShadowToast.getTextOfLatestToast()));
        // buy now: 5 jin, large
        tap(product.findViewById(R.id.Immediately_Order));
        tap(((ViewGroup) sku.findViewById(R.id.fl_1)).getChildAt(0));
        tap(sku.findViewById(R.id.tv_next));
        // Buying now ends by finishing the product page.
        AppRun.waitFor("the page to close", page::isFinishing);
        // the home screen runs single-task: the running one gets the intent
        c.newIntent(started(page, HomeActivity.class));
        ShadowLooper.idleMainLooper();
        // That intent selects the cart tab.
        assertTrue(((android.widget.RadioButton) home.findViewById(R.id.order)).isChecked());
        RecyclerView cart = fragment(home.getSupportFragmentManager(), ShopCarFragment.class).getView().findViewById(R.id.rv);
        // The cart must show one store group holding both lines, products 10011 and 10013.
        AppRun.waitFor("the cart lines", () -> data(cart) == 1 && lines(cart).equals("[10011, 10013]"));
    }

    /**
     * Reads the product ids in the first store group and sorts them, so the check doesn't depend
     * on the order of the lines. It throws if the cart is empty.
     */
    static String lines(RecyclerView cart) {
        List<String> l = new ArrayList<>();
        for (ShopCarDataBean.BsShopBean.PsShopBean line : ((ShopCarDataBean.BsShopBean) ((BaseQuickAdapter<?, ?>) cart.getAdapter()).getData().get(0)).getPsShop()) {
            l.add(line.getPid());
        }
        java.util.Collections.sort(l);
        return l.toString();
    }

    @Test
    public void productShareCopiesItsLinkAndCallDialsItsStore() throws Exception {
        ProductActivity page = product("1001");
        // The tap on iv_search opens the share board.
        tap(page.findViewById(R.id.iv_search));
        // the share board: four platforms, then the copy-link button
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link must end with the product's share path.
        assertTrue(clip.getText().toString().endsWith("/share/p-1001"));

        // The call permission is granted first, so tapping customer service goes straight to the
        // call dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(fragment(page.getSupportFragmentManager(), ProductFragment.class).getView().findViewById(R.id.ll_customer_service));
        assertCalls(page, "0571-00000001");
    }

    /** The call dialog shows the number; confirming dials it. */
    static void assertCalls(Activity page, String phone) {
        // The number is checked in the latest AlertDialog, which is then confirmed. The started
        // intent must be ACTION_CALL with data "tel:" plus the number, e.g. "tel:0571-00000001".
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服电话：" + phone, ((TextView) ask.findViewById(R.id.tv_kfphone)).getText().toString());
        tap(ask.findViewById(R.id.tv_confirm));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    /**
     * An overload of text() that searches inside a view, such as a fragment's root, instead of an
     * activity.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // ---- job 6: search products and stores ----

    @Test
    public void searchProductsAndStoresWithHistoryAndVoice() throws Exception {
        HomeActivity home = home();
        tap(home.findViewById(R.id.ll_search));
        // The search screen started by the tap on the home search bar.
        SeachActivity search = AppRun.next(home, SeachActivity.class);
        ((TextView) search.findViewById(R.id.et_search)).setText("茶");
        // The tap on tv_search submits the word typed in et_search.
        tap(search.findViewById(R.id.tv_search));
        HomeSearchActivity results = AppRun.next(search, HomeSearchActivity.class);
        // For this word, each result tab lists one item.
        AppRun.waitFor("both result tabs", () -> resultCount(results, ResultProductFragment.class) == 1
                && resultCount(results, ResultStoreFragment.class) == 1);
        // a new word in the result page's bar reloads both tabs
        ((TextView) results.findViewById(R.id.et_search)).setText("苹果");
        // Submitting a new word from the results page reloads both tabs. The store tab drops to 0,
        // which is why resultCount uses -1 for "not loaded".
        tap(results.findViewById(R.id.tv_search));
        AppRun.waitFor("the new results", () -> resultCount(results, ResultProductFragment.class) == 1
                && resultCount(results, ResultStoreFragment.class) == 0);

        // the word is kept: the next search page offers it, and a tap searches it again
        SeachActivity again = Robolectric.buildActivity(SeachActivity.class,
                new Intent(home, SeachActivity.class).putExtra("from", "home")).setup().get();
        // The history is read from a freshly built search screen, so it must come from what the
        // app stored.
        ViewGroup history = again.findViewById(R.id.search_fl);
        // The first history entry is the first word that was searched.
        assertEquals("茶", ((TextView) history.getChildAt(0)).getText().toString());
        tap(history.getChildAt(0));
        // Tapping a history entry starts a search with that word in the "keyword" extra.
        assertEquals("茶", shadowOf(again).getNextStartedActivity().getStringExtra("keyword"));

        // voice input: the speech stand-in answers with its error
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        SeachActivity voice = Robolectric.buildActivity(SeachActivity.class,
                new Intent(home, SeachActivity.class).putExtra("from", "home")).setup().get();
        View mic = voice.findViewById(R.id.search_mll);
        // Action 0 is ACTION_DOWN. The mic's touch listener is called directly, as a press would
        // call it.
        shadowOf(mic).getOnTouchListener().onTouch(mic, android.view.MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        ShadowLooper.idleMainLooper();
        // The toast that follows must begin with the initialisation-failure text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败"));
    }

    /**
     * Returns -1 while the fragment, its view, a RecyclerView inside it or that list's adapter is
     * missing. An empty list is therefore 0, not -1, so a wait for 0 is only met once results have
     * loaded.
     */
    static int resultCount(Activity a, Class<? extends Fragment> type) {
        Fragment f = fragment(((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager(), type);
        if (f == null || f.getView() == null) {
            return -1;
        }
        RecyclerView rv = findRecycler(f.getView());
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The row at a position, laid out as on a phone screen. */
    static View row(RecyclerView rv, int position) {
        // The list is measured and laid out at a 1080×1920 size so that it creates view holders. A
        // position outside the laid-out rows has no holder, and reading its itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the view and its descendants depth-first and returns the first RecyclerView in
     * child order, or null if there is none.
     */
    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    // ---- job 9: messages ----

    @Test
    public void messagesBadgeTypesReadAndSwipeDelete() throws Exception {
        logIn("13800000009");
        HomeActivity home = home();
        // The unread badge on the home screen appears for this user.
        AppRun.waitFor("the unread badge", () -> home.findViewById(R.id.tv_num).getVisibility() == View.VISIBLE);
        tap(home.findViewById(R.id.ll_message));
        AllMeassageActivity types = AppRun.next(home, AllMeassageActivity.class);
        // Per message type, the unread counts are 2 and 1.
        AppRun.waitFor("the counts", () -> "2".equals(text(types, R.id.tv_num1)) && "1".equals(text(types, R.id.tv_num2)));
        tap(types.findViewById(R.id.ll_xtxx));
        MessageActivity list = AppRun.next(types, MessageActivity.class);
        AppRun.waitFor("the system messages", () -> count(list, R.id.rv) == 2);
        RecyclerView rv = list.findViewById(R.id.rv);

        // a swipe deletes the second one; the list reloads
        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) rv.getAdapter();
        // With no item animator, the removal applies at once instead of through an animation.
        rv.setItemAnimator(null);
        // Lays the list out so that a holder exists for position 1 before the swipe.
        row(rv, 1);
        // The swipe is simulated by handing the adapter that holder, as if the gesture had ended
        // on it.
        adapter.onItemSwiped(rv.findViewHolderForAdapterPosition(1));
        // The deletion counts as done when the success toast appears, and the reloaded list then
        // holds one message.
        AppRun.waitFor("the reloaded list", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(list, R.id.rv) == 1);
        // a tap marks the first read and opens what it points at
        RecyclerView.ViewHolder first = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        ((RecyclerView.Adapter) adapter).bindViewHolder(first, 0);
        // The holder for the first message was created and bound by hand, so this tap goes through
        // the click handling set up when it was bound.
        tap(first.itemView);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        // The message points at product 1001, which the tap opens.
        assertEquals("1001", opened.getStringExtra("pid"));
        String user = "pid=" + GouhuiUser.getInstance().getUserInfo(list).getUid() + "&uflag=" + GouhuiUser.getInstance().getUserInfo(list).getUflag();
        // The backend must now list the welcome message as read and no longer list the deleted
        // one.
        AppRun.waitFor("the delete", () -> {
            String left = get("Member.ashx?flag=mymessage_PageOne&type=1&page=1&pageSize=6&typeId=1&" + user);
            return left.contains("欢迎加入") && !left.contains("新店开业") && left.contains("\"bview\":\"1\"");
        });
        // back on the types, system messages have no unread left
        Robolectric.buildActivity(AllMeassageActivity.class).setup();
        // In the type counts reply, the system messages show no unread while the other type still
        // shows one.
        AppRun.waitFor("the new counts", () -> get("Member.ashx?flag=mymessage_PageOne&type=0&" + user).contains("[{\"bViewCnt\":0},{\"bViewCnt\":1}]"));
    }

    @Test
    public void messagesComeBackFromTheFirstPageAfterLoadMore() throws Exception {
        // a team leader sends five notes to a member: seven system messages, two pages of six
        JSONObject leader = register("13800000046", "");
        // The leader needs an open shop before the showmember reply is used for the member's
        // invite code.
        TestStore.openShop(leader.getString("uid"));
        String lead = "pid=" + leader.getString("uid") + "&uflag=" + leader.getString("uflag");
        // The member registers with the leader's dlno as its invite code, which makes it part of
        // the leader's team.
        logIn("13800000047", new JSONObject(get("showmember.aspx?" + lead)).getString("dlno"));
        String member = GouhuiUser.getInstance().getUserInfo(RuntimeEnvironment.getApplication()).getUid();
        // Five notes are sent with URL-encoded titles; with the member's earlier messages this
        // gives the seven in two pages of six.
        for (int i = 1; i <= 5; i++) {
            get("Member.ashx?flag=sendmsgmyteam&" + lead + "&pids=" + member + "&mailtitle=" + enc("通知" + i) + "&mailcontent=x");
        }
        ActivityController<MessageActivity> c = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class).putExtra("type", "1")).setup();
        MessageActivity list = c.get();
        // The first page holds six messages, and the pull-up brings in the seventh.
        AppRun.waitFor("the first page", () -> count(list, R.id.rv) == 6);
        pullUp(list.findViewById(R.id.srl));
        AppRun.waitFor("the second page", () -> count(list, R.id.rv) == 7);
        // back from a message: the list is loaded again from its first page
        c.pause().stop().restart().start().resume();
        // The list goes back to its first page of six instead of keeping all seven.
        AppRun.waitFor("the reloaded list", () -> count(list, R.id.rv) == 6);
    }

    // ---- job 3: a category's products, "more" of a feed row, flash sale and limited-time lists ----

    @Test
    public void categoryMoreFlashSaleAndLimitedTimeLists() throws Exception {
        HomeActivity home = home();
        JxFragment jx = fragment(home.getSupportFragmentManager(), JxFragment.class);
        // Opens category 101 the way the shop page opens one.
        jx.intentData("101");
        FoodAndProductActivity category = AppRun.next(home, FoodAndProductActivity.class);
        AppRun.waitFor("the category's products", () -> count(category, R.id.rv) >= 3);

        RecyclerView feed = home.findViewById(R.id.rv_home);
        // row() lays the feed out, so that the "more" button in its second item can be tapped.
        tap(row(feed, 1).findViewById(R.id.fl_more));
        HomeBottomMoreActivity more = AppRun.next(home, HomeBottomMoreActivity.class);
        // Each count is one more than the rows, since the adapter counts one extra item: three
        // products and one store.
        AppRun.waitFor("the row's products and stores", () -> resultCount(more, MoreProFragment.class) == 3 + 1
                && resultCount(more, MoreStoreFragment.class) == 1 + 1);

        // This extra tells the list screen which list to load, here "11".
        ProductListActivity sale = Robolectric.buildActivity(ProductListActivity.class,
                new Intent(home, ProductListActivity.class).putExtra("NearbyFragment", "11")).setup().get();
        AppRun.waitFor("the flash sale list", () -> count(sale, R.id.rv) >= 3);
        QGActivity limited = Robolectric.buildActivity(QGActivity.class, new Intent(home, QGActivity.class)).setup().get();
        AppRun.waitFor("the limited-time list", () -> count(limited, R.id.rv) >= 3);
    }

    // ---- job 5: a store ----

    @Test
    public void storeTabsFollowCategoriesAndSearch() throws Exception {
        // Logged in, so that following the store is stored for this user.
        logIn("13800000005");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("bid", "202")).setup().get();
        // The store counts as loaded once its name shows.
        AppRun.waitFor("the store", () -> "西湖茶庄".equals(text(store, R.id.storeName)));
        AppRun.waitFor("its goods", () -> resultCount(store, EnterpriseCommodityFragment.class) > 0);
        // The store and user for the backend's store reply, which carries IsSC.
        String user = "bid=202&pid=" + GouhuiUser.getInstance().getUserInfo(store).getUid();

        tap(store.findViewById(R.id.store_tv_sc));
        // The follow state must agree in three places: the backend, the button text and the page's
        // private storedetailsDataRes.
        AppRun.waitFor("followed", () -> get("Business.ashx?flag=showshopmsg&" + user).contains("\"IsSC\":\"1\"")
                && "已收藏".equals(text(store, R.id.store_tv_sc))
                && "1".equals(((SearchStoreDataBean) field(store, "storedetailsDataRes")).getIsSC()));
        tap(store.findViewById(R.id.store_tv_sc));
        // Unfollowing asks for a confirmation, which sits in the latest plain Dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        AppRun.waitFor("unfollowed", () -> get("Business.ashx?flag=showshopmsg&" + user).contains("\"IsSC\":\"0\""));

        // its categories, then one category's products
        tap(store.findViewById(R.id.fl_ll));
        SortActivity sort = AppRun.next(store, SortActivity.class);
        AppRun.waitFor("the categories", () -> ((android.widget.ListView) sort.findViewById(R.id.lv)).getAdapter() != null);
        android.widget.ListView lv = sort.findViewById(R.id.lv);
        // Clicks the first category row. No row view is passed, so the list's click listener is
        // called directly.
        lv.performItemClick(null, 0, 0);
        ProductSearchActivity inCategory = AppRun.next(sort, ProductSearchActivity.class);
        // That category holds one product.
        AppRun.waitFor("the category's goods", () -> count(inCategory, R.id.rv) == 1);

        // search in the store
        tap(store.findViewById(R.id.home_ll_search));
        StoreSeachActivity inStore = AppRun.next(store, StoreSeachActivity.class);
        ((TextView) inStore.findViewById(R.id.et_search)).setText("红茶");
        tap(inStore.findViewById(R.id.tv_search));
        // Searching within the store finds one product.
        AppRun.waitFor("the store's search", () -> count(inStore, R.id.rv) == 1);
    }

    @Test
    public void storeShareCallAndNavigate() throws Exception {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("bid", "202")).setup().get();
        AppRun.waitFor("the store", () -> "西湖茶庄".equals(text(store, R.id.storeName)));
        // The share icon opens a popup, and its share, call and navigate entries are reached
        // through the popup's content view.
        tap(store.findViewById(R.id.iv_share));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_share));
        // Index 4 on the share board is the copy-link button, and the copied link must end with
        // the store's share path.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ClipboardManager clip = (ClipboardManager) store.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getText().toString().endsWith("/share/b-202"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(store.findViewById(R.id.iv_share));
        // The customer-service entry starts the call dialog checked by assertCalls.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_kf));
        assertCalls(store, "0571-00000002");

        // navigate: a route to the store in the map app
        tap(store.findViewById(R.id.iv_share));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dh));
        // Navigating starts an activity whose data URI carries the store's coordinates and name as
        // query parameters.
        android.net.Uri route = shadowOf(store).getNextStartedActivity().getData();
        // The coordinates and name are joined into one string, so a single assertion checks all
        // three.
        assertEquals("30.23,120.12,西湖茶庄", route.getQueryParameter("dlat") + "," + route.getQueryParameter("dlon") + "," + route.getQueryParameter("dname"));
    }

    /** Until a store's details have loaded (here: a store the server doesn't know), its buttons open nothing. */
    @Test
    public void aStoreNotLoadedOpensNothing() throws Exception {
        logIn("13800000006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Store 999 is one the backend doesn't know, so its details never load.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("bid", "999")).setup().get();
        // Both taps, categories and follow, come before any details exist.
        tap(store.findViewById(R.id.fl_ll));
        tap(store.findViewById(R.id.store_tv_sc));
        // The popup is reopened before each entry, because choosing an entry closes it.
        for (int id : new int[]{R.id.ll_share, R.id.ll_kf, R.id.ll_dh}) {
            tap(store.findViewById(R.id.iv_share));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
        }
        // None of the taps started a screen.
        assertNull(shadowOf(store).getNextStartedActivity());
        // The navigate entry was the last tap, and it leaves its own toast.
        assertEquals("该店铺不能导航", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreStoresByCategoryOpenAStore() throws Exception {
        HomeActivity home = home();
        AppRun.waitFor("the home stores", () -> count(home, R.id.home_rv_store) > 0);
        tap(home.findViewById(R.id.more_store));
        StoreListActivity more = AppRun.next(home, StoreListActivity.class);
        android.support.design.widget.TabLayout tabs = more.findViewById(R.id.tablayout);
        // The store list has four category tabs.
        AppRun.waitFor("the category tabs", () -> tabs.getTabCount() == 4);
        ViewPager pages = more.findViewById(R.id.vp);
        // the first category's stores, then the third's on its tab
        AppRun.waitFor("the first category's stores", () -> names(pages, 0).equals("[果园直供店]"));
        // The TabLayout's first child holds the tab views, and its third child is the third tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        assertEquals(2, pages.getCurrentItem());
        AppRun.waitFor("the third category's stores", () -> names(pages, 2).equals("[好家居生活馆]"));
        // The list of the third tab's fragment, taken from the pager adapter.
        RecyclerView rv = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView().findViewById(R.id.rv);
        // scrolled to its end, the list asks for the next page; an empty one ends it
        rv.scrollToPosition(2);
        // Scrolling to the end asks for another page. An empty reply makes the footer at position
        // 2 show the no-more-data text.
        AppRun.waitFor("the end of the list", () -> shows(row(rv, 2), "没有更多数据"));
        // Row 1 is the store itself, and tapping it opens that store's page.
        tap(row(rv, 1));
        StoreActivity store = AppRun.next(more, StoreActivity.class);
        AppRun.waitFor("the store", () -> "好家居生活馆".equals(text(store, R.id.storeName)));
    }

    /** Whether the view, or one inside it, shows the text. */
    static boolean shows(View v, String text) {
        // Searches depth-first through the children. Visibility is checked only on the TextView
        // that matches, not on its parents.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** The store names the list of a category tab shows. */
    static String names(ViewPager pages, int tab) {
        // Gives "[]" until the fragment's view exists, so a wait on the names can keep polling
        // instead of throwing.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(tab);
        List<String> l = new ArrayList<>();
        if (f.getView() != null) {
            RecyclerView rv = f.getView().findViewById(R.id.rv);
            for (Object o : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
                // Each data row is cast to OneDataRes.MsgBean, the type of the store rows.
                l.add(((com.example.administrator.myonetext.bean.OneDataRes.MsgBean) o).getBname());
            }
        }
        return l.toString();
    }

    // ---- jobs 7 and 8: red-packet shopping, industry news, and their searches ----

    @Test
    public void redPacketShoppingAndNewsWithTheirSearches() throws Exception {
        RedPackageBuyActivity hb = Robolectric.buildActivity(RedPackageBuyActivity.class).setup().get();
        // data() counts only the rows, one per category, here 3.
        AppRun.waitFor("the rows by category", () -> data(hb.findViewById(R.id.rv)) == 3);
        TextView word = hb.findViewById(R.id.edit_search);
        word.setText("苹果");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key would.
        word.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The red-packet search for this word finds one item.
        AppRun.waitFor("the red-packet search", () -> count(hb, R.id.rv2) == 1);

        ExtensionActivity news = Robolectric.buildActivity(ExtensionActivity.class).setup().get();
        // The news list holds two items.
        AppRun.waitFor("the news", () -> count(news, R.id.rv) == 2);
        // The search word reaches the news search screen in the "data" extra.
        ExtensionSearchActivity found = Robolectric.buildActivity(ExtensionSearchActivity.class,
                new Intent(news, ExtensionSearchActivity.class).putExtra("data", "龙井")).setup().get();
        // The news search for that word finds one item.
        AppRun.waitFor("the news search", () -> count(found, R.id.rv) == 1);
    }
}
