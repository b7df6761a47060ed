/*
 * Serves as the app's main screen: it hosts four tab fragments in one container, turns incoming
 * deep-link URIs into launches of product, store, shop or register screens, and starts a one-shot
 * location fix. Tab changes come from the radio group, from extras on new intents and from
 * EventBus banner events, and all of them go through changeFragment, which shows one fragment and
 * hides the rest. initData saves the defaults and server data that the tabs read from SPUtils. The
 * base class's backStage flag and orderId are used in onResume to show a help-pay dialog once the
 * user is logged in.
 */
package com.example.administrator.myonetext;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.veltelio.MLinkAPIFactory;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.activity.HuiRedActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.dialog.HelpFriendDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.NewHomeFragment;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.bean.BannerBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.RegisterActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.mine.fragment.MyFragment;
import com.example.administrator.myonetext.nearby.bean.HomeFlBean;
import com.example.administrator.myonetext.nearby.fragment.NearbyFragment;
import com.example.administrator.myonetext.shopcar.fragment.ShopCarFragment;
import com.example.administrator.myonetext.utils.ShareUtil;
import com.example.administrator.myonetext.utils.SystemUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页
 */
@RuntimePermissions
public class HomeActivity extends BaseActivity implements AMapLocationListener {
    /**
     * Container that changeFragment adds every tab fragment into, so only one of them is visible
     * at a time.
     */
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.home)
    RadioButton home;
    @BindView(R.id.nearby)
    RadioButton nearby;
    @BindView(R.id.order)
    RadioButton order;
    @BindView(R.id.my)
    RadioButton my;
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    /**
     * Overlay whose close and share buttons are wired in initData; onNewIntent makes it visible
     * when a "nuser" extra arrives.
     */
    private FrameLayout nuser;
    private NearbyFragment nearbyFragment;
    /**
     * Tab fragments in radio-button order: index 0 home, 1 nearby, 2 shop car, 3 mine.
     * changeFragment indexes into this list.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares it; true while the two-second second-press
     * window for exiting is open.
     */
    private static boolean isExit = false;
    private TextView tv_close;
    private TextView tv_share;
    /**
     * Value fetched by initshowmember and passed to ShareUtil; it stays null until that request
     * succeeds with state 1.
     */
    private String dlno;
    /**
     * Kept so that showHelpPay can see whether a help-pay dialog is already on screen and avoid
     * stacking another.
     */
    private HelpFriendDialog dialog = null;
    /**
     * Replaced on each initMap call, after the old client has been destroyed, and destroyed again
     * in onDestroy.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    /**
     * Handles a deep link on a cold start: it reads path and query from the intent URI and opens
     * the matching screen on top of this one. onNewIntent repeats the same parsing for links that
     * arrive while the activity is alive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri data = intent.getData();

        // Launches without a URI, such as a normal start from the launcher, skip all link
        // handling.
        if (data != null) {

            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            String query = data.getQuery();
            String type = data.getQueryParameter("type");
            Log.d("8888", "scheme = " + scheme + ", host = " + host + ", path = " + path + ", query = " + query + ", type = " + type);

            // Links need both a path and a query; for example a bare "/product" with no query
            // opens nothing.
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(query)) {
                String pid = "";
                String bid = "";
                String Dlno = "";
                // Only two-parameter queries are split on "&", and the pid/bid value and the dlno
                // value may come in either order. A query with no "&" can only supply dlno.
                if (query.contains("&")) {
                    // Example: "pid=12&dlno=AB" splits into ["pid=12","dlno=AB"], so pid becomes
                    // "12" and Dlno becomes "AB"; "dlno=AB&pid=12" takes the else-if branch and
                    // gives the same values.
                    if (query.contains("pid=") && query.contains("dlno=")) {
                        String[] split = query.split("&");
                        if (split[0].contains("pid")) {
                            pid = split[0].replace("pid=", "");
                            Dlno = split[1].replace("dlno=", "");
                        } else if (split[1].contains("pid")) {
                            pid = split[1].replace("pid=", "");
                            Dlno = split[0].replace("dlno=", "");
                        }
                    } else if (query.contains("bid=") && query.contains("dlno=")) {
                        String[] split = query.split("&");
                        if (split[0].contains("bid")) {
                            bid = split[0].replace("bid=", "");
                            Dlno = split[1].replace("dlno=", "");
                        } else if (split[1].contains("bid")) {
                            bid = split[1].replace("bid=", "");
                            Dlno = split[0].replace("dlno=", "");
                        }
                    }
                } else if (query.contains("dlno=")) {
                    Dlno = query.replace("dlno=", "");
                }
                // The path picks the target screen; any path other than these four opens nothing.
                if ("/product".equals(path)) {
                    Intent intent1 = new Intent(context, ProductActivity.class);
                    intent1.putExtra("pid", pid);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/business".equals(path)) {
                    Intent intent1 = new Intent(context, StoreActivity.class);
                    intent1.putExtra("bid", bid);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/myshop".equals(path)) {
                    Intent intent1 = new Intent(context, MyAutositeActivity.class);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/register".equals(path)) {
                    Intent intent1 = new Intent(context, RegisterActivity.class);
                    // The register screen receives the value under the key "dl", not "dlno".
                    intent1.putExtra("dl", Dlno);
                    startActivity(intent1);
                }
            }
        }
    }

    /**
     * Reuses this running activity for tab switches and deep links. Extras are checked in a fixed
     * order and only the first match acts: type, sy, fj, nuser, gologin. type and sy count as
     * present even when empty, while the last three must be non-empty.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("type") != null) {
            order.setChecked(true);
        } else if (intent.getStringExtra("sy") != null) {
            home.setChecked(true);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("fj"))) {
            nearby.setChecked(true);
        } else if (!TextUtils.isEmpty(intent.getStringExtra("nuser"))) {
            home.setChecked(true);
            nuser.setVisibility(View.VISIBLE);
            initshowmember();
            return;
        } else if (!TextUtils.isEmpty(intent.getStringExtra("gologin"))) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        // Reached only when no extra matched, or after a type, sy or fj tab switch. The link
        // parsing below is the same as in onCreate.
        Uri data = intent.getData();

        if (data != null) {

            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            String query = data.getQuery();
            String type = data.getQueryParameter("type");
            Log.d("8888", "scheme = " + scheme + ", host = " + host + ", path = " + path + ", query = " + query + ", type = " + type);

            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(query)) {
                String pid = "";
                String bid = "";
                String Dlno = "";
                if (query.contains("&")) {
                    if (query.contains("pid=") && query.contains("dlno=")) {
                        String[] split = query.split("&");
                        if (split[0].contains("pid")) {
                            pid = split[0].replace("pid=", "");
                            Dlno = split[1].replace("dlno=", "");
                        } else if (split[1].contains("pid")) {
                            pid = split[1].replace("pid=", "");
                            Dlno = split[0].replace("dlno=", "");
                        }
                    } else if (query.contains("bid=") && query.contains("dlno=")) {
                        String[] split = query.split("&");
                        if (split[0].contains("bid")) {
                            bid = split[0].replace("bid=", "");
                            Dlno = split[1].replace("dlno=", "");
                        } else if (split[1].contains("bid")) {
                            bid = split[1].replace("bid=", "");
                            Dlno = split[0].replace("dlno=", "");
                        }
                    }
                } else if (query.contains("dlno=")) {
                    Dlno = query.replace("dlno=", "");
                }
                if ("/product".equals(path)) {
                    Intent intent1 = new Intent(context, ProductActivity.class);
                    intent1.putExtra("pid", pid);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/business".equals(path)) {
                    Intent intent1 = new Intent(context, StoreActivity.class);
                    intent1.putExtra("bid", bid);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/myshop".equals(path)) {
                    Intent intent1 = new Intent(context, MyAutositeActivity.class);
                    intent1.putExtra("dlno", Dlno);
                    startActivity(intent1);
                } else if ("/register".equals(path)) {
                    Intent intent1 = new Intent(context, RegisterActivity.class);
                    intent1.putExtra("dl", Dlno);
                    startActivity(intent1);
                }
            }
        }
    }


    /**
     * Requests location permission, registers for EventBus, shrinks the tab icons, builds the
     * fragment list and shows the home tab. The radio-group listener set here is what later makes
     * setChecked calls switch fragments.
     */
    @Override
    protected void initView() {
        // The generated dispatcher calls openLoaction once the location permissions are granted,
        // or one of the rationale or denial handlers otherwise.
        HomeActivityPermissionsDispatcher.openLoactionWithPermissionCheck(this);//开启定位
        // Must be matched by the unregister in onDestroy; onBannerEvent receives events only while
        // registered.
        EventBus.getDefault().register(this);
        RadioButton[] radioButtons = {home, nearby, order, my};
        for (RadioButton radioButton : radioButtons) {
            // Index 1 is the top drawable, so each icon is rescaled to 4/5 of its minimum size;
            // for example a 60x60 icon becomes 48x48 through integer math. Left, right and bottom
            // drawables are cleared.
            Drawable[] drawables = radioButton.getCompoundDrawables();
            Rect rect = new Rect(0, 0, drawables[1].getMinimumWidth() * 4 / 5, drawables[1].getMinimumHeight() * 4 / 5);
            drawables[1].setBounds(rect);
            radioButton.setCompoundDrawables(null, drawables[1], null, null);
        }
        //初始化跨界推广链接
        MLinkAPIFactory.createAPI(this).deferredRouter();
        // Kept in a field so the click listener can re-run its map setup every time the nearby tab
        // is tapped, even when it is already checked.
        nearbyFragment = new NearbyFragment();
        nearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nearbyFragment.initMap();
            }
        });
        MyFragment myFragment = new MyFragment();
        // The add order must match the index used for each radio id in the listener below.
        fragmentArrayList.add(new NewHomeFragment());
        fragmentArrayList.add(nearbyFragment);
        fragmentArrayList.add(new ShopCarFragment());
        fragmentArrayList.add(myFragment);
        // Home is shown first, without a checked-change event.
        changeFragment(0);
        // Checking any tab other than "my" calls myFragment.setFlag(). Checking "my" shows that
        // tab and, when no user info is stored, also opens the login screen on top of it.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.home) {
                    changeFragment(0);
                    myFragment.setFlag();
                } else if (checkedId == R.id.nearby) {
                    changeFragment(1);
                    myFragment.setFlag();
                } else if (checkedId == R.id.order) {
                    changeFragment(2);
                    myFragment.setFlag();
                } else if (checkedId == R.id.my) {
                    changeFragment(3);
                    if (!GouhuiUser.getInstance().hasUserInfo(HomeActivity.this)) {
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Adds the chosen fragment on first use, hides all fragments, then shows the chosen one, all
     * in one transaction. Because the shown fragment is re-shown after the loop, the hide loop can
     * safely include it.
     */
    private void changeFragment(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Fragments are only added once and never removed, so each tab keeps its state between
        // switches.
        if (!fragmentArrayList.get(position).isAdded()) {
            fragmentTransaction.add(R.id.framelayout, fragmentArrayList.get(position));
        }
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            fragmentTransaction.hide(fragmentArrayList.get(i));
        }
        fragmentTransaction.show(fragmentArrayList.get(position));
        // Any IndexOutOfBoundsException would come from the get calls above: position must be 0 to
        // 3.
        fragmentTransaction.commit();
    }

    /**
     * Saves default preference values, then fetches the nearby category list and the banner
     * interval from the server, and wires the overlay buttons.
     */
    @Override
    protected void initData() {
        // Defaults used until the server answers: a 9000 ms banner interval and tab position 0.
        SPUtils.getInstance().put("bannertime", 9000);
        SPUtils.getInstance().put("show_position", 0);
        // Both requests go out only when the backend's host answers a ping.
        if (NetworkUtils.isAvailableByPing(Uri.parse(UrlContant.BASE_URL).getHost())) {
            Map<String, String> map = new HashMap<>();
            map.put("flag", "gettype");
            map.put("appkey", Contant.APPKEY);
            // bindToLifecycle ties the request to this activity's lifecycle; the network call runs
            // on the io scheduler and the result is delivered on the main thread.
            RetrofitManager.createRetrofitApi().getAllType(map).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (responseBody != null) {
                                try {
                                    String string = responseBody.string();
                                    // The raw response body is cached as a string under
                                    // "NearTitle" for other screens to read later.
                                    SPUtils.getInstance().put("NearTitle", string);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
            Map<String, String> map1 = new HashMap<>();
            map1.put("flag", "getlunbotime");
            RetrofitManager.createRetrofitApi().systemMsg(map1).compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) {
                            if (responseBody != null) {
                                try {
                                    String string = responseBody.string();
                                    JSONObject jsonObject = new JSONObject(string);
                                    String status = jsonObject.getString("status");
                                    // The message field holds seconds, converted to milliseconds:
                                    // "5" becomes 5000. Non-numeric text throws before the status
                                    // check, the catch below handles it, and "bannertime" keeps
                                    // its earlier value.
                                    int time = Integer.parseInt(jsonObject.getString("message")) * 1000;
                                    // The interval is stored only when status is "1".
                                    if ("1".equals(status)) {
                                        SPUtils.getInstance().put("bannertime", time);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    });
        }

        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_share = (TextView) findViewById(R.id.tv_share);
        // onNewIntent's nuser branch uses this field, so it must be looked up here before such an
        // intent arrives.
        nuser = (FrameLayout) findViewById(R.id.fl_nuser);

        // Closing the overlay hides it and opens HuiRedActivity.
        tv_close.setOnClickListener(view -> {
            nuser.setVisibility(View.GONE);
            ActivityUtils.startActivity(HuiRedActivity.class);
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares with the dlno loaded by initshowmember, which is still null if that call
                // has not completed.
                ShareUtil.share(HomeActivity.this, dlno);
            }
        });
    }

    /**
     * Double-press to exit: the first back press shows a hint and opens a two-second window, and a
     * second press within it finishes the activity and ends the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //两秒内按两次按键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                // The handler belongs to the thread that runs this method (the main thread for key
                // events), and its only job is to close the window after the delay.
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        isExit = false;
                    }
                };
                // Example: one press at t=0 sets isExit; a press at t=1.5 s exits, while a press
                // at t=2.5 s starts a new window instead.
                handler.sendEmptyMessageDelayed(0, 2000);

            } else {
                this.finish();
                System.exit(0);
            }
            // For back, super.onKeyDown is skipped, so this method does not run the activity's
            // default back handling.
            return false;
        }
        // Every key other than back goes to the normal handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread because it checks radio buttons. An empty or null type does nothing;
     * any type switches to the nearby tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerEvent(BannerBean bannerBean) {
        if (!TextUtils.isEmpty(bannerBean.getType())) {
            if ("fj".equals(bannerBean.getType())) {
                nearby.setChecked(true);
            } else {
                nearby.setChecked(true);
                // Any type other than "fj" must be an integer string. Example: "3" stores
                // show_position 3 and posts HomeFlBean("home_fj", 3) for the nearby tab to read.
                SPUtils.getInstance().put("show_position", Integer.parseInt(bannerBean.getType()));
                EventBus.getDefault().post(new HomeFlBean("home_fj", Integer.parseInt(bannerBean.getType())));
            }
        }
    }

    /**
     * Stops EventBus delivery to this instance and releases the location client, which may still
     * be running.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * Requests the user's personal-center data using the stored uid and uflag. When state is 1,
     * the full JSON is mapped with Gson and its dlno is kept for sharing. This request is not
     * bound to the activity's lifecycle.
     */
    private void initshowmember() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().personalCenter(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String data = responseBody.string();
                            JSONObject jsonObject1 = new JSONObject(data);
                            int state = jsonObject1.getInt("state");
                            // Any other state leaves dlno as it was.
                            if (state == 1) {
                                UpdataPeopleBean peopleBean = gson.fromJson(data, UpdataPeopleBean.class);
                                dlno = peopleBean.getDlno();
                            }
                        }
                    }
                });
    }


    /**
     * Starts a location fix when the application holds none yet. It then handles a help-pay
     * request that the base class has flagged with backStage.
     */
    @Override
    public void onResume() {
        super.onResume();

        //定位
        if (MyApplication.getApplication().getAMapLocation() == null) {
            initMap();
        }
        if (backStage) {
            if (hasUserInfo()) {
                // The flag is cleared only once a user is present. Without a user, it stays set
                // and the login screen opens, so the dialog is shown on a later resume after
                // login.
                backStage = false;
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("from", "helppay");
                startActivity(intent);
                return;
            }
            showHelpPay();
        }
    }

    @Override
    public void showHelpPay() {
        // Returns while a dialog is still showing, so repeated resumes create at most one visible
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new HelpFriendDialog(this);
        dialog.setUserData(getUserInfo().getUflag(), getUserInfo().getUid(), orderId);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls openLoaction or onWhy
        // or onNever.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs only when the location permissions are held. With GPS on it starts location; otherwise
     * it asks the user to turn GPS on.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void openLoaction() {
        if (SystemUtils.checkGPSIsOpen(this)) {
            initMap();
        } else {
            showDialog();
        }
    }

    /**
     * Shown when a rationale is needed before asking again; the only button calls proceed, which
     * repeats the permission request.
     */
    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onAgain(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("当前应用需要打开定位功能")
                .setPositiveButton("立即允许", (dialog, which) -> request.proceed())
                .show();
    }

    /**
     * On denial, a non-cancelable dialog whose only button opens this app's detail page in system
     * settings.
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onWhy() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Same settings dialog as onWhy, for when the user chose never to be asked again and the
     * system dialog can no longer appear.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onNever() {
        new AlertDialog.Builder(this)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Non-cancelable GPS prompt: cancel only dismisses it, and settings opens the system
     * location-source screen.
     */
    public void showDialog() {
        new android.app.AlertDialog.Builder(this).setTitle(R.string.notifyTitle).setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        })
                .setPositiveButton(R.string.setting,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Started with request code 10; no location start follows here, so
                                // turning GPS on there does not by itself call initMap.
                                startActivityForResult(intent, 10);
                            }
                        }).setCancelable(false).show();
    }

    /**
     * 初始化定位
     */
    public void initMap() {
        // Destroys any previous client before making a new one, so repeated calls from onResume or
        // the nearby tab do not leave two clients reporting.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Gate for onLocationChanged: true until a fix with a province arrives, after which any later
     * callbacks are ignored.
     */
    private boolean isLocation=true;

    /**
     * 定位结果回调
     *
     * @param amapLocation 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Null results, and every callback after the first good fix, are dropped.
        if (amapLocation != null&&isLocation) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                if (!TextUtils.isEmpty(amapLocation.getProvince())) {
                    MyApplication.getApplication().setAMapLocation(amapLocation);
                    mlocationClient.stopLocation();
                    isLocation=false;
                }
            } else {
                // A failed fix keeps the gate open, so the next one-second update gets another
                // try.
                isLocation=true;
            }
        }
    }
}
