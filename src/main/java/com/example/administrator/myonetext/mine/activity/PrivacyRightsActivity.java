/*
 * Shows either the privacy statement or the platform service agreement in a WebView, fetching the
 * HTML by name. initView takes the name from the intent's "flag" extra, falling back to a default,
 * and sets the title. initData sends a getnews request with that name and loads the returned
 * message as HTML when the status is "1"; otherwise it shows the message in an error toast. The
 * Disposable saved in onSubscribe is disposed in onDestroy, so a reply arriving after the screen
 * closes reaches no callback.
 */
package com.example.administrator.myonetext.mine.activity;

import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.google.gson.Gson;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class PrivacyRightsActivity extends BaseActivity {
  
  @BindView(R.id.web)
  WebView web;
  /**
   * Default name sent when no "flag" extra is given.
   */
  String flag = "隐私声明";
  private Disposable disposable;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_pra_layout;
  }
  
  @Override
  protected void initToobar() {
  
  }
  
  @Override
  protected void initView() {
    // Replaces the default only when the extra is present; otherwise the default name is sent.
    if (getIntent().getStringExtra("flag") != null) {
      flag = getIntent().getStringExtra("flag");
    }
    // Any other flag value still gets the privacy title but requests its own name from the server.
    if ("够惠生活平台服务协议".equals(flag)) {
      setToolbarTitle("够惠生活平台服务协议", "返回");
    } else {
      setToolbarTitle("隐私声明", "返回");
    }
  }
  
  @Override
  protected void initData() {
    HashMap<String, String> map = new HashMap();
    map.put("flag", "getnews");
    map.put("name", flag);
    map.put("appkey", "YOUR_APP_KEY");
    RetrofitManager.createRetrofitApi().getSystemMsg(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ResponseBody>() {
          @Override
          public void onSubscribe(@NonNull Disposable d) {
            disposable = d;
          }
          
          @Override
          public void onNext(@NonNull ResponseBody responseBody) {
            Gson gson = new Gson();
            try {
              // string() reads the body once; an IOException here is only logged, so the page
              // stays blank with no toast.
              StatusMessageBean bean = gson.fromJson(responseBody.string(), StatusMessageBean.class);
              // The status is compared as the string "1"; any other value shows the message in an
              // error toast.
              if ("1".equals(bean.getStatus())) {
                // The message is loaded as the HTML itself; with a null encoding it is not treated
                // as base64.
                web.loadData(bean.getMessage(), "text/html; charset=UTF-8", null);
              } else {
                Toasty.error(PrivacyRightsActivity.this, bean.getMessage(), Toast.LENGTH_SHORT, true).show();
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          
          @Override
          public void onError(@NonNull Throwable e) {
            // Network and upstream failures only show a generic toast and leave the WebView empty.
            Toasty.error(PrivacyRightsActivity.this, "加载失败", Toast.LENGTH_SHORT, true).show();
          }
          
          @Override
          public void onComplete() {
          }
        });
  }
  
  @Override
  protected void onDestroy() {
    // The check covers the case where onDestroy runs before initData has subscribed.
    if (disposable != null) {
      disposable.dispose();
    }
    super.onDestroy();
  }
}
