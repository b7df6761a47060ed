/*
 * Shows an order's number and price, lets the user pick WeChat, Alipay or bank-card payment,
 * starts the chosen payment, and then asks the server whether the order is paid. At start,
 * initData fetches the Alipay sign string and the WeChat prepay parameters into orderPayKeyBean
 * and payMessageBean, which the pay button reads later. Each payment comes back by its own route:
 * Alipay through mHandler, WeChat through a PayEvent on EventBus, and bank card through
 * onActivityResult with request code 10. All three routes end in getPayStatus, whose dialog sends
 * the user on according to the returned status and the order type passed in. EventBus registration
 * happens in initView and is undone in onDestroy.
 */
package com.example.administrator.myonetext.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderPayKeyBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.home.activity.HotelActivity;
import com.example.administrator.myonetext.mine.activity.MyOrderActivity;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.shopcar.bean.PayMessageBean;
import com.example.administrator.myonetext.shopcar.event.PayEvent;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity{


    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_zf)
    TextView tv_zf;
    @BindView(R.id.ll_zfb)
    LinearLayout llZfb;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_yhk)
    LinearLayout ll_yhk;
    @BindView(R.id.iv_change_one)
    ImageView ivChangeOne;
    @BindView(R.id.iv_change_two)
    ImageView ivChangeTwo;
    @BindView(R.id.iv_change_three)
    ImageView ivChangeThree;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    /**
     * orderNumber and oid come from the launching intent; ordertp ("ordercar", "orderhotel" or
     * anything else) decides where getPayStatus sends the user after payment.
     */
    private String orderNumber,oid,ordertp;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the Alipay sign response; it stays null if that request failed or returned a status
     * other than 1, and the Alipay branch of the pay button checks for this.
     */
    private OrderPayKeyBean orderPayKeyBean;
    /**
     * Selected payment method: 0 WeChat, 1 Alipay, 2 bank card. It starts at 0 to match the WeChat
     * label that initView writes first.
     */
    private int type=0;
    /**
     * WeChat prepay parameters, filled only when the server answers status 2; payWXAPI refuses to
     * pay while it is null.
     */
    private PayMessageBean payMessageBean;

    /**
     * Created on the main thread as a field initialiser, so it delivers the Alipay result from the
     * worker thread in pay back onto the main looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Whatever the Alipay SDK returned, the outcome is confirmed by a server query;
                // the case falls into default, which only breaks.
                case SDK_PAY_FLAG: {
                    getPayStatus("alipay");
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        // Registered here so Listener can receive PayEvent; onDestroy unregisters it, and both
        // calls must stay paired.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        orderNumber = intent.getStringExtra("ordernumber");
        oid = intent.getStringExtra("oid");
        String orderPrice = intent.getStringExtra("orderprice");
        ordertp = intent.getStringExtra("type");
        // For example, orderprice "88.00" gives "需支付 88.00元" here and "微信付款88.00元" on the pay
        // button.
        tvOrderNumber.setText("订单："+orderNumber);
        tvOrderPrice.setText("需支付 "+orderPrice+"元");
        tv_zf.setText("微信付款"+orderPrice+"元");
        // Each of the three method rows sets type, marks its own indicator with iv_zf and the
        // other two with iv_hq, and relabels the pay button with the method and price.
        llWx.setOnClickListener(v -> {
                type = 0;
                ivChangeOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_zf));
                ivChangeTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
                ivChangeThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
                tv_zf.setText("微信付款"+orderPrice+"元");
        });
        llZfb.setOnClickListener(v -> {
                type = 1;
                tv_zf.setText("支付宝付款"+orderPrice+"元");
                ivChangeOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
                ivChangeTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_zf));
                ivChangeThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
        });
        ll_yhk.setOnClickListener(v -> {
            type = 2;
            tv_zf.setText("银行卡付款"+orderPrice+"元");
            ivChangeOne.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
            ivChangeTwo.setImageDrawable(getResources().getDrawable(R.drawable.iv_hq));
            ivChangeThree.setImageDrawable(getResources().getDrawable(R.drawable.iv_zf));
        });
        // The pay button dispatches on type. Only the Alipay branch checks its data here; payWXAPI
        // does its own null check, and yiBaoPay fetches its data on demand.
        tv_zf.setOnClickListener(v -> {
            switch (type){
                case 0:
                    payWXAPI();
                    break;
                case 1:
                    if (orderPayKeyBean == null) {
                        ToastUtils.showToast(OrderPayActivity.this, "支付宝订单信息获取失败");
                        break;
                    }
                    pay(orderPayKeyBean.getMessage());
                    break;
                case 2:
                    yiBaoPay();
                    break;
            }
        });
        iv_bc.setOnClickListener(v -> finish());
    }
    @Override
    protected void initData() {
        // Relies on initView having already read orderNumber and oid from the intent, since both
        // are sent as request parameters.
        final HashMap<String, String> map = new HashMap<>();
        map.put("flag","getsignalipay");
        map.put("ordernumber", orderNumber);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getPayKey(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            int status = jsonObject.getInt("status");
                            // Only status 1 yields a usable Alipay sign. Any other status disables
                            // the Alipay row. An IO or JSON error leaves orderPayKeyBean null, so
                            // a later Alipay tap shows a failure toast.
                            if (1 == status){
                                orderPayKeyBean = gson.fromJson(string, OrderPayKeyBean.class);
                            }else {
                                llZfb.setClickable(false);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // This second request runs alongside the first, and the two complete in no fixed order. It
        // asks for WeChat prepay data by oid.
        final HashMap<String, String> map1 = new HashMap<>();
        map1.put("flag","getpaynumberbyoid");
        map1.put("oid", oid);
        map1.put("appkey", "YOUR_APP_KEY");
        map1.put("type","wxpay");
        RetrofitManager.createRetrofitApi().getOrderMessage(map1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String string1 = responseBody.string();
                            JSONObject jsonObject1 = new JSONObject(string1);
                            int status = jsonObject1.getInt("status");
                            // Status 2 means the order is still payable and the response carries
                            // prepay fields; status 1 means it is already paid, and the WeChat row
                            // is disabled with a notice.
                            if (2 == status){
                                payMessageBean = gson.fromJson(string1, PayMessageBean.class);
                                llWx.setClickable(true);
                            }else if (1 == status){
                                llWx.setClickable(false);
                                ToastUtils.showToast(OrderPayActivity.this,"该笔订单已支付!");
                            }else {
                                llWx.setClickable(false);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Bank-card payment asks the server for a payment page URL. The "goYBPay" flag goes through
     * the same getPayKey endpoint that initData uses for Alipay.
     */
    public void yiBaoPay(){
        final HashMap<String, String> map = new HashMap<>();
        map.put("flag","goYBPay");
        map.put("ordernumber", orderNumber);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getPayKey(map)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String string = responseBody.string();
                            StatusMessageBean bean = gson.fromJson(string, StatusMessageBean.class);
                            // Status is compared as the string "1". On success the message field
                            // holds the page URL; otherwise it holds the error text that is shown.
                            if ("1".equals(bean.getStatus())){
                                Intent intent = new Intent(OrderPayActivity.this, WabViewActivity.class);
                                intent.putExtra("pdurl",bean.getMessage());
                                intent.putExtra("from","OrderPay");
                                // Request code 10 is what onActivityResult checks to start the
                                // "ybpay" status query once the web page returns.
                                startActivityForResult(intent,10);
                            } else {
                                ToastUtils.showToast(OrderPayActivity.this,bean.getMessage());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the result goes
     * back through mHandler instead of touching views here.
     */
    public void pay(final String payKey) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // true asks the SDK to show its own loading indicator while it works.
                String result = alipay.pay(payKey,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Fills a WeChat PayReq from the server's prepay fields. The result arrives later as a
     * PayEvent, so this method returns right after sending the request.
     */
    private void payWXAPI() {
        if (payMessageBean == null) {
            ToastUtils.showToast(OrderPayActivity.this, "微信订单信息获取失败");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, payMessageBean.getAppid());
        // The app id from the server response is both the factory argument and the registered id,
        // so the request is sent under that id.
        api.registerApp(payMessageBean.getAppid());
        PayReq request = new PayReq();
        request.appId = payMessageBean.getAppid();
        request.partnerId = payMessageBean.getPartnerid();
        request.prepayId = payMessageBean.getPrepayid();
        request.nonceStr = payMessageBean.getNoncestr();
        request.timeStamp = payMessageBean.getTimestamp();
        request.packageValue = payMessageBean.getPackageX();
        request.sign = payMessageBean.getSign();
        api.sendReq(request);
    }
    /**
     * Receives PayEvent on the main thread and treats it as the end of a WeChat payment, asking
     * the server for the real status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Listener(PayEvent event) {
        getPayStatus("wxpay");
    }

    /**
     * Shared by all three payment routes. payType ("alipay", "wxpay" or "ybpay") tells the server
     * which channel to check for oid, and the response's msg text is shown in a dialog.
     */
    public void getPayStatus(String payType){
        HashMap<String, String> map = new HashMap<>();
        map.put("flag","selectpaystatus");
        map.put("oid",oid);
        map.put("appkey","YOUR_APP_KEY");
        map.put("type",payType);
        RetrofitManager.createRetrofitApi().adressData(map)
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing "status" or "msg" key throws inside this try, so no dialog
                            // appears and the screen stays as it was.
                            int status = jsonObject.getInt("status");
                            String msg = jsonObject.getString("msg");

                            AlertDialog.Builder builder = new AlertDialog.Builder(OrderPayActivity.this);
                            builder.setMessage(msg);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The intent is first built for PaySuccessActivity, and only
                                    // the branches that start an activity re-target or use it.
                                    Intent intent=new Intent(OrderPayActivity.this,PaySuccessActivity.class);
                                    // Status 0 is treated as not paid: car orders open the order
                                    // list on its "dfk" tab, and other orders just close this
                                    // screen.
                                    if (status == 0){
                                        if ("ordercar".equals(ordertp)){
                                            intent.setClass(OrderPayActivity.this,MyOrderActivity.class);
                                            intent.putExtra("type","dfk");
                                            startActivity(intent);
                                            finish();
                                        }else {
                                            finish();
                                        }
                                    } else {
                                        // Any non-zero status is treated as paid: hotel orders
                                        // return to HotelActivity marked "payok"; others post a
                                        // RefreshEvent and open PaySuccessActivity with the order
                                        // number.
                                        if ("orderhotel".equals(ordertp)){
                                            Intent intent1=new Intent();
                                            intent1.setClass(OrderPayActivity.this, HotelActivity.class);
                                            intent1.putExtra("from","payok");
                                            startActivity(intent1);
                                            finish();
                                        }else {
                                            EventBus.getDefault().post(new RefreshEvent("PayOk"));
                                            intent.setClass(OrderPayActivity.this,PaySuccessActivity.class);
                                            intent.putExtra("orderNumber",orderNumber);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            });
                            // Not cancelable, so the OK button is the only way out and every
                            // result passes through the navigation above.
                            builder.setCancelable(false).create();
                            builder.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 (the bank-card page) is handled, and it is handled whatever the
        // result code, because the server query decides the outcome.
        if (requestCode==10){
            getPayStatus("ybpay");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }
}
