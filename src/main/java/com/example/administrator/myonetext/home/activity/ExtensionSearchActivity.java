/*
 * Lets the user search products by typed text, by the text passed in the launching intent, or by
 * voice dictation, and lists the results page by page. Every new search clears prolist, resets
 * page to 1 and calls showdtPro, which raises searchGeneration so replies from an older search are
 * dropped; pull-to-refresh and load-more reuse keyword. A global-layout listener on the search box
 * works out whether the soft keyboard is open and shows or hides a voice-search bar above it. That
 * bar, like searchMll, opens the dictation dialog, whose final text starts a search.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.adapter.ShowdtproAdapter;
import com.example.administrator.myonetext.home.bean.ShowdtproBean;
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

//扩展界面的搜索类
public class ExtensionSearchActivity extends BaseActivity {

    @BindView(R.id.ivbc)
    ImageView ivbc;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout sr;
    @BindView(R.id.search_mll)
    LinearLayout searchMll;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.fl)
    FrameLayout fl;
    /**
     * Shows prolist directly, so the list and the adapter must change together; showdtPro appends
     * to prolist and then notifies the adapter.
     */
    private ShowdtproAdapter showdtproAdapter;
    /**
     * Next page to request; reset to 1 on each new search and raised by load-more.
     */
    private int page = 1;
    List<ShowdtproBean.MsgBean> prolist = new ArrayList<>();
    /**
     * Voice-search bar, inflated the first time the keyboard opens and afterwards only shown or
     * hidden.
     */
    private View viewsearch;
    /**
     * Query reused by refresh and load-more; it comes from the intent extra, the edit box or
     * dictation.
     */
    private String keyword = "";
    /**
     * Raised on every page-1 request; a reply whose captured value differs from this one belongs
     * to an older search and is ignored.
     */
    private int searchGeneration = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension_search;
    }


    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }


    @Override
    protected void initView() {
        // Pressing the keyboard's search key runs the same reset-and-search steps as tapping
        // tv_search.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(ExtensionSearchActivity.this);
                    searchMll.setVisibility(View.GONE);
                    keyword = etSearch.getText().toString();
                    prolist.clear();
                    page = 1;
                    showdtPro(page, keyword);
                }
                // Returning false leaves the event to the default handling as well.
                return false;
            }
        });
        // Runs on each layout pass of the window, so it fires whenever the keyboard opens or
        // closes.
        etSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //Activity.getWindow()返回的是一个Window对象，通过getDecorView()获取到一个View
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // 根视图高度-底部虚拟按键的高度-可见区域底部，大于0时软键盘弹出
                int heightDifference = screenHeight - getSoftButtonsBarHeight() - r.bottom;
                setListenerToRootView(heightDifference);
            }
        });

    }

    @Override
    protected void initData() {
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setNestedScrollingEnabled(false);
        showdtproAdapter = new ShowdtproAdapter(R.layout.item_dtproduct, prolist, context);
        showdtproAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ExtensionSearchActivity.this, ProductActivity.class);
                // Position indexes prolist, the list the adapter shows, so the tapped row's pid is
                // passed to the product page.
                intent.putExtra("pid", prolist.get(position).getPid());
                startActivity(intent);
            }
        });
        rv.setAdapter(showdtproAdapter);
        initSmartRefresh();
        //开始语音识别
        searchMll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event that reaches the view calls startRecord; returning false lets
                // the view go on handling the gesture.
                startRecord(etSearch);
                return false;
            }
        });

        //按传入的关键字请求商品数据
        Intent intent = getIntent();
        // The first search uses the launching intent's "data" extra while page is still 1, so this
        // request also starts a new generation.
        String data = intent.getStringExtra("data");
        keyword = data;
        showdtPro(page, data);
    }


    /**
     * Pull-down restarts the current keyword from page 1, and pull-up fetches the next page of the
     * same keyword.
     */
    private void initSmartRefresh() {

        setMaterialHeader(sr);

        sr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                prolist.clear();
                page = 1;
                showdtPro(page, keyword);
                // The spinner is closed as soon as the request is sent, not when its result
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
        sr.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Load-more keeps the current generation, so its page is appended to the existing
                // prolist rather than replacing it.
                page++;
                showdtPro(page, keyword);
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Requests one page of products matching data and appends them to prolist on the main thread.
     */
    private void showdtPro(int page, String data) {
        // A page-1 request starts a new search: callers have already cleared prolist, and
        // notifying here empties the visible list before the reply arrives.
        if (page == 1) {
            searchGeneration++;
            showdtproAdapter.notifyDataSetChanged();
        }
        // Captured so the reply can tell whether another page-1 search started in the meantime;
        // searching "a" and then "b" makes this 1 and then 2, so the reply for "a" finds 1 != 2
        // and is dropped.
        final int generation = searchGeneration;
        Map mapParams = new HashMap();
        mapParams.put("flag", "showdtpro");
        mapParams.put("page", page);
        // Pages hold ten items; page is sent as a number, while pageSize is sent as a string.
        mapParams.put("pageSize", "10");
        mapParams.put("keyword", data);

        // bindToLifecycle ties the request to the activity's lifecycle; the call runs on an io
        // thread and its result is handled on the main thread.
        RetrofitManager.createRetrofitApi().productList(mapParams)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody value) {
                        try {
                            // The body is read before the generation check, so a stale reply is
                            // still consumed.
                            String json = value.string();
                            if (generation != searchGeneration) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(json);
                            String status = jsonObject.getString("Status");
                            // Only a Status of "1" adds items; any other status leaves prolist
                            // unchanged.
                            if ("1".equals(status)) {
                                Gson gson = new Gson();
                                ShowdtproBean srb = gson.fromJson(json, ShowdtproBean.class);
                                List<ShowdtproBean.MsgBean> msg = srb.getMsg();
                                prolist.addAll(msg);
                                showdtproAdapter.notifyDataSetChanged();
                            }
                            // fl is shown whenever prolist is empty after a reply, including a
                            // page-1 reply with a status other than "1", and is hidden once any
                            // items exist.
                            if (prolist.size() == 0) {
                                fl.setVisibility(View.VISIBLE);
                            } else {
                                fl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Opens the dictation dialog when RECORD_AUDIO is granted; otherwise it hides the keyboard and
     * asks for the permission with request code 202, and no dialog opens on that call.
     */
    public void startRecord(final EditText et) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            KeyboardUtils.hideSoftInput(ExtensionSearchActivity.this);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 202);

        } else {
            RecognizerDialog mIatDialog = new RecognizerDialog(context, mInitListener);
            mIatDialog.setListener(new RecognizerDialogListener() {
                // Fragments are joined into one JSON array: each non-final result is followed by a
                // comma and the last one closes the bracket, as in "[" + r1 + "," + r2 + "]".
                String resultJson = "[";

                @Override
                public void onResult(RecognizerResult results, boolean isLast) {
                    if (!isLast) {
                        resultJson += results.getResultString() + ",";
                    } else {
                        resultJson += results.getResultString() + "]";
                    }
                    // Only the final fragment triggers parsing, so resultJson is complete by then.
                    if (isLast) {
                        Gson gson = new Gson();
                        List<DictationResult> resultList = gson.fromJson(resultJson,
                                new TypeToken<List<DictationResult>>() {
                                }.getType());
                        String text = "";
                        for (int i = 0; i < resultList.size() - 1; i++) {
                            text += resultList.get(i).toString();
                        }
                        // The dictated text replaces the search box content and starts a fresh
                        // page-1 search, like a typed search; the cursor then moves to the end of
                        // the text.
                        searchMll.setVisibility(View.GONE);
                        et.setText(text);
                        keyword = text;
                        prolist.clear();
                        page = 1;
                        showdtPro(page, keyword);
                        et.requestFocus();
                        et.setSelection(et.getText().toString().length());
                    }

                }

                @Override
                public void onError(SpeechError error) {
                    error.getPlainDescription(true);
                }
            });
            mIatDialog.show();
        }
    }

    //初始化监听。
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-success init code is shown to the user in a short toast together with the
            // code.
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(context, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * The back icon closes the screen; tv_search reads the edit box and runs a fresh page-1
     * search.
     */
    @OnClick({R.id.ivbc, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbc:
                finish();
                break;
            case R.id.tv_search:
                searchMll.setVisibility(View.GONE);
                keyword = etSearch.getText().toString();
                prolist.clear();
                page = 1;
                showdtPro(page, keyword);
                break;
        }
    }

    /**
     * A positive heightDifference means the keyboard is open: on first use the voice bar is
     * inflated and added to rl_root aligned to the bottom, and it is then shown; otherwise it is
     * hidden if it exists.
     */
    private void setListenerToRootView(int heightDifference) {
        if (heightDifference > 0) {
            if (viewsearch == null) {
                viewsearch = View.inflate(this, R.layout.voice_search, null);
                viewsearch.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        startRecord(etSearch);
                        return false;
                    }
                });
                RelativeLayout.LayoutParams laParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                laParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                // The margin lifts the bar above the keyboard; it is set only when the bar is
                // first added, so later openings reuse the first measured height.
                laParams.bottomMargin = heightDifference;
                rl_root.addView(viewsearch, laParams);
            }
            viewsearch.setVisibility(View.VISIBLE);
        } else {
            if (viewsearch != null) {
                viewsearch.setVisibility(View.GONE);
            }
        }
    }


}
