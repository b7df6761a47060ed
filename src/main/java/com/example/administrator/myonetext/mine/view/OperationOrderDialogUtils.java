package com.example.administrator.myonetext.mine.view;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.mine.event.RefreshEvent;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * Confirm dialog for an order operation: "orderCancel" cancels an unpaid order (by its orderId),
 * "orderOK" confirms the receipt of a shop order (by its ordersId). When the server accepts, a
 * RefreshEvent named after the operation reloads the order lists; with the flag set, the screen
 * that asked is closed too.
 */
public class OperationOrderDialogUtils {
    private final RxAppCompatActivity activity;
    private final String operation;
    private final String orderId;
    private final String orderNumber;
    private boolean finishOnSuccess;
    private AlertDialog alertDialog;

    public OperationOrderDialogUtils(RxAppCompatActivity activity, String operation, String orderId, String orderNumber) {
        this.activity = activity;
        this.operation = operation;
        this.orderId = orderId;
        this.orderNumber = orderNumber;
    }

    /**
     * true: the screen is closed once the server accepts the operation.
     */
    public void setBoolenFlag(boolean finishOnSuccess) {
        this.finishOnSuccess = finishOnSuccess;
    }

    public void builderDialog() {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_cancle_ok, null);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvScore = view.findViewById(R.id.tv_score);
        if ("orderOK".equals(operation)) {
            tvScore.setText("请确保已经收到" + orderNumber + "的货");
        } else {
            tvScore.setText("确定取消订单：" + orderNumber + "?");
        }
        tvOk.setOnClickListener(v -> {
            alertDialog.dismiss();
            operationOrder();
        });
        tvCancel.setOnClickListener(v -> alertDialog.dismiss());
        alertDialog = new AlertDialog.Builder(activity).setView(view).create();
        alertDialog.show();
    }

    private void operationOrder() {
        UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(activity);
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", operation);
        map.put("pid", userInfo.getUid());
        map.put("appkey", Contant.APPKEY);
        map.put("orderOK".equals(operation) ? "ordersId" : "orderId", orderId);
        map.put("uflag", userInfo.getUflag());
        RetrofitManager.createRetrofitApi()
                .operationOrder(map)
                .compose(activity.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        String message = jsonObject.optString("message");
                        if ("1".equals(jsonObject.optString("state"))) {
                            if (message.length() > 0) {
                                ToastUtils.showToast(activity, message);
                            }
                            EventBus.getDefault().post(new RefreshEvent(operation));
                            if (finishOnSuccess) {
                                activity.finish();
                            }
                        } else {
                            ToastUtils.showToast(activity, message);
                        }
                    }
                });
    }
}
