/*
 * Binds each top-level order to a row holding a nested RecyclerView. convert flattens the products
 * of every sub-order into one list, tags each product with its shop, sub-order number and status
 * text, and sums the freight. It then builds a freshly inflated footer whose button groups are
 * shown according to the status codes. The flattened list and the footer go to a
 * SmallOrderAdapter, and the footer's buttons open payment, refund, logistics, evaluation or chat
 * screens or call the backend. setUser must run before the 垫资 text is tapped, because getHelpPay
 * sends the stored pid and uflag; the remind-shipping request reads the user from the activity
 * instead.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.EvaluateActivity;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.dialog.HelpPayDialog;
import com.example.administrator.myonetext.dialog.WxShareDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.HelpPayBean;
import com.example.administrator.myonetext.mine.activity.ApplyRefund_Activity;
import com.example.administrator.myonetext.mine.activity.WuLiuActivity;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.view.OperationOrderDialogUtils;
import com.example.administrator.myonetext.utils.HelpPay;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单一级页适配器
 */
public class BigOrderAdapter extends BaseQuickAdapter<FirstTypeOrderBean.MsgBean, BaseViewHolder> {

    /**
     * The hosting activity: used to inflate views, start screens, show toasts, read the user, and
     * bind requests to its lifecycle.
     */
    private BaseActivity context;
    /**
     * Set only by setUser; null until it is called, and getHelpPay puts whatever is stored into
     * its request map.
     */
    private String pid;
    private String uflag;
    /**
     * The footer inflated by the latest convert call; it and the view fields below are overwritten
     * on every bind and point at the most recent row's footer.
     */
    private View view;
    private TextView tv_yf;
    private TextView tv_hbf;
    private TextView tv_hjsp;
    private TextView tv_hjjg;
    private LinearLayout llAll1_dzf;
    private LinearLayout ll_1_qxdd;
    private LinearLayout ll_1_fk;
    private LinearLayout ll_2_sqtk;
    private LinearLayout ll_2_txfh;
    private LinearLayout ll_3_ckkd;
    private LinearLayout ll_3_qrsh;
    private LinearLayout ll_4_sqtk;
    private LinearLayout ll_4_pj;
    private LinearLayout ll_4_wpj;
    private LinearLayout ll_kf;
    private LinearLayout llAll2_dfh;
    private LinearLayout llAll3_dsh;
    private LinearLayout llAll4_ywc;
    private TextView tv_help;

    //构造方法,context 
    public BigOrderAdapter(int layoutResId, @Nullable List<FirstTypeOrderBean.MsgBean> data, BaseActivity context) {
        super(layoutResId, data);
        this.context = context;
    }

    //用户信息
    public void setUser(String pid, String uflag) {
        this.pid = pid;
        this.uflag = uflag;
    }

    @Override
    protected void convert(BaseViewHolder helper, FirstTypeOrderBean.MsgBean item) {
        // A new footer is inflated on every bind, so the visibility changes below start from the
        // layout's defaults; most branches only set VISIBLE and never reset it.
        view = LayoutInflater.from(context).inflate(R.layout.item_orderfooter_layout, null);
        //运费
        tv_yf = (TextView) view.findViewById(R.id.tv_yf);
        //红包付减免的钱
        tv_hbf = (TextView) view.findViewById(R.id.tv_hbf);
        //合计商品
        tv_hjsp = (TextView) view.findViewById(R.id.tv_hjsp);
        //合计金额
        tv_hjjg = (TextView) view.findViewById(R.id.tv_hjjg);
        //垫资
        tv_help = (TextView) view.findViewById(R.id.tv_help);
        //底部联系客服
        ll_kf = (LinearLayout) view.findViewById(R.id.ll_kf);
        //等待付款对应的按钮
        llAll1_dzf = (LinearLayout) view.findViewById(R.id.llAll1_dzf);
        ll_1_qxdd = (LinearLayout) view.findViewById(R.id.ll_1_qxdd);
        ll_1_fk = (LinearLayout) view.findViewById(R.id.ll_1_fk);
        //待发货对应的按钮
        llAll2_dfh = (LinearLayout) view.findViewById(R.id.llAll2_dfh);
        ll_2_sqtk = (LinearLayout) view.findViewById(R.id.ll_2_sqtk);
        ll_2_txfh = (LinearLayout) view.findViewById(R.id.ll_2_txfh);
        //待收货对应的按钮
        llAll3_dsh = (LinearLayout) view.findViewById(R.id.llAll3_dsh);
        ll_3_ckkd = (LinearLayout) view.findViewById(R.id.ll_3_ckkd);
        ll_3_qrsh = (LinearLayout) view.findViewById(R.id.ll_3_qrsh);
        //已完成对应的按钮
        llAll4_ywc = (LinearLayout) view.findViewById(R.id.llAll4_ywc);
        //申请退款
        ll_4_sqtk = (LinearLayout) view.findViewById(R.id.ll_4_sqtk);
        //评价
        ll_4_pj = (LinearLayout) view.findViewById(R.id.ll_4_pj);
        //完评价 只有图片显示
        ll_4_wpj = (LinearLayout) view.findViewById(R.id.ll_4_wpj);


        //要传递给下一页的list
        ArrayList<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> list = new ArrayList<>();


        // Freight is summed as BigDecimal so adding values does not pile up double rounding, e.g.
        // "5.0" and "3.5" give 8.5; each sub-order's freight goes through Double.parseDouble, so a
        // null or non-numeric string throws.
        BigDecimal orderYunFei = BigDecimal.ZERO; //用来计算运费
        // Counts products across all sub-orders, not sub-orders themselves; shown as "共j件商品".
        int j = 0; //商品个数计数

        //遍历Bean 拿到商品 存入一个list集合 对所有商品统一加工处理 然后给适配器
        for (int i = 0; i < item.getOrdersMsg().size(); i++) {
            // Runs once per sub-order, before its products are visited, so every sub-order's
            // freight is counted even if it has no products.
            orderYunFei = orderYunFei.add(BigDecimal.valueOf(Double.parseDouble(item.getOrdersMsg().get(i).getOrdersYunF())));
            //订单状态
            String orderState = item.getOrdersMsg().get(i).getOrdersState();
            // The products are the ones held by the bean, so the setters below change the item's
            // own data and not copies.
            for (int k = 0; k < item.getOrdersMsg().get(i).getOrdersProducts().size(); k++) {
                j++;
                FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean ordersProductsBean = item.getOrdersMsg().get(i).getOrdersProducts().get(k);
                //添加拓展字段 供小适配器加工 此步属于数据加工
                ordersProductsBean.setShopName(item.getOrdersMsg().get(i).getOrdersBusinessName());//店铺名字
                ordersProductsBean.setShopId(item.getOrdersMsg().get(i).getOrdersBusinessId());//店铺的id
                ordersProductsBean.setSmallOrderNumber(item.getOrdersMsg().get(i).getOrdersNumber());//小订单号
                //修改订单状态
                if ("3".equals(orderState)) {
                    ordersProductsBean.setOrderState("等待付款中");
                } else if ("4".equals(orderState)) {
                    ordersProductsBean.setOrderState("等待卖家发货");
                } else if ("5".equals(orderState)) {
                    ordersProductsBean.setOrderState("等待买家收货");
                } else if ("6".equals(orderState)) {
                    ordersProductsBean.setOrderState("交易成功");
                } else if ("7".equals(orderState)) {
                    ordersProductsBean.setOrderState(item.getOrdersMsg().get(i).getOrderReturnStatus());
                }

                //设置店铺
                if (k == 0) {
                    ordersProductsBean.setShowShop(true);
                }
                //添加
                list.add(ordersProductsBean);
            }
        }

        //评论判断
        String productComment = item.getOrdersMsg().get(0).getOrdersProducts().get(0).getProductComment();
        if ("1".equals(productComment)) {
            ll_4_wpj.setVisibility(View.VISIBLE);
        } else if ("0".equals(productComment)) {
            ll_4_pj.setVisibility(View.VISIBLE);
        }

        //订单状态
        String state = item.getOrderState();
        // The pay group depends on the top-level state, while the ship, receive, done and refund
        // groups depend only on the first sub-order's state.
        String ordersState = item.getOrdersMsg().get(0).getOrdersState();
        if ("3".equals(state)) {//等待付款
            llAll1_dzf.setVisibility(View.VISIBLE);
            //是否显示垫资
            if ("1".equals(item.getIsHelpPay())) {//有垫资,隐藏付款
                ll_1_fk.setVisibility(View.GONE);
            } else {
                ll_1_fk.setVisibility(View.VISIBLE);
            }

        }

        //是否可以退款 0为不可以
        String fllowsId = item.getOrderReturn();

        //待发货---4
        if ("4".equals(ordersState)) {
            llAll2_dfh.setVisibility(View.VISIBLE);
            if ("0".equals(fllowsId)) {
                ll_2_sqtk.setVisibility(View.INVISIBLE);
            }
        } else if ("5".equals(ordersState)) {//待收货---5
            llAll3_dsh.setVisibility(View.VISIBLE);
            ll_kf.setVisibility(View.VISIBLE);
        } else if ("6".equals(ordersState)) {//已完成---6
            llAll4_ywc.setVisibility(View.VISIBLE);
            ll_kf.setVisibility(View.VISIBLE);
            if ("0".equals(fllowsId)) {
                ll_4_sqtk.setVisibility(View.INVISIBLE);
            }
        } else if ("7".equals(ordersState)) {//退款---7
            // A refund order (7) shows only the customer-service entry and no action group.
            ll_kf.setVisibility(View.VISIBLE);
        }


        //运费
        tv_yf.setText("运费:" + orderYunFei.doubleValue());
        //红包减
        tv_hbf.setText("（红包付\u00a5" + item.getOrderPayInt() + "）");
        //合计
        tv_hjsp.setText("共" + j + "件商品");
        //金额
        if ("3".equals(state)) {
            tv_hjjg.setText("合计:" + item.getOrderPirce());
        } else {
            tv_hjjg.setText("合计:" + item.getOrdersMsg().get(0).getOrdersMoney());
        }

        //待付款的需求
        ll_1_qxdd.setOnClickListener(v -> new OperationOrderDialogUtils(context, "orderCancel", item.getOrderId(), item.getOrderNumber()).builderDialog());

        // The price and id are turned into strings with "" + so the receiving screen reads every
        // extra as a String; type "order" tells it the payment is for an existing order.
        ll_1_fk.setOnClickListener(v -> {
            Intent intent = new Intent(context, OrderPayActivity.class);
            intent.putExtra("ordernumber", item.getOrderNumber());
            intent.putExtra("orderprice", "" + item.getOrderPirce());
            intent.putExtra("oid", "" + item.getOrderId());
            intent.putExtra("type", "order");
            context.startActivity(intent);
        });

        //待发货申请退款
        ll_2_sqtk.setOnClickListener(v -> {
            Intent intent = new Intent(context, ApplyRefund_Activity.class);
            intent.putExtra("orderId", "" + item.getOrdersMsg().get(0).getOrdersId());
            intent.putExtra("orderNumber", item.getOrderNumber());
            // The whole first sub-order is passed; the cast needs the bean to be Serializable or
            // the put fails at runtime.
            intent.putExtra("orderData1", (Serializable) item.getOrdersMsg().get(0));
            context.startActivity(intent);
        });

        //催发货
        ll_2_txfh.setOnClickListener(v -> {
            // The local flag is checked first, so once a reminder succeeds later taps only toast
            // and send no request.
            if ("1".equals(item.getOrdersMsg().get(0).getOrdersHasTXFH())) {
                Toast.makeText(context, "您已经提醒过商家发货", Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("flag", "qsendorders");
                // Takes the user from the activity rather than from pid/uflag, so this works even
                // when setUser was never called.
                map.put("pid", context.getUserInfo().getUid());
                map.put("uflag", context.getUserInfo().getUflag());
                map.put("appkey", "YOUR_APP_KEY");
                map.put("osid", item.getOrdersMsg().get(0).getOrdersId());
                // bindToLifecycle ends the request with the activity's matching lifecycle event,
                // so the callback does not run on a finished screen.
                RetrofitManager.createRetrofitApi()
                        .getOrderPeoduct(map)
                        .compose(context.bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody bean) throws IOException {
                                try {
                                    String string = bean.string();
                                    JSONObject jsonObject = new JSONObject(string);
                                    // The flag is set only on status "1", but the server's message
                                    // is toasted either way; a missing key throws JSONException,
                                    // which the catch below prints.
                                    if ("1".equals(jsonObject.getString("status"))) {
                                        item.getOrdersMsg().get(0).setOrdersHasTXFH("1");
                                    }
                                    String message = jsonObject.getString("message");
                                    Toast.makeText(BigOrderAdapter.this.context, message, Toast.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

        //查看快递
        ll_3_ckkd.setOnClickListener(v -> {
            Intent intent = new Intent(context, WuLiuActivity.class);
            intent.putExtra("url", item.getOrdersMsg().get(0).getOrdersWuLiu());
            context.startActivity(intent);
        });

        //确认收货
        ll_3_qrsh.setOnClickListener(v -> new OperationOrderDialogUtils(context, "orderOK", item.getOrdersMsg().get(0).getOrdersId(), item.getOrdersMsg().get(0).getOrdersNumber()).builderDialog());


        //申请退款
        ll_4_sqtk.setOnClickListener(v -> {
            Intent intent = new Intent(context, ApplyRefund_Activity.class);
            intent.putExtra("orderId", "" + item.getOrdersMsg().get(0).getOrdersId());
            intent.putExtra("orderNumber", item.getOrderNumber());
            intent.putExtra("orderData1", (Serializable) item.getOrdersMsg().get(0));
            context.startActivity(intent);
        });

        //评价
        ll_4_pj.setOnClickListener(v -> {
            Intent intent = new Intent(context, EvaluateActivity.class);
            Bundle bundle = new Bundle();
            // Passes the whole flattened list, every product of every sub-order with the shop and
            // status fields added above.
            bundle.putSerializable("OrdersMsg_B", list);
            intent.putExtra("OrdersMsg_I", bundle);
            context.startActivity(intent);
        });

        //垫资
        tv_help.setOnClickListener(v -> {
            // Uses the top-level order id; the result is shown by getHelpPay's callback.
            getHelpPay(item.getOrderId());
        });

        //客服
        String ordersNumber = item.getOrdersMsg().get(0).getOrdersNumber();
        ll_kf.setOnClickListener(v -> {
            // Uses the first product's picture from the flattened list; list.get(0) throws if the
            // order has no products.
            new WxShareDialog(context, ordersNumber, list.get(0).getProductPic()).show();
        });

        //添加适配器数据
        RecyclerView rvItem = helper.getView(R.id.rv_item);
        rvItem.setLayoutManager(new LinearLayoutManager(context));
        SmallOrderAdapter smallOrderAdapter = new SmallOrderAdapter(R.layout.item_smallorder_layout, list, context, item);
        // The footer is added before the adapter is set, so it appears after the products on the
        // first layout.
        smallOrderAdapter.addFooterView(view);
        rvItem.setAdapter(smallOrderAdapter);
    }

    //垫资内容
    private void getHelpPay(final String oderId) {
        // Requests the advance-payment details for one order with payType "0"; pid and uflag come
        // from setUser.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getorderhelppay");
        map.put("pid", pid);
        map.put("uflag", uflag);
        map.put("orderId", oderId);
        map.put("payType", "0");
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map)
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io()) // 在子线程请求网络
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程接收结果
                .subscribe(
                        new DefaultObserver<ResponseBody>() {
                            private HelpPayDialog dialog;

                            @Override
                            public void onSuccess(ResponseBody body) throws IOException {
                                Gson gson = new Gson();
                                String json = body.string();
                                JSONObject jsonObject;
                                try {
                                    jsonObject = new JSONObject(json);
                                    // Status 1 parses the same body into HelpPayBean and passes it
                                    // to HelpPay.setViewData with 0, "no" and the order id; any
                                    // other status toasts the server message. A malformed body is
                                    // caught and printed, while an IOException from body.string
                                    // goes to DefaultObserver.
                                    int status = jsonObject.getInt("status");
                                    if (status == 1) {
                                        HelpPayBean helpPayBean = gson.fromJson(json, HelpPayBean.class);
                                        HelpPay.setViewData(BigOrderAdapter.this.context, helpPayBean, 0, "no", oderId);
                                    } else {
                                        ToastUtils.showToast(BigOrderAdapter.this.context, jsonObject.getString("message"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

    }

}
