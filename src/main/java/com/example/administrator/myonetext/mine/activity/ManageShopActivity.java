/*
 * Shows a paged product list for one shop in one of two modes, which the "name" intent extra
 * selects: adding products ("添加产品") or deleting them ("删除产品"). In add mode, tapping an item flies
 * its image along a curve to ivValue. When the flight ends, the product joins showList, which is
 * the preview strip, and its pid joins stringId. The OK button then sends all of them in one
 * request. In delete mode, tapping an item asks for confirmation and removes that single product
 * at once. A filter panel lists first-level categories on the left and second- and third-level
 * ones on the right. The ids checked on the right collect in cidList, which the add-mode product
 * query sends as its cId filter.
 */
package com.example.administrator.myonetext.mine.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.AutoDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusAndMsgBean;
import com.example.administrator.myonetext.mine.adapter.AutosAdapter;
import com.example.administrator.myonetext.mine.adapter.OnlyAdapter;
import com.example.administrator.myonetext.mine.adapter.SxLeftAdapter;
import com.example.administrator.myonetext.mine.adapter.SxRightAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.mine.bean.Type1Bean;
import com.example.administrator.myonetext.mine.bean.Type2Bean;
import com.example.administrator.myonetext.utils.BezierTypeEvaluator;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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

public class ManageShopActivity extends BaseActivity {
    /**
     * Each page response replaces this bean. Only its getMsg() items are kept, appended to
     * productDataBeanArrayList.
     */
    private ProductDataBean productDataBean;
    private StatusAndMsgBean statusMessageBean;
    @BindView(R.id.rl_root)
    LinearLayout rl_root;

    /**
     * Compared with "添加产品" (add product) and "删除产品" (delete product) throughout. Any other value
     * loads no products and leaves the OK button and item taps doing nothing.
     */
    String name;
    @OnClick(R.id.show_dialog)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.show_dialog:
                // The dialog receives a new list holding the same items, so its edits reach
                // showList only through listChange.
                ArrayList<ProductDataBean.MsgBean> msgBeans = new ArrayList<>();
                msgBeans.addAll(showList);
                AutoDialog autoDialog = new AutoDialog(context);
                autoDialog.setData(context,msgBeans);
                autoDialog.setChange(new AutoDialog.ShowListChange() {
                    @Override
                    public void listChange(List<ProductDataBean.MsgBean> nameChange) {
                        // stringId is rebuilt from the dialog's list so it matches the preview
                        // again. For example, remaining pids 5 and 9 give "5,9,".
                        stringId = "";
                        // An empty list hides the bottom bar. Only a finished add animation shows
                        // the bar again. stringId stays "" in that case, so OK reports that
                        // nothing is selected.
                        if(nameChange.size()<1){
                            llBottom.setVisibility(View.GONE);
                        }
                        showList.clear();
                        showList.addAll(nameChange);
                        onlyAdapter.notifyDataSetChanged();
                        for(int i=0 ; i<showList.size() ; i++){
                            stringId += showList.get(i).getPid()+",";
                        }
                    }
                });
                autoDialog.show();
                break;
                default:
        }
    }
    @BindView(R.id.rv)
    RecyclerView rv;
    private AutosAdapter productAdapter;
    /**
     * Sent with every product-list query in both modes.
     */
    String dlno;
    @Override
    protected int getLayoutId() {
        // name and dlno are set only here. The mode checks in initToobar, initView, initData and
        // the request methods all read them.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        dlno = intent.getStringExtra("dlno");
        return R.layout.activitty_msa_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle(name,"");
        // Only add mode wires the right toolbar text, and there it toggles the filter panel open
        // and closed.
        if("添加产品".equals(name)){
            getRightTextViewSx().setOnClickListener(view -> {
                if(llSx.getVisibility() == View.VISIBLE){
                    llSx.setVisibility(View.GONE);
                }else{
                    llSx.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_all)
    RelativeLayout llAll;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_showiv)
    RecyclerView llShowiv;
    @BindView(R.id.iv_value)
    ImageView ivValue;
    @BindView(R.id.show_dialog)
    LinearLayout showDialog;
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.tv_rest)
    TextView tvRest;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.ll_sx)
    LinearLayout llSx;
    SxLeftAdapter sxLeftAdapter ;
    SxRightAdapter sxRightAdapter ;
    /**
     * Left column of the filter panel. It is filled by getClassification1, and at most one entry
     * is marked selected.
     */
    ArrayList<Type1Bean.MessageBean> type1List = new ArrayList<>();
    /**
     * Right column, holding the second-level entries with their third-level children for the
     * selected left category. getClassification23 replaces it.
     */
    ArrayList<Type2Bean.MessageBean> type2List = new ArrayList<>();
    /**
     * Checked category ids. The same list instance goes to SxRightAdapter and is read by
     * initProductData to build the cId filter.
     */
    ArrayList<String> cidList = new ArrayList<>();
    /**
     * Holds the cId of the latest getClassification23 call. Replies for any other cId are ignored.
     */
    private String currentCId;
    private OnlyAdapter onlyAdapter ;

    @Override
    protected void initView() {
        initSmartRefresh(srl);
        // Sends the collected stringId with the add or delete flag that matches the mode.
        tvOk.setOnClickListener(view -> {
            //添加或删除产品
            if("添加产品".equals(name)){
                operationProduct("myShop_manage_add");
            }else if("删除产品".equals(name)){
                operationProduct("myShop_manage_del");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);

        //添加产品和删除产品两个界面适配器
        productAdapter = new AutosAdapter(R.layout.item_product_autos, productDataBeanArrayList,this,name);
        //添加和删除点击事件
        productAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are handled only when RegulsrUtils.isFastClick() returns true.
                if(RegulsrUtils.isFastClick()){
                    if("添加产品".equals(name)){
                        // A product is refused if a product with the same pid is already in
                        // showList. Products still in flight are not yet in showList.
                        if (showList.size() ==0){
                            add(view,position);
                        }else{
                            for(int i=0 ; i<showList.size() ; i++){
                                if(showList.get(i).getPid() == productDataBeanArrayList.get(position).getPid()){
                                    ToastUtils.showToast(ManageShopActivity.this,"您已添加此商品");
                                    return ;
                                }
                            }
                            add(view,position);
                        }
                    }else if("删除产品".equals(name)){
                        // Delete mode ignores any collected selection. After confirmation,
                        // stringId is overwritten with just the tapped product's pid.
                        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                        alertDialog.setTitle("操作提示");
                        alertDialog.setMessage("您确定要移除该商品吗？");
                        alertDialog.setButton(AlertDialog.BUTTON2, "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.setButton(AlertDialog.BUTTON1, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // For example, pid 42 gives stringId "42,", which operationProduct
                                // trims to proIds "42".
                                stringId = productDataBeanArrayList.get(position).getPid()+",";
                                operationProduct("myShop_manage_del");
                            }
                        });
                        alertDialog.show();
                    }
                }
            }
        });
        rv.setAdapter(productAdapter);

        //展示的显示图片
        llShowiv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given showList itself, so every change to showList must be followed by
        // notifyDataSetChanged for the strip to update.
        onlyAdapter = new OnlyAdapter(R.layout.auto_only_image,showList,this);
        llShowiv.setAdapter(onlyAdapter);

        //筛选界面布局左边适配器
         sxLeftAdapter = new SxLeftAdapter(this, R.layout.adapter_sx_left_layout, type1List);
        //左边选中改变事件
        sxLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Keeps exactly one left category selected: the tapped one. It then loads that
                // category's right-hand entries.
                for(int j=0 ; j<type1List.size() ; j++){
                    if(j == i){
                        type1List.get(j).setSelect(true);
                    }else{
                        type1List.get(j).setSelect(false);
                    }
                }
                sxLeftAdapter.notifyDataSetChanged();
                getClassification23(type1List.get(i).getCId());
            }
        });
        rvLeft.setAdapter(sxLeftAdapter);
        rvLeft.setLayoutManager(new LinearLayoutManager(this));

        //筛选界面右边的适配器
        sxRightAdapter = new SxRightAdapter(new SxRightAdapter.SelectInterFace() {
            @Override
            public void select(String type, String cid) {
                if("add".equals(type)){
                    cidList.add(cid);
                }else{
                    cidList.remove(cid);
                }
            }
        }, this, R.layout.adapter_right_layout, type2List,cidList);
        rvRight.setLayoutManager(new LinearLayoutManager(this));
        rvRight.setAdapter(sxRightAdapter);

        //筛选界面的重置按钮
         tvRest.setOnClickListener(view -> {
            // type1List is empty until getClassification1 has succeeded; the categories are
            // then left as they are. Reset clears the checked cids, reselects the first category
            // and reloads page 1 with no filter.
            page = 1;
            productDataBeanArrayList.clear();
            productAdapter.notifyDataSetChanged();
            cidList.clear();
            if(!type1List.isEmpty()){
                for(int j=0 ; j<type1List.size() ; j++){
                    type1List.get(j).setSelect(j == 0);
                }
                sxLeftAdapter.notifyDataSetChanged();
                getClassification23(type1List.get(0).getCId());
            }
            initProductData("");
        });
        //查看按钮
        tvLook.setOnClickListener(view -> {
            page = 1;
            productDataBeanArrayList.clear();
            productAdapter.notifyDataSetChanged();
            initProductData("");
            llSx.setVisibility(View.GONE);
        });
        //点击隐藏筛选界面
        llSx.setOnClickListener(view -> {
            llSx.setVisibility(View.GONE);
        });
    }

    @Override
    protected void initData() {
        // Only the OK button's label depends on the mode here. The label is "删除" (delete) for
        // delete mode and "添加" (add) otherwise.
        if("删除产品".equals(name)){
            tvOk.setText("删除");
        }else{
            tvOk.setText("添加");
        }
        // The two requests start together and do not depend on each other. The category request
        // only feeds the filter panel.
        initProductData(""); //产品列表
        getClassification1(); //筛选界面的分类选择
    }

    /**
     * Pull-to-refresh empties the list and reloads page 1. The header closes on a fixed 1000 ms
     * delay, not when the response arrives.
     */
    private void initSmartRefresh(View view) {
        setMaterialHeader(srl);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                productDataBeanArrayList.clear();
                productAdapter.notifyDataSetChanged();
                initProductData("");
                refreshLayout.finishRefresh(1000);
            }
        });
        // Load-more raises page before the request, so the reply is appended after the items
        // already shown.
        srl.setOnLoadmoreListener(refreshLayout -> {
            page++;
            initProductData("");
            refreshLayout.finishLoadmore(1000);
        });
    }
    /**
     * One-based page number, shared by refresh, load-more, reset, look and the reload after a
     * delete. Every path that sets it to 1 also clears productDataBeanArrayList first, so pages
     * never mix.
     */
    private int page = 1;
    private final int REFERSH = 5;
    private ArrayList<ProductDataBean.MsgBean> productDataBeanArrayList = new ArrayList<>();

    /**
     产品列表
     */
    public void initProductData(String txtSech){
        // Add mode queries flag myShop_manage with the search text and the category filter. Delete
        // mode queries flag myshop without them. Both ask for 12 items per page and append the
        // results. Every caller in this class passes "" as the search text.
        if("添加产品".equals(name)){
            Map map = new HashMap<>();
            map.put("flag","myShop_manage");
            map.put("page",page);
            map.put("pageSize","12");
            map.put("appkey","YOUR_APP_KEY");
            map.put("dlno",dlno);
            map.put("txtSech",txtSech);

            // With no category checked, cId is "0". Otherwise the ids are joined with a trailing
            // comma, so ["3","7"] gives "3,7,".
            if(cidList.size() == 0 ){
                map.put("cId","0");
            }else {
                String s="";
                for (String ss:cidList  ) {
                    s+=ss+",";
                }
                map.put("cId",s);
            }

            RetrofitManager.createRetrofitApi().member(map)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) throws IOException {
                            Gson gson = new Gson();
                            String result = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("Status");
                                // Any Status other than "1" installs the empty layout on llAll's
                                // parent instead of adding items. The adapter is notified in both
                                // cases.
                                if("1".equals(status)){
                                    productDataBean = gson.fromJson(result, ProductDataBean.class);
                                    productDataBeanArrayList.addAll(productDataBean.getMsg());
                                }else{
                                    productAdapter.setEmptyView(R.layout.product_empty_layout,(ViewGroup) llAll.getParent());
                                }
                                productAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }else if("删除产品".equals(name)){
            // Same handling as add mode, but against flag myshop and with no search or category
            // fields.
            Map map = new HashMap<>();
            map.put("flag","myshop");
            map.put("page",page);
            map.put("pageSize","12");
            map.put("appkey","YOUR_APP_KEY");
            map.put("dlno",dlno);
            RetrofitManager.createRetrofitApi().member(map)
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody responseBody) throws IOException {
                            Gson gson = new Gson();
                            String result = responseBody.string();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String status = jsonObject.getString("Status");
                                if("1".equals(status)){
                                    productDataBean = gson.fromJson(result, ProductDataBean.class);
                                    productDataBeanArrayList.addAll(productDataBean.getMsg());
                                }else{
                                    productAdapter.setEmptyView(R.layout.product_empty_layout,(ViewGroup) llAll.getParent());
                                }
                                productAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
    /**
     添加或删除产品网络请求

     flag =myShop_manage_add  或者 myShop_manage_del
     proIds =选中产品pid，如有多个以逗号隔开。如 1,2,3
     */
    private String stringId = "";
    /**
     * Expects stringId to be a comma-terminated list of pids. When stringId is empty, the method
     * only shows a "please select" toast. The flag passed in is either myShop_manage_add or
     * myShop_manage_del.
     */
    public void operationProduct(String myShop_manage_del){
        if(TextUtils.isEmpty(stringId)){
            ToastUtils.showToast(this,"请选择商品");
            return ;
        }
        // 去掉末尾的逗号
        String proIds = stringId.substring(0,stringId.length()-1);
        Map<String,String> map = new HashMap<>();
        map.put("flag",myShop_manage_del);
        // The logged-in user's uflag and uid go with the request, the uid under the key pid.
        map.put("uflag",getUserInfo().getUflag());
        map.put("pid",getUserInfo().getUid());
        map.put("appkey","YOUR_APP_KEY");
        map.put("proIds",proIds);

         RetrofitManager.createRetrofitApi().member(map)
                 .compose(bindToLifecycle())
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new DefaultObserver<ResponseBody>() {
                     @Override
                     public void onSuccess(ResponseBody responseBody) throws IOException {
                         try {
                             String res = responseBody.string();
                             JSONObject jsonObject = new JSONObject(res);
                             String status = jsonObject.getString("Status");
                             String msg = jsonObject.getString("Msg");
                             // The server's Msg is shown as a toast whatever the status is.
                             ToastUtils.showToast(ManageShopActivity.this,msg);
                             if("1".equals(status)){
                                 // Only delete mode reloads page 1, because the removed products
                                 // must leave the list. Add mode keeps its list as it is.
                                 if("删除产品".equals(name)){ //然后刷新
                                     page = 1;
                                     productDataBeanArrayList.clear();
                                     productAdapter.notifyDataSetChanged();
                                     initProductData("");
                                 }
                                 // After success, the selection, the preview strip and the bottom
                                 // bar are all reset, so the next OK needs new picks.
                                 stringId = "";
                                 showList.clear();
                                 onlyAdapter.notifyDataSetChanged();
                                 llBottom.setVisibility(View.GONE);
                                 // Result code 22 tells the launching screen that at least one
                                 // operation succeeded.
                                 setResult(22);
                             }
                         } catch (JSONException e) {
                             e.printStackTrace();
                         }
                     }
                 });
    }

    /**
     添加商品的动画
     */
    List<ProductDataBean.MsgBean> showList = new ArrayList<>();
    /**
     * Flies a copy of the product image from the tapped view to ivValue. The product joins
     * showList and stringId only when the animation ends, 800 ms later. The product is taken
     * from productDataBeanArrayList when the flight starts.
     */
    public void  add(View view ,final  int position) {
        // Holding the item here lets the end callback use it even if a refresh empties the list
        // during the 800 ms flight.
        final ProductDataBean.MsgBean product = productDataBeanArrayList.get(position);
        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        int[] endLocation = new int[2];  // 一个整型数组，用来存储目标图片的在屏幕的X、Y坐标
        int[] recyclerLocation = new int[2];
        // All three points are in window coordinates. Both y values are then shifted by rv's top,
        // while x stays as it is.
        view.getLocationInWindow(startLocation);
        ivValue.getLocationInWindow(endLocation);
        rv.getLocationInWindow(recyclerLocation);

        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();// 坐标点
        startP.x = startLocation[0];
        startP.y = startLocation[1] - recyclerLocation[1];
        endP.x = endLocation[0];
        endP.y = endLocation[1] - recyclerLocation[1];
        // The control point sits level with the start and above the end, so the curve heads
        // sideways first and then drops. For example, start (40, 900), end (600, 1500) and rv top
        // 200 give start (40, 700), end (600, 1300) and control (600, 700).
        controlP.x = endP.x;
        controlP.y = startP.y;

        // 创建动画图片，大小为dp_100
        final  ImageView shopImageViewAnim = new ImageView(this);
        // The flying view is a temporary child of llAll, so it can be drawn over the list.
        // valueAnimator's end callback removes it, so each tap adds one view and later removes it.
        llAll.addView(shopImageViewAnim);
        CommonUtils.imageUrlRadius(context,productDataBeanArrayList.get(position).getPicurl(),shopImageViewAnim,5,false, false,false,false);
        // Layout params exist only after addView supplies default ones, so the size has to be set
        // after that call.
        shopImageViewAnim.getLayoutParams().width = (int) getResources().getDimensionPixelSize(R.dimen.dp_100);
        shopImageViewAnim.getLayoutParams().height = (int) getResources().getDimensionPixelSize(R.dimen.dp_100);
        // 显示图片
        shopImageViewAnim.setVisibility(View.VISIBLE);
        shopImageViewAnim.setX(startP.x);
        shopImageViewAnim.setY(startP.y);

        // 二次贝塞尔曲线动画：开始位置->目标图片的位置
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlP),
                startP, endP);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                shopImageViewAnim.setX(pointF.x);
                shopImageViewAnim.setY(pointF.y);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                llAll.removeView(shopImageViewAnim);
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });

        // 图片大小的动画
        ObjectAnimator valueAnimator1 = new ObjectAnimator();
        // While it flies, the image shrinks to half size and the shrinking speeds up toward the
        // end.
        ObjectAnimator scaleX0 =  ObjectAnimator.ofFloat(shopImageViewAnim, "scaleX", 1.0f,0.5f);
        ObjectAnimator valueAnimator2 = new ObjectAnimator();
        ObjectAnimator scaleY0 = ObjectAnimator.ofFloat(shopImageViewAnim, "scaleY", 1.0f,0.5f);
        scaleX0.setInterpolator(new AccelerateInterpolator());
        scaleY0.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(valueAnimator).with(scaleX0).with(scaleY0);
        // The set's 800 ms duration applies to the curve and to both scale animators, so they
        // finish together.
        animatorSet.setDuration(800);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationRepeat(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bottom bar shows itself on the first completed add. Only a successful
                // operation or an emptied dialog list hides it.
                llBottom.setVisibility(View.VISIBLE);
                showList.add(0,product);
                onlyAdapter.notifyDataSetChanged();
                // The pid is appended with a trailing comma, matching the format that
                // operationProduct trims.
                stringId += product.getPid()+",";
            }
            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     获取一级数据
     */
    public void getClassification1(){
        // Categories are appended to type1List, which this method never clears. The category
        // endpoint's reply is read with the lowercase key "status".
        Map<String,String> map = new HashMap<>();
        map.put("flag","gettype");
        map.put("appkey","YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().systemCommon(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            if("1".equals(status)){
                                Type1Bean type1Bean = new Gson().fromJson(result, Type1Bean.class);
                                type1List.addAll(type1Bean.getMessage());
                                // The first category is preselected, and its right-hand entries
                                // are requested at once, so both columns match when the panel
                                // first opens.
                                type1List.get(0).setSelect(true);
                                sxLeftAdapter.notifyDataSetChanged();
                                //获取该一级分类下的所有二级数据
                                getClassification23(type1List.get(0).getCId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取二级、三级数据
      */
    public void getClassification23(String cId){
        // The right-hand list is cleared at once, before the response arrives. Only the response
        // for the latest cId is applied, and it replaces the list.
        currentCId = cId;
        type2List.clear();
        sxRightAdapter.notifyDataSetChanged();
        Map<String,String> map = new HashMap<>();
        map.put("flag","gettypetwothr");
        map.put("appkey","YOUR_APP_KEY");
        map.put("cId",cId);
        RetrofitManager.createRetrofitApi().systemCommon(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        try {
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("status");
                            // A reply is applied only when its status is "1" and its cId is still
                            // the latest one requested. Replies for a left category that was
                            // tapped earlier are dropped.
                            if("1".equals(status) && TextUtils.equals(cId, currentCId)) {
                                Type2Bean type2Bean = new Gson().fromJson(result, Type2Bean.class);
                                type2List.clear();
                                type2List.addAll(type2Bean.getMessage());

                                //遍历（所有二级和该二级的所有三级）所有已经选中的cid，给三级加上选中状态
                                for(int i=0 ; i<cidList.size() ; i++){
                                    for(int j=0 ; j<type2List.size() ; j++){
                                        List<Type2Bean.MessageBean.PCateThrBean> pCateThr = type2List.get(j).getPCateThr();
                                        for(int k=0 ; k<pCateThr.size() ; k++){
                                            if(cidList.get(i).equals(pCateThr.get(k).getCId())){
                                                pCateThr.get(k).setSelect(true);
                                            }
                                        }
                                    }
                                }
                                sxRightAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
