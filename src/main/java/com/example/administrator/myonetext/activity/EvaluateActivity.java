/*
 * Lets the user rate an order and write a review for each of its products, then posts everything
 * as one JSON request. initView reads the product list from the launching intent and shows one row
 * per product. It also adds a footer holding four star bars, whose listeners turn star counts into
 * scores stored in nub1 to nub4. The toolbar's right text calls sendEvaluate, which collects each
 * row's text, builds the request and enqueues it on OkHttp. The callback parses the reply into
 * applyRefundBean and messages handler, which shows the outcome on the main thread and, on status
 * "1", posts a RefreshEvent and closes the screen.
 */
package com.example.administrator.myonetext.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.ApplyRefundBean;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.UrlContant;
import com.example.administrator.myonetext.mine.adapter.EvaluateAdapter;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    private EvaluateAdapter evaluateAdapter;
    /**
     * The footer's star bars; sb1 to sb4 feed nub1 to nub4, which are sent as spScore, fwScore,
     * sxScore and kfScore.
     */
    ScaleRatingBar sb1,sb2,sb3,sb4;
    /**
     * Products of the order under review, filled by initIntent; their indices match adapter row
     * positions, which sendEvaluate relies on to pair each product with the text typed in its row.
     */
    private ArrayList<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> ordersProductsBeanArrayList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pj_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToobar() {
        setToolbarTitle("商品评价","我的订单");
        // The right-hand toolbar text is made visible here and acts as the submit button.
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("发表");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEvaluate();
            }
        });
    }


    @Override
    protected void initView() {
        // Must run before the adapter is built, because the adapter is handed
        // ordersProductsBeanArrayList and would otherwise receive null.
        initIntent();
        final LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
         evaluateAdapter = new EvaluateAdapter(R.layout.item_eve_layout, ordersProductsBeanArrayList,this);
        // Inflated without a parent and later attached as the adapter's footer, so the star bars
        // scroll below the last product row.
        View view = getLayoutInflater().inflate(R.layout.foot_eve_layout, null);
        //初始化星星
        sb1= (ScaleRatingBar) view.findViewById(R.id.sb1);
        sb2= (ScaleRatingBar) view.findViewById(R.id.sb2);
        sb3= (ScaleRatingBar) view.findViewById(R.id.sb3);
        sb4= (ScaleRatingBar) view.findViewById(R.id.sb4);
        sb1.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                  // The rating is truncated to an int and doubled: 3 stars gives 6, and 4.5
                  // becomes 4 and gives 8. A value outside 0 to 5 leaves nub1 unchanged.
                  int upRating= (int) rating;
                if (upRating==0){

                    nub1 =0;
                }else if (upRating==1){
                    nub1 =2;
                }else if (upRating==2){

                    nub1 =4;
                }else if (upRating==3){

                    nub1 =6;
                }else if (upRating==4){

                    nub1 =8;
                }else if (upRating==5){
                    nub1 =10;
                }

            }
        });
        sb2.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Same mapping as sb1, written to nub2.
                int upRating= (int) rating;
                if (upRating==0){
                    nub2 =0;
                }else if (upRating==1){
                    nub2 =2;
                }else if (upRating==2){
                    nub2 =4;
                }else if (upRating==3){
                    nub2 =6;
                }else if (upRating==4){
                    nub2 =8;
                }else if (upRating==5){
                    nub2 =10;
                }
            }
        });
        sb3.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Same mapping as sb1, written to nub3.
                int upRating= (int) rating;
                if (upRating==0){

                    nub3 =0;
                }else if (upRating==1){

                    nub3 =2;
                }else if (upRating==2){

                    nub3 =4;
                }else if (upRating==3){

                    nub3 =6;
                }else if (upRating==4){

                    nub3 =8;
                }else if (upRating==5){

                    nub3 =10;
                }
            }
        });
        sb4.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                // Same mapping as sb1, written to nub4.
                int upRating= (int) rating;
                if (upRating==0){
                    nub4 =0;
                }else if (upRating==1){
                    nub4 =2;
                }else if (upRating==2){
                    nub4 =4;
                }else if (upRating==3){
                    nub4 =6;
                }else if (upRating==4){
                    nub4 =8;
                }else if (upRating==5){
                    nub4 =10;
                }
            }
        });
        // The footer is added before setAdapter, so it is present from the first layout.
        evaluateAdapter.addFooterView(view);

        rv.setAdapter(evaluateAdapter);

    }
    /**
     * 初始化intent
     */
    private void initIntent() {
        Intent intent=getIntent();
        Bundle bundle=intent.getBundleExtra("OrdersMsg_I");
        // The launching intent must carry a Bundle under "OrdersMsg_I" holding the product list
        // under "OrdersMsg_B". If that Bundle is absent, getBundleExtra returns null and this line
        // throws.
        ordersProductsBeanArrayList= (ArrayList<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean>) bundle.getSerializable("OrdersMsg_B");


    }
    /**
     * Every score starts at 2, the value one star maps to, so a bar the user never touches is sent
     * as 2.
     */
    private int nub1 = 2;
    private int nub2 = 2;
    private int nub3 = 2;
    private int nub4 = 2;


    private void sendEvaluate() {
        GouhuiUser gouhuiUser=GouhuiUser.getInstance();
        // The stored uid is parsed as an int and sent as "pid"; a non-numeric uid throws before
        // any request is built.
        int uid= Integer.parseInt(gouhuiUser.getUserInfo(this).getUid());

        JSONObject json = new JSONObject();
        try {
            json.put("flag", "go_comment_new");
            json.put("pid", uid);
            json.put("appkey","YOUR_APP_KEY");
            // Order-level fields come from the first product (ordersId from getShopId,
            // ordersNumber from getSmallOrderNumber), so the list must not be empty.
            json.put("ordersId",ordersProductsBeanArrayList.get(0).getShopId());
            json.put("spScore",nub1);
            json.put("fwScore",nub2);
            json.put("sxScore",nub3);
            json.put("kfScore",nub4);
            json.put("ordersNumber",ordersProductsBeanArrayList.get(0).getSmallOrderNumber());
            JSONArray jsonArray = new JSONArray();
            for(int i=0;i<ordersProductsBeanArrayList.size();i++){
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("detailsId",ordersProductsBeanArrayList.get(i).getDetailsId());
                jsonObject.put("productId",ordersProductsBeanArrayList.get(i).getProductId());
                // getViewByPosition looks up the review field inside adapter row i, so the typed
                // text lines up with product i.
                String contentString=((TextView) (evaluateAdapter.getViewByPosition(rv,i,R.id.et_evaluate))).getText().toString();
                // A single empty review stops the whole submission: the method returns from inside
                // the loop, and nothing is sent.
                if (TextUtils.isEmpty(contentString)){
                    ToastUtils.showToast(this,"请填写评价内容");
                    return;
                }
                jsonObject.put("content",contentString);
                jsonObject.put("title",ordersProductsBeanArrayList.get(i).getProductName());
                jsonArray.put(jsonObject);
            }
            json.put("Porducts",jsonArray);

        } catch (JSONException e) {
            // On a JSONException only the stack trace is printed, and execution continues to send
            // whatever was put into json up to that point.
            e.printStackTrace();
        }
        String url = UrlContant.BASE_URL + "OrderMsg.ashx";
        OkHttpClient okHttpClient = new OkHttpClient();
        // The body is the raw JSON text with a UTF-8 JSON content type, posted to OrderMsg.ashx
        // under BASE_URL.
        com.squareup.okhttp.RequestBody formBody = com.squareup.okhttp.RequestBody
                .create(com.squareup.okhttp.MediaType.parse("application/json; charset=utf-8"), json.toString());
        Request request = new Request.Builder().url(url).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once, and OkHttp runs these callbacks on a background thread, so
        // every UI effect is passed to handler as a Message.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A transport failure is reported as SERVER_EXCEPTION, carrying the
                // serverException string resource as text.
                Message message=handler.obtainMessage();
                message.what=SERVER_EXCEPTION;
                message.obj = getResources().getString(R.string.serverException);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response != null) {
                    Gson gson = new Gson();
                    String string = response.body().string();
                    // applyRefundBean is set here, before the message is sent, because the
                    // SUCCESS_TK case reads the status from this field rather than from msg.obj.
                    applyRefundBean = gson.fromJson(string, ApplyRefundBean.class);
                    Log.e("string", "签名串onResponse:--------------------------> " + string);
                    Message message = new Message();
                    message.obj = string;
                    message.what = SUCCESS_TK;
                    handler.sendMessage(message);
                } else {

                    // A null response is reported as NETWORK_ANOMALY, and handler shows the
                    // message text.
                    Message message=handler.obtainMessage();
                    message.what=NETWORK_ANOMALY;
                    message.obj = "无网络";
                    handler.sendMessage(message);
                }
            }
        });
    }
    /**
     * Message codes shared by the network callback in sendEvaluate and handler.
     */
    private static final int INIT_STOR_DATE = 2;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SERVER_EXCEPTION = 4;
    private static final int NETWORK_ANOMALY = 5;
    private static final int SUCCESS_TK = 6;
    private  ApplyRefundBean applyRefundBean;
    /**
     * Built without a Looper argument, so it binds to the thread that creates the activity, and
     * handleMessage runs on the UI thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SUCCESS_TK:
                    // Status "0" shows the server's message, "1" means success, and "9" shows a
                    // logged-in-elsewhere toast. Any other status does nothing.
                    if ("0".equals(applyRefundBean.getStatus())){
                        ToastUtils.showToast(EvaluateActivity.this,applyRefundBean.getMessage());

                    }else if ("1".equals(applyRefundBean.getStatus())){
                        // The RefreshEvent is posted on the default EventBus before finish, so it
                        // goes out while the screen is still open.
                        EventBus.getDefault().post(new RefreshEvent("refund"));
                        ToastUtils.showToast(EvaluateActivity.this,"评价成功！");
                        finish();

                    }else if ("9".equals(applyRefundBean.getStatus())){
                        //账号已别处登录
                        ToastUtils.showToast(EvaluateActivity.this,"账号已别处登录！");
                    }break;
                case SDK_PAY_FLAG:
                    break;
                case SERVER_EXCEPTION:
                    ToastUtils.showToast(getApplicationContext(), (String) msg.obj);
                    break;
                case NETWORK_ANOMALY:
                    ToastUtils.showToast(getApplicationContext(), (String) msg.obj);
                    break;

                case INIT_STOR_DATE:


                    break;
                default:
                    break;
            }

        }
    };
}
