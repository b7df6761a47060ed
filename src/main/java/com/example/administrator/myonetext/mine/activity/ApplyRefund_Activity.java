/*
 * Builds a refund request for one order. The order's id, number and product data come from intent
 * extras. The user picks one fixed reason from a list and can add a note, and the request goes out
 * with the user's pid and uflag. A status of "1" shows the server message, posts
 * RefreshEvent("refund") and closes the screen. Other statuses only show a toast.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.ApplyRefundAdapter;
import com.example.administrator.myonetext.adapter.ItemlistItemAdapter;
import com.example.administrator.myonetext.bean.ApplyRefundBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.myview.MyListView;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refund request for one shop order ("orderId", "orderNumber", "orderData1" extras): pick a
 * reason, add a note, submit. Success posts RefreshEvent("refund") so the order lists reload.
 */
public class ApplyRefund_Activity extends BaseActivity {

    /**
     * The order here sets the index that selected points to, and the text sent is the entry's
     * label.
     */
    private static final String[] REASONS = {"拍错/多拍/不想要", "商品与描述不符", "商品质量问题", "未按约定时间发货", "其他"};

    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    private String orderId;
    private List<ApplyRefundBean.MsgBean> reasons;
    /**
     * -1 means no reason chosen yet. submit refuses to send while it stays below 0.
     */
    private int selected = -1;
    private ApplyRefundAdapter adapter;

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
        tvOrderNumber.setText("订单编号：" + getIntent().getStringExtra("orderNumber"));
        FirstTypeOrderBean.MsgBean.OrdersMsgBean order =
                (FirstTypeOrderBean.MsgBean.OrdersMsgBean) getIntent().getSerializableExtra("orderData1");
        if (order != null) {
            tvMoney.setText("退款金额：¥" + order.getOrdersMoney());
            if (order.getOrdersProducts() != null) {
                lv.setAdapter(new ItemlistItemAdapter(this, order.getOrdersProducts()));
            }
        }
        JSONArray array = new JSONArray();
        try {
            for (String reason : REASONS) {
                array.put(new JSONObject().put("tName", reason));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The labels are wrapped as {"Msg":[{"tName":...}]} so Gson fills the same bean type the
        // refund reply uses, giving the adapter MsgBean items.
        reasons = new Gson().fromJson("{\"Msg\":" + array + "}", ApplyRefundBean.class).getMsg();
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list scrolls along with the page instead of on its
        // own.
        rv.setNestedScrollingEnabled(false);
        adapter = new ApplyRefundAdapter(R.layout.item_apply_refund, reasons);
        // One reason at a time: the tapped box stays checked, the others are cleared.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            selected = position;
            for (int i = 0; i < reasons.size(); i++) {
                // getViewByPosition gives null for a row with no bound view, and those rows are
                // skipped. Only rows that have views get their box updated.
                CheckBox cb = (CheckBox) adapter.getViewByPosition(rv, i, R.id.cb_yy);
                if (cb != null) {
                    cb.setChecked(i == position);
                }
            }
        });
        rv.setAdapter(adapter);
        tvSubmit.setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // This guard makes sure reasons.get below has a valid index.
        if (selected < 0) {
            ToastUtils.showToast(this, "请选择退款原因");
            return;
        }
        String note = etReason.getText().toString().trim();
        // Example: reason index 1 with note "破损" sends "商品与描述不符：破损". An empty note sends the label
        // alone.
        String reason = reasons.get(selected).getTName() + (TextUtils.isEmpty(note) ? "" : "：" + note);
        Map<String, String> map = new HashMap<>();
        map.put("flag", "order_refund");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("ordersId", orderId);
        map.put("reason", reason);
        // The request is tied to the activity's lifecycle, runs on the io scheduler and is handled
        // on the main thread.
        RetrofitManager.createRetrofitApi().operationOrder(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        ApplyRefundBean bean = new Gson().fromJson(body.string(), ApplyRefundBean.class);
                        if ("1".equals(bean.getStatus())) {
                            ToastUtils.showToast(ApplyRefund_Activity.this, bean.getMessage());
                            // The event is posted before finish, so listeners can reload while
                            // this screen closes.
                            EventBus.getDefault().post(new RefreshEvent("refund"));
                            finish();
                        } else if ("9".equals(bean.getStatus())) {
                            // Status "9" shows a fixed "signed in elsewhere" toast instead of the
                            // server message, and the screen stays open.
                            ToastUtils.showToast(ApplyRefund_Activity.this, "账号已别处登录！");
                        } else {
                            ToastUtils.showToast(ApplyRefund_Activity.this, bean.getMessage());
                        }
                    }
                });
    }
}
