/*
 * Checks the rules under the hotel booking flows in Robolectric, with startApp run before each
 * test: the price a reservation shows as nights, rooms and red packets change, the order of the
 * guest checks, which list each booking lands in, and what a logged-out user may do. Users and
 * bookings are made directly through logIn, TestStore and Backend.store(), and screens are reached
 * with the helpers imported from HotelJobsTest. Values that follow a server reply are polled with
 * AppRun.waitFor, and the rest are asserted right after the tap.
 */
package com.example.administrator.myonetext;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.administrator.myonetext.home.activity.HotelActivity;
import com.example.administrator.myonetext.home.activity.HotelDetailActivity;
import com.example.administrator.myonetext.home.activity.ReserveHotelActivity;
import com.example.administrator.myonetext.home.hotelorder.FirstOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.SecondOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.ThirdOrderFragment;
import com.example.administrator.myonetext.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.Backend;
import backend.TestStore;

import static com.example.administrator.myonetext.HotelJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the hotel jobs rest on: nights and price with red packets, the guest checks, booking states, logging in. */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    @Test
    public void nightsRoomsAndRedPacketsSetThePrice() throws Exception {
        // Gives the new user 100 in red packets; logIn's return value is the user id that
        // TestStore takes.
        TestStore.redPacket(logIn(RuntimeEnvironment.getApplication(), "13900000001"), 100);
        ReserveHotelActivity r = reserve(Robolectric.buildActivity(HotelActivity.class).setup().get());
        // The price shown before any date is picked.
        assertEquals("¥440", text(r, R.id.tv_all_money));

        // three nights from tomorrow: red packets could pay 144, the user holds 100
        r.findViewById(R.id.ll_date).performClick();
        // pickDates(r, 1, 3) is expected to give a three-night stay, as the next line checks.
        pickDates(r, 1, 3);
        assertEquals("共3晚", text(r, R.id.tv_allTime));
        // The total waits on a reply. Worked: without red packets the stay costs 1464 (see below);
        // red packets could cover 144, but only 100 are held, so 1464 - 100 = 1364.
        AppRun.waitFor("the price of three nights", () -> "¥1364".equals(text(r, R.id.tv_all_money)));
        assertEquals("优惠减¥100", text(r, R.id.tv_yhj));
        // tv_hhb_money shows the red packets left over: 100 held minus 100 used is 0.
        assertEquals("¥0", text(r, R.id.tv_hhb_money));

        // without red packets
        r.findViewById(R.id.cb_hhb).performClick();
        // Unticking is asserted without waiting, because the totals change on the screen itself:
        // 1364 + 100 = 1464, and all 100 held stay unused.
        assertEquals("¥1464", text(r, R.id.tv_all_money));
        assertEquals("优惠减¥0", text(r, R.id.tv_yhj));
        assertEquals("¥100", text(r, R.id.tv_hhb_money));

        // two rooms: asked again, red packets on again
        RecyclerView rooms = r.findViewById(R.id.rv_room);
        // Going by the comments, position 1 of the room counter sets two rooms, and position 5
        // asks for more than the five left.
        row(rooms, 1).findViewById(R.id.tv_num).performClick();
        // Two rooms: 2 × 1464 = 2928, less the 100 of red packets, now ticked again, gives 2828.
        AppRun.waitFor("the price of two rooms", () -> "¥2828".equals(text(r, R.id.tv_all_money)));
        // more rooms than are left (5)
        row(rooms, 5).findViewById(R.id.tv_num).performClick();
        // Too many rooms is refused with a toast rather than a new price.
        assertEquals("剩余房间的数目不足", toast());
    }

    @Test
    public void bookingNeedsTheGuestsNamePhoneAndIdCard() throws Exception {
        logIn(RuntimeEnvironment.getApplication(), "13900000002");
        ReserveHotelActivity r = reserve(Robolectric.buildActivity(HotelActivity.class).setup().get());
        r.findViewById(R.id.tv_tj).performClick();
        // With every guest field empty, the first refusal asks for the guest details.
        assertEquals("请完善入住人信息", toast());
        ((EditText) r.findViewById(R.id.et_name)).setText("张三");
        ((EditText) r.findViewById(R.id.et_idcard)).setText("11010519491231002X");
        ((EditText) r.findViewById(R.id.et_phone)).setText("1380000");
        // The name and ID card are now well formed and the phone is too short, so the phone check
        // refuses.
        r.findViewById(R.id.tv_tj).performClick();
        assertEquals("请输入正确手机号", toast());
        ((EditText) r.findViewById(R.id.et_phone)).setText("13800000004");
        ((EditText) r.findViewById(R.id.et_idcard)).setText("1101051949");
        // The phone is made valid and the ID card is cut short, so this time the ID card check
        // refuses.
        r.findViewById(R.id.tv_tj).performClick();
        assertEquals("请输入正确身份证号", toast());
        // Runs queued main-thread work and then checks that none of the refused submits started
        // another screen.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(r).peekNextStartedActivity());
    }

    @Test
    public void bookingsMoveFromUnpaidToPaidToDone() throws Exception {
        String uid = logIn(RuntimeEnvironment.getApplication(), "13900000003");
        // Three bookings for one user: one left unpaid and two marked paid, the last built with
        // -2, -1. The test expects one booking in each list.
        bookOnServer(uid, 0, 1);
        Backend.store().markPaid(bookOnServer(uid, 1, 2));
        Backend.store().markPaid(bookOnServer(uid, -2, -1));
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        // rb_2 switches the hotel screen to the order lists; idling lets the switch finish.
        hotels.findViewById(R.id.rb_2).performClick();
        ShadowLooper.idleMainLooper();
        ((TabLayout) hotels.findViewById(R.id.tablayout)).getTabAt(2).select();
        // Selecting the third tab brings its list up. The lists fill from the server, so all three
        // counts are polled together.
        AppRun.waitFor("one booking in each list", () -> size(orders(hotels, FirstOrderFragment.class)) == 1
                && size(orders(hotels, SecondOrderFragment.class)) == 1 && size(orders(hotels, ThirdOrderFragment.class)) == 1);
        // each list offers its own actions: pay or cancel, call, review
        assertEquals(View.VISIBLE, row(orders(hotels, FirstOrderFragment.class), 0).findViewById(R.id.ll_dfk).getVisibility());
        assertEquals(View.VISIBLE, row(orders(hotels, SecondOrderFragment.class), 0).findViewById(R.id.ll_yfk).getVisibility());
        assertEquals(View.VISIBLE, row(orders(hotels, ThirdOrderFragment.class), 0).findViewById(R.id.ll_ywc).getVisibility());
        // A booking in the done list has no pay-or-cancel row.
        assertEquals(View.GONE, row(orders(hotels, ThirdOrderFragment.class), 0).findViewById(R.id.ll_dfk).getVisibility());
    }

    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        HotelActivity hotels = Robolectric.buildActivity(HotelActivity.class).setup().get();
        // Logged out, rb_3 starts the login screen and leaves rb_1 checked, as the next lines
        // assert.
        hotels.findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), started(hotels).getComponent().getClassName());
        assertTrue(((RadioButton) hotels.findViewById(R.id.rb_1)).isChecked());

        HotelDetailActivity d = openFirstHotel(hotels, "湖畔假日酒店");
        RecyclerView rooms = d.findViewById(R.id.rv);
        // Waits for both the two rooms and the hotel name, so the header holding the favourite box
        // has filled too.
        AppRun.waitFor("rooms and the favourite box", () -> rooms.getAdapter().getItemCount() == 2
                && "湖畔假日酒店".equals(text(d, R.id.tv_hotel_name)));
        row(rooms, 0).findViewById(R.id.ll_all).performClick();
        // A logged-out tap on a room asks for a login in a toast.
        assertEquals("请先登录后再进行操作!", toast());
        android.widget.CheckBox fav = d.findViewById(R.id.ll_top).findViewById(R.id.cb);
        fav.performClick();
        // The favourite box stays unticked after the tap.
        assertFalse(fav.isChecked());
        ShadowLooper.idleMainLooper();
        // Neither tap starts a screen, the login screen included.
        assertNull(shadowOf(d).peekNextStartedActivity());
    }
}
