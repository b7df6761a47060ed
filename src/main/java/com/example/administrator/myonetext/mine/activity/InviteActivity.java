/*
 * Shows the user's invite-reward summary and a description page, and launches sharing, reward and
 * withdrawal screens. initView sets up the WebView and requests the personal center data, whose
 * response fills dlno. initData sends two more requests: one fills the amounts, counts and fxurl
 * from an InviteBean, and one loads HTML into the WebView. Each request runs on an IO thread,
 * delivers its result on the main thread and is tied to the activity's lifecycle. The click
 * handler reads fields those responses fill, so a click made before a response arrives sees the
 * initial values.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.UpdataPeopleBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.bean.InviteBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.MyWebViewClient;
import com.example.administrator.myonetext.utils.ShareUtil;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity {


    @BindView(R.id.iv_bc)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_txje)
    TextView tvTxje;
    @BindView(R.id.iv_invite)
    ImageView IvInvite;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_xq)
    TextView tvXq;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    /**
     * The last successful invite response. It stays null until then, which the withdrawal click
     * checks.
     */
    private InviteBean inviteBean;
    /**
     * Share URL taken from the invite response and forwarded to RewardActivity.
     */
    private String fxurl;
    /**
     * Starts empty and is replaced from the personal center response. It is passed to ShareUtil
     * and RewardActivity.
     */
    private String dlno = "";
    /**
     * The result of Amount.add over the ktx and ytx amounts from the invite response, forwarded to
     * RewardActivity.
     */
    private String ztxAmt;

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Page navigation in this WebView is handled by MyWebViewClient, which is built around the
        // same WebView.
        webView.setWebViewClient(new MyWebViewClient(webView));
        // Starts the request whose response sets dlno.
        initshowmember();

    }

    @Override
    protected void initData() {
        // If put throws, the object is left partly filled and is still sent below.
        JSONObject json = new JSONObject();
        try {
            json.put("flag", "mymoneyyqhy");
            json.put("pid", getUserInfo().getUid());
            json.put("uflag", getUserInfo().getUflag());
            json.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posts the JSON text with a UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // Network work runs on Schedulers.io, and onSuccess runs on the main thread, which is
        // required because it writes to views.
        RetrofitManager.createRetrofitApi().getInvite(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        Gson gson = new Gson();
                        try {
                            String str = body.string();
                            JSONObject jsons = new JSONObject(str);
                            // getString throws if "status" is missing. The catch below only prints
                            // the error, so the screen stays unfilled.
                            String status = jsons.getString("status");

                            if ("1".equals(status)) {
                                inviteBean = gson.fromJson(str, InviteBean.class);
                                String str2 = inviteBean.getAllAmt() + "元";
                                SpannableString spanStr = new SpannableString(str2);
                                // Example: allAmt "12.5" gives "12.5元", 5 characters. Characters
                                // 0–3, the number, get 28dip and character 4, the unit, gets
                                // 10dip.
                                spanStr.setSpan(new AbsoluteSizeSpan(28, true), 0, str2.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                spanStr.setSpan(new AbsoluteSizeSpan(10, true), str2.length() - 1, str2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                tvMoney.setText(spanStr);

                                String str3 = inviteBean.getPnum() + "人";
                                SpannableString spanStr3 = new SpannableString(str3);
                                // Only the trailing 人 is shrunk; the count keeps the view's own
                                // text size.
                                spanStr3.setSpan(new AbsoluteSizeSpan(10, true), str3.length() - 1, str3.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                tvNumber.setText(spanStr3);

                                tvTxje.setText(inviteBean.getKtxAmt() + "元");
                                // Html.fromHtml turns the font tags into colored spans around the
                                // missing head count and the reward amount.
                                String st = "差<font color='#ff7519'>" + inviteBean.getZnum() + "人</font>领取<font color='#ff7519'>" + inviteBean.getGcqAmt() + "元</font>奖励";
                                tvMy.setText(Html.fromHtml(st));
                                fxurl = inviteBean.getFxurl();
                                String ztx = Amount.add(inviteBean.getKtxAmt(), inviteBean.getYtxAmt());
                                ztxAmt = ztx;
                            } else if ("9".equals(status)) {
                                // Status "9" opens the login screen and closes this one; the
                                // server message is still toasted afterwards.
                                ActivityUtils.startActivity(LoginActivity.class);
                                finish();
                                ToastUtils.showToast(InviteActivity.this, jsons.getString("message"));
                            } else {
                                ToastUtils.showToast(InviteActivity.this, jsons.getString("message"));
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing field, is only printed and
                            // leaves the previous values in place.
                            e.printStackTrace();
                        }
                    }
                });
        // An independent request; it may finish before or after the invite request.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getnews");
        map.put("name", "邀请好友活动介绍");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getSystemMsg(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(body.string());
                            String status = obj.getString("status");
                            String message = obj.getString("message");
                            if ("1".equals(status)) {
                                // The CSS prefix sets 16px text with a 20px line height and white
                                // paragraph text. The text is meant to be read against the
                                // background color set below.
                                String s = "<style>* {font-size:16px;line-height:20px;}p {color:#FFFFFF;}</style>";
                                // With a null base URL, the message is loaded as inline HTML data
                                // rather than from a page address.
                                webView.loadDataWithBaseURL(null, s + message, "text/html", "utf-8",null);
                                int color = Color.parseColor("#d70102");
                                webView.setBackgroundColor(color);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_bc, R.id.iv_search, R.id.iv_invite, R.id.ll_left, R.id.ll_right, R.id.tv_tx})
    public void onViewClicked(View view) {
        // One Intent is built for every click, but only the reward and withdrawal branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_bc:
                finish();
                break;
            case R.id.iv_search:
                // The search icon and the invite image both share using whatever dlno holds at the
                // moment.
                ShareUtil.share(this, dlno);
                break;
            case R.id.iv_invite:
                ShareUtil.share(this, dlno);
                break;
            case R.id.ll_left:
                // Both panels open RewardActivity and differ only in the "show" extra. "fx" and
                // "ztxAmt" are null until the invite response has succeeded.
                intent.setClass(InviteActivity.this, RewardActivity.class);
                intent.putExtra("show", "left");
                intent.putExtra("dl", dlno);
                intent.putExtra("fx", fxurl);
                intent.putExtra("ztxAmt", ztxAmt);
                startActivity(intent);
                break;
            case R.id.ll_right:
                intent.setClass(InviteActivity.this, RewardActivity.class);
                intent.putExtra("show", "right");
                intent.putExtra("dl", dlno);
                intent.putExtra("fx", fxurl);
                intent.putExtra("ztxAmt", ztxAmt);
                startActivity(intent);
                break;
            case R.id.tv_tx:
                // Before a successful invite response there is no amount to check, so the tap is
                // ignored.
                if (inviteBean == null) {
                    break;
                }
                // The check compares text, so only the exact string "0" shows the toast; any other
                // value opens WallentActivity.
                if ("0".equals(inviteBean.getKtxAmt())) {
                    ToastUtils.showToast(context, "无可提现金额");
                } else {
                    intent.setClass(InviteActivity.this, WallentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取个人中心
     */
    private void initshowmember() {
        // Query parameters identify the user by uid and uflag.
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().personalCenter(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String str = responseBody.string();
                            JSONObject obj = new JSONObject(str);
                            // This response is checked through an integer "state" field, while the
                            // other two requests read a string "status".
                            int state = obj.getInt("state");
                            if (state == 1) {
                                UpdataPeopleBean upData = gson.fromJson(str, UpdataPeopleBean.class);
                                // Only dlno is kept from the personal center data.
                                dlno = upData.getDlno();
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }
}
