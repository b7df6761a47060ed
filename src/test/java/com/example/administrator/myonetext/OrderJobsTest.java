/*
 * Robolectric tests of buying through the app: the cart, placing and paying an order, my orders by
 * status, refunds, reviews and help-pay, each run against the backend from AppRun.startBackend.
 * The preparation goes over HTTP through call: users log in, addresses are set, carts are filled
 * and orders are placed. Backend.store() marks orders paid or shipped directly. Screens are opened
 * from HomeActivity or built from the intents the app starts, found by intent and started, which
 * take started intents until one of the wanted class appears. fragment, shown and settled wait for
 * fragments, dialogs and spinners. The current user is whoever GouhuiUser saved last.
 */
package com.example.administrator.myonetext;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.myonetext.activity.EvaluateActivity;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.activity.OrderProductsActivity;
import com.example.administrator.myonetext.activity.PaySuccessActivity;
import com.example.administrator.myonetext.activity.WabViewActivity;
import com.example.administrator.myonetext.fragment.PPaymoneyOrderFragment;
import com.example.administrator.myonetext.fragment.RAndCSOrderFragment;
import com.example.administrator.myonetext.mine.activity.ApplyRefund_Activity;
import com.example.administrator.myonetext.activity.ThirdLaunchActivity;
import com.example.administrator.myonetext.dialog.HelpFriendDialog;
import com.example.administrator.myonetext.dialog.HelpPayDialog;
import com.example.administrator.myonetext.dialog.HelpSuccessDialog;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.home.fragment.JxFragment;
import com.example.administrator.myonetext.home.fragment.ProductFragment;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.mine.activity.MyOrderActivity;
import com.example.administrator.myonetext.mine.activity.VipActivity;
import com.example.administrator.myonetext.mine.activity.OrderDetailActivity;
import com.example.administrator.myonetext.mine.activity.WuLiuActivity;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.fragment.FourthOrderFragment;
import com.example.administrator.myonetext.mine.fragment.MyFragment;
import com.example.administrator.myonetext.mine.fragment.SecondOrderFragment;
import com.example.administrator.myonetext.mine.fragment.ThirdOrderFragment;
import com.example.administrator.myonetext.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.login.bean.UserInfoBean;
import com.example.administrator.myonetext.shopcar.fragment.ShopCarFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.willy.ratingbar.BaseRatingBar;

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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.nio.charset.StandardCharsets;

import backend.Backend;
import backend.TestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, order, payment, my orders, refund, review and help-pay, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Before
    public void setUp() throws Exception {
        // No location permission is granted in this class; none of these flows waits for a
        // position.
        AppRun.startBackend();
    }

    // ---- helpers: a user as the app's login saves it, and the stand-in's state set up over HTTP ----

    /** Calls the stand-in as the app does: a query string, or a JSON body when one is given. */
    static JSONObject call(String path, String body, String... kv) throws Exception {
        // kv holds key, value pairs. The first pair gets ?, the rest get &, and each value is
        // URL-encoded as UTF-8, so the pair a and b c becomes ?a=b+c. An odd count throws at kv[i
        // + 1].
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(UrlContant.BASE_URL + path + q).openConnection();
        // Asking for output turns the request into a POST with a JSON body; with no body it stays
        // a GET.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Reads until read reports no more bytes. A reply with an error status makes
        // getInputStream throw, which fails the calling test.
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                b.write(buf, 0, n);
            }
        }
        // Every reply is parsed as one JSON object, and a reply of any other shape throws
        // JSONException.
        return new JSONObject(new String(b.toByteArray(), StandardCharsets.UTF_8));
    }

    /** Registers a user on the stand-in and logs in: the reply is saved as LoginActivity saves it. */
    static UserInfoBean logIn(String name, String phone) throws Exception {
        // The same code, register and login steps the app takes, with an empty dl and one password
        // for every test user. Each test uses a name and phone of its own.
        call("SendAuthCode.ashx", null, "flag", "MobilePhone", "Type", "1", "MobilePhone", phone);
        call("Login.ashx", null, "flag", "Register", "Name", name, "Pwd", "pw123456", "AuthMobilePhone", phone,
                "NoteAuthCode", Backend.lastCode(phone), "dl", "");
        String reply = call("Login.ashx", null, "type", "0", "flag", "Login", "loginname", name, "loginpwd", "pw123456").toString();
        // Gson maps the reply to UserInfoBean. Its four fields are saved as the current user,
        // which every screen opened afterwards reads. Its uid and uflag are what call sends as pid
        // and uflag.
        UserInfoBean u = new Gson().fromJson(reply, UserInfoBean.class);
        Context app = RuntimeEnvironment.getApplication();
        GouhuiUser.getInstance().saveUserInfo(app, u.getUname(), u.getUid(), u.getUsafe(), u.getUflag());
        return u;
    }

    /** Gives the user a default address (Hangzhou). */
    static void address(UserInfoBean u) throws Exception {
        // is_defualt 1 makes this the default address, which placed then looks up through
        // showdefaultadd.
        call("OrderMsg.ashx", null, "flag", "update_add_address", "pid", u.getUid(), "uflag", u.getUflag(), "rid", "0",
                "type", "1", "consignee_name", "张三", "consignee_mobile", "13800000001", "consignee_address", "文三路1号",
                "selProvice", "33", "selCity", "3301", "selArea", "330106", "zipcode_address", "310000", "is_defualt", "1",
                "label", "家");
    }

    /** An order placed on the stand-in for delivery to the default address, unpaid; its id. */
    static String placed(UserInfoBean u, String proid) throws Exception {
        // The default address id is read first, so address(u) must have run before this. The body
        // orders one of the product for delivery (ps 1) to that address.
        int addr = call("OrderMsg.ashx", null, "flag", "showdefaultadd", "pid", u.getUid(), "uflag", u.getUflag()).getInt("id");
        JSONObject body = new JSONObject().put("flag", "order_submit_two").put("pid", u.getUid()).put("uflag", u.getUflag())
                .put("ps", 1).put("addr", addr).put("chazipay", "0")
                .put("cart_items", new org.json.JSONArray().put(new JSONObject().put("id", proid).put("quantity", 1)));
        // The reply's orderid is an int, and it is returned as text, the form the intents and
        // Backend.store() take.
        return String.valueOf(call("OrderMsg.ashx", body.toString()).getInt("orderid"));
    }

    /** A help-pay order of one T-shirt (69.00), as the help-pay product page places it; its id. */
    static String helpPayOrder(UserInfoBean u) throws Exception {
        // order_submit_thr is sent with no address. Product 10081 is the help-pay T-shirt the
        // comment above prices.
        JSONObject body = new JSONObject().put("flag", "order_submit_thr").put("pid", u.getUid()).put("uflag", u.getUflag())
                .put("cart_items", new org.json.JSONArray().put(new JSONObject().put("id", "10081").put("quantity", 1)));
        return String.valueOf(call("OrderMsg.ashx", body.toString()).getInt("orderid"));
    }

    /**
     * The order detail started with the intent an order list's product row builds (SmallOrderAdapter),
     * for the first order the stand-in lists under a flag.
     */
    static OrderDetailActivity detail(UserInfoBean u, String flag, String type) throws Exception {
        // Lists the orders under the flag and type, maps them to FirstTypeOrderBean, and puts the
        // first as OrderBundle inside the OrderIntent extra. An empty list throws at get(0).
        String reply = call("OrderMsg.ashx", null, "flag", flag, "type", type, "pid", u.getUid(), "uflag", u.getUflag()).toString();
        Bundle b = new Bundle();
        b.putSerializable("OrderBundle", new Gson().fromJson(reply, FirstTypeOrderBean.class).getMsg().get(0));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("OrderIntent", b);
        return Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
    }

    static void toCart(UserInfoBean u, String proid, int count) throws Exception {
        // Asserting status 1 makes a refused add fail at the step that made it.
        assertEquals(1, call("Product.ashx", null, "flag", "addcart", "pid", u.getUid(), "uflag", u.getUflag(),
                "proid", proid, "count", String.valueOf(count)).getInt("status"));
    }

    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) throws Exception {
        // The list lets the lambda hand out its match. Fragments without a view are passed over,
        // so the wait lasts until the fragment has created its view, and the first match is
        // returned.
        List<T> hit = new ArrayList<>();
        AppRun.waitFor(type.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    hit.add(type.cast(f));
                }
            }
            return !hit.isEmpty();
        });
        return hit.get(0);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays a list out at a phone's size, so that its rows exist to be tapped. */
    static <V extends View> V lay(V v) {
        // Width exactly 480 and height at most 4000 let a list bind all of a short list's rows.
        // Layout then uses the measured height, and the view is returned so calls can chain.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    /** A user's tap (AppRun.tap), then lets the main looper run. */
    static void click(View v) {
        AppRun.tap(v);
        // Running the main looper after the tap lets posted work, such as a dialog shown by the
        // click, finish before the next line looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until `from` starts an activity of the given class (passing over others), and starts it. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        // Built from the app's own intent, so the new screen reads the extras the app put in.
        return Robolectric.buildActivity(type, intent(from, type)).setup().get();
    }

    /** Waits until `from` starts an activity of the given class (passing over others); its intent. */
    static Intent intent(Activity from, Class<?> type) throws Exception {
        // A one-slot array lets the lambda hold the result. Each check takes started intents in
        // order until one names the class; the ones passed over are gone for good.
        Intent[] hit = new Intent[1];
        AppRun.waitFor(type.getSimpleName(), () -> {
            // The loop stops taking as soon as a match is found, which leaves later starts queued
            // for the next call. Intents with no component, such as actions, are skipped.
            for (Intent i; hit[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    hit[0] = i;
                }
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** The last dialog of that class that is showing, or null. */
    static Dialog shown(Class<? extends Dialog> type) {
        Dialog hit = null;
        // Walks every dialog shown so far and keeps the last one of the type still showing, so a
        // dismissed dialog never counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            hit = type.isInstance(d) && d.isShowing() ? d : hit;
        }
        return hit;
    }

    /** Waits until no request's spinner shows (the cart loads twice as its tab opens). */
    static void settled() throws Exception {
        AppRun.waitFor("the requests", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only dialogs of exactly the Dialog class count as spinners. AlertDialogs and the
                // app's own dialog classes do not hold up the wait.
                if (d.getClass() == Dialog.class && d.isShowing()) {
                    return false;
                }
            }
            return true;
        });
    }

    // ---- jobs ----

    @Test
    public void cartSelectChangeDeleteAndCollect() throws Exception {
        UserInfoBean u = logIn("buyer1", "13900000001");
        toCart(u, "1003", 1);
        toCart(u, "1002", 2);
        toCart(u, "1005", 1);
        // Built directly, with the cart loading for the user logIn saved.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.order));
        ShopCarFragment cart = fragment(home, ShopCarFragment.class);
        View v = cart.getView();
        RecyclerView shops = v.findViewById(R.id.rv);
        // Three products from two shops give two shop groups. settled then waits out the second
        // load.
        AppRun.waitFor("the cart", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() == 2);
        settled();
        lay(shops);
        // the cart lists the last added first: shop 202 (1005), then shop 201 (1002, 1003)
        RecyclerView first = shops.getChildAt(1).findViewById(R.id.shopcar_rv);
        assertEquals(2, first.getChildCount());
        click(first.getChildAt(0).findViewById(R.id.ck_chose));
        // Selecting 1002 alone, two at 35.00, totals 70.00 for one item.
        assertEquals("¥70.00 结算(1)", text(v, R.id.tv_all_price) + " " + text(v, R.id.tv_settlement));
        // one more of 1003 (29.00): sent to the stand-in, then counted once selected
        click(first.getChildAt(1).findViewById(R.id.iv_add));
        // The new count is checked on the backend, where the add button sends it, until the cart
        // holds pnum 2.
        AppRun.waitFor("the new count", () -> call("Product.ashx", null, "flag", "getmyshopcart", "pid", u.getUid(),
                "uflag", u.getUflag()).toString().contains("\"pnum\":\"2\""));
        click(v.findViewById(R.id.ll_checkall));
        // With everything selected: 70.00 for 1002, 2 × 29.00 for 1003 and 128.00 for 1005 make
        // 256.00 over three rows. The second press deselects them all, and the total then reads ¥0
        // without decimals.
        assertEquals("¥256.00 结算(3)", text(v, R.id.tv_all_price) + " " + text(v, R.id.tv_settlement));
        click(v.findViewById(R.id.ll_checkall));
        assertEquals("¥0 结算(0)", text(v, R.id.tv_all_price) + " " + text(v, R.id.tv_settlement));

        // manage: move 1005 to favourites, then delete it from the cart
        click(v.findViewById(R.id.tv_finish));
        click(lay(shops).findViewById(R.id.ck_shop));
        click(v.findViewById(R.id.tv_sc));
        AppRun.waitFor("the favourite", () -> ShadowToast.getTextOfLatestToast() != null);
        // The favourite is checked in the backend's type 1 collection.
        assertTrue(call("Member.ashx", null, "flag", "myconllection", "pid", u.getUid(), "uflag", u.getUflag(),
                "type", "1").toString().contains("1005"));
        click(v.findViewById(R.id.tv_del));
        AppRun.waitFor("the cart without shop 202", () -> shops.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** From the cart tab: settle the chosen rows; returns the order preview once it has loaded. */
    static OrderProductsActivity settle() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.order));
        View v = fragment(home, ShopCarFragment.class).getView();
        RecyclerView shops = v.findViewById(R.id.rv);
        AppRun.waitFor("the cart", () -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 0);
        settled();
        // Everything is checked before settling, so every cart row goes into the order.
        click(v.findViewById(R.id.ll_checkall));
        click(v.findViewById(R.id.tv_settlement));
        OrderProductsActivity order = started(home, OrderProductsActivity.class);
        // The preview counts as loaded once its total shows a currency sign.
        AppRun.waitFor("the totals", () -> text(order.getWindow().getDecorView(), R.id.tv_allmeney).contains("¥"));
        return order;
    }

    @Test
    public void placeAnOrderFromTheCart() throws Exception {
        UserInfoBean u = logIn("buyer2", "13900000002");
        address(u);
        toCart(u, "1003", 1);
        toCart(u, "1002", 2);
        OrderProductsActivity order = settle();
        View v = order.getWindow().getDecorView();
        // 2 x 35.00 + 29.00, and shop 201's freight 8 once
        assertEquals("¥107.0(已优惠¥0)", text(v, R.id.tv_allmeney));
        assertEquals("张三", text(v, R.id.tv_name));
        click(v.findViewById(R.id.tv_add_order));
        OrderPayActivity pay = started(order, OrderPayActivity.class);
        // The pay screen shows the total with one decimal (107.0), while the backend's order holds
        // two (107.00).
        assertEquals("需支付 107.0元", text(pay.getWindow().getDecorView(), R.id.tv_order_price));
        // the stand-in holds it, unpaid, and the cart is empty
        JSONObject unpaid = call("OrderMsg.ashx", null, "flag", "myordernopay", "pid", u.getUid(), "uflag", u.getUflag());
        assertEquals("107.00", unpaid.getJSONArray("Msg").getJSONObject(0).getString("orderPirce"));
        // An empty cart comes back as a bsShop that is empty once an empty JSON array is removed.
        assertEquals("", call("Product.ashx", null, "flag", "getmyshopcart", "pid", u.getUid(), "uflag", u.getUflag()).getString("bsShop").replace("[]", ""));
    }

    /** Logs in, fills the cart with the given products (one each) and places the order by delivery. */
    static OrderPayActivity ordered(String name, String phone, String... proids) throws Exception {
        UserInfoBean u = logIn(name, phone);
        address(u);
        for (String p : proids) {
            toCart(u, p, 1);
        }
        OrderProductsActivity order = settle();
        click(order.findViewById(R.id.tv_add_order));
        return started(order, OrderPayActivity.class);
    }

    @Test
    public void payByBankCardAlipayThenWeChat() throws Exception {
        OrderPayActivity pay = ordered("buyer3", "13900000003", "1003");
        // 29.00 + freight 8; with no method picked the button pays by WeChat
        assertEquals("微信付款37.0元", text(pay.findViewById(android.R.id.content), R.id.tv_zf));

        // bank card: the YeePay page opens; back from it the stand-in still holds the order unpaid
        click(pay.findViewById(R.id.ll_yhk));
        // With the bank card chosen, paying opens the payment page in WabViewActivity. Its result
        // is returned by hand, and the app then asks the backend, which still holds the order
        // unpaid.
        click(pay.findViewById(R.id.tv_zf));
        Intent page = intent(pay, WabViewActivity.class);
        assertTrue(page.getStringExtra("pdurl").contains("pay/page?ordernumber="));
        Robolectric.buildActivity(WabViewActivity.class, page).setup();
        shadowOf(pay).receiveResult(page, Activity.RESULT_OK, null);
        AppRun.waitFor("the unpaid answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("订单未支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Alipay: the SDK finds no Alipay app here and hands back; the app asks the stand-in, says so
        // and goes to the unpaid orders
        ShadowAlertDialog.reset();
        click(pay.findViewById(R.id.ll_zfb));
        click(pay.findViewById(R.id.tv_zf));
        AppRun.waitFor("the Alipay answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog unpaid = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单未支付", shadowOf(unpaid).getMessage().toString());
        // The dialog's positive button opens the to-pay orders, with type dfk.
        unpaid.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("dfk", intent(pay, MyOrderActivity.class).getStringExtra("type"));

        // WeChat: the SDK finds no WeChat here; once the order is paid (only a test can do that), the
        // callback makes the app ask the stand-in and show the success screen
        OrderPayActivity again = Robolectric.buildActivity(OrderPayActivity.class, pay.getIntent()).setup().get();
        click(again.findViewById(R.id.ll_wx));
        click(again.findViewById(R.id.tv_zf));
        assertTrue(Backend.store().markPaid(again.getIntent().getStringExtra("oid")));
        ShadowAlertDialog.reset();
        // An empty PayResp is delivered to the WeChat pay callback screen. The app then asks the
        // backend, which now reports the order paid.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        AppRun.waitFor("the paid answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success screen receives the same order number the pay screen was started with.
        assertEquals(again.getIntent().getStringExtra("ordernumber"),
                intent(again, PaySuccessActivity.class).getStringExtra("orderNumber"));
    }

    static <T extends Fragment> View tab(MyOrderActivity orders, Class<T> type, int index) throws Exception {
        ((android.support.v4.view.ViewPager) orders.findViewById(R.id.vp)).setCurrentItem(index);
        return fragment(orders, type).getView();
    }

    @Test
    public void myOrdersByStatus() throws Exception {
        UserInfoBean u = logIn("buyer4", "13900000004");
        address(u);
        // Three orders, each moved on the backend to its own state: unpaid, paid, and paid then
        // shipped.
        String unpaid = placed(u, "1003");
        String toShip = placed(u, "1005");
        Backend.store().markPaid(toShip);
        String toReceive = placed(u, "1001");
        Backend.store().markPaid(toReceive);
        Backend.store().ship(toReceive);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.my));
        click(fragment(home, MyFragment.class).getView().findViewById(R.id.ll_dfk));
        MyOrderActivity orders = started(home, MyOrderActivity.class);

        // to pay: cancel the unpaid order
        View dfk = tab(orders, PPaymoneyOrderFragment.class, 0);
        ListView payList = dfk.findViewById(R.id.orderlist);
        AppRun.waitFor("the unpaid order", () -> payList.getAdapter().getCount() == 1);
        // its store's part lists the product
        ListView shops = payList.getAdapter().getView(0, null, payList).findViewById(R.id.productlistview);
        ListView products = shops.getAdapter().getView(0, null, shops).findViewById(R.id.my_lv);
        assertEquals(1, products.getAdapter().getCount());
        // Cancelling asks in a dialog that tv_ok confirms. Afterwards the backend's to-pay query
        // reports Status 0.
        click(payList.getAdapter().getView(0, null, payList).findViewById(R.id.cancle));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRun.waitFor("the cancelled list", () -> payList.getAdapter().getCount() == 0);
        assertEquals("0", call("OrderMsg.ashx", null, "flag", "myordernopay", "pid", u.getUid(), "uflag", u.getUflag())
                .getString("Status"));

        // to ship: remind the seller (the stand-in's seller ships at once)
        View dfh = tab(orders, SecondOrderFragment.class, 1);
        RecyclerView shipList = dfh.findViewById(R.id.rv);
        AppRun.waitFor("the paid order", () -> shipList.getAdapter() != null && shipList.getAdapter().getItemCount() > 0);
        // The rows of a RecyclerView exist only after a layout, hence lay before the button is
        // found.
        click(lay(shipList).findViewById(R.id.ll_2_txfh));
        AppRun.waitFor("the reminder", () -> "已提醒商家发货".equals(ShadowToast.getTextOfLatestToast()));

        // to receive: logistics, then confirm receipt
        View dsh = tab(orders, ThirdOrderFragment.class, 2);
        RecyclerView receiveList = dsh.findViewById(R.id.rv);
        AppRun.waitFor("the shipped orders", () -> receiveList.getAdapter() != null && receiveList.getAdapter().getItemCount() > 0);
        // The logistics button opens WuLiuActivity with a url holding the tracking query.
        click(lay(receiveList).findViewById(R.id.ll_3_ckkd));
        WuLiuActivity wuliu = started(orders, WuLiuActivity.class);
        assertTrue(wuliu.getIntent().getStringExtra("url").contains("wuliu?no="));
        click(lay(receiveList).findViewById(R.id.ll_3_qrsh));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRun.waitFor("the receipt", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));

        // done
        View ywc = tab(orders, FourthOrderFragment.class, 3);
        RecyclerView doneList = ywc.findViewById(R.id.rv);
        AppRun.waitFor("the done order", () -> doneList.getAdapter() != null && doneList.getAdapter().getItemCount() > 0);
    }

    /** From the my tab: the order list of one status (a my-tab entry), its first order's row laid out. */
    static MyOrderActivity myOrders(int entry) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.my));
        click(fragment(home, MyFragment.class).getView().findViewById(entry));
        return started(home, MyOrderActivity.class);
    }

    static View firstRow(View tab) throws Exception {
        RecyclerView list = tab.findViewById(R.id.rv);
        AppRun.waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Child 0 after layout is the first order's row.
        return lay(list).getChildAt(0);
    }

    /** From the my tab's to-pay list: the detail its first unpaid order's row opens. */
    static OrderDetailActivity unpaidDetail() throws Exception {
        MyOrderActivity orders = myOrders(R.id.ll_dfk);
        ListView list = tab(orders, PPaymoneyOrderFragment.class, 0).findViewById(R.id.orderlist);
        AppRun.waitFor("the unpaid order", () -> list.getAdapter().getCount() > 0);
        // A click on the row view built by getView opens that order's detail.
        click(list.getAdapter().getView(0, null, list));
        return started(orders, OrderDetailActivity.class);
    }

    @Test
    public void orderDetailCopyAndRemind() throws Exception {
        UserInfoBean u = logIn("buyer5", "13900000005");
        address(u);
        Backend.store().markPaid(placed(u, "1005"));
        MyOrderActivity orders = myOrders(R.id.ll_dfh);
        View row = firstRow(tab(orders, SecondOrderFragment.class, 1));
        // ll_product opens the detail. The order number sits in its list, which is laid out so the
        // text can be read.
        click(row.findViewById(R.id.ll_product));
        OrderDetailActivity detail = started(orders, OrderDetailActivity.class);
        View footer = lay(detail.findViewById(R.id.rv));
        String shown = text(footer, R.id.tv_order_numbers).replace("订单编号：", "");
        // The shown number must contain a dash. The copy button then puts exactly that text on the
        // clipboard.
        assertTrue(shown.contains("-"));
        click(footer.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown, clip.getText().toString());
        click(detail.findViewById(R.id.ll_2_txfh));
        AppRun.waitFor("the reminder", () -> "已提醒商家发货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void applyForARefundAndSeeItInTheRefundTab() throws Exception {
        UserInfoBean u = logIn("buyer6", "13900000006");
        address(u);
        Backend.store().markPaid(placed(u, "1003"));
        MyOrderActivity orders = myOrders(R.id.ll_dfh);
        click(firstRow(tab(orders, SecondOrderFragment.class, 1)).findViewById(R.id.ll_2_sqtk));
        ApplyRefund_Activity refund = started(orders, ApplyRefund_Activity.class);
        // The refund amount is the order total: 29.00 for the product plus 8.00 freight.
        assertEquals("退款金额：¥37.00", text(refund.findViewById(android.R.id.content), R.id.tv_money));
        click(refund.findViewById(R.id.tv_submit));
        // With no reason chosen, submitting is refused with a toast.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        RecyclerView reasons = refund.findViewById(R.id.rv);
        // The third reason's box (child 2) is ticked before the note is typed.
        click(lay(reasons).getChildAt(2).findViewById(R.id.cb_yy));
        ((TextView) refund.findViewById(R.id.et_reason)).setText("坏了");
        click(refund.findViewById(R.id.tv_submit));
        AppRun.waitFor("the refund", () -> refund.isFinishing());
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        // the my tab's refund entry lists it, waiting for review
        View tk = firstRow(fragment(myOrders(R.id.ll_tk), RAndCSOrderFragment.class).getView());
        assertEquals("待审核", text(tk, R.id.tv_state));
    }

    @Test
    public void reviewAnOrderWithStars() throws Exception {
        UserInfoBean u = logIn("buyer7", "13900000007");
        address(u);
        String oid = placed(u, "1001");
        Backend.store().markPaid(oid);
        Backend.store().ship(oid);
        // The order is confirmed as received through orderOK, which needs the sub-order id that
        // TestStore.sub reads for it.
        call("OrderMsg.ashx", null, "flag", "orderOK", "pid", u.getUid(), "uflag", u.getUflag(), "ordersId", TestStore.sub(oid, "osid"));

        MyOrderActivity orders = myOrders(R.id.ll_ywc);
        click(firstRow(fragment(orders, FourthOrderFragment.class).getView()).findViewById(R.id.ll_4_pj));
        EvaluateActivity review = started(orders, EvaluateActivity.class);
        RecyclerView rows = lay(review.findViewById(R.id.rv));
        click(review.getRightTextView());
        // With the text empty, submitting is refused with a toast.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((TextView) rows.getChildAt(0).findViewById(R.id.et_evaluate)).setText("很甜");
        ((BaseRatingBar) review.findViewById(R.id.sb1)).setRating(4);
        ((BaseRatingBar) review.findViewById(R.id.sb4)).setRating(5);
        click(review.getRightTextView());
        AppRun.waitFor("the review", () -> review.isFinishing());
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // four stars are 8 points, untouched bars keep one star (2)
        assertEquals("8 2 2 10", TestStore.sub(oid, "spScore") + " " + TestStore.sub(oid, "fwScore") + " "
                + TestStore.sub(oid, "sxScore") + " " + TestStore.sub(oid, "kfScore"));
    }

    @Test
    public void unpaidOrderDetailPayAndCancel() throws Exception {
        UserInfoBean u = logIn("buyer10", "13900000010");
        address(u);
        String oid = placed(u, "1003");
        OrderDetailActivity d = unpaidDetail();
        click(d.findViewById(R.id.ll_1_fk));
        OrderPayActivity pay = started(d, OrderPayActivity.class);
        // The detail's pay button passes its order id, and the pay screen shows the price with two
        // decimals.
        assertEquals(oid + " 需支付 37.00元", pay.getIntent().getStringExtra("oid") + " "
                + text(pay.findViewById(android.R.id.content), R.id.tv_order_price));
        // cancel: asked first; then the stand-in holds no unpaid order and the detail closes
        click(d.findViewById(R.id.ll_1_qxdd));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRun.waitFor("the cancel", d::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", call("OrderMsg.ashx", null, "flag", "myordernopay", "pid", u.getUid(), "uflag", u.getUflag())
                .getString("Status"));
    }

    @Test
    public void helpPayDetailCountdownHelpersPosterAndShare() throws Exception {
        UserInfoBean buyer = logIn("buyer11", "13900000021");
        String oid = helpPayOrder(buyer);
        UserInfoBean friend = logIn("friend11", "13900000031");
        // The friend pays one share through setorderhelppay. The buyer is then saved again as the
        // current user, because the friend's logIn replaced them.
        call("OrderMsg.ashx", null, "flag", "setorderhelppay", "pid", friend.getUid(), "uflag", friend.getUflag(), "orderId", oid);
        GouhuiUser.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), buyer.getUname(), buyer.getUid(),
                buyer.getUsafe(), buyer.getUflag());
        OrderDetailActivity d = unpaidDetail();
        View v = d.findViewById(android.R.id.content);
        // one friend of three paid a share (23 of 69) and is listed; a help-pay order has no pay button
        AppRun.waitFor("the help-pay state", () -> "已有1人帮我助力".equals(text(v, R.id.tv_unumber)));
        assertEquals("1 2 23 69元", text(v, R.id.tv_price) + " " + text(v, R.id.tv_price2) + " "
                + text(v, R.id.tv_price_left) + " " + text(v, R.id.tv_price_right));
        RecyclerView friends = d.findViewById(R.id.rv_helppay);
        AppRun.waitFor("the friend", () -> friends.getAdapter() != null
                && ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 1);
        assertEquals(View.GONE, d.findViewById(R.id.ll_1_fk).getVisibility());
        // 72 hours from the order, ticking
        assertEquals("2 23", text(v, R.id.tv_day_decade) + " " + text(v, R.id.tv_hour_decade) + text(v, R.id.tv_hour_unit));
        String sec = text(v, R.id.tv_sec_unit);
        // sec is read once, and the wait ends when the seconds digit changes, which shows the
        // countdown is running.
        AppRun.waitFor("a tick", () -> !sec.equals(text(v, R.id.tv_sec_unit)));
        // the poster, to invite more friends
        settled();
        click(d.findViewById(R.id.ll_share));
        assertTrue(shown(HelpPayDialog.class) != null);
        // WeChat friends and the top share icon hand the order to the share service, which answers
        for (int id : new int[]{R.id.tv_vxhy, R.id.iv_share_top}) {
            AppRun.tap(d.findViewById(id));
            // Each tap must leave work queued on the main looper, the share service's answer, and
            // idling then runs it.
            assertTrue(!shadowOf(Looper.getMainLooper()).isIdle());
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void helpPaidOrderGetsItsAddressInTheDetail() throws Exception {
        UserInfoBean u = logIn("buyer12", "13900000022");
        address(u);
        String oid = helpPayOrder(u);
        Backend.store().markPaid(oid);
        MyOrderActivity orders = myOrders(R.id.ll_dfh);
        click(firstRow(tab(orders, SecondOrderFragment.class, 1)).findViewById(R.id.ll_product));
        // The controller is kept, so the detail can be paused and resumed later as when the user
        // returns from sharing.
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                intent(orders, OrderDetailActivity.class)).setup();
        OrderDetailActivity d = c.get();
        View v = d.findViewById(android.R.id.content);
        AppRun.waitFor("the help-pay state", () -> "炫耀填写收货地址".equals(text(v, R.id.tv_share)));
        settled();
        // sharing the poster, then back in the detail: the address is asked for
        click(d.findViewById(R.id.ll_share));
        click(shown(HelpPayDialog.class).findViewById(R.id.iv_wc));
        // Pausing then resuming the detail stands for coming back from the share. The header then
        // offers to add an address.
        c.pause().resume();
        View header = lay(d.findViewById(R.id.rv));
        assertEquals(View.VISIBLE, header.findViewById(R.id.ll_add_address).getVisibility());
        click(header.findViewById(R.id.tv_add_address));
        Intent pick = intent(d, MyAdressActivity.class);
        MyAdressActivity book = Robolectric.buildActivity(MyAdressActivity.class, pick).setup().get();
        RecyclerView rows = book.findViewById(R.id.rv);
        AppRun.waitFor("my addresses", () -> rows.getAdapter() != null && lay(rows).findViewById(R.id.ll_bj) != null);
        // The row, the parent of the edit button, is clicked to pick that address, and the
        // dialog's tv_confirm accepts it.
        click((View) rows.findViewById(R.id.ll_bj).getParent());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // The address book's result is handed to the detail by hand.
        shadowOf(d).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        AppRun.waitFor("the address", () -> "去炫耀一下吧".equals(text(v, R.id.tv_share)));
        assertEquals("收货人: 张三 13800000001", text(header, R.id.tv_name));
        // The backend then records hasAddress 1 on the order listed under type 4.
        assertEquals("1", call("OrderMsg.ashx", null, "flag", "myorder", "type", "4", "pid", u.getUid(), "uflag", u.getUflag())
                .getJSONArray("Msg").getJSONObject(0).getString("hasAddress"));
    }

    @Test
    public void helpPayOrderShareAndHelpAFriend() throws Exception {
        UserInfoBean buyer = logIn("buyer8", "13900000008");
        // a help-pay product's page: two of it, as a help-pay order; its poster opens
        ProductActivity product = Robolectric.buildActivity(ProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("pid", "1008")).setup().get();
        View page = fragment(product, ProductFragment.class).getView();
        // The product page shows the help-pay button once it has loaded a help-pay product.
        AppRun.waitFor("the help-pay product", () -> page.findViewById(R.id.iv_helppay).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.iv_helppay));
        Dialog sku = ShadowDialog.getLatestDialog();
        // One increase raises the quantity to two, so the order costs 2 × 69.00 = 138.00.
        click(sku.findViewById(R.id.increase));
        click(sku.findViewById(R.id.tv_next));
        AppRun.waitFor("the poster", () -> shown(HelpPayDialog.class) != null);
        JSONObject order = call("OrderMsg.ashx", null, "flag", "myordernopay", "pid", buyer.getUid(), "uflag", buyer.getUflag())
                .getJSONArray("Msg").getJSONObject(0);
        assertEquals("1", order.getString("isHelpPay"));
        assertEquals("138.00", order.getString("orderPirce"));

        // a friend opens the shared link: the app shows the order, the friend pays a share
        String oid = order.getString("orderId");
        // helped logs the friend in, which replaces the current user.
        HomeActivity home = helped("friend8", "13900000018", oid, "buyer8");
        assertEquals("1", call("OrderMsg.ashx", null, "flag", "showorderhelppay", "uflag", buyer.getUflag(),
                "orderId", oid).getString("payPPCnt"));
        // on to the help-pay zone
        click(shown(HelpSuccessDialog.class).findViewById(R.id.tv_shop));
        ScrollingActivity zone = started(home, ScrollingActivity.class);
        RecyclerView zoneList = zone.findViewById(R.id.rv);
        AppRun.waitFor("the help-pay products", () -> zoneList.getAdapter() != null && zoneList.getAdapter().getItemCount() > 0);

        // two more friends, each shown what is paid so far, pay the rest: the owner's order waits to be shipped
        helped("friend18", "13900000028", oid, "buyer8");
        helped("friend28", "13900000038", oid, "buyer8");
        // The owner is saved again, so my orders lists the owner's orders.
        GouhuiUser.getInstance().saveUserInfo(RuntimeEnvironment.getApplication(), buyer.getUname(), buyer.getUid(),
                buyer.getUsafe(), buyer.getUflag());
        View row = firstRow(tab(myOrders(R.id.ll_dfh), SecondOrderFragment.class, 1));
        assertEquals("等待卖家发货", text(row, R.id.tv_state));
    }

    /** A friend opens the help-pay link of the owner's order, logged in, and pays a share in the dialog; the screen behind it. */
    static HomeActivity helped(String name, String phone, String oid, String owner) throws Exception {
        logIn(name, phone);
        // ThirdLaunchActivity receives the help-pay link with the order id. The HomeActivity built
        // next is where the help dialog shows.
        Robolectric.buildActivity(ThirdLaunchActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("myonetext://app/helppay?oid=" + oid))).setup();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog help = shown(HelpFriendDialog.class);
        AppRun.waitFor("the order to help", () -> text(help.findViewById(R.id.tv_uname), R.id.tv_uname).contains(owner));
        // The current thanks dialog, if any, is kept, so the wait ends only when a new one
        // appears.
        Dialog before = shown(HelpSuccessDialog.class);
        click(help.findViewById(R.id.tv_helppay));
        AppRun.waitFor("the thanks", () -> shown(HelpSuccessDialog.class) != before);
        assertEquals("帮付成功", ShadowToast.getTextOfLatestToast());
        return home;
    }

    @Test
    public void buyTheVipPackage() throws Exception {
        UserInfoBean u = logIn("buyer9", "13900000009");
        address(u);
        // a member who has no shop: the promotion centre (the home strip's 推广专区) offers him the VIP package
        HomeActivity home = HomeJobsTest.home();
        // Calls the home strip's handler with TGZQ, as the strip's tile does.
        HomeJobsTest.fragment(home.getSupportFragmentManager(), JxFragment.class).intentData("TGZQ");
        ExtensionListActivity centre = started(home, ExtensionListActivity.class);
        // A user with no shop is passed on from the centre to VipActivity.
        VipActivity vip = started(centre, VipActivity.class);
        AppRun.waitFor("the VIP package", () -> text(vip.findViewById(android.R.id.content), R.id.tv_dm_shopprice).contains("¥"));
        click(vip.findViewById(R.id.tv_ok));
        OrderProductsActivity order = started(vip, OrderProductsActivity.class);
        AppRun.waitFor("the totals", () -> text(order.findViewById(android.R.id.content), R.id.tv_allmeney).contains("¥128.0"));
        click(order.findViewById(R.id.tv_add_order));
        // The orderprice extra holds the package price with one decimal.
        assertEquals("128.0", intent(order, OrderPayActivity.class).getStringExtra("orderprice"));
    }
}
