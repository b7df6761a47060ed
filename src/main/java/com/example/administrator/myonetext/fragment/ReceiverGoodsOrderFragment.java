/*
 * Lists the signed-in user's orders of one fixed type in a pull-to-refresh ListView. It also lets
 * the user confirm receipt, open a tracking page or call a contact number. initView reads the
 * stored user, requests page 1 and attaches the adapter, while initData separately fetches the
 * contact number into phone. Refresh clears ordeDataList and restarts at page 1, load-more moves
 * to the next page, and each initListData response appends to ordeDataList and hands it to the
 * adapter. Confirming receipt posts an orderOK operation; on success the dialog closes and
 * autoRefresh reloads the list from page 1.
 */
package com.example.administrator.myonetext.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.ReceiiverGoodOrderAdapter;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.OrderCancleDataRes;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.ContactUs;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.activity.WuLiuActivity;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************
 ******    待收货订单
 ***************************************************/
public class ReceiverGoodsOrderFragment extends MyBaseFragment implements ReceiiverGoodOrderAdapter.OnClickFace{

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @BindView(R.id.orderlist)
    ListView orderlist;
    @BindView(R.id.orderRefreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Current page number; refresh resets it to 1 and each load-more adds 1.
     */
    private int page = 1;
    /**
     * Replaced by the stored user id in initView; every order request and operation sends it as
     * pid.
     */
    private int pid = 974;
    private String uflag = "";
    /**
     * Sent as type with every list request and passed to the adapter; nothing changes it.
     */
    private int type = 5;
    private ReceiiverGoodOrderAdapter adapter;
    private OrderMsgBean orderMsgBean;
    /**
     * Accumulates rows across pages; the adapter receives this same list through setData, and
     * click callbacks index into it by position.
     */
    private List<OrderMsgBean.MsgBean> ordeDataList = new ArrayList<>();
    private OrderCancleDataRes orderCancleDataRes;
    /**
     * Holds the most recent confirm dialog so both its cancel button and the success path of
     * operationOrder can dismiss it.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    Unbinder unbinder;

    /**
     * Stays null until the initData request returns status 1, and toPhone ignores taps until then.
     */
    private String phone;

    @Override
    protected int setView() {
        return R.layout.ppaymoney_orderfragment;
    }

    @Override
    protected void initView(View view) {

        // List loading, refresh listeners and the adapter are all set up only when a user is
        // stored; otherwise adapter stays null and no listeners are attached.
        if (GouhuiUser.getInstance().hasUserInfo(getActivity().getApplicationContext())) {
            UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(getActivity().getApplicationContext());
            String uid = userInfo.getUid();
            uflag = userInfo.getUflag();
            // parseInt throws NumberFormatException if the stored uid is not a decimal integer.
            pid = Integer.parseInt(uid);
            ordeDataList.clear();
            // Requesting before the adapter exists works because the response is delivered on the
            // main thread, which cannot run it until initView has returned.
            initListData(1, pid, type);
            initSmartRefresh(view);
            adapter = new ReceiiverGoodOrderAdapter(getActivity(), this, type);
            orderlist.setAdapter(adapter);
        }
    }

    @Override
    protected void initData() {

        Map<String, String> map = new HashMap<>();

        // The getustal request answers with a status and, on status 1, the contact number in
        // message.
        map.put("flag", "getustal");
        RetrofitManager.createRetrofitApi()
                .systemMsg(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        if (responseBody != null) {
                            String s = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // getInt throws JSONException if status is missing or not numeric;
                                // the catch then leaves phone unchanged.
                                int status = jsonObject.getInt("status");
                                if (status == 1) {
                                    phone = jsonObject.getString("message");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });

    }

    private void initSmartRefresh(View view) {
        // MaterialHeader
        setMaterialHeader(refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before notifying empties the visible list at once, so page 1 is not
                // appended after stale rows.
                ordeDataList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                initListData(page, pid, type);

                // finishRefresh runs as soon as the request is queued, so the spinner stops before
                // the response arrives.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page advances even when the next page comes back empty (Status 0 with a page
                // above 1), and in that case the list keeps its rows.
                page = page + 1;
                initListData(page, pid, type);

                refreshlayout.finishLoadmore();
            }
        });
    }

    /*
   * 订单查询
   * */
    private void initListData(int pag, int pid, final int typ) {

        // pid, type and page are sent as decimal strings, and pageSize is fixed at 6 for every
        // page.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("flag", "myorder_two");
        hashMap.put("pid", "" + pid);
        hashMap.put("type", "" + typ);
        hashMap.put("page", "" + pag);
        hashMap.put("pageSize", "6");
        hashMap.put("uflag", uflag);
        hashMap.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .getOrderPeoduct(hashMap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody value) {
                        if (value != null) {
                            // Both start empty, so a failed read or parse matches neither status
                            // branch and only the final notifyDataSetChanged runs.
                            String status = "";
                            String json = "";
                            Gson gson = new Gson();
                            try {
                                json = value.string();
                                JSONObject jsonObject = new JSONObject(json);
                                // The list endpoint uses the key Status with a capital S, while
                                // operationOrder reads state.
                                status = jsonObject.getString("Status");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Status 0 means the page has no orders; the empty view is shown only
                            // for page 1, so running out of pages during load-more keeps the
                            // current rows visible.
                            if ("0".equals(status)) {
                                //没有订单
                                if (pag ==  1) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    adapter.notifyDataSetChanged();
                                }
                            } else if ("1".equals(status)) {
                                orderMsgBean = gson.fromJson(json, OrderMsgBean.class);
                                // Any page that returns orders hides the empty view again, undoing
                                // an earlier empty result.
                                llEmpty.setVisibility(View.GONE);
                                // Rows are appended, not replaced, so page 2's orders follow page
                                // 1's in the same list.
                                ordeDataList.addAll(orderMsgBean.getMsg());
                                adapter.setData(ordeDataList);
                            }
                            // Runs for every non-null response, including statuses other than 0
                            // and 1.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // 待收货
    @Override
    public void toRightButton(final int position) {
        // Builds a confirm dialog from dialog_cancle_ok; position must match the adapter row,
        // because it indexes ordeDataList for both the order number and the order id.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View views = getActivity().getLayoutInflater().inflate(R.layout.dialog_cancle_ok, null);
        builder.setView(views);
        final TextView tvOk = views.findViewById(R.id.tv_ok);
        final TextView tvCancel = views.findViewById(R.id.tv_cancel);
        final TextView score = views.findViewById(R.id.tv_score);
        score.setText("请确保已经收到" + ordeDataList.get(position).getOrdersNumber() + "的货");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button does not close the dialog itself; operationOrder dismisses it only
                // when the server answers state 1.
                operationOrder("orderOK", pid, "" + ordeDataList.get(position).getOrdersId());
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
        // Each tap overwrites alertDialog, so cancel and the success path act on the newest
        // dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void toLeftButton(int position) {
        Intent intent = new Intent(getActivity(), WuLiuActivity.class);
        // The row's getOrdersWuLiu value is passed unchanged to WuLiuActivity under the url extra.
        intent.putExtra("url",ordeDataList.get(position).getOrdersWuLiu());
        startActivity(intent);
    }

    @Override
    public void toPhone() {
        if (phone == null) {
            return;
        }
        // The dialog title is the number itself; only the positive button hands it to ContactUs to
        // place the call, and the negative button just closes the dialog.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(phone)

                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                         ContactUs contactUs = new ContactUs(getActivity(), phone);
                        contactUs.toPhone();
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Posts one operation, named by flag, for one order id. State 1 dismisses the confirm dialog
     * and calls autoRefresh, which triggers the onRefresh listener and reloads from page 1. State
     * 0 or any other value, including an empty state after a failed parse, shows msg as a toast.
     */
    private void operationOrder(String flag, int pid, String orderId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("flag", flag);
        hashMap.put("pid", "" + pid);
        hashMap.put("appkey", "YOUR_APP_KEY");
        hashMap.put("ordersId", orderId);
        hashMap.put("uflag", uflag);
        RetrofitManager.createRetrofitApi()
                .operationOrder(hashMap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    // Kept on the observer and filled only after state is read, so a failure after
                    // state is parsed still toasts the empty string.
                    String msg = "";

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String status = "";
                        String json = "";
                        Gson gson = new Gson();
                        try {
                            json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            status = jsonObject.getString("state");
                            msg = jsonObject.getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if ("0".equals(status)) {
                            ToastUtils.showToast(getActivity(), msg);
                        } else if ("1".equals(status)) {
                            orderCancleDataRes = gson.fromJson(json, OrderCancleDataRes.class);
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            refreshLayout.autoRefresh();
                        } else {
                            ToastUtils.showToast(getActivity(), msg);
                        }
                    }
                });

    }
}
