/*
 * Shows a full-screen dialog where the user pays toward a friend's order and sees who has already
 * helped. onCreate binds the views, then starts two independent requests through one Retrofit
 * endpoint, told apart by the "flag" entry. One fills the product, member, amounts and progress
 * bar; the other loads help messages into the list. Tapping the pay button sends a third request;
 * on success it opens HelpSuccessDialog with the photo from the first response and closes this
 * one. All three requests read uflag and orderId, and the pay request also reads uid, so
 * setUserData must run before the dialog is first shown.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HelpFriendAdapter;
import com.example.administrator.myonetext.home.bean.HelpPayMsgBean;
import com.example.administrator.myonetext.home.bean.HelpPayOrderBean;
import com.example.administrator.myonetext.myview.CustomLoadMoreView3;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HelpFriendDialog extends Dialog {

    /**
     * Held as an Activity because Glide, the layout manager, the adapter, toasts and the follow-up
     * dialog are all given it.
     */
    private Activity context;
    private ImageView iv_close, iv_show, iv_user;
    private TextView tv_uname, tv_show, tv_price_left, tv_price_right, tv_pay_price, tv_helppay, tv_unumber;
    private RecyclerView rv;
    private ProgressBar probar;

    /**
     * Kept after the details response so the pay-success path can pass the member photo on. It
     * stays null until a details response arrives with status "1".
     */
    private HelpPayOrderBean payOrderBean;
    private HelpPayMsgBean payMsgBean;

    private String uflag, uid, orderId;
    /**
     * Sent as the page number of the message request. Nothing in this class changes it, so each
     * message request asks for page 1 with pageSize 2.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter. Each message response is appended to it rather than
     * replacing it.
     */
    private List<HelpPayMsgBean.MsgBean> msg = new ArrayList<>();
    private HelpFriendAdapter payMsgAdapter;

    public HelpFriendDialog(@NonNull Activity context) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
    }

    /**
     * Must be called before show(), because onCreate fires the requests and puts these fields into
     * their parameter maps; if unset, the maps carry null values.
     */
    public void setUserData(String uflag, String uid, String orderId) {
        this.uflag = uflag;
        this.uid = uid;
        this.orderId = orderId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_help_friend);
        // Stretches the window to the full screen in both directions, replacing whatever size the
        // style would give.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        // Requests start only after initView, because their callbacks write to the bound views.
        initData();
        initListener();
    }

    private void initView() {
        probar = findViewById(R.id.probar);
        iv_close = findViewById(R.id.iv_close);
        iv_show = findViewById(R.id.iv_show);
        iv_user = findViewById(R.id.iv_user);
        tv_uname = findViewById(R.id.tv_uname);
        tv_show = findViewById(R.id.tv_show);
        tv_price_left = findViewById(R.id.tv_price_left);
        tv_price_right = findViewById(R.id.tv_price_right);
        tv_pay_price = findViewById(R.id.tv_pay_price);
        tv_helppay = findViewById(R.id.tv_helppay);
        tv_unumber = findViewById(R.id.tv_unumber);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initData() {
        getOrderHelpPay();
        getOrderMsgHelpPay();
    }

    private void initListener() {

        tv_helppay.setOnClickListener(view -> setorderhelppay());
        iv_close.setOnClickListener(view -> dismiss());
    }

    /*
        获取代付详情
     */
    private void getOrderHelpPay() {
        final Map<String, String> datas = new HashMap<>();
        datas.put("uflag", uflag);
        datas.put("orderId", orderId);
        datas.put("flag", "showorderhelppay");
        datas.put("appkey", "YOUR_APP_KEY");
        // Runs the request on an IO thread and delivers the body on the main thread, so the
        // callback can touch views directly.
        RetrofitManager.createRetrofitApi().getOrderPeoduct(datas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            Gson gson = new Gson();
                            // The body is read once into a string, because a ResponseBody can be
                            // consumed only once. It is then parsed twice: as a JSONObject for the
                            // status check and by Gson into the bean.
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // Only a status of "1" populates the dialog; any other status leaves
                            // the views as laid out.
                            if ("1".equals(jsonObject.getString("status"))) {
                                payOrderBean = gson.fromJson(json, HelpPayOrderBean.class);

                                // Loads the avatar as a bitmap and, in setResource, swaps in a
                                // circular drawable, so the photo shows round instead of as a
                                // cropped square.
                                Glide.with(context).load(payOrderBean.getMemberPhoto())
                                        .asBitmap().centerCrop().into(new BitmapImageViewTarget(iv_user) {
                                    @Override
                                    protected void setResource(Bitmap resource) {
                                        RoundedBitmapDrawable circularBitmapDrawable =
                                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                        circularBitmapDrawable.setCircular(true);
                                        iv_user.setImageDrawable(circularBitmapDrawable);
                                    }
                                });
                                CommonUtils.imageUrlRadius(context, payOrderBean.getProductPic(), iv_show, 5);
                                tv_show.setText(payOrderBean.getProductName());
                                tv_uname.setText(payOrderBean.getMemberName());
                                tv_price_left.setText(payOrderBean.getPayHB());
                                tv_price_right.setText(payOrderBean.getAllAmt());
                                tv_unumber.setText("已有" + payOrderBean.getPayPPCnt() + "人助力");
                                String content = payOrderBean.getPayMoney() + "元";
                                Spannable spannable = new SpannableString(content);
                                // The number part is set to 29 and the trailing 元 to 10, both in
                                // dip because of the true flag. For "12.5元" (length 5), indices
                                // 0–4 get 29 and index 4–5 gets 10.
                                spannable.setSpan(new AbsoluteSizeSpan(29, true), 0, content.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                spannable.setSpan(new AbsoluteSizeSpan(10, true), content.length() - 1, content.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                tv_pay_price.setText(spannable);

                                // Both amounts must parse as whole numbers, and the helper's
                                // result must also be an integer string. Any NumberFormatException
                                // jumps to the catch below, which skips the progress bar and label
                                // width while keeping the texts already set.
                                String orderPercent = RegulsrUtils.getPercentage(Integer.parseInt(payOrderBean.getPayHB()), Integer.parseInt(payOrderBean.getAllAmt()));
                                int d = Integer.parseInt(orderPercent);
                                probar.setProgress(d);
                                // Screen width in pixels is the base for the label width; 68dp,
                                // converted to pixels, is taken off it before scaling.
                                int wwidth = ScreenUtils.getScreenWidth();
                                // widen the paid-amount label in step with the progress bar
                                if (d > 5) {
                                    // At 5 percent or less this block is skipped and the label
                                    // keeps its layout width. The chain turns the percentage into
                                    // a fraction, scales the remaining width, rounds to whole
                                    // pixels and subtracts 10. For 40 on a 1080 px screen where
                                    // 68dp is 204 px: 876 × 0.40 = 350.4, rounded to 350, minus 10
                                    // gives 340.
                                    orderPercent = Amount.divide(orderPercent, "100", 2);
                                    String wwww = Amount.multiply((wwidth - ConvertUtils.dp2px(68)) + "", orderPercent);
                                    wwww = Amount.round(wwww, 0);
                                    wwww = Amount.subtract(wwww, "10");

                                    // Replaces the label's layout params outright, so gravity or
                                    // margins from the layout are not carried over; the height
                                    // stays wrap-content.
                                    FrameLayout.LayoutParams progrees_left = new FrameLayout.LayoutParams(Integer.parseInt(wwww), FrameLayout.LayoutParams.WRAP_CONTENT);
                                    tv_price_left.setLayoutParams(progrees_left);
                                }

                            }
                        } catch (Exception e) {
                            // Parsing or view-update failures are only logged. The dialog stays
                            // open with whatever was filled in so far.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
        获取代付留言
     */
    private void getOrderMsgHelpPay() {
        // A raw Map is used because the page entry is an Integer while the other values are
        // strings.
        final Map datas = new HashMap<>();
        datas.put("page", page);
        datas.put("pageSize", "2");
        datas.put("uflag", uflag);
        datas.put("orderId", orderId);
        datas.put("flag", "showorderhelppayhymsg");
        datas.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(datas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            Gson gson = new Gson();
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // Here status is read as a number, unlike the string comparison in the
                            // details request; org.json's getInt also accepts a numeric string.
                            if (jsonObject.getInt("status") == 1) {
                                payMsgBean = gson.fromJson(json, HelpPayMsgBean.class);
                                msg.addAll(payMsgBean.getMsg());
                                // The adapter is built on the first successful response and bound
                                // to the list. Later responses reuse it and only notify it that
                                // the list has grown.
                                if (payMsgAdapter == null) {
                                    payMsgAdapter = new HelpFriendAdapter(R.layout.helppay_msgitem_layout, msg, context);
                                    payMsgAdapter.setLoadMoreView(new CustomLoadMoreView3());
                                    rv.setAdapter(payMsgAdapter);
                                }
                                payMsgAdapter.notifyDataSetChanged();
                                // Marks the load-more footer as ended right after each page, so
                                // the list presents the fetched messages as complete.
                                payMsgAdapter.loadMoreEnd();
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }
                });
    }

    /*
        确认帮好友代付
     */
    private void setorderhelppay() {
        final Map<String, String> datas = new HashMap<>();
        // The uid from setUserData is sent under the key pid.
        datas.put("pid", uid);
        datas.put("uflag", uflag);
        datas.put("orderId", orderId);
        datas.put("flag", "setorderhelppay");
        datas.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(datas)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();

                            JSONObject jsonObject = new JSONObject(json);
                            // The server's msg text is shown as a toast whatever the status, so
                            // failures reach the user without further handling here.
                            ToastUtils.showToast(context, jsonObject.getString("msg"));
                            if (jsonObject.getInt("status") == 1) {
                                //成功帮付
                                new HelpSuccessDialog(context, payOrderBean == null ? null : payOrderBean.getMemberPhoto()).show();
                                // The success dialog is shown before this one is dismissed. Its
                                // photo argument is null if the details request had not succeeded,
                                // because of the guard on payOrderBean.
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
