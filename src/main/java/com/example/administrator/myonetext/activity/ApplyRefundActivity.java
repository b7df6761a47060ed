package com.example.administrator.myonetext.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.ApplyRefundAdapter;
import com.example.administrator.myonetext.bean.ApplyRefundBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请退款：extras "orderId"（店铺子订单 id）、"orderNumber"，可选 "orderData"（OrderMsgBean.MsgBean）。
 * 选一个退款原因，提交 order_refund；成功后发 RefreshEvent("refund") 让订单列表刷新。
 */
public class ApplyRefundActivity extends BaseActivity {
    private static final String[] REASONS = {"不想要了", "商品与描述不符", "商品质量问题", "卖家发错货", "其他"};
    private RecyclerView rv;
    private EditText etExplain;
    private TextView tvSubmit;
    private ApplyRefundAdapter adapter;
    private List<ApplyRefundBean.MsgBean> reasons;
    private int selected = -1;
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("申请退款", "");
    }

    @Override
    protected void initView() {
        orderId = getIntent().getStringExtra("orderId");
        TextView tvOrderNumber = (TextView) findViewById(R.id.tv_order_number);
        tvOrderNumber.setText("订单号：" + getIntent().getStringExtra("orderNumber"));
        OrderMsgBean.MsgBean orderData = (OrderMsgBean.MsgBean) getIntent().getSerializableExtra("orderData");
        if (orderData != null) {
            TextView tvMoney = (TextView) findViewById(R.id.tv_money);
            tvMoney.setText(orderData.getOrdersBusinessName() + "  退款金额：¥" + orderData.getOrdersMoney());
            tvMoney.setVisibility(View.VISIBLE);
        }
        rv = (RecyclerView) findViewById(R.id.rv);
        etExplain = (EditText) findViewById(R.id.et_explain);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        rv.setLayoutManager(new LinearLayoutManager(this));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (selected < 0) {
                    ToastUtils.showToast(ApplyRefundActivity.this, "请选择退款原因");
                    return;
                }
                String reason = reasons.get(selected).getTName();
                String explain = etExplain.getText().toString().trim();
                if (!TextUtils.isEmpty(explain)) {
                    reason = reason + "：" + explain;
                }
                applyRefund(reason);
            }
        });
    }

    @Override
    protected void initData() {
        JSONArray array = new JSONArray();
        try {
            for (String reason : REASONS) {
                array.put(new JSONObject().put("tName", reason));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        reasons = JSONUtils.jsonArrayToListBean(ApplyRefundBean.MsgBean.class, array);
        adapter = new ApplyRefundAdapter(R.layout.item_apply_refund, reasons);
        // 单选：点中的原因勾上，其余取消
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selected = ((CheckBox) view).isChecked() ? position : -1;
                for (int i = 0; i < reasons.size(); i++) {
                    CheckBox cb = (CheckBox) adapter.getViewByPosition(rv, i, R.id.cb_yy);
                    if (cb != null && i != position) {
                        cb.setChecked(false);
                    }
                }
            }
        });
        rv.setAdapter(adapter);
    }

    private void applyRefund(String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "order_refund");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("ordersId", orderId);
        map.put("reason", reason);
        map.put("appkey", "YOUR_APP_KEY");
        tvSubmit.setClickable(false);
        RetrofitManager.createRetrofitApi().operationOrder(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        tvSubmit.setClickable(true);
                        ApplyRefundBean bean = new Gson().fromJson(responseBody.string(), ApplyRefundBean.class);
                        ToastUtils.showToast(ApplyRefundActivity.this, bean.getMessage());
                        if ("1".equals(bean.getStatus())) {
                            EventBus.getDefault().post(new RefreshEvent("refund"));
                            finish();
                        } else if ("9".equals(bean.getStatus())) {
                            ActivityUtils.startActivity(LoginActivity.class);
                            finish();
                        }
                    }
                });
    }
}
