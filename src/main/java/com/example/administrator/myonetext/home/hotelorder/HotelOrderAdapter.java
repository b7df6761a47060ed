/*
 * Binds hotel order rows for a list whose fixed type (1, 2 or 3) decides which action bar is shown
 * and whether a 30-minute countdown from the order's add time appears. convert fills the row from
 * the order and its first roomer, resets and wires a toggle for the roomer-detail panel, and
 * attaches handlers that open the payment or evaluation screen with the order's ids. Every contact
 * button goes through callPhone, which reads a number stored under "getustal" in SPUtils and
 * confirms it in a dialog. tocallPhone then checks the CALL_PHONE permission before CallPhone
 * dials. The context must be an Activity, because the permission path casts it.
 */
package com.example.administrator.myonetext.home.hotelorder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderPayActivity;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.EvaluateActivity;
import com.example.administrator.myonetext.home.hotelorder.bean.HotelOrderBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HotelOrderAdapter extends BaseQuickAdapter<HotelOrderBean.MsgBean, BaseViewHolder> {

    /**
     * Used for image loading, drawables, dialogs and starting activities, and cast to Activity
     * when asking for the call permission.
     */
    private final Context context;
    /**
     * Fixed for the adapter's whole life, so every recycled row in one list takes the same
     * branches below.
     */
    private final int type;

    public HotelOrderAdapter(@LayoutRes int layoutResId, @Nullable List<HotelOrderBean.MsgBean> data, Context context, int type) {
        super(layoutResId, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelOrderBean.MsgBean item) {
        // Only the matching bar is made visible and none is hidden here. That is enough because
        // type never changes within one adapter.
        if (type == 1) {
            helper.getView(R.id.ll_dfk).setVisibility(View.VISIBLE);
        }
        if (type == 1) {
            helper.getView(R.id.ll_dfk).setVisibility(View.VISIBLE);
        }
        if (type == 2) {
            helper.getView(R.id.ll_yfk).setVisibility(View.VISIBLE);
        }
        if (type == 3) {
            helper.getView(R.id.ll_ywc).setVisibility(View.VISIBLE);
        }

        // Only the first roomer is shown, so each order must carry at least one entry in its
        // roomer list.
        HotelOrderBean.MsgBean.RoomerListBean bean = item.getRoomerList().get(0);
        ImageView hotel_show = helper.getView(R.id.iv_show);
        CommonUtils.imageUrl(context, item.getRoomPicture(), hotel_show);
        if (type == 1) {
            helper.getView(R.id.tv_timec).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            // Dashes become slashes so the add time matches the "yyyy/MM/dd HH:mm:ss" pattern that
            // initHour parses with.
            initHour(item.getAddTime().replace("-", "/"), helper);
        }
        // The red packet is shown with a minus sign as a deduction. tv_price shows the room total
        // and tv_price2 shows the amount paid.
        helper.setText(R.id.tv_top, item.getStoreName()).setText(R.id.tv_name, item.getRoomName())
                .setText(R.id.tv_show, item.getRoomFeatures())
                .setText(R.id.tv_count, "x" + item.getRoomCount())
                .setText(R.id.tv_price, "¥ " + item.getRoomTotelPrice())
                .setText(R.id.tv_price2, "¥ " + item.getPayment()).setText(R.id.tv_red, "－¥ " + item.getRedPacket())
                .setText(R.id.tv_id, bean.getIdCard()).setText(R.id.tv_pname, bean.getRoomerName())
                .setText(R.id.tv_phone, bean.getContactPhone())
                .setText(R.id.tv_ptime, bean.getArriveTime() + "-" + bean.getLeaveTime() + "  共" + bean.getNightCount() + "晚");
        // Cancel goes through the adapter's child-click mechanism, so whoever sets the adapter's
        // item-child listener handles it. The other buttons below are wired directly in this
        // method.
        helper.addOnClickListener(R.id.tv_qxdd);//取消订单
        ImageView iv_change = helper.getView(R.id.iv_change);
        LinearLayout ll_pdata = helper.getView(R.id.ll_pdata);
        // Collapsed on every bind because holders are recycled, and an expanded panel would
        // otherwise carry over to a different order.
        ll_pdata.setVisibility(View.GONE);
        iv_change.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ht_xx));
        // Flips the panel and its icon together: ic_ht_xx while collapsed, ic_ht_xs while
        // expanded.
        iv_change.setOnClickListener((view -> {
            if (ll_pdata.getVisibility() == View.VISIBLE) {
                ll_pdata.setVisibility(View.GONE);
                iv_change.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ht_xx));
            } else {
                ll_pdata.setVisibility(View.VISIBLE);
                iv_change.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_ht_xs));
            }
        }));

        // All three contact buttons call the same stored number, not a number taken from the
        // order.
        helper.getView(R.id.tv_lxfk1).setOnClickListener(view -> {  //待付款：联系房客
            callPhone();
        });
        helper.getView(R.id.tv_fk).setOnClickListener(view -> {   //待付款：现在付款
            // The payment screen gets the order number, the amount to pay, the order id and the
            // fixed type "orderhotel".
            Intent it = new Intent(context, OrderPayActivity.class);
            it.putExtra("ordernumber", item.getOrderNo());  //  订单号
            it.putExtra("orderprice", item.getPayment()); //  订单总价格
            it.putExtra("oid", item.getOrderId()); //  订单id
            it.putExtra("type", "orderhotel");
            context.startActivity(it);
        });
        helper.getView(R.id.tv_lxfk2).setOnClickListener(view -> {  //已付款：联系房客
            callPhone();
        });
        helper.getView(R.id.tv_lxfk3).setOnClickListener(view -> {  //已完成：联系房客
            callPhone();
        });
        helper.getView(R.id.tv_dp).setOnClickListener(view -> { //已完成：评价
            Intent it=new Intent(context, EvaluateActivity.class);
            it.putExtra("orderId",item.getOrderId());
            it.putExtra("name",item.getRoomName());
            // Started through ActivityUtils rather than the adapter's context, unlike the payment
            // screen above.
            ActivityUtils.startActivity(it);
        });
    }

    /**
     * Shows the time left until 30 minutes after the order was added, or hides the countdown and
     * its label once that moment has passed. An empty add time leaves both views untouched.
     */
    private void initHour(String addTime, BaseViewHolder helper) {
        if (TextUtils.isEmpty(addTime))  return;

        TimeCountDownView time_show_view = helper.getView(R.id.tv_timec);
        TextView tv = helper.getView(R.id.tv_time);
        // inithotelorder runs before setTime and start, so the view is configured before it gets a
        // duration.
        time_show_view.inithotelorder();
        Date StringToDate = TimeUtils.string2Date(addTime, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(StringToDate);
        // The deadline is the add time plus 30 minutes.
        calendar.add(Calendar.MINUTE, 30);
        Date DateTime = calendar.getTime();  //下单时间往后推30分钟的结果
        Date now_time = TimeUtils.getNowDate();
        long timestramp = DateTime.getTime() - now_time.getTime();//得到一个具体的毫秒数
        // A zero or negative remainder means the deadline has been reached, so both the label and
        // the countdown are hidden.
        if (timestramp <= 0) {
            tv.setVisibility(View.GONE);
            time_show_view.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            time_show_view.setVisibility(View.VISIBLE);
            // Splits the remaining milliseconds into units. For example, 1,000,000 ms gives 0
            // days, 0 hours, 16 minutes (960,000 ms) and 40 seconds.
            long day = timestramp / (1000 * 60 * 60 * 24);  //一天的毫秒数算出来能算出天数
            long timef = timestramp % (1000 * 60 * 60 * 24); //余下的毫秒数
            long hour = timef / (1000 * 60 * 60);//具体的小时数
            long timem = timef % (1000 * 60 * 60);//余下的毫秒数
            long minute = timem / (1000 * 60);//具体分钟数
            long timed = timem % (1000 * 60);
            long second = timed / 1000; //具体的秒数
            Log.e("hotel---两时间差--->", "两时间差---> " + day + "天" + hour + "小时" + minute + "分" + second + "秒");
            time_show_view.setTime((int) day, (int) hour, (int) minute, (int) second);

            time_show_view.start();
        }
    }


    /**
     * Request code passed to requestPermissions. The grant result is delivered to the Activity's
     * permission callback, not to this adapter.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    private void callPhone() {
        // Without a stored number, the contact buttons do nothing.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("getustal"))) return;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(SPUtils.getInstance().getString("getustal"))
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tocallPhone();
                    }
                }).setNegativeButton("取消", null).create();
        dialog.show();
    }

    private void tocallPhone() {
        //运行时权限申请
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the user has denied the permission before. Instead of asking
            // again, the user gets a toast and is sent to this app's details page in system
            // settings.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.CALL_PHONE)) {
                //跳转到本app的权限控制页面
                Toast.makeText(context, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } else {
                // Asks through the system dialog. No call is placed on this tap even if the user
                // grants the permission.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone();
        }
    }

    /**
     * The lint check is suppressed because tocallPhone, the only caller, verifies CALL_PHONE
     * before calling this.
     */
    @SuppressLint("MissingPermission")
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials straight away without the dialer's own confirmation, so the dialog in
        // callPhone is the only prompt the user sees.
        Uri data = Uri.parse("tel:" + SPUtils.getInstance().getString("getustal"));
        intent.setData(data);
        context.startActivity(intent);
    }

}
