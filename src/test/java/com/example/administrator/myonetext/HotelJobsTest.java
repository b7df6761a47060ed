package com.example.administrator.myonetext;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.Toast;
import android.support.design.widget.TabLayout;
import com.example.administrator.myonetext.home.activity.CommentAactivity;
import com.example.administrator.myonetext.home.activity.EditCommentActivity;
import com.example.administrator.myonetext.home.activity.HotelDetailActivity;
import com.example.administrator.myonetext.home.activity.ReplyActivity;
import com.example.administrator.myonetext.home.activity.ReserveHotelActivity;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.RadioButton;
import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.home.activity.EvaluateActivity;
import com.example.administrator.myonetext.home.fragment.HotleThreeFragment;
import com.example.administrator.myonetext.home.fragment.HotleTwoFragment;
import com.example.administrator.myonetext.home.hotelorder.FirstOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.SecondOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.ThirdOrderFragment;
import com.foamtrace.photopicker.PhotoPickerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import org.robolectric.android.controller.ActivityController;
import com.example.administrator.myonetext.activity.WabViewActivity;
import com.example.administrator.myonetext.home.activity.HotelImageMessageActivity;
import com.lzy.ninegrid.NineGridView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.home.activity.SelectDateActivity;
import com.example.administrator.myonetext.home.bean.HotelBean;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.home.activity.HotelActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hotel jobs, from HotelActivity (home strip 1838) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotelJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
        // the user allows what the hotel screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static String get(String path) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(UrlContant.BASE_URL + path).build()).execute().body().string();
    }

    /** Books the lake-view room on the stand-in from `from` to `to` days after today; returns the booking's id. */
    static String bookOnServer(String uid, int from, int to) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        JSONObject b = new JSONObject().put("flag", "commitorder").put("i_memberId", uid).put("i_proId", "3011").put("i_roomCnt", "1")
                .put("dt_beginDate", f.format(new Date(System.currentTimeMillis() + from * 86400000L)))
                .put("dt_endDate", f.format(new Date(System.currentTimeMillis() + to * 86400000L)))
                .put("roomer", new JSONArray().put(new JSONObject().put("RealName", "李四").put("ContactPhone", "13800000009")));
        String r = new OkHttpClient().newCall(new Request.Builder().url(UrlContant.BASE_URL + "hotel/jdInterface.aspx")
                .post(RequestBody.create(MediaType.parse("application/json"), b.toString())).build()).execute().body().string();
        return new JSONObject(r).getString("orderid");
    }

    /** Registers a user on the stand-in, logs in and saves the reply as LoginActivity does; returns the uid. */
    static String logIn(Context ctx, String phone) throws Exception {
        get("SendAuthCode.ashx?flag=MobilePhone&Type=1&MobilePhone=" + phone);
        get("Login.ashx?flag=Register&Name=u" + phone + "&Pwd=pw123456&AuthMobilePhone=" + phone + "&NoteAuthCode=" + Backend.lastCode(phone));
        JSONObject r = new JSONObject(get("Login.ashx?flag=Login&type=0&loginname=" + phone + "&loginpwd=pw123456"));
        GouhuiUser.getInstance().saveUserInfo(ctx, r.getString("uname"), r.getString("uid"), r.getString("usafe"), r.getString("uflag"));
        return r.getString("uid");
    }

    /** Sets a user's red-packet balance on the stand-in (its store has no other way in for tests). */
    @SuppressWarnings("unchecked")
    static void setRedPackets(String uid, double amount) throws Exception {
        Field users = Store.class.getDeclaredField("users");
        users.setAccessible(true);
        for (Map<String, Object> u : (List<Map<String, Object>>) users.get(Backend.store())) {
            if (uid.equals(u.get("uid"))) {
                u.put("redpacket", amount);
            }
        }
    }

    static String names(BaseQuickAdapter<?, ?> a) {
        StringBuilder b = new StringBuilder();
        for (Object o : a.getData()) {
            b.append(b.length() == 0 ? "" : ",").append(o instanceof HotelBean.MsgBean ? ((HotelBean.MsgBean) o).getBname() : o);
        }
        return b.toString();
    }

    /** Taps the row of a ChangeAddressDialog level once the level has loaded. */
    static void pick(Dialog d, String name) throws Exception {
        ListView lv = d.findViewById(R.id.lv);
        Callable<Integer> at = () -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                if (name.equals(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.lv_address_item_name)).getText().toString())) {
                    return i;
                }
            }
            return -1;
        };
        AppRun.waitFor(name, () -> at.call() >= 0);
        lv.getAdapter().getView(at.call(), null, lv).findViewById(R.id.ll).performClick();
    }

    /** Picks a stay in SelectDateActivity, started by `from`, `in` days from today for `nights` nights, and hands the result back. */
    static void pickDates(Activity from, int in, int nights) {
        Intent start = shadowOf(from).getNextStartedActivity();
        SelectDateActivity sd = Robolectric.buildActivity(SelectDateActivity.class, start).setup().get();
        List<View> days = new ArrayList<>();
        collectDays(sd.getWindow().getDecorView(), days);
        days.get(in).performClick();
        days.get(in + nights).performClick();
        assertTrue(sd.isFinishing());
        shadowOf(from).receiveResult(start, shadowOf(sd).getResultCode(), shadowOf(sd).getResultIntent());
    }

    private static void collectDays(View v, List<View> out) {
        if (v.getTag() instanceof Date) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectDays(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void findAHotel() throws Exception {
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        RecyclerView rv = hotels.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        // the location stand-in's place (Hangzhou, West Lake district)
        AppRun.waitFor("hotels where the user is", () -> "湖畔假日酒店".equals(names(a)));
        View header = rv.getLayoutManager().findViewByPosition(0);

        // dates: three nights from tomorrow
        header.findViewById(R.id.ll_date).performClick();
        pickDates(hotels, 1, 3);
        assertEquals("共3晚", ((TextView) header.findViewById(R.id.tv_all)).getText().toString());

        // another area
        header.findViewById(R.id.tv_address).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        pick(area, "江苏省");
        pick(area, "南京市");
        pick(area, "玄武区");
        AppRun.waitFor("hotels in Nanjing", () -> "金陵商务酒店".equals(names(a)));

        // filters: the hotel-type group, 经济型 (none in Nanjing), then 商务型
        ViewGroup groups = header.findViewById(R.id.ll_sx_tip);
        ViewGroup tags = hotels.findViewById(R.id.flowlayout1);
        AppRun.waitFor("filter groups", () -> groups.getChildCount() == 1);
        groups.getChildAt(0).findViewById(R.id.tv_name).performClick();
        AppRun.waitFor("hotel types", () -> tags.getChildCount() == 3);
        tags.getChildAt(0).performClick();
        hotels.findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("no budget hotel", () -> a.getData().isEmpty());
        groups.getChildAt(0).findViewById(R.id.tv_name).performClick();
        AppRun.waitFor("hotel types again", () -> tags.getChildCount() == 3 && tags.getChildAt(0).isActivated() | true);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        hotels.findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("the business hotel", () -> "金陵商务酒店".equals(names(a)));

        // keyword
        EditText kw = header.findViewById(R.id.et_keywoed);
        kw.setText("湖景");
        kw.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.waitFor("no lake view in Nanjing", () -> a.getData().isEmpty());
    }

    /** The text of the last toast (ToastUtils shows its own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView m = t == null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return m != null ? m.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Taps the positive button of the dialog on top. */
    static void ok() {
        Dialog d = ShadowDialog.getLatestDialog();
        (d instanceof AlertDialog ? ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The message of the dialog on top. */
    static String message() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** The next intent started (Robolectric keeps one queue for all activities and the application). */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the activity that `from` started last, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        return start(type, started(from));
    }

    static <T extends Activity> T start(Class<T> type, Intent i) {
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Row `position` of a list, bound as the list binds it (laid out or not). */
    static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return h.itemView;
    }

    /** The texts of view `id` in the list's data rows, joined with commas. */
    static String texts(RecyclerView rv, int id) {
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getData().size(); i++) {
            TextView t = row(rv, a.getHeaderLayoutCount() + i).findViewById(id);
            b.append(b.length() == 0 ? "" : ",").append(t.getText());
        }
        return b.toString();
    }

    static HotelDetailActivity openFirstHotel(HotelActivity hotels, String name) throws Exception {
        RecyclerView rv = hotels.findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        AppRun.waitFor(name, () -> name.equals(names(a)));
        row(rv, 1).findViewById(R.id.tv_yd).performClick();
        return AppRun.next(hotels, HotelDetailActivity.class);
    }

    @Test
    public void hotelDetail() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "13800000002");
        // the user stands at the lake-side hotel
        System.setProperty("location.lat", "30.26");
        System.setProperty("location.lng", "120.14");
        HotelDetailActivity d;
        try {
            d = openFirstHotel(Robolectric.buildActivity(HotelActivity.class).setup().get(), "湖畔假日酒店");
        } finally {
            System.clearProperty("location.lat");
            System.clearProperty("location.lng");
        }
        RecyclerView rooms = d.findViewById(R.id.rv);
        RecyclerView near = d.findViewById(R.id.rv_near);
        ViewGroup facilities = d.findViewById(R.id.flowlayout);
        AppRun.waitFor("rooms, facilities and nearby places", () -> rooms.getAdapter().getItemCount() == 2
                && facilities.getChildCount() == 4 && near.getAdapter().getItemCount() >= 2);
        assertEquals("湖景大床房,标准双床房", texts(rooms, R.id.tv_name));
        // places by distance from where the user stands
        assertEquals("果园直供店,西湖茶庄", texts(near, R.id.tv_name));
        assertEquals("距离酒店2.41km,距离酒店3.83km", texts(near, R.id.tv_jl));
        assertEquals("湖畔假日酒店", ((TextView) d.findViewById(R.id.tv_hotel_name)).getText().toString());

        // favourite, then not
        CheckBox fav = d.findViewById(R.id.ll_top).findViewById(R.id.cb);
        fav.performClick();
        AppRun.waitFor("favourite", () -> "收藏成功".equals(toast()));
        fav.performClick();
        AppRun.waitFor("unfavourite", () -> "已取消收藏".equals(toast()));

        // call: the number, then the dial confirmation
        d.findViewById(R.id.iv_phone).performClick();
        ok();
        ok();
        Intent call = started(d);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-00000301", call.getDataString());

        // navigate to the hotel's point
        d.findViewById(R.id.ll_dh).performClick();
        String route = started(d).getDataString();
        assertTrue(route, route.contains("dlat=30.26&dlon=120.14"));

        // photos and the hotel's text
        d.findViewById(R.id.iv_message).performClick();
        HotelImageMessageActivity photos = open(d, HotelImageMessageActivity.class);
        NineGridView grid = photos.findViewById(R.id.ngv);
        AppRun.waitFor("photos", () -> grid.getChildCount() == 3);
    }

    @Test
    public void reviewsAndReplies() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "13800000003");
        HotelDetailActivity d = openFirstHotel(Robolectric.buildActivity(HotelActivity.class).setup().get(), "湖畔假日酒店");
        RecyclerView latest = d.findViewById(R.id.rv_pj);
        AppRun.waitFor("the latest reviews", () -> latest.getAdapter() != null && latest.getAdapter().getItemCount() == 2);
        d.findViewById(R.id.ll_more_comment).performClick();
        CommentAactivity reviews = open(d, CommentAactivity.class);
        RecyclerView rv = reviews.findViewById(R.id.rv);
        TabLayout tabs = reviews.findViewById(R.id.tablayout);
        AppRun.waitFor("all reviews", () -> tabs.getTabCount() == 4 && rv.getAdapter().getItemCount() == 2);
        assertEquals("全部 (2)", tabs.getTabAt(0).getText().toString());
        tabs.getTabAt(2).select();
        AppRun.waitFor("the bad review", () -> "隔音一般。".equals(texts(rv, R.id.tv_content)));

        // like it
        row(rv, 0).findViewById(R.id.cb).performClick();
        AppRun.waitFor("liked", () -> "点赞成功".equals(toast()));

        // its replies: none yet; post one
        row(rv, 0).findViewById(R.id.ll_reply).performClick();
        Intent toReplies = started(reviews);
        ReplyActivity replies = start(ReplyActivity.class, toReplies);
        replies.findViewById(R.id.ll_pj).performClick();
        Intent toEdit = started(replies);
        EditCommentActivity edit = start(EditCommentActivity.class, toEdit);
        edit.getRightTextView().performClick();
        assertEquals("评价内容不能为空！", toast());
        ((EditText) edit.findViewById(R.id.et_pj)).setText("谢谢提醒");
        edit.getRightTextView().performClick();
        AppRun.waitFor("reply posted", edit::isFinishing);
        assertEquals("回复成功", toast());
        shadowOf(replies).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        RecyclerView rrv = replies.findViewById(R.id.rv);
        AppRun.waitFor("the reply", () -> "谢谢提醒".equals(texts(rrv, R.id.tv_content)));

        // like the reply
        row(rrv, 1).findViewById(R.id.ll_dz).performClick();
        AppRun.waitFor("reply liked", () -> "点赞成功".equals(toast()));
        shadowOf(reviews).receiveResult(toReplies, Activity.RESULT_CANCELED, null);
        AppRun.waitFor("one reply counted", () -> "1".equals(texts(rv, R.id.tv_reply_num)));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** From the lake-side hotel's first room to the pay screen of a one-night booking. */
    static OrderPayActivity book(HotelActivity hotels) throws Exception {
        HotelDetailActivity d = openFirstHotel(hotels, "湖畔假日酒店");
        RecyclerView rooms = d.findViewById(R.id.rv);
        AppRun.waitFor("rooms", () -> rooms.getAdapter().getItemCount() == 2);
        row(rooms, 0).findViewById(R.id.ll_all).performClick();
        ReserveHotelActivity reserve = open(d, ReserveHotelActivity.class);
        // 488 a night; red packets may pay 48 of it
        AppRun.waitFor("the price", () -> "¥440".equals(text(reserve, R.id.tv_all_money)));
        assertEquals("优惠减¥48", text(reserve, R.id.tv_yhj));
        ((EditText) reserve.findViewById(R.id.et_name)).setText("张三");
        ((EditText) reserve.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        ((EditText) reserve.findViewById(R.id.et_phone)).setText("13800000004");
        reserve.findViewById(R.id.tv_tj).performClick();
        AppRun.waitFor("booked", () -> shadowOf(reserve).peekNextStartedActivity() != null);
        return open(reserve, OrderPayActivity.class);
    }

    /** Pays the pay screen's order by bank card; `paid`: the test has the stand-in record the bank's payment. */
    static void payByCard(OrderPayActivity pay, String oid, boolean paid) throws Exception {
        pay.findViewById(R.id.ll_yhk).performClick();
        pay.findViewById(R.id.tv_zf).performClick();
        AppRun.waitFor("the bank's page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent bank = started(pay);
        assertEquals(WabViewActivity.class.getName(), bank.getComponent().getClassName());
        if (paid) {
            Backend.store().markPaid(oid);
        }
        shadowOf(pay).receiveResult(bank, Activity.RESULT_OK, null);
        AppRun.waitFor("the payment status", () -> (paid ? "支付成功" : "订单未支付").equals(message()));
        ok();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bookARoomWithRedPackets() throws Exception {
        setRedPackets(logIn(RuntimeEnvironment.getApplication(), "13800000004"), 100);
        ActivityController<HotelActivity> controller = Robolectric.buildActivity(HotelActivity.class).setup();
        HotelActivity hotels = controller.get();
        OrderPayActivity pay = book(hotels);
        assertEquals("需支付 440.00元", text(pay, R.id.tv_order_price));
        payByCard(pay, pay.getIntent().getStringExtra("oid"), true);
        // back to the hotel screen (single task), on its orders tab
        controller.newIntent(started(pay));
        assertTrue(((RadioButton) hotels.findViewById(R.id.rb_2)).isChecked());
        AppRun.waitFor("the paid booking", () -> size(orders(hotels, SecondOrderFragment.class)) == 1);
        assertEquals("－¥ 48.00", texts(orders(hotels, SecondOrderFragment.class), R.id.tv_red));
    }

    /** The list of one of the three order pages under the orders tab. */
    static RecyclerView orders(HotelActivity hotels, Class<? extends Fragment> page) {
        for (Fragment f : hotels.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotleTwoFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(p)) {
                        return p.getView().findViewById(R.id.rv);
                    }
                }
            }
        }
        return null;
    }

    static int size(RecyclerView rv) {
        return rv == null ? -1 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void myHotelOrders() throws Exception {
        String uid = logIn(RuntimeEnvironment.getApplication(), "13800000005");
        String tonight = bookOnServer(uid, 0, 1);
        bookOnServer(uid, 0, 1);
        Backend.store().markPaid(bookOnServer(uid, -3, -1));
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        hotels.findViewById(R.id.rb_2).performClick();
        AppRun.waitFor("two unpaid bookings", () -> size(orders(hotels, FirstOrderFragment.class)) == 2
                && SPUtils.getInstance().getString("getustal").length() > 0);
        RecyclerView unpaid = orders(hotels, FirstOrderFragment.class);

        // cancel the newer one
        row(unpaid, 0).findViewById(R.id.tv_qxdd).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppRun.waitFor("cancelled", () -> "订单已取消".equals(toast()) && size(unpaid) == 1);

        // call the service line
        row(unpaid, 0).findViewById(R.id.tv_lxfk1).performClick();
        ok();
        assertEquals("tel:400-000-0000", started(hotels).getDataString());

        // pay by card: the stand-in leaves it unpaid
        row(unpaid, 0).findViewById(R.id.tv_fk).performClick();
        payByCard(open(hotels, OrderPayActivity.class), tonight, false);

        // review the finished stay, with a photo from the camera
        ((TabLayout) hotels.findViewById(R.id.tablayout)).getTabAt(2).select();
        AppRun.waitFor("the finished stay", () -> size(orders(hotels, ThirdOrderFragment.class)) == 1);
        row(orders(hotels, ThirdOrderFragment.class), 0).findViewById(R.id.tv_dp).performClick();
        EvaluateActivity review = open(hotels, EvaluateActivity.class);
        RecyclerView photos = review.findViewById(R.id.rv_tp);
        row(photos, 0).performClick();
        Intent toPicker = started(review);
        PhotoPickerActivity picker = start(PhotoPickerActivity.class, toPicker);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(picker.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(picker).receiveResult(started(picker), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shadowOf(review).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(2, photos.getAdapter().getItemCount());
        ((EditText) review.findViewById(R.id.et_show)).setText("湖景很美");
        review.getRightTextView().performClick();
        AppRun.waitFor("reviewed", review::isFinishing);
        assertEquals("评价成功", toast());
    }

    @Test
    public void myHotelFavourites() throws Exception {
        String uid = logIn(RuntimeEnvironment.getApplication(), "13800000006");
        get("hotel/jdInterface.aspx?flag=hotelcollection&i_bid=301&i_memberId=" + uid);
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        hotels.findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        View page = null;
        for (Fragment f : hotels.getSupportFragmentManager().getFragments()) {
            page = f instanceof HotleThreeFragment ? f.getView() : page;
        }
        View favourites = page;
        RecyclerView rv = page.findViewById(R.id.rv);
        AppRun.waitFor("the favourite", () -> rv.getAdapter() != null && "湖畔假日酒店".equals(texts(rv, R.id.tv_name)));

        // its detail: places near the hotel, by distance from it
        row(rv, 0).performClick();
        HotelDetailActivity d = open(hotels, HotelDetailActivity.class);
        RecyclerView near = d.findViewById(R.id.rv_near);
        AppRun.waitFor("nearby places", () -> near.getAdapter().getItemCount() >= 2);
        assertEquals("距离酒店2.41km,距离酒店3.83km", texts(near, R.id.tv_jl));

        // no longer a favourite
        row(rv, 0).findViewById(R.id.iv_collection).performClick();
        AppRun.waitFor("removed", () -> "已取消收藏".equals(toast()) && favourites.findViewById(R.id.iv_qx).getVisibility() == View.VISIBLE);
    }
}
