/*
 * Builds the user's personal-center screen. Each time the fragment resumes or is shown again with
 * stored user info, it fires three independent Retrofit requests: the profile, the member wallet
 * data and the order badge flags. Each request runs on an io thread, delivers on the main thread
 * and is bound to the fragment lifecycle. The responses fill fields such as uname, upicurl, dlno,
 * myDataRes, status and myWalletDataRes, which onViewClicked later reads when building intents for
 * the tapped entry. Without user info the header falls back to a placeholder, and any click first
 * runs the isFastClick check and then redirects to login.
 */
package com.example.administrator.myonetext.mine.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.HuiRedActivity;
import com.example.administrator.myonetext.activity.MyCollectionActivity;
import com.example.administrator.myonetext.activity.MyWalletActivity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.bean.MyWalletDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductListActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.InviteActivity;
import com.example.administrator.myonetext.mine.activity.ManageActivity;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.mine.activity.MyOrderActivity;
import com.example.administrator.myonetext.mine.activity.MyQRCodeActivity;
import com.example.administrator.myonetext.mine.activity.MyTeamActivity;
import com.example.administrator.myonetext.mine.activity.WallentActivity;
import com.example.administrator.myonetext.mine.bean.OrderNumBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends MyBaseFragment  {
    @BindView(R.id.myOrder)
    LinearLayout myOrder;//我的订单界面
    @BindView(R.id.myReceiverAdress)
    LinearLayout myReceiverAdress;//地址管理界面
    @BindView(R.id.myCollection)
    LinearLayout myCollection;//我的收藏界面
    @BindView(R.id.mySetting)
    LinearLayout mySetting;//账户管理界面
    @BindView(R.id.head)
    ImageView head;//用户头像
    @BindView(R.id.name)
    TextView name;//用户名称
    @BindView(R.id.myHuiRed)
    LinearLayout myHuiRed;//回馈惠利界面
    @BindView(R.id.myWallent)
    LinearLayout myWallent;//我的钱包界面
    @BindView(R.id.invite)
    LinearLayout invite;//邀请好友界面
    @BindView(R.id.myshop)
    LinearLayout myshop;
    @BindView(R.id.myWallet)
    LinearLayout myWallet;//个人钱包
    /**
     * Last personal-center response that had state 1. It stays null until one arrives, and the
     * myshop branch treats null as "go to login".
     */
    private MyDataRes myDataRes;
    /**
     * uname and upicurl start as empty strings, so the isEmpty and equals("") checks skip the
     * avatar and name updates until a real value is loaded.
     */
    private String uname = "";
    private String upicurl = "";
    /**
     * Holds the integral truncated toward zero; for example "12.9" parses to 12.9 and is stored as
     * 12.
     */
    private int UIntegral;
    /**
     * Member promotion number from the profile. While it is empty, tapping myQRCode only shows a
     * toast instead of opening the QR screen.
     */
    private String dlno = "";
    @BindView(R.id.myQRCode)
    LinearLayout myQRCode;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * While true, a state 9 profile reply opens LoginActivity once. It is then set false, so later
     * resumes or reshows that get state 9 again do not stack login screens, until setFlag re-arms
     * it.
     */
    private boolean flag = true;
    @BindView(R.id.tv_uIntegral)
    TextView tvuIntegral;
    /**
     * Last "status" returned by the member request. It is forwarded unchanged to MyWalletActivity,
     * together with myWalletDataRes, which is only replaced when status is 1.
     */
    private int status;
    private MyWalletDataRes myWalletDataRes;
    @BindView(R.id.ll_dfh)
    LinearLayout llDfh;
    @BindView(R.id.ll_dfk)
    LinearLayout llDfk;
    @BindView(R.id.ll_dsh)
    LinearLayout llDsh;
    @BindView(R.id.ll_tk)
    LinearLayout llTk;
    @BindView(R.id.ll_ywc)
    LinearLayout llYwc;
    /**
     * The three red badges (tvRedDfh, tvRedDsh, tvRedTk) are shown by orderData when the server
     * flags them and hidden again when their order entry is tapped.
     */
    @BindView(R.id.tv_red_dfh)
    TextView tvRedDfh;
    @BindView(R.id.tv_red_dsh)
    TextView tvRedDsh;
    @BindView(R.id.tv_red_tk)
    TextView tvRedTk;
    @Override
    protected void initView(View v) {
    }

    /**
     * Layout resource this fragment supplies to MyBaseFragment through setView.
     */
    @Override
    protected int setView() {
        return R.layout.nmyfragment;
    }
    /**
     * Reloads on every resume, so data changed in screens opened from here, such as login or
     * account management, is fetched again on return. The else branch resets the header to the
     * placeholder avatar, name and an empty integral.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
            initMyData();
            initstorData();
            orderData();
        } else {
            head.setImageResource(R.mipmap.wd_tx);
            name.setText("用户名");
            tvuIntegral.setText("");
        }

    }

    /**
     * onResume does not fire when the fragment is toggled with show/hide, so the same
     * reload-or-reset logic is repeated here, but only when the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
                initMyData();
                initstorData();
                orderData();
            } else {
                head.setImageResource(R.mipmap.wd_tx);
                name.setText("用户名");
                tvuIntegral.setText("");
            }
        }
    }

    /**
     * Wires the invite entry through RxView.clicks; the subscription is handed to addDisposable
     * rather than left unmanaged.
     */
    @Override
    protected void initData() {
        // 邀请好友：已登录进入邀请页，否则跳转登录
        Observable<Object> inviteObservable = RxView.clicks(invite).throttleFirst(0, TimeUnit.SECONDS);
        // The invite entry is handled here, not in onViewClicked, so it applies the isFastClick()
        // check and decides login on its own.
        addDisposable(inviteObservable.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                // The click proceeds only when isFastClick() returns true; otherwise it is
                // ignored.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                // Uses the base fragment's hasUserInfo() helper, whereas the other paths ask
                // GouhuiUser directly.
                if (hasUserInfo()) {
                    ActivityUtils.startActivity(InviteActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        }));

    }

    /**
     * 获取个人中心信息
     */
    private void initMyData() {
        // The profile request sends the app key and the current uflag/uid pair taken from
        // getUserInfo(); this method is only called after a user-info check passes.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        map.put("uid", getUserInfo().getUid());
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread) lets
        // onSuccess touch views directly.
        RetrofitManager.createRetrofitApi().personalCenter(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        try {
                            // The body can only be read once, so the single string is reused both
                            // for the JSONObject state check and for the Gson mapping.
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // A missing or non-numeric "state" throws JSONException, which the
                            // catch below swallows, leaving every field and view unchanged.
                            int state = jsonObject.getInt("state");
                            if (1 == state) {
                                Gson gson = new Gson();
                                myDataRes = gson.fromJson(json, MyDataRes.class);
                                if (myDataRes != null) {
                                    uname = myDataRes.getUname();
                                    upicurl = myDataRes.getUpicurl();
                                    // The integral is parsed as a double and then truncated, which
                                    // accepts decimal strings like "3.5" (stored as 3).
                                    UIntegral = (int) Double.parseDouble(myDataRes.getUIntegral());
                                    dlno = myDataRes.getDlno();
                                }
                                // The head != null check skips the image load when the view is no
                                // longer bound.
                                if (!TextUtils.isEmpty(upicurl) && head!=null) {
                                    Glide.with(getActivity())
                                            .load(upicurl)
                                            .asBitmap()
                                            .centerCrop()
                                            .into(new BitmapImageViewTarget(head) {
                                                // Overrides setResource so the center-cropped bitmap
                                                // is wrapped in a circular RoundedBitmapDrawable
                                                // before being shown, giving a round avatar.
                                                @Override
                                                protected void setResource(Bitmap resource) {
                                                    RoundedBitmapDrawable circularBitmapDrawable =
                                                            RoundedBitmapDrawableFactory.create(getResources(), resource);
                                                    circularBitmapDrawable.setCircular(true);
                                                    head.setImageDrawable(circularBitmapDrawable);
                                                }
                                            });
                                }
                                // Name and integral are updated together and only when a non-empty
                                // name came back. The integral label shows the raw server string,
                                // for example "惠红包：12.50", not the truncated UIntegral.
                                if (name != null && uname != null && !uname.equals("")) {
                                    name.setText(uname);
                                    tvuIntegral.setText("惠红包：" + myDataRes.getUIntegral());
                                }
                            } else if (9 == state) {
                                // A state 9 reply opens LoginActivity and toasts the server
                                // message, but only while flag is still true.
                                if (flag) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    ToastUtils.showToast(getActivity(),jsonObject.getString("message"));
                                }
                                flag = false;
                            } else {
                                // Any state other than 1 or 9 just toasts the server's "message"
                                // text.
                                ToastUtils.showToast(getActivity(),jsonObject.getString("message"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ButterKnife routes all these ids to this handler. The fast-click gate runs first, then the
     * login gate, so a logged-out tap on any entry opens LoginActivity instead.
     */
    @OnClick({R.id.myOrder, R.id.myHuiRed, R.id.myWallent, R.id.myReceiverAdress, R.id.mySetting, R.id.myCollection, R.id.myQRCode, R.id.myWallet, R.id.myshop, R.id.ll_head, R.id.ll_dfk, R.id.ll_dfh, R.id.ll_dsh, R.id.ll_tk, R.id.ll_ywc, R.id.ll_team})
    public void onViewClicked(View view) {
        if (!RegulsrUtils.isFastClick()) {
            return;
        }
        Intent intent = null;
        if (!GouhuiUser.getInstance().hasUserInfo(getActivity())) {
            intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        intent = new Intent();
        // Each remaining case sets the target activity on the shared intent and adds the extras it
        // needs.
        switch (view.getId()) {
            case R.id.iv_qhb:
                intent.setClass(getActivity(),ProductListActivity.class);
                startActivity(intent);
                break;
            // Tapping an order category hides its badge first, then opens MyOrderActivity with a
            // "type" extra naming the category (dfh, dfk, dsh, ywc or tk).
            case R.id.ll_dfh:
                tvRedDfh.setVisibility(View.GONE);
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "dfh");
                startActivity(intent);
                break;
            case R.id.ll_dfk:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "dfk");
                startActivity(intent);
                break;
            case R.id.ll_dsh:
                tvRedDsh.setVisibility(View.GONE);
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "dsh");
                startActivity(intent);
                break;
            case R.id.ll_team:
                intent.setClass(getActivity(),MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_ywc:
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "ywc");
                startActivity(intent);
                break;
            case R.id.ll_tk:
                tvRedTk.setVisibility(View.GONE);
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "tk");
                startActivity(intent);
                break;
            case R.id.ll_head:
                intent.setClass(getActivity(), ManageActivity.class);
                startActivity(intent);
                break;
            // The general order entry opens the same list as the dfk category.
            case R.id.myOrder://我的订单页
                intent.setClass(getActivity(), MyOrderActivity.class);
                intent.putExtra("type", "dfk");
                startActivity(intent);
                break;
            case R.id.myHuiRed://惠回馈详情界面
                intent.setClass(getActivity(),HuiRedActivity.class);
                startActivity(intent);
                break;
            case R.id.myWallent://我的钱包界面
                intent.setClass(getActivity(),WallentActivity.class);
                startActivity(intent);
                break;
            case R.id.myReceiverAdress://地址管理界面
                intent.setClass(getActivity(), MyAdressActivity.class);
                startActivity(intent);
                break;
            // Passes whatever initstorData last stored. If that reply has not arrived yet, status
            // is still 0 and the data extra is null.
            case R.id.myWallet://个人钱包界面
                intent.setClass(getActivity(), MyWalletActivity.class);
                intent.putExtra("status",status);
                intent.putExtra("data", myWalletDataRes);
                startActivity(intent);
                break;
            case R.id.mySetting://账号管理界面
                intent.setClass(getActivity(), ManageActivity.class);
                startActivity(intent);
                break;
            case R.id.myCollection:
                intent.setClass(getActivity(), MyCollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.myQRCode:
                // dlno comes from the last profile reply; both it and upicurl are forwarded so the
                // QR screen can show the code with the avatar.
                if (!TextUtils.isEmpty(dlno)) {
                    intent.setClass(getActivity(), MyQRCodeActivity.class);
                    intent.putExtra("upicurl", upicurl);
                    intent.putExtra("dlno", dlno);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getActivity(),"未获取会员推广号");
                }
                break;
            case R.id.myshop:
                // A null myDataRes (no state 1 profile yet) sends the user to login. A loaded
                // profile whose dlno is null makes the tap do nothing.
                if (myDataRes != null) {
                    if (myDataRes.getDlno() != null) {
                        intent.setClass(getActivity(), MyAutositeActivity.class);
                        intent.putExtra("dlno", myDataRes.getDlno());
                        intent.putExtra("mydlno", "111");
                        intent.putExtra("upicurl", upicurl);
                        startActivity(intent);
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Re-arms the one-time login redirect for the next state 9 reply; it is public so code outside
     * this fragment can call it.
     */
    public void setFlag() {
        flag = true;
    }

    /**
     * Loads the member wallet data with flag "mybankcards", keyed by the current uid as pid plus
     * the uflag.
     */
    private void initstorData() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "mybankcards");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().member(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String sting = responseBody.string();
                            if (sting != null) {
                                try {
                                    JSONObject json = new JSONObject(sting);
                                   // status is stored before the check, so a failed reply still
                                   // updates it while myWalletDataRes keeps its previous value.
                                   status = json.getInt("status");
                                    if (status == 1) {
                                        myWalletDataRes = gson.fromJson(sting, MyWalletDataRes.class);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * flag	getOrdersSign
     * uflag	当前登录标识
     * Pid	用户id
     */
    private void orderData() {
        // Asks for the order badge flags ("getOrdersSign") for the current user; the reply uses
        // capitalised "Status" and "Msg" keys, unlike the other two requests.
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "getOrdersSign");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().getOrderNum(map).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // The defaults matter. If reading or parsing fails, status stays "", so
                        // the check below toasts the (possibly empty) message and returns before
                        // Gson runs.
                        String msg = "";
                        String status = "";
                        String body = "";
                        Gson gson = new Gson();
                        try {
                            body = responseBody.string();
                            JSONObject jObj = new JSONObject(body);
                            status = jObj.getString("Status");
                            msg = jObj.getString("Msg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!"1".equals(status)) {
                            ToastUtils.showToast(getActivity(), msg);
                            return;
                        }
                        // Each flag equal to "1" shows its badge. Any other value leaves the badge
                        // as it was, so badges are only hidden by tapping their order entry.
                        OrderNumBean orderNumBean = gson.fromJson(body, OrderNumBean.class);
                        if ("1".equals(orderNumBean.getBfSend())) {//待发货
                            tvRedDfh.setVisibility(View.VISIBLE);
                        }
                        if ("1".equals(orderNumBean.getAfSend())) {//待收货
                            tvRedDsh.setVisibility(View.VISIBLE);
                        }
                        if ("1".equals(orderNumBean.getIsReturn())) {//退款
                            tvRedTk.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
