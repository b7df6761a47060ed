/*
 * Shows a two-button confirmation for one order operation and, if the user confirms, sends op to
 * operationOrder with the user's ids and the given id. The constructor fixes the activity, op, the
 * id that is sent and the number that is only displayed. builderDialog is the only way in, because
 * operationOrder runs only from its confirm button. setBoolenFlag must be called before the reply
 * arrives to take effect.
 */
package com.example.administrator.myonetext.mine.view;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks before an order operation ("orderCancel" on an order id, "orderOK" on a shop order id),
 * sends it, and on success posts RefreshEvent(op) so the order lists reload. With the flag set
 * the calling screen closes after a success.
 */
public class OperationOrderDialogUtils {
    private BaseActivity activity;
    private String op;
    private String orderId;
    private String orderNumber;
    /**
     * Defaults to false; when true, the hosting activity finishes after a successful reply.
     */
    private boolean boolenFlag;
    /**
     * Assigned by create() before show(), and the button listeners run only after show(), so it is
     * set when they dismiss it.
     */
    private AlertDialog alertDialog;

    public OperationOrderDialogUtils(BaseActivity activity, String op, String orderId, String orderNumber) {
        this.activity = activity;
        this.op = op;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
    }

    public void setBoolenFlag(boolean boolenFlag) {
        this.boolenFlag = boolenFlag;
    }

    public void builderDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_cancle_ok, null);
        builder.setView(view);
        TextView tvScore = (TextView) view.findViewById(R.id.tv_score);
        // Any op other than "orderOK" gets the cancel prompt; orderNumber appears only in this
        // text, never in the request.
        tvScore.setText(("orderOK".equals(op) ? "确认收货：" : "确定取消订单：") + orderNumber + "?");
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            alertDialog.dismiss();
            operationOrder();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> alertDialog.dismiss());
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void operationOrder() {
        Map<String, String> map = new HashMap<>();
        // op is sent as the flag, so it chooses the server action.
        map.put("flag", op);
        map.put("pid", activity.getUserInfo().getUid());
        map.put("uflag", activity.getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        // Cancel reads the order id as orderId, confirm reads the shop order id as ordersId.
        map.put("orderId", orderId);
        map.put("ordersId", orderId);
        RetrofitManager.createRetrofitApi().operationOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        JSONObject object = new JSONObject(body.string());
                        ToastUtils.showToast(activity, object.optString("message"));
                        // getString coerces a numeric state to text, so 1 and "1" both match; a
                        // missing state throws JSONException and no event is posted.
                        if ("1".equals(object.getString("state"))) {
                            // Posted before any finish; the event carries op.
                            EventBus.getDefault().post(new RefreshEvent(op));
                            if (boolenFlag) {
                                activity.finish();
                            }
                        }
                    }
                });
    }
}
