/*
 * An activity that searches a store's products by typed or spoken text, shows the results in a
 * paged vertical list, and lets the user pick items into a horizontal strip before submitting
 * them. Each pick is animated from the tapped row to a target image, and only when that animation
 * ends is the item added to showList and its id to stringId. The search state is shared across
 * typing, voice, refresh and load-more: page, searchString and productDataBeanArrayList. The
 * listeners set up in initView use productAdapter, which initData creates, so they depend on
 * initData having run before any click, refresh or voice result. operationProduct sends the
 * comma-joined ids and, on success, closes the screen with result code REFERSH.
 */
package com.example.administrator.myonetext.mine.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.MainActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.AutoDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.AutosAdapter;
import com.example.administrator.myonetext.mine.adapter.OnlyAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.utils.BezierTypeEvaluator;
import com.example.administrator.myonetext.utils.JsonParser;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.sunflower.FlowerCollector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShopSearchActivity extends BaseActivity implements View.OnTouchListener {
    private static String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.ll_showiv)
    RecyclerView llShowiv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_all)
    RelativeLayout llAll;
    @BindView(R.id.iv_value)
    ImageView ivValue;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    private AutosAdapter productAdapter;
    private OnlyAdapter onlyAdapter;
    private ProductDataBean productDataBean;
    /**
     * One-based page number sent with each query. New searches and pull-to-refresh reset it to 1,
     * and load-more increments it before fetching.
     */
    private int page = 1;
    /**
     * Backs productAdapter. Pages are appended to it, so it holds every page loaded for the
     * current query.
     */
    private ArrayList<ProductDataBean.MsgBean> productDataBeanArrayList = new ArrayList<>();
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.show_dialog)
    LinearLayout showDialog;
    @BindView(R.id.iv_bc2)
    ImageView ivBc2;
    /**
     * Ids of the picked items, each followed by a comma. For example, picking pids 5 and then 9
     * gives "5,9,", which operationProduct trims to "5,9".
     */
    private String stringId = "";
    /**
     * Picked items, newest first, backing onlyAdapter. The duplicate check and the edit dialog
     * both read it.
     */
    List<ProductDataBean.MsgBean> showList = new ArrayList<>();
    @BindView(R.id.search_mll)
    LinearLayout searchMll;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Last submitted query. Refresh and load-more fetch nothing while it is empty.
     */
    private String searchString;
    /**
     * Result code handed back to the caller after a successful add.
     */
    private final int REFERSH = 22;
    /**
     * Voice-search bar, inflated on the first keyboard appearance and then only shown or hidden.
     */
    private View viewsearch;

    //讯飞相关
    private Toast mToast;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private SharedPreferences mSharedPreferences;
    private boolean mTranslateEnable = false;
    int ret = 0;
    String dlno;

    @Override
    protected int getLayoutId() {
        // Read here so that dlno is set before initProductData sends it as a request parameter.
        dlno = getIntent().getStringExtra("dlno");
        return R.layout.activity_my_shop_search;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        // The recognizer must exist before the touch and long-click handlers call
        // mIat.startListening.
        initOnCreateXunfei();

        initSmartRefresh(srl);

        llShowiv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        onlyAdapter = new OnlyAdapter(R.layout.auto_only_image, showList, this);
        llShowiv.setAdapter(onlyAdapter);


        // Clears the old results even when the query is empty, then runs a fresh search from page
        // 1. It swaps the searchMll area for the result list.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productDataBeanArrayList.clear();
                productAdapter.notifyDataSetChanged();
                searchString = etSearch.getText().toString();
                if (!TextUtils.isEmpty(searchString)) {

                    KeyboardUtils.hideSoftInput(MyShopSearchActivity.this);
                    page = 1;
                    initProductData(searchString);
                    searchMll.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(mApplication, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Treats the keyboard's search action like the search button. Returning false leaves the
        // event unconsumed, so default editor handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    productDataBeanArrayList.clear();
                    productAdapter.notifyDataSetChanged();
                    searchString = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(searchString)) {
                        KeyboardUtils.hideSoftInput(MyShopSearchActivity.this);
                        page = 1;
                        initProductData(searchString);
                        searchMll.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(mApplication, "内容不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });


        // Touches on searchMll drive voice input through onTouch below.
        searchMll.setOnTouchListener(this);


    }

    /**
     * Wires pull-to-refresh and load-more to the same fetch method. finishRefresh and
     * finishLoadmore with 1000 ms close the indicators after a delay even when no fetch runs; a
     * successful fetch also closes them.
     */
    private void initSmartRefresh(View view) {
        setMaterialHeader(srl);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and empties the list so the reloaded page is not
                // appended to stale rows.
                page = 1;
                productDataBeanArrayList.clear();
                productAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(searchString)) {
                    initProductData(searchString);
                }
                refreshLayout.finishRefresh(1000);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the fetch. After the first page, load-more requests
                // page 2 and its items are appended below page 1.
                page++;
                if (!TextUtils.isEmpty(searchString)) {
                    initProductData(searchString);
                }
                refreshlayout.finishLoadmore(1000);
            }
        });
    }

    @Override
    protected void initData() {
        tvOk.setText("添加");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operationProduct();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        productAdapter = new AutosAdapter(R.layout.item_product_autos, productDataBeanArrayList, this, "搜索产品");

        // Handles taps on a result row's child views. It only proceeds when
        // RegulsrUtils.isFastClick returns true. An item whose pid already appears in showList is
        // refused with a toast; otherwise add runs. An empty showList skips the scan and adds
        // directly.
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (RegulsrUtils.isFastClick()) {
                    if (showList.size() == 0) {
                        add(view, position);
                    } else {
                        for (int i = 0; i < showList.size(); i++) {
                            if (showList.get(i).getPid() == productDataBeanArrayList.get(position).getPid()) {
                                ToastUtils.showToast(context, "您已添加此商品");
                                return;
                            }
                        }
                        add(view, position);

                    }
                }


            }
        });



        rv.setAdapter(productAdapter);

        // Recomputes the keyboard height on every layout pass. heightDiff is the root height minus
        // the soft-buttons bar minus the visible frame bottom. For example, root 1920, bar 0 and
        // visible bottom 1100 give 820, which shows the voice bar 820 px above the bottom. With
        // the keyboard hidden the result is 0 or less, which hides the bar.
        etSearch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int heightDiff = getWindow().getDecorView().getRootView().getHeight() - getSoftButtonsBarHeight() - r.bottom;
                Log.d("Keyboard Size", "Size: " + heightDiff);
                setListenerToRootView(heightDiff);
            }
        });
    }

    /**
     * Places the voice bar above the keyboard. Its bottom margin is fixed from the first positive
     * height, because later calls only toggle visibility of the already added view.
     */
    private void setListenerToRootView(int bottomMargin) {
        if (bottomMargin > 0) {
            if (viewsearch == null) {
                viewsearch = View.inflate(this, R.layout.voice_search, null);

                viewsearch.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press starts a recognition session reported to
                        // mRecognizerListener. Returning false leaves the long click unconsumed.
                        mIat.startListening(mRecognizerListener);
                        return false;
                    }
                });
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = bottomMargin;
                rl_root.addView(viewsearch, layoutParams);
            }
            viewsearch.setVisibility(View.VISIBLE);


        } else {
            if (null != viewsearch) {
                viewsearch.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Flies a copy of the picked product's image from the tapped view to ivValue, then records the
     * pick. The item is captured up front so the end callback uses the same object even if the
     * list changes meanwhile.
     */
    public void add(View view, final int position) {
        final ProductDataBean.MsgBean picked = productDataBeanArrayList.get(position);
        //提前把位置都写进来



        int[] binssPoint = new int[2];
        int[] llPoint = new int[2];
        int[] rvPoint = new int[2];
        view.getLocationInWindow(binssPoint);
        ivValue.getLocationInWindow(llPoint);
        rv.getLocationInWindow(rvPoint);

        final PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();

        //使用贝塞尔曲线
        startP.x = binssPoint[0];
        // Both y values subtract rv's window top, so the start and end points share one vertical
        // offset.
        startP.y = binssPoint[1] - rvPoint[1];

        endP.x = llPoint[0];
        endP.y = llPoint[1] - rvPoint[1];


        // The control point takes the end's x and the start's y, which bends the path between the
        // two points instead of moving in a straight line.
        controlP.x = endP.x;
        controlP.y = startP.y;
        final ImageView imageView = new ImageView(this);
        // The view is added before its size is set because getLayoutParams is only non-null once
        // the parent has attached it.
        llAll.addView(imageView);
        CommonUtils.imageUrlRadius(context, productDataBeanArrayList.get(position).getPicurl(), imageView, 5.0, false,
                false, false, false);
        imageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dp_100);
        imageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dp_100);

        imageView.setVisibility(View.VISIBLE);
        imageView.setX(startP.x);
        imageView.setY(startP.y);
        // Moves the temporary image along the curve by applying each evaluated point to x and y.
        // The image is removed from llAll when the motion ends.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlP), startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF animatedValue = (PointF) animation.getAnimatedValue();
                imageView.setX(animatedValue.x);
                imageView.setY(animatedValue.y);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llAll.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator objectAnimator_X = new ObjectAnimator();
        ObjectAnimator   animotionSX = ObjectAnimator.ofFloat(imageView, "scaleX",
                1.0f,0.5f);


        ObjectAnimator objectAnimator_Y = new ObjectAnimator();
        ObjectAnimator animotionSY = ObjectAnimator.ofFloat(imageView, "scaleY",
                1.0f,0.5f);

        // Both scale animations shrink the image to half size and speed up toward the end, so it
        // visibly drops into the target.
        animotionSX.setInterpolator(new AccelerateInterpolator());
        animotionSY.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        // Position and both scales play together for 800 ms. The pick is recorded only after the
        // whole set finishes.
        set.play(valueAnimator).with(animotionSX).with(animotionSY);
        set.setDuration(800);
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reveals the picked strip, puts the item first in showList, and appends its pid
                // with a trailing comma to stringId.
                llBottom.setVisibility(View.VISIBLE);
                showList.add(0, picked);

                onlyAdapter.notifyDataSetChanged();
                stringId = stringId + picked.getPid() + ",";
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


    }


    //—————————————————————UI层——————————————————————————-
    //produc产品
    public void initProductData(String searchString) {

        // Query parameters for one page: page as an int, a page size of 12, the store number dlno,
        // and the search text.
        Map objectMap = new HashMap<>();
        objectMap.put("flag", "myShop_manage");
        objectMap.put("page", page);
        objectMap.put("pageSize", "12");
        objectMap.put("appkey", "YOUR_APP_KEY");
        objectMap.put("dlno", dlno);
        objectMap.put("txtSech", searchString);
        // bindToLifecycle ties the request to the activity's lifecycle. The request runs on the
        // I/O scheduler and its result is delivered on the main thread.
        RetrofitManager.createRetrofitApi().member(objectMap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        String val = responseBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(val);
                            String status = jsonObject.getString("Status");
                            // Status "1" means the response carries a product list in Msg, which
                            // is appended to the current results. Any other status shows the empty
                            // layout instead.
                            if ("1".equals(status)) {
                                tvLine.setVisibility(View.VISIBLE);
                                productDataBean = gson.fromJson(val, ProductDataBean.class);
                                productDataBeanArrayList.addAll(productDataBean.getMsg());
                                productAdapter.notifyDataSetChanged();
                            } else {
                                tvLine.setVisibility(View.GONE);
                                productAdapter.setEmptyView(R.layout.product_empty_layout, (ViewGroup) llAll.getParent());
                            }
                            // These calls are reached only after a successful parse; a
                            // JSONException skips them and leaves the indicators to their own
                            // timeouts.
                            srl.finishRefresh();
                            srl.finishLoadmore();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //操作产品
    public void operationProduct() {

        // Nothing is sent until at least one item has been picked.
        if (TextUtils.isEmpty(stringId)) {
            ToastUtils.showToast(this, "请选择商品");
            return;
        }

        // Drops the trailing comma left by the last append. The emptiness check above guarantees
        // there is at least one character to remove.
        String substring = stringId.substring(0, stringId.length() - 1);

        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("flag", "myShop_manage_add");
        objectMap.put("uflag", getUserInfo().getUflag());
        // The pid field carries the user id from getUserInfo, while the picked product ids go in
        // proIds.
        objectMap.put("pid", getUserInfo().getUid());
        objectMap.put("appkey", "YOUR_APP_KEY");
        objectMap.put("proIds", substring);
        RetrofitManager.createRetrofitApi().member(objectMap)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        try {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("Status");
                            String msg = jsonObject.getString("Msg");
                            // The server's Msg is shown for every status. Only status "1" sets the
                            // result code and closes the screen.
                            ToastUtils.showToast(MyShopSearchActivity.this, msg);
                            if ("1".equals(status)) {
                                setResult(REFERSH);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    @OnClick({R.id.iv_bc2, R.id.show_dialog, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.show_dialog:
               // The dialog receives a copy, so showList only changes when listChange delivers the
               // edited list.
               final ArrayList<ProductDataBean.MsgBean> list = new ArrayList<>();
                list.addAll(showList);
                final AutoDialog autoDialog = new AutoDialog(context);
                autoDialog.setData(context, list);
                autoDialog.setChange(new AutoDialog.ShowListChange() {
                    @Override
                    public void listChange(List<ProductDataBean.MsgBean> out) {
                        // Rebuilds stringId from scratch in the edited list's order. The strip is
                        // hidden when no items remain.
                        stringId = "";
                        if (out.size() < 1) {
                            llBottom.setVisibility(View.GONE);
                        }
                        showList.clear();
                        showList.addAll(out);
                        onlyAdapter.notifyDataSetChanged();
                        //遍历显示的都进去
                        for (int i = 0; i < showList.size(); i++) {
                            stringId = stringId + showList.get(i).getPid() + ",";
                        }
                    }
                });
                autoDialog.show();

                break;
            case R.id.iv_bc2:
                finish();
                break;
            case R.id.tv_search:
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    initProductData(etSearch.getText().toString());
                } else {
                    ToastUtils.showToast(context,"请输入搜索内容");
                }
                break;
        }
    }
/**
 * 以下是----讯飞相关

 *

 */


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pressing down starts a recognition session. Lifting only invokes the listener's
        // onEndOfSpeech, which shows a tip. Returning true consumes every event, so searchMll
        // receives the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                mIat.startListening(mRecognizerListener);
                break;
            case MotionEvent.ACTION_UP:
                mRecognizerListener.onEndOfSpeech();
                break;
        }
        return true;
    }


    /**
     * 此处初始化为用户开始能触发的事件
     */
    private void initOnCreateXunfei() {
        // 初始化识别对象
        mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        // 初始化听写Dialog
        mIatDialog = new RecognizerDialog(context, mInitListener);

        mSharedPreferences = context.getSharedPreferences("content",
                Activity.MODE_PRIVATE);

        // A single Toast is kept so that showTip replaces the shown text rather than queueing new
        // toasts.
        mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * Reports the recognizer's init code. Any session already listening is stopped first, and a
     * failure code is shown as a tip.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (mIat.isListening()) {
                mIat.stopListening();
            }
            Log.d(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showTip("初始化失败，错误码：" + code);
            }

        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // Clearing here keeps fragments from a previous session out of the new search text.
            mIatResults.clear();
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                showTip(error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                showTip(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            // Every partial or final result goes through printResult, which also starts the
            // search.
            printResult(results);

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Shows str in the shared toast.
     */
    private void showTip(final String str) {
        mToast.setText(str);
        mToast.show();
    }


    /**
     * Turns a recognition result into a search. It hides the keyboard, strips punctuation from the
     * parsed text and stops listening. An empty result returns before anything is stored or
     * searched.
     */
    private void printResult(RecognizerResult results) {
        KeyboardUtils.hideSoftInput(this);
        String text = format(JsonParser.parseIatResult(results.getResultString()));

        String sn = null;
        mIat.stopListening();

        if (TextUtils.isEmpty(text)) return;
        // 读取json结果中的sn字段
        try {
            // The sn field orders fragments within a session. A parse failure leaves sn as null,
            // and that null becomes the key below.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Fragments are keyed by the sn field. A repeated sn replaces its earlier text, and the
        // insertion-ordered map keeps the fragments in spoken order. The map is cleared when a
        // new session begins, so the search text joins the fragments of the current session.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // Shows the joined text with the cursor at its end, then runs a fresh page-1 search
        // exactly as the search button does.
        etSearch.setText(resultBuffer.toString());
        etSearch.setSelection(etSearch.length());
        page = 1;
        productDataBeanArrayList.clear();
        productAdapter.notifyDataSetChanged();
        searchString = resultBuffer.toString();
        initProductData(searchString);
        searchMll.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);

    }


    /**
     * Removes every character in the class, covering ASCII and full-width punctuation; letters,
     * digits and spaces are kept. For example, "red shoes?" becomes "red shoes". The hyphen sits
     * last in the class, so it is matched literally.
     */
    public static String format(String str) {
        String reg = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？|-]";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("");
    }


    @Override
    protected void onResume() {
        //移动数据统计分析
        FlowerCollector.onResume(context);
        // Analytics pages are keyed by TAG; onPause closes the same page with onPageEnd.
        FlowerCollector.onPageStart(TAG);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //移动数据统计分析
        FlowerCollector.onPageEnd(TAG);
        FlowerCollector.onPause(context);
        super.onPause();
    }

    /**
     * 退出时释放连接
     */
    @Override
    public void onDestroy() {
        // Cancels any open recognition session before destroying the recognizer. The null check
        // covers a recognizer that was never created.
        super.onDestroy();
        if (null != mIat) {
            // 取消会话
            mIat.cancel();
            // 退出时释放连接
            mIat.destroy();
        }
    }
}
