// Stand-in for the Alipay SDK's AuthTask: a sign-in service, not rebuilt; it answers not signed in.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers as Alipay does when the authorisation did not happen (6001, the user left it). */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "未安装支付宝，授权未完成");
        result.put("result", "");
        return result;
    }
}
