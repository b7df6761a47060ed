/*
 * Routes a banner or menu tap, given as a type string, to the matching screen. bannerIntent
 * compares the string against a chain of fixed keys and "b"/"p" prefixes, and starts the matching
 * activity on the caller; unknown types do nothing. For the "shop" key it checks login first, then
 * fetches personal-center data off the main thread and opens the site screen from the response.
 * The static fields carry the activity and user info from bannerIntent into that asynchronous
 * callback, so they must be set before initMyData runs.
 */
package com.example.administrator.myonetext.home;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ExtensionActivity;
import com.example.administrator.myonetext.home.activity.ExtensionListActivity;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.ProductListActivity;
import com.example.administrator.myonetext.home.activity.QGActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.bean.BannerBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.InviteActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.mine.activity.RedPacketActivity;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BannerIntent {
    /**
     * Read at request time in initMyData; refreshed on every bannerIntent call.
     */
    private static UserInfo userInfo;
    /**
     * The callback reads this when the response arrives, so it uses whichever activity the most
     * recent bannerIntent call stored.
     */
    private static Activity acy;

    public static void bannerIntent(Activity activity, String type) {
        acy = activity;
        userInfo = GouhuiUser.getInstance().getUserInfo(activity.getApplicationContext());
        Intent intent = new Intent();
        // The empty check also keeps the substring(0, 1) calls below from failing on an empty
        // string.
        if (!TextUtils.isEmpty(type)) {
            if ("shop".equals(type)) //我的小站( 需登录)
            {
                // initMyData dereferences userInfo, so it is only reached once a logged-in user
                // exists; otherwise the user is sent to log in.
                if (GouhuiUser.getInstance().hasUserInfo(activity)) {
                    initMyData();
                } else {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            } else if ("qd".equals(type)) //我的签到
            {
                activity.startActivity(new Intent(activity, RedPacketActivity.class));
            } else if ("b".equals(type.substring(0, 1))) //店铺详情( 数组：id  由?类型-值构成）
            {
                intent.setClass(activity, StoreActivity.class);
                // replace removes every "b-", not just the leading one; "b-42" gives bid "42".
                intent.putExtra("bid", type.replace("b-", ""));
                activity.startActivity(intent);
            } else if ("p".equals(type.substring(0, 1))) //产品详情(数组：id 由 ?类型-值 构成）
            {
                intent.setClass(activity, ProductActivity.class);
                intent.putExtra("pid", type.replace("p-", ""));
                activity.startActivity(intent);
            } else if ("ms".equals(type)) //限时秒杀(数组)
            {
                intent.setClass(activity, ProductListActivity.class);
                intent.putExtra("NearbyFragment", "11");
                activity.startActivity(intent);
            } else if ("hqg".equals(type)) //惠抢购
            {
                activity.startActivity(new Intent(activity, QGActivity.class));
            } else if ("fj".equals(type)) //附近的店
            {
                // When already on the home screen, the request is posted as an event rather than
                // by starting a second HomeActivity. Otherwise HomeActivity is started with the
                // "fj" extra and the current screen is closed.
                if (activity.getClass().equals(HomeActivity.class)) {
                    EventBus.getDefault().post(new BannerBean("fj"));
                } else {
                    intent.setClass(activity, HomeActivity.class);
                    intent.putExtra("fj", type);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if ("yqhy".equals(type)) // 邀请好友
            {
                activity.startActivity(new Intent(activity, InviteActivity.class));
            } else if ("xxdt".equals(type)) //行业动态
            {
                activity.startActivity(new Intent(activity, ExtensionActivity.class));
            } else if ("TGZQ".equals(type)) //推广中心
            {
                if (GouhuiUser.getInstance().hasUserInfo(activity)) {
                    // Starts through ActivityUtils instead of the activity that was passed in.
                    ActivityUtils.startActivity(ExtensionListActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        }
    }

    //开店铺/地盘
    private static void initMyData() {
        Map<String, String> map = new HashMap<>();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", userInfo.getUflag());
        map.put("uid", userInfo.getUid());
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where acy.startActivity is allowed.
        RetrofitManager.createRetrofitApi()
                .personalCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a state of 1 leads on. Any other state, a parse error or an I/O
                            // error ends silently, the last two after a printed stack trace.
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                MyDataRes myData = new Gson().fromJson(s, MyDataRes.class);
                                if (myData != null) {
                                    Intent intent = new Intent();
                                    intent.setClass(acy, MyAutositeActivity.class);
                                    intent.putExtra("dlno", myData.getDlno());
                                    intent.putExtra("mydlno", "111");
                                    acy.startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
