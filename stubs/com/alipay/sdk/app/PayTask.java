// Stand-in for the Alipay SDK's PayTask: a payment service, not rebuilt; no Alipay app is here, so nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as Alipay does when the payment did not happen (6001, the user left it). */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={未安装支付宝，支付未完成};result={}";
    }
}
