/*
 * Checks the order screens against the local HTTP backend that AppRun.startBackend brings up
 * before each test. Each test logs in its own user and puts server state in place through
 * TestStore and Backend.store(): red packets, cart lines, and paid or shipped marks. It then
 * drives OrderProductsActivity, OrderDetailActivity, EvaluateActivity or a TimeCountDownView. It
 * checks the text on screen, the latest toast, the intent started next, and the server's own
 * replies read back with call. Where a screen changes only after a server reply, the test polls
 * with AppRun.waitFor instead of asserting at once.
 */
package com.example.administrator.myonetext;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.myonetext.activity.EvaluateActivity;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.activity.OrderProductsActivity;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.login.bean.UserInfoBean;
import com.example.administrator.myonetext.mine.activity.OrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.TestStore;

import static com.example.administrator.myonetext.OrderJobsTest.address;
import static com.example.administrator.myonetext.OrderJobsTest.call;
import static com.example.administrator.myonetext.OrderJobsTest.click;
import static com.example.administrator.myonetext.OrderJobsTest.detail;
import static com.example.administrator.myonetext.OrderJobsTest.intent;
import static com.example.administrator.myonetext.OrderJobsTest.logIn;
import static com.example.administrator.myonetext.OrderJobsTest.placed;
import static com.example.administrator.myonetext.OrderJobsTest.settle;
import static com.example.administrator.myonetext.OrderJobsTest.text;
import static com.example.administrator.myonetext.OrderJobsTest.toCart;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: totals with fees and red packets, what each order state allows. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    /**
     * Sends one ACTION_DOWN at (0, 0) with no matching ACTION_UP, so it never completes a click.
     * The totals checked after each use show the order screen switching between pickup and
     * delivery on the down event alone.
     */
    private static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void totalsWithFreightAndRedPackets() throws Exception {
        UserInfoBean u = logIn("rules1", "13900000011");
        TestStore.redPacket(u.getUid(), 20);
        toCart(u, "1003", 1);
        toCart(u, "1002", 2);
        OrderProductsActivity order = settle();
        View v = order.findViewById(android.R.id.content);
        // goods 99 + freight 8; red packets usable on these goods: 2 x 8 + 3 = 19 of the 20 held
        assertEquals("¥107.0(已优惠¥0)", text(v, R.id.tv_allmeney));
        // Before the red packet box is ticked, the total is goods 99 plus freight 8, so 107 with 0
        // off. Ticking it takes 19 off (107 − 19 = 88), and the red packet line then shows the 1
        // left of the 20 held.
        click(v.findViewById(R.id.cb_huired));
        assertEquals("¥88.0(已优惠¥19)", text(v, R.id.tv_allmeney));
        assertEquals("惠红包：¥1", text(v, R.id.tv_huired));
        // delivery needs an address
        click(v.findViewById(R.id.tv_add_order));
        assertEquals("请填写地址信息", ShadowToast.getTextOfLatestToast());

        // store pickup: no freight, the red packet stays used; it needs the store's address
        touch(v.findViewById(R.id.ck_consumption));
        // Pickup drops only the freight, 88 − 8 = 80, with the 19 still taken off.
        assertEquals("¥80.0(已优惠¥19)", text(v, R.id.tv_allmeney));
        click(v.findViewById(R.id.tv_add_order));
        assertEquals("请填写到店地址", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.et_add_address)).setText("杭州店");
        click(v.findViewById(R.id.tv_add_order));
        // A submitted order opens OrderPayActivity with the amount due as a string extra, here the
        // pickup total 80.0.
        assertEquals("80.0", intent(order, OrderPayActivity.class).getStringExtra("orderprice"));
        // Reads back the user's first unpaid order from the server. Its price is stored as 80.00
        // and the 19 of red packet as orderPayInt, so the packet is held against the order before
        // any payment.
        JSONObject held = call("OrderMsg.ashx", null, "flag", "myordernopay", "pid", u.getUid(), "uflag", u.getUflag())
                .getJSONArray("Msg").getJSONObject(0);
        assertEquals("80.00 19.00", held.getString("orderPirce") + " " + held.getString("orderPayInt"));

        // the next order (29 + freight 8) can use the 1 left; back from pickup to delivery the freight returns
        // (added once the app has taken the ordered goods out of the cart, which it does after the order's reply)
        AppRun.waitFor("the emptied cart", () -> call("Product.ashx", "{\"flag\":\"getmyshopcart\",\"pid\":\""
                + u.getUid() + "\"}").getJSONArray("bsShop").length() == 0);
        toCart(u, "1003", 1);
        View w = settle().findViewById(android.R.id.content);
        touch(w.findViewById(R.id.ck_consumption));
        // Product 1003 alone costs 29, so pickup gives 29 − 1 = 28, the 1 left of the red packet
        // being what is taken off.
        assertEquals("¥28.0(已优惠¥1)", text(w, R.id.tv_allmeney));
        touch(w.findViewById(R.id.ck_delivery));
        // Switching back to delivery adds the 8 freight again: 28 + 8 = 36, with the 1 off
        // unchanged.
        assertEquals("¥36.0(已优惠¥1)", text(w, R.id.tv_allmeney));
    }

    @Test
    public void anAddressPickedAfterTheRedPacketLeavesTheFullPrice() throws Exception {
        UserInfoBean u = logIn("rules4", "13900000014");
        address(u);
        TestStore.redPacket(u.getUid(), 20);
        toCart(u, "1003", 1);
        OrderProductsActivity order = settle();
        View v = order.findViewById(android.R.id.content);
        click(v.findViewById(R.id.cb_huired));
        // back from the address list with an address: the red packet is dropped and the totals reload
        click(v.findViewById(R.id.ll_address));
        // The aid extra must be a server address id, so the default address set up by address(u)
        // is read back for it.
        String aid = "" + call("OrderMsg.ashx", null, "flag", "showdefaultadd", "pid", u.getUid(), "uflag", u.getUflag()).getInt("id");
        // Hands the order screen the address list's reply, as if the user had chosen an address
        // there. It carries result code 3 and the picked address in extras, and is matched to the
        // request that the ll_address click started.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent, 3, new Intent()
                .putExtra("consignee_name", "张三").putExtra("consignee_mobile", "13800000001")
                .putExtra("consignee_address", "文三路1号").putExtra("aid", aid));
        // After this reply the red packet is no longer applied and the totals are fetched again.
        // The screen is polled until it shows 29 + 8 = 37 with 0 off.
        AppRun.waitFor("the totals", () -> text(v, R.id.tv_allmeney).equals("¥37.0(已优惠¥0)"));
        click(v.findViewById(R.id.tv_add_order));
        // The amount passed on to payment is that full 37.0.
        assertEquals("37.0", intent(order, OrderPayActivity.class).getStringExtra("orderprice"));
    }

    /**
     * Lists the names of the detail screen's action rows that a user could see, in a fixed order
     * and separated by spaces. ids and names pair by index, and both refund rows report as
     * "refund". A row counts only if it and each ancestor up to the one just below the topmost
     * view are VISIBLE, so a row hidden by a GONE parent is left out.
     */
    private static String shown(OrderDetailActivity d) {
        StringBuilder s = new StringBuilder();
        int[] ids = {R.id.ll_1_fk, R.id.ll_1_qxdd, R.id.ll_2_txfh, R.id.ll_2_sqtk, R.id.ll_3_qrsh, R.id.ll_4_sqtk};
        String[] names = {"pay", "cancel", "remind", "refund", "confirm", "refund"};
        for (int i = 0; i < ids.length; i++) {
            View v = d.findViewById(ids[i]);
            boolean on = v.getVisibility() == View.VISIBLE;
            // The loop stops at the first ancestor whose own parent is not a View, so the topmost
            // view of the window is never checked.
            for (View p = (View) v.getParent(); on && p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
                on = p.getVisibility() == View.VISIBLE;
            }
            s.append(on ? names[i] + " " : "");
        }
        return s.toString().trim();
    }

    @Test
    public void whatEachOrderStateAllows() throws Exception {
        UserInfoBean u = logIn("rules2", "13900000012");
        address(u);
        String oid = placed(u, "1003");
        // unpaid: pay or cancel; the stand-in won't take a reminder or a refund for it
        assertEquals("pay cancel", shown(detail(u, "myordernopay", "3")));
        // The server's own check: a reminder request (qsendorders) for the unpaid order's
        // sub-order id comes back refused, with this message.
        assertEquals("该订单不是待发货状态", call("OrderMsg.ashx", null, "flag", "qsendorders", "pid", u.getUid(),
                "uflag", u.getUflag(), "osid", TestStore.sub(oid, "osid")).getString("message"));
        // paid: remind or refund
        Backend.store().markPaid(oid);
        OrderDetailActivity toShip = detail(u, "myorder", "4");
        assertEquals("remind refund", shown(toShip));
        // The first reminder's toast appears only after the server replies, hence the wait below.
        click(toShip.findViewById(R.id.ll_2_txfh));
        AppRun.waitFor("the reminder", () -> "已提醒商家发货".equals(ShadowToast.getTextOfLatestToast()));
        // a second reminder is refused on the phone, with no call
        click(toShip.findViewById(R.id.ll_2_txfh));
        assertEquals("您已经提醒过商家发货", ShadowToast.getTextOfLatestToast());
        // shipped: confirm receipt; then done: refund (and review)
        OrderDetailActivity received = detail(u, "myorder", "5");
        assertEquals("confirm", shown(received));
        click(received.findViewById(R.id.ll_3_qrsh));
        // Receipt is confirmed through a dialog. Tapping tv_ok in the latest dialog sends it, and
        // the detail screen closes once the server accepts, which is what the wait below checks.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        AppRun.waitFor("the receipt", received::isFinishing);
        assertEquals("refund", shown(detail(u, "myorder", "6")));
        // After receipt, the server refuses to cancel the order and says so in message.
        assertEquals("该订单不能取消", call("OrderMsg.ashx", null, "flag", "orderCancel", "pid", u.getUid(),
                "uflag", u.getUflag(), "orderId", oid).getString("message"));
    }

    @Test
    public void countdownBorrowsADayAsTwentyThreeHours() throws Exception {
        // Built with a null attribute set straight on the application context, not inside an
        // activity.
        TimeCountDownView v = new TimeCountDownView(RuntimeEnvironment.getApplication(), null);
        // The check below expects one tick from setTime(1, 0, 0, 0) to show 0 in the day tens
        // digit and 23:59:59 on the clock.
        v.setTime(1, 0, 0, 0);
        v.start();
        AppRun.waitFor("a tick", () -> "0".equals(((TextView) v.findViewById(R.id.tv_day_decade)).getText().toString()));
        v.stop();
        // Stopping first and then running the main looper's pending work lets any update already
        // posted land before the digits are read, so they don't change under the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("23:59:59", text(v, R.id.tv_hour_decade) + text(v, R.id.tv_hour_unit) + ":" + text(v, R.id.tv_min_decade)
                + text(v, R.id.tv_min_unit) + ":" + text(v, R.id.tv_sec_decade) + text(v, R.id.tv_sec_unit));
    }

    @Test
    public void reviewOfALongOrder() throws Exception {
        UserInfoBean u = logIn("rules3", "13900000013");
        address(u);
        // The server id of the user's default address, which order_submit_two needs as addr.
        int addr = call("OrderMsg.ashx", null, "flag", "showdefaultadd", "pid", u.getUid(), "uflag", u.getUflag()).getInt("id");
        JSONArray items = new JSONArray();
        for (String p : new String[]{"1001", "1002", "1003", "10012", "10013"}) {
            items.put(new JSONObject().put("id", p).put("quantity", 1));
        }
        // Submits the order straight to the server rather than through the screens. orderid comes
        // back as a number and is turned into the string id the other calls use.
        String oid = String.valueOf(call("OrderMsg.ashx", new JSONObject().put("flag", "order_submit_two").put("pid", u.getUid())
                .put("uflag", u.getUflag()).put("ps", 1).put("addr", addr).put("cart_items", items).toString()).getInt("orderid"));
        // The order is marked paid, then shipped, then received through orderOK. The detail below
        // therefore opens in the finished state, where the review row ll_4_pj is offered.
        Backend.store().markPaid(oid);
        Backend.store().ship(oid);
        call("OrderMsg.ashx", null, "flag", "orderOK", "pid", u.getUid(), "uflag", u.getUflag(), "ordersId", TestStore.sub(oid, "osid"));
        OrderDetailActivity d = detail(u, "myorder", "6");
        click(d.findViewById(R.id.ll_4_pj));
        EvaluateActivity review = OrderJobsTest.started(d, EvaluateActivity.class);
        // each product's comment is read from its row, below the screen's fold too
        RecyclerView rv = review.findViewById(R.id.rv);
        // getChildAt indexes the rows attached to the RecyclerView, so this loop needs all five
        // rows laid out; a row that is not attached would come back null here.
        for (int i = 0; i < 5; i++) {
            ((TextView) rv.getChildAt(i).findViewById(R.id.et_evaluate)).setText("好" + i);
        }
        // The title bar's right text submits the review, and the activity finishes once the server
        // accepts.
        click(review.getRightTextView());
        AppRun.waitFor("the review", () -> review.isFinishing());
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
    }
}
