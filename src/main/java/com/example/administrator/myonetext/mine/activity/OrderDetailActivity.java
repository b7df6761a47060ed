/*
 * Shows one order's detail from the bundle that started the screen: a list of its products with a
 * status header and a price footer, plus action rows picked by order state. initView reads the
 * bundle and wires every button, and initData and setHelpPayData read the orderIntent and views it
 * sets up, so they need it first. For help-pay orders, getOrderHelpPay loads the progress and then
 * calls setHelpPayData, which fills the progress bar and starts getHelpPay (share card and bitmap)
 * and getOrderMsgHelpPay (paged helper messages). A chosen address comes back through
 * onActivityResult and is saved by setOrderAddress. RefreshEvent posts tell other screens about
 * changes, and some incoming events close this one.
 */
package com.example.administrator.myonetext.mine.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.EvaluateActivity;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.dialog.HelpPayDialog;
import com.example.administrator.myonetext.dialog.WxShareDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HelpFriendAdapter;
import com.example.administrator.myonetext.home.adapter.HelpPayMsgAdapter;
import com.example.administrator.myonetext.home.bean.HelpPayBean;
import com.example.administrator.myonetext.home.bean.HelpPayMsgBean;
import com.example.administrator.myonetext.home.bean.HelpPayOrderBean;
import com.example.administrator.myonetext.mine.adapter.OrderDetailAdapter;
import com.example.administrator.myonetext.mine.bean.AdressBean;
import com.example.administrator.myonetext.mine.bean.FirstTypeOrderBean;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.mine.view.OperationOrderDialogUtils;
import com.example.administrator.myonetext.myview.CustomLoadMoreView3;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.HelpPay;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_1_qxdd)
    LinearLayout ll1Qxdd;
    @BindView(R.id.ll_1_fk)
    LinearLayout ll1Fk;
    @BindView(R.id.ll_2_sqtk)
    LinearLayout ll2Sqtk;
    @BindView(R.id.ll_2_txfh)
    LinearLayout ll2Txfh;
    @BindView(R.id.ll_3_ckkd)
    LinearLayout ll3Ckkd;
    @BindView(R.id.ll_3_qrsh)
    LinearLayout ll3Qrsh;
    @BindView(R.id.ll_4_sqtk)
    LinearLayout ll4Sqtk;
    @BindView(R.id.ll_4_ckkd)
    LinearLayout ll4Ckkd;
    @BindView(R.id.ll_4_pj)
    LinearLayout ll4Pj;
    @BindView(R.id.ll_4_wpj)
    LinearLayout ll4Wpj;
    @BindView(R.id.ll_5_dsh)
    LinearLayout ll5Dsh;
    @BindView(R.id.ll_5_ywc)
    LinearLayout ll5Ywc;
    /**
     * Products of every sub-order flattened into one list, each tagged with its shop. Filled once
     * in initView; it backs the list adapter and is passed whole to the evaluate screen.
     */
    private ArrayList<FirstTypeOrderBean.MsgBean.OrdersMsgBean.OrdersProductsBean> arrayList = new ArrayList<>();
    private OrderDetailAdapter orderDetailAdapter;
    /**
     * Page of helper messages to request next. Starts at 1, goes up by one on each load-more, and
     * goes back to 1 on pull-to-refresh.
     */
    private int page = 1;
    @BindView(R.id.tv_vxq)
    TextView tv_vxq;
    @BindView(R.id.tv_vxhy)
    TextView tv_vxhy;
    @BindView(R.id.tv_vxppq)
    TextView tv_vxppq;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    private TextView tvOrderAddress;
    private TextView tvAddAddress;
    private TextView tvAddAddress2;
    private TextView tvName;
    private LinearLayout llAddress;
    private LinearLayout llAddAddress;
    private ImageView iv_share;
    private TextView tv_share;
    private LinearLayout ll_share;
    private ProgressBar probar;
    private TextView tv_price_left;
    private TextView tv_price_right;
    private TextView tv_price;
    private TextView tv_price2;
    private TextView tv_unumber;

    @BindView(R.id.sm)
    SmartRefreshLayout sm;
    @BindView(R.id.tv_show1)
    TextView tv_show1;
    private TextView tv_show;
    private LinearLayout ll_tv;
    private LinearLayout ll_time;
    private TimeCountDownView tcdv;
    private LinearLayout llHelppay;
    private RecyclerView rv_helppay;
    /**
     * 0 while the top-level order state is "3" and 1 otherwise, set in setHelpPayData. It is sent
     * with getHelpPay and given to HelpPayDialog when the dialog is first built.
     */
    private int payType = 0;//有无付完款
    /**
     * Null until getHelpPay first succeeds. shareShow wraps whatever value it holds when a share
     * button is tapped.
     */
    private Bitmap bitmap;
    private HelpPayBean helpPayBean;
    private View bitmapView;
    private HelpPayOrderBean payOrderBean;
    private HelpPayMsgBean payMsgBean;
    private HelpFriendAdapter friendAdapter;
    private HelpPayMsgAdapter payMsgAdapter;
    /**
     * Request code for the address picker. onActivityResult checks the literal 1, so the two must
     * stay equal.
     */
    private int HELPPAYADDRESS = 1;
    /**
     * Address id sent by setOrderAddress. "0" is sent from the second add-address button, and on
     * success that branch hides the name and shows the address text the server returns.
     */
    private String addressId = "0";
    private LinearLayout ll_noHelppay;
    /**
     * Built once by showHelpDialog and reused afterwards. onResume checks whether it is showing.
     */
    private HelpPayDialog dialog = null;
    /**
     * Helper messages gathered over all loaded pages. It is the list handed to friendAdapter, and
     * pull-to-refresh clears it before reloading.
     */
    private List<HelpPayMsgBean.MsgBean> msg = new ArrayList<>();
    /**
     * Set from the help-pay dialog's callback. onResume sets it back to false whenever the dialog
     * is not showing.
     */
    private boolean isSuccess = false;
    /**
     * Becomes true once setOrderAddress succeeds, which stops onResume from showing the
     * add-address row again.
     */
    private boolean isSuccess2 = false;
    @BindView(R.id.iv_share_top)
    ImageView iv_sharetop;
    /**
     * Makes the helper list's fixed height and margins apply only the first time more than 3
     * messages are held.
     */
    boolean frist = true;
    private LinearLayout ll_order_ok;
    private LinearLayout ll_order_no;
    /**
     * Number shown in the footer. The copy button and the customer-service dialog both use it, and
     * initView sets it from the top-level order or the first sub-order depending on state.
     */
    private String orderNumber;
    @BindView(R.id.fl_share)
    FrameLayout fl_share;
    @BindView(R.id.llAll1_dzf)
    LinearLayout llAll1Dzf;
    @BindView(R.id.llAll2_dfh)
    LinearLayout llAll2Dfh;
    @BindView(R.id.llAll3_dsh)
    LinearLayout llAll3Dsh;
    @BindView(R.id.llAll4_ywc)
    LinearLayout llAll4Ywc;
    @BindView(R.id.llAll5_dsh)
    LinearLayout llAll5Dsh;
    @BindView(R.id.ll_kf)
    LinearLayout llKf;
    private  FirstTypeOrderBean.MsgBean orderIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oda_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("订单详情", "返回");
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy. refreshEvent only receives posts while the
        // screen is registered.
        EventBus.getDefault().register(this);
        // The intent must carry this bundle with an "OrderBundle" entry. Without it, the next
        // lines throw before any view is set up.
        Bundle bundle = getIntent().getBundleExtra("OrderIntent");
        orderIntent = (FirstTypeOrderBean.MsgBean) bundle.getSerializable("OrderBundle");
        payMsgBean = (HelpPayMsgBean) bundle.getSerializable("OrderBundleMsg");
        payOrderBean = (HelpPayOrderBean) bundle.getSerializable("OrderBundleOrder");

        String statusStr = orderIntent.getOrderState();
        // Reads the comment flag of the first product of the first sub-order, so the order needs
        // at least one of each. "1" shows ll4Wpj and "0" shows ll4Pj; any other value leaves both
        // as the layout sets them.
        String productComment = orderIntent.getOrdersMsg().get(0).getOrdersProducts().get(0).getProductComment();
        if ("1".equals(productComment)){
            ll4Wpj.setVisibility(View.VISIBLE);

        }else if ("0".equals(productComment)){
            ll4Pj.setVisibility(View.VISIBLE);
        }
        // Both values come from the first sub-order only. The header and button groups below are
        // chosen from them together with the top-level state.
        String ordersState = ((FirstTypeOrderBean.MsgBean.OrdersMsgBean) orderIntent.getOrdersMsg().get(0)).getOrdersState();
        String orderReturnStatus = ((FirstTypeOrderBean.MsgBean.OrdersMsgBean) orderIntent.getOrdersMsg().get(0)).getOrderReturnStatus();
        // Adds up the freight of every sub-order for the footer. parseDouble throws on a
        // non-numeric freight. Example: "5" and "3.5" give 8.5.
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < orderIntent.getOrdersMsg().size(); i++) {
            sum = sum.add(BigDecimal.valueOf(Double.parseDouble(orderIntent.getOrdersMsg().get(i).getOrdersYunF())));
            for (int j = 0; j < orderIntent.getOrdersMsg().get(i).getOrdersProducts().size(); j++) {
                // Copies the sub-order's shop name and id onto each of its products. Only the
                // product at index 0 of each sub-order gets the show-shop flag set to true.
                orderIntent.getOrdersMsg().get(i).getOrdersProducts().get(j).setShopName(orderIntent.getOrdersMsg().get(i).getOrdersBusinessName());
                orderIntent.getOrdersMsg().get(i).getOrdersProducts().get(j).setShopId(orderIntent.getOrdersMsg().get(i).getOrdersBusinessId());
                if (j == 0) {
                    orderIntent.getOrdersMsg().get(i).getOrdersProducts().get(j).setShowShop(true);
                }
                arrayList.add(orderIntent.getOrdersMsg().get(i).getOrdersProducts().get(j));
            }
        }
        rv.setLayoutManager(new LinearLayoutManager(this));
        orderDetailAdapter = new OrderDetailAdapter(R.layout.item_orderdetail_layout, arrayList, this);

        // The header and footer are inflated with no parent and handed to the adapter below. The
        // views after them are looked up in the activity layout, not in the header.
        View headerView = getLayoutInflater().inflate(R.layout.header_order_layout, null);
        TextView tvStatus1 = headerView.findViewById(R.id.tv_status_1);
        TextView tvStatus2 = headerView.findViewById(R.id.tv_status_2);
        ImageView ivStatus = headerView.findViewById(R.id.iv_status);

        tvName = headerView.findViewById(R.id.tv_name);
        tvOrderAddress = headerView.findViewById(R.id.tv_order_address);
        tvAddAddress = headerView.findViewById(R.id.tv_add_address);
        tvAddAddress2 = headerView.findViewById(R.id.tv_add_address2);
        llAddress = headerView.findViewById(R.id.ll_address);
        llAddAddress = headerView.findViewById(R.id.ll_add_address);
        ll_noHelppay = headerView.findViewById(R.id.ll_nohelppay);

        ll_order_ok = findViewById(R.id.ll_order_ok);
        ll_order_no = findViewById(R.id.ll_order_no);
        llHelppay = findViewById(R.id.ll_helppay);
        tcdv = findViewById(R.id.tcdv);
        tv_price_left = findViewById(R.id.tv_price_left);
        tv_price_right = findViewById(R.id.tv_price_right);

        tv_price = findViewById(R.id.tv_price);
        tv_price2 = findViewById(R.id.tv_price2);

        tv_share = findViewById(R.id.tv_share);
        ll_share = findViewById(R.id.ll_share);
        iv_share = findViewById(R.id.iv_share);
        tv_unumber = findViewById(R.id.tv_unumber);
        tv_show = findViewById(R.id.tv_show);
        ll_tv = findViewById(R.id.ll_tv);
        ll_time = findViewById(R.id.ll_time);
        probar = findViewById(R.id.probar);
        rv_helppay = findViewById(R.id.rv_helppay);
        // Only the help-pay message list gets its layout manager here; its adapter is created
        // later, in getOrderMsgHelpPay.
        rv_helppay.setLayoutManager(new LinearLayoutManager(context));
        if ("3".equals(statusStr)) {
            //等待您的付款
            tvStatus1.setText("等待您的付款");
            tvStatus2.setText("商品72小时后自动取消");
            CommonUtils.imageDrawable(this, R.drawable.dd_dfk, ivStatus);
            llAll1Dzf.setVisibility(View.VISIBLE);

        }
        final String orderReturn = orderIntent.getOrderReturn();
        if ("4".equals(ordersState)) {
            //等待商家发货
            tvStatus1.setText("等待商家发货");
            tvStatus2.setText("商家正在努力的整理商品");
            CommonUtils.imageDrawable(this, R.drawable.dd_dfh, ivStatus);
            llAll2Dfh.setVisibility(View.VISIBLE);
            if ("0".equals(orderReturn)) {
                ll2Sqtk.setVisibility(View.GONE);
            }

        } else if ("5".equals(ordersState)) {
            // 商品正在路上
            tvStatus1.setText("商品正在路上");
            tvStatus2.setText("商品正在飞奔，请耐心等待...");
            CommonUtils.imageDrawable(this, R.drawable.dd_dsh, ivStatus);
            llAll3Dsh.setVisibility(View.VISIBLE);

        } else if ("6".equals(ordersState)) {
            // 订单已经完成
            tvStatus1.setText("订单已经完成");
            tvStatus2.setText("终于等到了自己心爱的商品，记得给商家好评");
            CommonUtils.imageDrawable(this, R.drawable.dd_yic, ivStatus);
            llAll4Ywc.setVisibility(View.VISIBLE);
            if ("0".equals(orderReturn)) {
                ll4Sqtk.setVisibility(View.GONE);
            }

        }else if ("7".equals(ordersState)) {
            // 订单退货
            tvStatus1.setText("订单退货");
            tvStatus2.setText("有了问题请寻找客服来帮忙解决");
            CommonUtils.imageDrawable(this, R.drawable.dd_thh, ivStatus);
            llAll5Dsh.setVisibility(View.VISIBLE);
            // The return status text picks which sub-row shows. Any other status shows neither.
            if ("待审核".equals(orderReturnStatus)){
                ll5Dsh.setVisibility(View.VISIBLE);
            }else  if ("已完成".equals(orderReturnStatus)){
                ll5Ywc.setVisibility(View.VISIBLE);
            }
        }
        tvName.setText("收货人: " + orderIntent.getPsName() + " " + orderIntent.getPsPhone());
        tvOrderAddress.setText(orderIntent.getPsAddress());


        View footerView = getLayoutInflater().inflate(R.layout.footer_order_layout, null);
        TextView tv_yf = footerView.findViewById(R.id.tv_yf);
        TextView tv_hbf = footerView.findViewById(R.id.tv_hbf);
        TextView tv_orderPrice = footerView.findViewById(R.id.tv_price);
        TextView tv_orderNumber = footerView.findViewById(R.id.tv_order_numbers);
        TextView tv_copy = footerView.findViewById(R.id.tv_copy);
        TextView tv_time = footerView.findViewById(R.id.tv_add_time);
        // For state "3" the footer shows whole-order values: the summed freight, the order price
        // and the order number. Otherwise it shows the first sub-order's freight, points payment,
        // money and number.
        if ("3".equals(statusStr)) {
            tv_yf.setText("¥ " + sum.doubleValue());
            tv_hbf.setText("¥ " + orderIntent.getOrderPayInt());
            tv_orderPrice.setText("¥ " + orderIntent.getOrderPirce());
            tv_orderNumber.setText("订单编号：" + orderIntent.getOrderNumber());
            orderNumber=orderIntent.getOrderNumber();
        } else {
            tv_yf.setText("¥ " + orderIntent.getOrdersMsg().get(0).getOrdersYunF());
            tv_hbf.setText("¥ " + orderIntent.getOrdersMsg().get(0).getOrdersJFPay());
            tv_orderPrice.setText("¥ " + orderIntent.getOrdersMsg().get(0).getOrdersMoney());
            tv_orderNumber.setText("订单编号：" + orderIntent.getOrdersMsg().get(0).getOrdersNumber());
            orderNumber=orderIntent.getOrdersMsg().get(0).getOrdersNumber();
        }

        tv_time.setText("订单创建时间：" + orderIntent.getOrderAddTime());
        // Copies the number the footer shows.
        tv_copy.setOnClickListener(v -> {
            // 将内容复制到剪贴板
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(orderNumber);
            Toast.makeText(this, "已成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        });

        orderDetailAdapter.addHeaderView(headerView);
        orderDetailAdapter.addFooterView(footerView);
        rv.setAdapter(orderDetailAdapter);

        // Opens the customer-service dialog with the footer's order number and the first product's
        // picture. arrayList must not be empty.
        llKf.setOnClickListener(v -> {
            WxShareDialog wxShareDialog = new WxShareDialog(this,orderNumber,arrayList.get(0).getProductPic());
            wxShareDialog.show();
        });
        // Cancelling uses the top-level order id and number, not those of a sub-order.
        ll1Qxdd.setOnClickListener(v -> {//取消订单
            OperationOrderDialogUtils dialog = new OperationOrderDialogUtils(this, "orderCancel", orderIntent.getOrderId(),orderIntent.getOrderNumber());
            dialog.setBoolenFlag(true);
            dialog.builderDialog();
        });

        // Starts payment for the whole order, with the price and id passed as strings.
        ll1Fk.setOnClickListener(v -> {
            Intent intent1 = new Intent(this, OrderPayActivity.class);
            intent1.putExtra("ordernumber", orderIntent.getOrderNumber());
            intent1.putExtra("orderprice", orderIntent.getOrderPirce() + "");
            intent1.putExtra("oid", orderIntent.getOrderId() + "");
            intent1.putExtra("type", "order");
            startActivity(intent1);
        });
        // Refund works on the first sub-order; its object is passed as Serializable.
        ll2Sqtk.setOnClickListener(v -> {

            Intent intents = new Intent(context, ApplyRefund_Activity.class);
            intents.putExtra("orderId", "" + orderIntent.getOrdersMsg().get(0).getOrdersId());
            intents.putExtra("orderNumber", orderIntent.getOrderNumber());
            intents.putExtra("orderData1", (Serializable) orderIntent.getOrdersMsg().get(0));
            startActivity(intents);
        });
        ll2Txfh.setOnClickListener(v -> {
            // "1" means the shop was already reminded. A successful request sets that flag on the
            // local copy, so a second tap shows the notice without sending again.
            if ("1".equals(orderIntent.getOrdersMsg().get(0).getOrdersHasTXFH())) {
                Toast.makeText(context, "您已经提醒过商家发货", Toast.LENGTH_SHORT).show();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("flag", "qsendorders");
                map.put("pid", getUserInfo().getUid());
                map.put("uflag", getUserInfo().getUflag());
                map.put("appkey", "YOUR_APP_KEY");
                map.put("osid", orderIntent.getOrdersMsg().get(0).getOrdersId());
                // bindToLifecycle ties this request to the screen, unlike the other requests in
                // this class. The server message is shown whatever the status is.
                RetrofitManager.createRetrofitApi().getOrderPeoduct(map).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        try {
                            String str = body.string();
                            JSONObject jsonObject = new JSONObject(str);
                            if ("1".equals(jsonObject.getString("status"))) {
                                orderIntent.getOrdersMsg().get(0).setOrdersHasTXFH("1");
                                EventBus.getDefault().post(new RefreshEvent("txfh"));
                            }
                            String message = jsonObject.getString("message");
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });

        // Opens the first sub-order's logistics URL. ll4Ckkd below does the same for finished
        // orders.
        ll3Ckkd.setOnClickListener(v -> {
            Intent intent1 = new Intent(context, WuLiuActivity.class);
            intent1.putExtra("url", orderIntent.getOrdersMsg().get(0).getOrdersWuLiu());
            context.startActivity(intent1);
        });
        // Confirming receipt is for the first sub-order. The "orderOK" event handled in
        // refreshEvent is the one that closes this screen.
        ll3Qrsh.setOnClickListener(v -> {
            OperationOrderDialogUtils dialog = new OperationOrderDialogUtils((BaseActivity) context, "orderOK", orderIntent.getOrdersMsg().get(0).getOrdersId(),orderIntent.getOrdersMsg().get(0).getOrdersNumber());
            dialog.builderDialog();
        });
        ll4Ckkd.setOnClickListener(v -> {
            Intent intent1 = new Intent(context, WuLiuActivity.class);
            intent1.putExtra("url", orderIntent.getOrdersMsg().get(0).getOrdersWuLiu());
            context.startActivity(intent1);
        });
        ll4Sqtk.setOnClickListener(v -> {

            Intent intents = new Intent(context, ApplyRefund_Activity.class);
            intents.putExtra("orderId", "" + orderIntent.getOrdersMsg().get(0).getOrdersId());
            intents.putExtra("orderNumber", orderIntent.getOrderNumber());
            intents.putExtra("orderData1", (Serializable) orderIntent.getOrdersMsg().get(0));

            startActivity(intents);
        });
        // The evaluate screen gets the full flattened product list, not just the first sub-order's
        // products.
        ll4Pj.setOnClickListener(v -> {
            Intent intent = new Intent(context, EvaluateActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("OrdersMsg_B", arrayList);
            intent.putExtra("OrdersMsg_I", bundle1);
            context.startActivity(intent);
        });

        iv_bc.setOnClickListener(v -> {
            finish();
        });
        // Opens the address list for a help-pay order. The chosen address comes back to
        // onActivityResult under request code HELPPAYADDRESS, which is 1.
        tvAddAddress.setOnClickListener(v -> {
            Intent intent = new Intent(OrderDetailActivity.this, MyAdressActivity.class);
            intent.putExtra("from", "order");
            intent.putExtra("help", "helppay");
            startActivityForResult(intent, HELPPAYADDRESS);
        });
        // Saves the order with address id "0" and no picker. On success the server returns the
        // address text to show.
        tvAddAddress2.setOnClickListener(v -> {
            addressId = "0";
            setOrderAddress();
        });
        // Shares the bitmap that getHelpPay built most recently.
        iv_sharetop.setOnClickListener(v -> shareShow(SHARE_MEDIA.WEIXIN));


    }

    /**
     * The dialog is built once from bitmapView, payType and helpPayBean as they are at that
     * moment. Later calls only reset the order id and show it again, so a later getHelpPay result
     * does not reach an existing dialog.
     */
    private void showHelpDialog() {
        if (dialog == null) {
            dialog = new HelpPayDialog((Activity) context, bitmapView, payType, helpPayBean);
            dialog.setOid(orderIntent.getOrderId());
            dialog.getShowData(new HelpPayDialog.isShowSuccess() {
                @Override
                public void showSuccsee(boolean b) {
                    // The dialog reports back here, and onResume reads the flag.
                    isSuccess = b;
                }
            });
            dialog.show();
        } else {
            dialog.setOid(orderIntent.getOrderId());
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A success flag only counts while the dialog is still on screen. Coming back with it
        // closed clears the flag.
        if (dialog == null || !dialog.isShowing()) {
            isSuccess = false;
        }
        // When the dialog reported success and no address has been saved yet, the dialog closes
        // and the add-address row appears.
        if (!isSuccess2 && isSuccess) {
            if (dialog != null)
                dialog.dismiss();
            llAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Pull-to-refresh is set up first so its listener exists before the help-pay data arrives.
        initSmartRefresh();
        // For help-pay orders the normal pay button is hidden and the help-pay panel shown. The
        // address row stays hidden when the order has no address ("0").
        if ("1".equals(orderIntent.getIsHelpPay())) {
            getOrderHelpPay();
            ll1Fk.setVisibility(View.GONE);
            llHelppay.setVisibility(View.VISIBLE);
            ll_noHelppay.setVisibility(View.GONE);
            llAddAddress.setVisibility(View.GONE);
            if ("0".equals(orderIntent.getHasAddress())) {
                llAddress.setVisibility(View.GONE);
            } else
                llAddress.setVisibility(View.VISIBLE);
        } else {

            llHelppay.setVisibility(View.GONE);
            ll_noHelppay.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llAddAddress.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent refreshEvent) {
        // Payment, refund and receipt confirmation close this screen. Other operations, such as
        // the "txfh" and "helppay" posts sent from here, are ignored.
        if ("PayOk".equals(refreshEvent.getOperation())) {
            finish();
        } else if ("refund".equals(refreshEvent.getOperation())) {
            finish();
        } else if ("orderOK".equals(refreshEvent.getOperation())) {
            finish();
        }
    }

    /**
     * Runs each time getOrderHelpPay succeeds, both on first load and on pull-to-refresh. It needs
     * payOrderBean set and starts two more requests.
     */
    public void setHelpPayData() {

        // State "3" shows the countdown and request text. Any other state hides them and shows
        // tv_show.
        if ("3".equals(orderIntent.getOrderState())) {
            payType = 0;
            initHour();
            tv_show.setVisibility(View.GONE);
            ll_tv.setVisibility(View.VISIBLE);
            ll_time.setVisibility(View.VISIBLE);
        } else {
            payType = 1;
            ll_tv.setVisibility(View.GONE);
            ll_time.setVisibility(View.GONE);
            tv_show.setVisibility(View.VISIBLE);
        }

        // getHelpPay runs after payType is set above, because it sends that value.
        getHelpPay();
        getOrderMsgHelpPay();

        // State "3" invites more helpers. Other states except "7" show boast text, with a
        // different label when the order has no address yet. State "7" keeps whatever text the
        // layout holds.
        if ("3".equals(orderIntent.getOrderState())) {
            iv_share.setVisibility(View.VISIBLE);
            tv_share.setText("继续邀请好友助力");

        } else if (!"7".equals(orderIntent.getOrderState())) {
            iv_share.setVisibility(View.GONE);
            if (orderIntent.getHasAddress().equals("1")) {
                tv_share.setText("去炫耀一下吧");

            } else {
                tv_share.setText("炫耀填写收货地址");
            }
            tv_show1.setText("提示朋友也可以发起好友助力得心仪好产品");
        }
        // Each call replaces the click listener, so only one stays on ll_share.
        ll_share.setOnClickListener(v -> {
            showHelpDialog();
        });

        tv_vxhy.setOnClickListener(v -> shareShow(SHARE_MEDIA.WEIXIN));

        // The paid and total amounts must be integer strings, and the result is parsed as an
        // integer percentage for the progress bar. Each parseInt throws on any other text.
        String price1 = RegulsrUtils.getPercentage(Integer.parseInt(payOrderBean.getPayHB()), Integer.parseInt(payOrderBean.getAllAmt()));

        int p = Integer.parseInt(price1);
        probar.setProgress(p);

        tv_price_left.setText(payOrderBean.getPayHB());
        int width = ScreenUtils.getScreenWidth();
        // Above 5 percent, the paid label is widened to follow the bar. Its width is the bar track
        // (screen width less 64dp) scaled by the percentage through Amount's divide, multiply and
        // round, minus 12 px. At 5 or below it keeps its layout width.
        if (p > 5) {
            String divide = Amount.divide(price1, "100", 1);
            String scal = Amount.subtract(Amount.round(Amount.multiply((width - ConvertUtils.dp2px(64)) + "", divide), 0), "12");
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(Integer.parseInt(scal), FrameLayout.LayoutParams.WRAP_CONTENT);
            tv_price_left.setLayoutParams(layoutParams1);
        }

        tv_price_right.setText(payOrderBean.getAllAmt() + "元");

        tv_price.setText(payOrderBean.getPayPPCnt());
        // Helpers still needed: the total required count minus the count that have already helped.
        tv_price2.setText(Amount.subtract(payOrderBean.getAllPPCnt(), payOrderBean.getPayPPCnt()));
        // The helper count line shows only when the count is not the string "0".
        if (!"0".equals(payOrderBean.getPayPPCnt())) {
            tv_unumber.setVisibility(View.VISIBLE);
            tv_unumber.setText("已有" + payOrderBean.getPayPPCnt() + "人帮我助力");

        } else
            tv_unumber.setVisibility(View.GONE);


    }

    /**
     * Loads the order's help-pay progress. Only status "1" parses the body into payOrderBean and
     * fills the panel; other statuses and parse errors change nothing.
     */
    private void getOrderHelpPay() {
        final Map<String, String> map = new HashMap<>();
        map.put("flag", "showorderhelppay");
        map.put("uflag", getUserInfo().getUflag());
        map.put("orderId", orderIntent.getOrderId());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    Gson gson = new Gson();
                    String str = body.string();
                    JSONObject object = new JSONObject(str);
                    if ("1".equals(object.getString("status"))) {
                        payOrderBean = gson.fromJson(str, HelpPayOrderBean.class);
                        setHelpPayData();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getOrderMsgHelpPay() {

        // A raw Map is used so page can go in as an int next to the string values. Each page asks
        // for 3 messages.
        Map map = new HashMap<>();
        map.put("flag", "showorderhelppayhymsg");
        map.put("uflag", getUserInfo().getUflag());
        map.put("orderId", orderIntent.getOrderId());
        map.put("page", page);
        map.put("pageSize", "3");
        map.put("appkey", "YOUR_APP_KEY");

        RetrofitManager.createRetrofitApi().getOrderPeoduct(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    Gson gson = new Gson();
                    String str = body.string();
                    JSONObject object = new JSONObject(str);
                    if (1 == object.getInt("status")) {
                        payMsgBean = gson.fromJson(str, HelpPayMsgBean.class);
                        // New messages are added to the shared list. Page 1 after a refresh starts
                        // from the cleared list.
                        msg.addAll(payMsgBean.getMsg());
                        // Once more than 3 messages are held, the list gets a fixed 100dp height
                        // with 10dp margins so the rest scroll inside it. frist limits this to
                        // once.
                        if (frist && msg.size() > 3) {
                            frist = false;
                            //滚动
                            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(100));
                            int margin = ConvertUtils.dp2px(10);
                            layoutParams2.setMargins(margin, margin, margin, margin);
                            rv_helppay.setLayoutParams(layoutParams2);
                        }


                        // The first successful page builds the adapter over msg. Its load-more
                        // listener moves to the next page and calls this method again.
                        if (friendAdapter == null) {
                            friendAdapter = new HelpFriendAdapter(R.layout.helppay_msgitem_layout, msg, OrderDetailActivity.this);
                            friendAdapter.setLoadMoreView(new CustomLoadMoreView3());
                            friendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                @Override
                                public void onLoadMoreRequested() {
                                    page++;
                                    getOrderMsgHelpPay();
                                }
                            }, rv_helppay);
                            rv_helppay.setAdapter(friendAdapter);
                        } else {

                            // Any page after the adapter exists ends load-more and redraws with
                            // the grown list.
                            friendAdapter.loadMoreEnd();
                            friendAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Loads the share card data for the current payType and builds bitmapView, which the dialog
     * shows, and its picture, which the share buttons send. A non-1 status only shows the server message, leaving the previous data in place.
     */
    private void getHelpPay() {
        Map map = new HashMap<>();
        map.put("flag", "getorderhelppay");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("orderId", orderIntent.getOrderId());
        map.put("payType", payType);
        map.put("appkey", "YOUR_APP_KEY");

        // The progress bar shown while loading is composed in before the result is moved to the
        // main thread.
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map).subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(this))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                Gson gson = new Gson();
                try {
                    String str = body.string();
                    JSONObject object = new JSONObject(str);
                    if (1 == object.getInt("status")) {
                        helpPayBean = gson.fromJson(str, HelpPayBean.class);
                        // Builds the card view from the response, payType and order id. The dialog
                        // uses this view when it is first created.
                        bitmapView = HelpPay.setViewData((Activity) context, helpPayBean, payType, "detail", orderIntent.getOrderId());
                        // The card drawn as the picture that the share buttons send.
                        bitmap = HelpPay.measureSize((Activity) context, bitmapView);

                    } else {
                        ToastUtils.showToast(context, object.getString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The countdown runs to the order's add time (parsed as yyyy/MM/dd HH:mm:ss) plus
     * getZeroBuyTime hours, measured from now.
     */
    private void initHour() {
        String time = orderIntent.getOrderAddTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = TimeUtils.string2Date(time, dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int addhour = orderIntent.getZeroBuyTime();
        calendar.add(Calendar.HOUR, addhour);
        Date newDate = calendar.getTime();

        Date nowDate = TimeUtils.getNowDate();


        // A deadline already passed hides the countdown and skips the split below.
        long diff = newDate.getTime() - nowDate.getTime();//差值为毫秒
        if (diff <= 0) {
            tcdv.setVisibility(View.GONE);
            return;
        } else
            tcdv.setVisibility(View.VISIBLE);
        // Splits the millisecond gap into days, hours, minutes and seconds. Example: 90,061,000 ms
        // gives 1 day, 1 hour, 1 minute and 1 second. The largest factor, 86,400,000, still fits
        // in an int.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((diff % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        Log.e("两时间差--->", "两时间差---> " + days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");

        tcdv.setTextSize(16);
        tcdv.setTextColor("#666666");
        tcdv.setTime((int) days, (int) hours, (int) minutes, (int) seconds);
        tcdv.start();
    }

    private void initSmartRefresh() {

        // Refresh and load-more start off. Pull-to-refresh is turned on only for help-pay orders
        // in state "3".
        sm.setEnableRefresh(false);
        sm.setEnableLoadmore(false);
        if ("3".equals(orderIntent.getOrderState()) && "1".equals(orderIntent.getIsHelpPay())) {
            setMaterialHeader(sm);
            sm.setEnableRefresh(true);
            sm.setOnRefreshListener((RefreshLayout refreshLayout) -> {
                // Refresh restarts paging from an empty message list, then reloads the progress,
                // which reloads page 1 through setHelpPayData.
                page = 1;
                msg.clear();
                if (friendAdapter != null) {
                    friendAdapter.notifyDataSetChanged();
                }
                getOrderHelpPay();
                // The refresh animation stops after 2 seconds, whether or not the reload has
                // finished.
                refreshLayout.finishRefresh(2000);

            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 brings a full address bean in a bundle, and result code 3 brings separate
        // string extras. Both save the address; other codes do nothing.
        if (requestCode == 1 && resultCode == 2) {
            Bundle bundlereturn = data.getBundleExtra("Item_Address_I");
            AdressBean.MsgBean adressbean = (AdressBean.MsgBean) bundlereturn.getSerializable("Item_Address_B");
            addressId = adressbean.getAid();
            tvName.setText("收货人: " + adressbean.getAname() + " " + adressbean.getAphone());
            tvOrderAddress.setText(adressbean.getAddress());
            setOrderAddress();

        } else if (requestCode == 1 && resultCode == 3) {
            tvName.setText("收货人: " + data.getStringExtra("consignee_name") + " " + data.getStringExtra("consignee_mobile"));
            tvOrderAddress.setText(data.getStringExtra("consignee_address"));
            addressId = data.getStringExtra("aid");
            setOrderAddress();
        }
    }

    /**
     * Saves addressId on the order. On success the add-address row is swapped for the address row,
     * onResume stops bringing it back, and other screens get a "helppay" refresh. The server
     * message is shown either way.
     */
    private void setOrderAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "setorderaddress");
        map.put("uflag", getUserInfo().getUflag());
        map.put("orderId", orderIntent.getOrderId());
        map.put("addr", addressId);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(map).compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    String str = body.string();
                    JSONObject object = new JSONObject(str);
                    if (1 == object.getInt("status")) {
                        isSuccess2 = true;
                        tv_share.setText("去炫耀一下吧");
                        if ("0".equals(addressId)) {
                            tvName.setVisibility(View.GONE);
                            String msg = object.getString("address");
                            tvOrderAddress.setText(msg);
                        }
                        llAddAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new RefreshEvent("helppay"));
                    }
                    ToastUtils.showToast(OrderDetailActivity.this, object.getString("message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Shares the card bitmap with the text "hello" to the given platform. Every listener callback
     * is empty, so the result of the share is not acted on.
     */
    private void shareShow(SHARE_MEDIA share_media) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

        };

        UMImage img = new UMImage(context, bitmap);
        // Quality compression is applied to the picture before it is shared.
        img.compressStyle = UMImage.CompressStyle.QUALITY;

        new ShareAction(this)

                .setPlatform(share_media)

                .withText("hello")

                .setCallback(umShareListener)
                .withMedia(img)
                .share();


    }
}
