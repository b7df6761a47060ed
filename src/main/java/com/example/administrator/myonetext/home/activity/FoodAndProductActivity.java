/*
 * Shows a product list for the category named by the intent extra, with a banner header,
 * pull-to-refresh and load-more paging, a search box and a voice-search bar that sits above the
 * soft keyboard. initView wires the adapter, the banner header and the touch and search listeners.
 * initData reads the category, requests the current page through inittype2, requests the banner
 * and sets up paging. Product responses fill productData, the list the adapter shows, and the page
 * counter ppagei is shared by the refresh, load-more and response code. The keyboard height
 * measured on each layout pass shows or hides the voice bar, and a touch on that bar runs
 * startRecord, whose recognized text fills the search box and opens HomeSearchActivity.
 */
package com.example.administrator.myonetext.home.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BannerDataRes;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.BannerIntent;
import com.example.administrator.myonetext.home.adapter.FoodAndProductAdapter;
import com.example.administrator.myonetext.home.search.activity.HomeSearchActivity;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.example.administrator.myonetext.xunfei.DictationResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements OnBannerListener so that taps on the header banner arrive at OnBannerClick.
 */
public class FoodAndProductActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.rl_all)
    RelativeLayout rl_all;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.rv)
    RecyclerView rv;
    private NearbyProductDataRes nearbyProductDataRes;
    /**
     * The adapter is built over this same list object, so it is changed in place and then the
     * adapter is notified; assigning a new list here would leave the adapter showing the old one.
     */
    private List<NearbyProductDataRes.MsgBean> productData = new ArrayList<>();
    private FoodAndProductAdapter foodAndProductAdapter;
    /**
     * Current page, starting at 1: load-more increments it, refresh resets it to 1, and inittype2
     * sends it with each product request.
     */
    private int ppagei = 1;
    private BannerDataRes bannerDataRes;
    /**
     * Collects the banner entries from the banner response; list_path is rebuilt from it.
     */
    private List<BannerDataRes.MsgBean> msg = new ArrayList<>();
    /**
     * Stays null until a banner response with Status 1 arrives.
     */
    private ArrayList<String> list_path;
    /**
     * Not bound to the activity layout; initView finds it inside the inflated list header.
     */
    Banner banner;
    /**
     * Category code read from the intent; inittype2 maps it to the type2 value that is sent to the
     * server.
     */
    private String type;
    private String type2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_etbwa_layout;
    }

    @Override
    protected void initToobar() {

        setToolbarTitleGone();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        foodAndProductAdapter = new FoodAndProductAdapter(R.layout.item_product_information, productData, this);
        foodAndProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplication(), ProductActivity.class);
                intent.putExtra("pid", productData.get(position).getPid() + "");
                startActivity(intent);
            }
        });
        rv.setAdapter(foodAndProductAdapter);

        // The header is inflated with no parent and added to the adapter, so the banner scrolls as
        // part of the list.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fl_rv_hander, null);
        banner = (Banner) view.findViewById(R.id.banner);
        foodAndProductAdapter.addHeaderView(view);
        // Touching the search box shows its cursor and touching the list hides it; both return
        // false so the touch still reaches normal focus and scroll handling.
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                etSearch.setCursorVisible(true);
                return false;
            }
        });
        rv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etSearch.setCursorVisible(false);
                return false;
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. It is consumed even when the box
                // is empty, in which case a toast is shown instead of starting a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(FoodAndProductActivity.this);

                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        Intent intent = new Intent(FoodAndProductActivity.this, HomeSearchActivity.class);
                        intent.putExtra("keyword", etSearch.getText().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(FoodAndProductActivity.this, "请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
        // Runs on every layout pass. The keyboard height is the root height minus
        // getSoftButtonsBarHeight() minus the bottom of the visible frame: a 1920 px root with a 0
        // px bar and a visible bottom of 1200 gives 720, which shows the voice bar. With the
        // keyboard closed the difference is 0 or less, which hides the bar.
        etSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - getSoftButtonsBarHeight() - (r.bottom);
                Log.d("Keyboard Size", "Size: " + heightDifference);
                setListenerToRootView(heightDifference);
            }
        });
    }

    @Override
    protected void initData() {
        // The intent must carry this extra, because inittype2 switches on type and a switch on a
        // null String throws NullPointerException.
        type = getIntent().getStringExtra("FoodAndProductActivity");
        inittype2();
        initBannerData();
        initSmartRefresh();
        // The back-to-top button is placed a quarter of the display width above the bottom. For
        // example, a width of 1080 gives a bottom margin of 270 and a right margin of 30.
        int wdith = getWindowManager().getDefaultDisplay().getWidth();
        int x = wdith / 4;

        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) iv_top.getLayoutParams();
        contentParams.setMargins(-1, -1, 30, x);
        iv_top.setLayoutParams(contentParams);

        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the start of the list, where the banner header sits.
                rv.scrollToPosition(0);
            }
        });

    }

    View view;

    /**
     * Inflates the voice bar only once, on the first positive height, and adds it at the bottom of
     * rl_all with bottomMargin set to that height. Later calls only switch it between VISIBLE and
     * GONE, so the margin keeps the first measured keyboard height. A height of 0 or less before
     * the first positive one does nothing.
     */
    private void setListenerToRootView(int height) {
        if (height > 0) {
            if (view == null) {
                view = View.inflate(this, R.layout.voice_search, null);
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Recording starts on ACTION_DOWN only. The method returns false, so the
                        // touch is not consumed.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            startRecord();
                        }
                        return false;
                    }
                });

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = height;
                rl_all.addView(view, layoutParams);
            }
            view.setVisibility(View.VISIBLE);

        } else {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The back icon hides the keyboard before finishing. The search text button does the same
     * empty check and launch as the keyboard search action.
     */
    @OnClick({R.id.iv_bc, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bc:
                KeyboardUtils.hideSoftInput(this);

                finish();
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast(context, "搜索内容不能为空");
                } else {
                    Intent intent = new Intent(this, HomeSearchActivity.class);
                    intent.putExtra("keyword", etSearch.getText().toString());
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Maps the category to the server type: "ms" is sent as "1758", "mmm" and "cjy" are sent
     * unchanged, and any other value is sent as type itself. Each branch requests page ppagei. The
     * method is called from initData, refresh and load-more.
     */
    private void inittype2() {
        switch (type) {

            case "ms":
                type2 = "1758";
                initProductData(ppagei, type2);
                break;
            case "mmm":
                type2 = "mmm";
                initProductData(ppagei, type2);
                break;
            case "cjy":
                type2 = "cjy";
                initProductData(ppagei, type2);
                break;
            default:
                initProductData(ppagei, type);

                break;
        }
    }

    //请求商品列表数据
    private void initProductData(final int ppagei, String type) {
        // Each request asks for 12 items of the given page and type, with pcid fixed at "0".
        Map<String, Object> map = new HashMap<>();
        map.put("flag", "typeproduct");
        map.put("page", ppagei);
        map.put("pageSize", "12");
        map.put("pcid", "0");
        map.put("type", type);
        // The request runs on an IO thread, and the callback is delivered on the main thread
        // because it changes productData and the adapter.
        RetrofitManager.createRetrofitApi()
                .productList(map)
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String s = responseBody.string();
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only Status 1 changes the list; any other status leaves it as it
                                // was. Bad JSON or a missing Status ends in the catch block, where
                                // the exception is printed.
                                int status = jsonObject.getInt("Status");
                                if (status == 1) {
                                    nearbyProductDataRes = gson.fromJson(s, NearbyProductDataRes.class);
                                    // Page 1 replaces the old items, and later pages are
                                    // appended.
                                    if (ppagei == 1) {
                                        productData.clear();
                                    }
                                    productData.addAll(nearbyProductDataRes.getMsg());
                                    foodAndProductAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * Sets the banner height to one third of its current width, so a width of 1080 gives a height
     * of 360. It then shows list_path with circle indicators, autoplay and the delay stored under
     * "bannertime", and sends clicks to this activity.
     */
    private void initMyBanner(Banner banner) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();

        layoutParams.height = banner.getWidth() / 3;
        banner.setLayoutParams(layoutParams);

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR); //设置指示器样式
        banner.setImageLoader(new MyLoader());
        banner.setImages(list_path);
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                .start();
    }

    //请求banner图数据
    private void initBannerData() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "onehuodong");
        RetrofitManager.createRetrofitApi()
                .oneBanner(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        try {
                            String s = responseBody.string();
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int status = jsonObject.getInt("Status");
                                if (status == 1) {
                                    bannerDataRes = gson.fromJson(s, BannerDataRes.class);
                                    // Entries are appended to msg, and list_path is rebuilt from
                                    // the whole of msg each time.
                                    msg.addAll(bannerDataRes.getMsg());
                                    list_path = new ArrayList<>();
                                    for (int i = 0; i < msg.size(); i++) {
                                        String apicurl = msg.get(i).getApicurl();
                                        list_path.add(msg.get(i).getApicurl());
                                    }
                                    // Uses the banner found in the header during initView.
                                    initMyBanner(banner);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                });
    }

    @Override
    public void OnBannerClick(int position) {
        // Taps before a successful banner response are ignored. The position indexes the latest
        // response's entries, and the link is opened only when the network is connected; otherwise
        // the tap does nothing.
        if (bannerDataRes != null) {
            String alinkurl = bannerDataRes.getMsg().get(position).getAlinkurl();
            if (NetworkUtil.isNetworkConnected(FoodAndProductActivity.this)) {
                BannerIntent.bannerIntent(FoodAndProductActivity.this, alinkurl);
            }
        }
    }

    private void initSmartRefresh() {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the page before requesting. Page 1 replaces the old items when it arrives,
                // so it is not appended after them.
                ppagei = 1;
                inittype2();

                // The refresh animation ends 2000 ms later whether or not the response has
                // arrived; load-more below does the same.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the next page is appended when it
                // arrives.
                ppagei++;
                inittype2();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the search box each time the screen comes back into view, for example on return
        // from HomeSearchActivity.
        etSearch.setText("");
    }

    /**
     * A result other than 0 (PERMISSION_GRANTED) hides the keyboard, asks for RECORD_AUDIO with
     * request code 202 and returns without starting recognition. With the permission, it opens the
     * recognizer dialog and turns the final result into a search.
     */
    public void startRecord() {
        //权限检查
        int result = ContextCompat.checkSelfPermission(FoodAndProductActivity.this, Manifest.permission.RECORD_AUDIO);
        if (result != 0) {
            KeyboardUtils.hideSoftInput(this);
            ActivityCompat.requestPermissions(FoodAndProductActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 202);
            return;
        } else {
            SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
            mIat.setParameter("asr_ptt", "0");
            RecognizerDialog iatDialog = new RecognizerDialog(this, mInitListener);
            iatDialog.setListener(new RecognizerDialogListener() {
                // Joins the result chunks into a JSON array string. For example, chunks A and then
                // a last chunk B give "[A,B]", which is parsed as a list of DictationResult once
                // the last chunk arrives.
                String resultJson = "[";
                @Override
                public void onResult(RecognizerResult results, boolean isLast) {

                    if (!isLast) {
                        resultJson += results.getResultString() + ",";
                    } else {
                        resultJson += results.getResultString() + "]";
                    }
                    if (isLast) {
                        Gson gson = new Gson();
                        List<DictationResult> base = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                        }.getType());
                        String res = "";
                        // The loop stops at size() - 1, so it joins the toString() of every
                        // element except the last one. For [A, B], res is A's text.
                        for (int i = 0; i < base.size() - 1; i++) {
                            res += base.get(i).toString();
                        }
                        // Empty recognized text leaves the search box unchanged and starts no
                        // search.
                        if (TextUtils.isEmpty(res)) {
                            return;
                        }
                        etSearch.setText(res);
                        etSearch.requestFocus();

                        // Moves the cursor to the end of the text that was filled in.
                        etSearch.setSelection(etSearch.getText().toString().length());
                        Intent intent = new Intent(FoodAndProductActivity.this, HomeSearchActivity.class);
                        intent.putExtra("keyword", res);
                        startActivity(intent);
                    }
                }

                @Override
                public void onError(SpeechError error) {
                    error.getPlainDescription(true);
                }

            });
            iatDialog.show();
        }
    }

    /**
     * Shared by the SpeechRecognizer and the RecognizerDialog. Any code other than
     * ErrorCode.SUCCESS is shown in a toast.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Toast.makeText(FoodAndProductActivity.this, "初始化失败，错误码：" + code, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
