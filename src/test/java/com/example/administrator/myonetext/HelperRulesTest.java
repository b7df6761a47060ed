package com.example.administrator.myonetext;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import com.amap.api.maps.model.LatLng;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.tools.IDCard;
import com.example.administrator.myonetext.utils.NumUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the app's helpers that its jobs rest on: the ID-card check of the bank-data form,
 * amount and distance arithmetic, phone, name and password input, and the logged-in state.
 */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void idCardCheck() throws Exception {
        // UploadDataActivity compares the result with == "", so a valid number must give that very
        // constant
        assertSame("", IDCard.IDCardValidate("11010519491231002X"));
        assertSame("", IDCard.IDCardValidate("11010519491231002x"));
        assertSame("", IDCard.IDCardValidate("110105491231002"));
        assertEquals("身份证无效，不是合法的身份证号码", IDCard.IDCardValidate("110105194912310021"));
        assertEquals("身份证号码长度应该为15位或18位。", IDCard.IDCardValidate("1101051949123100"));
        assertEquals("身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。", IDCard.IDCardValidate("1101051949A231002X"));
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("110105194902300028"));
        assertEquals("身份证月份无效", IDCard.IDCardValidate("110105194913310028"));
        assertEquals("身份证地区编码错误。", IDCard.IDCardValidate("990105194912310028"));
    }

    @Test
    public void amounts() {
        assertEquals("0.3", Amount.add("0.1", "0.2"));
        assertEquals(113.3, Amount.add(100.1, 13.2), 0);
        assertEquals("4.50", Amount.divide("13.5", "3", 2));
        assertEquals("1.2", Amount.divide("12345", "10000", 1));
        assertEquals("305", Amount.divide("915", "3", 0));
        // help-pay progress bar: 876 px at 40 % is 350.4, rounded to whole pixels
        assertEquals("350", Amount.round(Amount.multiply("876", "0.4"), 0));
        assertEquals("-2.5", Amount.subtract("7.5", "10"));
        assertEquals("5", Amount.getDoubleString(5.0));
        assertEquals("2.5", Amount.getDoubleString(2.50));
    }

    @Test
    public void distanceBetweenPoints() {
        // 0.01 degree of longitude at 39.9° north is about 853 m
        double d = NumUtils.getDistance(new LatLng(39.9, 116.40), new LatLng(39.9, 116.41));
        assertEquals(853, d, 5);
        // Beijing to Shanghai, about 1067 km
        assertEquals(1067, NumUtils.getDistance(new LatLng(39.9042, 116.4074), new LatLng(31.2304, 121.4737)) / 1000, 3);
        assertEquals(0, NumUtils.getDistance(new LatLng(30.28, 120.15), new LatLng(30.28, 120.15)), 0.01);
    }

    @Test
    public void phoneNameAndPasswordInput() throws Exception {
        assertTrue(RegulsrUtils.isMobile("13812345678"));
        assertTrue(RegulsrUtils.isMobile("19912345678"));
        assertFalse(RegulsrUtils.isMobile("12812345678"));
        assertFalse(RegulsrUtils.isMobile("1381234567"));
        assertFalse(RegulsrUtils.isMobile("138123456789"));
        assertFalse(RegulsrUtils.isMobile("1381234567a"));

        assertTrue(RegulsrUtils.isLegalName("张三"));
        assertTrue(RegulsrUtils.isLegalName("买买提·艾力"));
        assertFalse(RegulsrUtils.isLegalName("张"));
        assertFalse(RegulsrUtils.isLegalName("张三3"));

        // passwords take no spaces, typed or pasted
        SpannableStringBuilder password = new SpannableStringBuilder();
        password.setFilters(new InputFilter[]{RegulsrUtils.getInputFilterForSpace()});
        password.append("ab c");
        password.append(" \t1 2");
        assertEquals("abc12", password.toString());

        // percentages are whole numbers the screens parse as int
        assertEquals("40", RegulsrUtils.getPercentage(40, 100));
        assertEquals("33", RegulsrUtils.getPercentage(1, 3));
        assertEquals("0", RegulsrUtils.getPercentage(5, 0));

        // a second tap within a second is dropped (the clock is shared with the other tests' taps)
        Thread.sleep(1001);
        assertTrue(RegulsrUtils.isFastClick());
        assertFalse(RegulsrUtils.isFastClick());
    }

    @Test
    public void loggedInUntilUidIsCleared() {
        Context context = RuntimeEnvironment.getApplication();
        GouhuiUser user = GouhuiUser.getInstance();
        assertFalse(user.hasUserInfo(context));

        user.saveUserInfo(context, "张三", "974", "safe", "flag-1");
        assertTrue(user.hasUserInfo(context));
        assertEquals("974", user.getUserInfo(context).getUid());
        assertEquals("flag-1", user.getUserInfo(context).getUflag());

        // logging out saves empty values
        user.saveUserInfo(context, "", "", "", "");
        assertFalse(user.hasUserInfo(context));
        assertEquals("", user.getUserInfo(context).getUid());
    }
}
