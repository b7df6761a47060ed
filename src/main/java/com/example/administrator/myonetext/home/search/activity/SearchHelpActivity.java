/*
 * Runs a paged product search for one keyword and shows the results in a list with load-more. A
 * search starts from the intent extra, the keyboard search action, the search button,
 * pull-to-refresh or voice dictation. Each new search clears the shared msg list and sets page to
 * 1, while load-more only raises page; all of them go through getyqhyztpros, which appends the
 * parsed page to msg. A layout listener measures the soft keyboard and shows a voice bar just
 * above it, and touching that bar either asks for the microphone permission or opens the dictation
 * dialog.
 */
package com.example.administrator.myonetext.home.search.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.HelpProAdapter;
import com.example.administrator.myonetext.home.bean.HelpProBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.example.administrator.myonetext.xunfei.DictationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SearchHelpActivity extends BaseActivity {
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.srl)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_mll)
    LinearLayout searchMll;

    /**
     * One-based page sent to the server; load-more raises it by one and a failed load-more lowers
     * it again.
     */
    private int page = 1;
    private HelpProAdapter helpProAdapter;
    private View viewsearch;
    private HelpProBean payMsgBean;
    private String keyword = "";

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_help;
    }

    @Override
    protected void initView() {
        // Unlike the search button, the keyboard action does not check for empty text, so an empty
        // keyword is searched too; returning false leaves the default editor handling in place.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(SearchHelpActivity.this);
                    keyword = etSearch.getText().toString();
                    // The old rows are cleared and the adapter is told before the request, so page
                    // 1 results are not appended below stale ones.
                    msg.clear();
                    helpProAdapter.notifyDataSetChanged();
                    page = 1;
                    getyqhyztpros();
                }
                return false;
            }
        });
        // Keyboard height is the usable window height minus the bottom of the visible frame: with
        // a root height of 2000 and a soft-button bar of 100, a visible bottom of 1100 gives 800
        // and shows the voice bar, while a closed keyboard gives about 0 and hides it.
        etSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //判断窗口可见区域大小
                Rect r = new Rect();
// 获取屏幕的可见区域 r
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获得屏幕高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight() - getSoftButtonsBarHeight();
                //判断高度差
                int heightDifference = screenHeight - r.bottom;

                setListenerToRootView(heightDifference);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        helpProAdapter = new HelpProAdapter(R.layout.item_simple, msg, this, "");
        // Load-more reads the keyword again from the edit text, so text typed but not yet
        // submitted is used for the next page.
        helpProAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                keyword = etSearch.getText().toString();
                getyqhyztpros();
            }
        }, rv);
        rv.setAdapter(helpProAdapter);

        initSmartRefresh();
        ivbc.setOnClickListener(one -> {
            finish();
        });
        tvSearch.setOnClickListener(one -> {
            // An empty box shows a toast and sends no request.
            if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                keyword = etSearch.getText().toString();
                msg.clear();
                helpProAdapter.notifyDataSetChanged();
                page = 1;
                getyqhyztpros();
            } else {
                ToastUtils.showToast(this, "请输入搜索内容");
            }
        });
    }

    @Override
    protected void initData() {
        // The first request uses the keyword passed in the "keyWords" extra, with page still at 1.
        keyword = getIntent().getStringExtra("keyWords");
        etSearch.setText(keyword);
        getyqhyztpros();
    }

    /**
     * All pages loaded so far, in order; it is emptied whenever a new search starts.
     */
    private List<HelpProBean.MsgBean> msg = new ArrayList<>();

    /**
     * Builds the request map with category "0", page size "8" and the current page and keyword;
     * the call runs on an IO thread and the response is handled on the main thread.
     */
    private void getyqhyztpros() {
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "getyqhyztpros");
        map.put("pcid", "0");
        map.put("page", page);
        map.put("pageSize", "8");
        map.put("showwz", "1");
        map.put("keywords", keyword);
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().productList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody value) {
                try {
                    Gson gson = new Gson();
                    String json = value.string();
                    JSONObject jsonObject = new JSONObject(json);
                    String Status = jsonObject.getString("Status");
                    String Msg = jsonObject.getString("Msg");
                    // Status "0" is an empty page and ends load-more; a missing Status or Msg
                    // field (which throws) fails a load-more and steps the page back.
                    if ("1".equals(Status)) {
                        // A literal "[]" on page 1 shows the empty-state view fl; an empty array
                        // on a later page falls through to the else branch, adds nothing and ends
                        // load-more.
                        if ("[]".equals(Msg) && page == 1) {
                            fl.setVisibility(View.VISIBLE);
                        } else {
                            fl.setVisibility(View.GONE);
                            payMsgBean = gson.fromJson(json, HelpProBean.class);
                            msg.addAll(payMsgBean.getMsg());
                            // A non-empty page lets the adapter ask for more; an empty one marks
                            // the end so no further load-more is requested.
                            if (payMsgBean.getMsg().size() > 0) {
                                helpProAdapter.loadMoreComplete();
                                helpProAdapter.notifyDataSetChanged();
                            } else {
                                helpProAdapter.loadMoreEnd();
                                helpProAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        helpProAdapter.loadMoreEnd();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only load-more failures are rolled back: if page 3 fails, page returns to 2
                    // and the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                        helpProAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    private void initSmartRefresh() {
        setMaterialHeader(refreshLayout);
        // The layout's own load-more is turned off because paging is driven by the adapter's
        // load-more listener.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                msg.clear();
                helpProAdapter.notifyDataSetChanged();
                page = 1;
                getyqhyztpros();
                // The spinner is stopped right away, without waiting for the response.
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * A positive height shows the voice bar, anything else hides it; the bar is inflated and added
     * to the root only once, so its bottom margin keeps the keyboard height measured the first
     * time.
     */
    private void setListenerToRootView(int height) {
        if (height > 0) {
            if (viewsearch == null) {
                viewsearch = View.inflate(this, R.layout.voice_search, null);
                // Every touch event on the bar calls startRecord; returning false does not consume
                // the event.
                viewsearch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        startRecord(etSearch);
                        return false;
                    }
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = height;
                rl_root.addView(viewsearch, layoutParams);
            }
            viewsearch.setVisibility(View.VISIBLE);
        } else {
            if (viewsearch != null)
                viewsearch.setVisibility(View.GONE);
        }
    }

    public void startRecord(EditText et) {
        // Without the microphone permission this touch only hides the keyboard and asks for it;
        // the dialog is not opened.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            KeyboardUtils.hideSoftInput(this);
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0xCA);
        } else {
            RecognizerDialog dialog = new RecognizerDialog(context, mInitListener);
            dialog.setListener(new RecognizerDialogListener() {
                // Holds the partial results of this one dialog as a JSON array text that is closed
                // when the last result arrives.
                String resultJson = "[";// 用于生成返回数据的Json Array格式

                @Override
                public void onError(SpeechError e) {
                    e.getPlainDescription(true);
                }

                @Override
                public void onResult(RecognizerResult results, boolean isLast) {
                    // Partial results are joined with commas and the last one closes the bracket,
                    // so results A, B and C build "[A,B,C]".
                    if (!isLast) {
                        resultJson += results.getResultString() + ",";
                    } else {
                        resultJson += results.getResultString() + "]";
                    }
                    if (isLast) {
                        Gson gson = new Gson();
                        List<DictationResult> voiceResult = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                        }.getType());
                        StringBuilder sb = new StringBuilder();
                        // The loop stops before the last element, so with three results only the
                        // first two are joined into the text.
                        for (int i = 0; i < voiceResult.size() - 1; i++) {
                            sb.append(voiceResult.get(i).toString());
                        }
                        String str = sb.toString();
                        searchMll.setVisibility(View.GONE);
                        et.setText(str);
                        keyword = str;
                        // A voice result starts a new search at page 1 with the dictated text as
                        // keyword.
                        msg.clear();
                        page = 1;
                        getyqhyztpros();
                        et.requestFocus();
                        // Puts the cursor after the dictated text.
                        et.setSelection(et.getText().toString().length());
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Shows a toast with the error code when the recognizer fails to initialise.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(context, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
