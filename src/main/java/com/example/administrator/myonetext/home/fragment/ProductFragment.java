/*
 * Shows one product's details and lets the user act on it: two server requests fill the detail
 * views, the image banner and a grid of related products, and tapping a related product reloads
 * the page for that product. The parsed detail response (productDetailsDataRes) is shared state
 * that nearly every handler reads, so most actions do nothing until the first successful response.
 * Buttons open a spec dialog (showSKU), whose callback adds the item to the cart. For help-pay
 * products, the cart step continues through setJson, putOrderData, getHelpPay and delCart in that
 * order, each started from the previous one's success. Collection toggling, a CALL_PHONE-guarded
 * call to the service phone and a quantity stepper bounded by stock and per-user limit complete
 * the screen.
 */
package com.example.administrator.myonetext.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.HomeActivity;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.MoreproductDataRes;
import com.example.administrator.myonetext.bean.OrderPayBean;
import com.example.administrator.myonetext.dialog.ProductDialog;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.StoreActivity;
import com.example.administrator.myonetext.home.adapter.EndProductAdapter;
import com.example.administrator.myonetext.home.bean.BackBean;
import com.example.administrator.myonetext.home.bean.DetailsBean;
import com.example.administrator.myonetext.home.bean.HelpPayBean;
import com.example.administrator.myonetext.home.bean.SKUBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.example.administrator.myonetext.myview.BasePopupWindow;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.HelpPay;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Annotated so the permissions library generates ProductFragmentPermissionsDispatcher, which runs
 * openPhone behind a CALL_PHONE check and routes the outcome to the rationale, denied and
 * never-ask callbacks below.
 */
@RuntimePermissions
public class ProductFragment extends MyBaseFragment {

    @BindView(R.id.product_details_banner)
    Banner banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.y_price)
    TextView yPrice;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.increase)
    TextView increase;
    @BindView(R.id.reduce)
    TextView reduce;
    @BindView(R.id.item_tv_number)
    TextView itemTvNumber;
    @BindView(R.id.tv_rq_num)
    TextView tvRqNum;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.Immediately_Order)
    TextView ImmediatelyOrder;
    @BindView(R.id.add_to_car)
    TextView addToCar;
    @BindView(R.id.shop)
    ImageView shop;
    @BindView(R.id.customer_service)
    ImageView CustomerService;
    @BindView(R.id.iv_collection)
    ImageView collection;
    @BindView(R.id.scrollView)
    BackScrollView scrollView;
    /**
     * Remaining-stock line, filled from istock on each detail load and hidden for the 秒杀 type in
     * initView.
     */
    @BindView(R.id.surplus_number)
    TextView surplusNumber;

    //使用说明布局
    @BindView(R.id.tv_fw)
    TextView tvFw;
    @BindView(R.id.tv_wxts)
    TextView tvWxts;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_customer_service)
    LinearLayout llCustomerService;
    @BindView(R.id.ll_collection)
    LinearLayout llCollection;
    /**
     * Row shown for ordinary products and hidden for help-pay products, where tv_lyg and
     * iv_helppay are shown instead.
     */
    @BindView(R.id.ll_lyg)
    LinearLayout ll_lyg;
    @BindView(R.id.tv_lyg)
    TextView tv_lyg;


    @BindView(R.id.tv_pweight)
    TextView tvPweight;
    @BindView(R.id.tv_product_type)
    TextView tvProductType;
    /**
     * Container of the related-products grid; visible only after a recommendation response with
     * state 1.
     */
    @BindView(R.id.ll_zgg)
    LinearLayout ll_zgg;
    @BindView(R.id.iv_helppay)
    ImageView iv_helppay;


    /**
     * Banner image URLs, rebuilt by initMyBanner; showSKU returns early while it is null and
     * passes its first entry to the spec dialog as the picture.
     */
    private ArrayList<String> list_path;
    /**
     * Null means the banner has not been built for the current product; initproductData builds it
     * only then, so a detail refresh after collecting leaves the banner alone, while switching
     * products resets it to null.
     */
    private String[] picurl;

    /**
     * Quantity on the detail page; starts at 1 and the reduce button never takes it below 1.
     */
    private int productNumber = 1;
    private RecyclerView moreProduce;
    private EndProductAdapter adapter;
    private List<MoreproductDataRes> moreproduct = new ArrayList<MoreproductDataRes>();
    private String pid;
    /**
     * Id of the product currently on screen; the collection requests reload details with it after
     * a change.
     */
    private String proid;
    /**
     * Null until the first detail response with state 1; the shop, phone, collection and SKU
     * handlers check it before use.
     */
    private SKUBean productDetailsDataRes;
    /**
     * Upper bound for the quantity steppers; 1000 until a detail response replaces it with the
     * server stock.
     */
    private int istock = 1000;
    /**
     * Mode chosen by the last showSKU call; addCart reads it on success to decide between opening
     * HomeActivity and only showing a toast.
     */
    boolean isIntent = false;
    private String pkfphone, pweight, ppaoz;
    private int issc;     //1收藏 0没收藏

    /**
     * Built lazily by showSKU and reused on later taps; set back to null when another product is
     * opened so the next dialog gets the new data.
     */
    private ProductDialog productDialog = null;// 规格商品挑选框
    /**
     * Kept as a field, so each setJson call overwrites the same keys on one object before it is
     * serialized.
     */
    private JSONObject sendOrderJsonObject = new JSONObject();
    /**
     * Passed to ProductDialog when it is built; set to 2 or 1 by the help-pay flag of the detail
     * response.
     */
    private int type;//普通产品为1，拼单产品为2

    // 商品详情
    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        // Arguments are the ones stored by newInstance: "pid" for the product and "type" for the
        // category.
        String fragment = arguments.getString("type");

        // 隐藏库存
        if ("秒杀".equals(fragment)) {
            surplusNumber.setVisibility(View.GONE);
        }
        proid = arguments.getString("pid");
        moreProduce = (RecyclerView) view.findViewById(R.id.moreProduce);
        moreProduce.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Every scroll position is posted on the EventBus as a BackBean so subscribers elsewhere
        // can follow the page's scroll.
        scrollView.setOnScrollListener(new BackScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                EventBus.getDefault().post(new BackBean(scrollY));
            }
        });
        moreProduce.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {

        // The adapter holds the moreproduct list itself; responses refill that list in place and
        // then notify the adapter.
        adapter = new EndProductAdapter(R.layout.item_moreproduct, getActivity(), moreproduct);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Switching product: dropping the dialog and picurl makes showSKU and
                // initproductData rebuild them for the new product, and both requests are fired
                // again before scrolling back to the top.
                productDialog = null;
                pid = moreproduct.get(i).getPid() + "";
                proid = pid;
                picurl = null;
                initproductData(pid);
                initMoreproductData(pid);
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        moreProduce.setAdapter(adapter);
        // Depends on proid having been read from the arguments in initView; the two requests run
        // independently and may finish in either order.
        initproductData(proid);
        initMoreproductData(proid);
    }

    /**
     * 猜你喜欢
     *
     * @param proid
     */
    private void initMoreproductData(String proid) {
        // Requests the "youlove" list for the given product; bindToLifecycle ties the subscription
        // to the fragment's lifecycle, the call runs on the IO scheduler and the result is handled
        // on the main thread so views can be touched.
        Map<String, String> params = new HashMap<>();
        params.put("flag", "youlove");
        params.put("proid", proid);
        params.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().productList(params).compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject obj = new JSONObject(json);
                            int state = obj.getInt("state");
                            // State 1 shows the section and replaces the list contents with the
                            // parsed "Msg" array; any other state hides it. Parse errors are only
                            // logged, leaving the previous list on screen.
                            if (state == 1) {
                                ll_zgg.setVisibility(View.VISIBLE);
                                List<MoreproductDataRes> moreproductDataRes = JSONUtils.GsonjsonToArrayList(obj.getString("Msg"), MoreproductDataRes.class);
                                moreproduct.clear();
                                moreproduct.addAll(moreproductDataRes);
                                adapter.notifyDataSetChanged();
                            } else {
                                ll_zgg.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the product details; the uid is sent as "0" when no user is logged in, which also
     * determines the collection flag returned.
     */
    private void initproductData(String proid) {
        Map<String, String> params = new HashMap<>();
        params.put("flag", "getpromsgnew");
        params.put("proid", proid);
        if (hasUserInfo()) {
            params.put("uid", getUserInfo().getUid());
        } else {
            params.put("uid", "0");
        }
        params.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().productList(params).compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // The body is read once into a string so it can be checked as a JSONObject
                        // for "state" and then mapped onto SKUBean with Gson.
                        Gson gson = new Gson();
                        String json = responseBody.string();
                        JSONObject json1 = null;
                        try {
                            json1 = new JSONObject(json);
                            int state = json1.getInt("state");
                            if (state == 1) {
                                productDetailsDataRes = gson.fromJson(json, SKUBean.class);
                                String picurl1 = productDetailsDataRes.getPicurl();
                                // Picture URLs arrive as one string separated by semicolons, e.g.
                                // "a.jpg;b.jpg" becomes two banner pages.
                                if (picurl == null) {
                                    picurl = picurl1.split(";");
                                    initMyBanner(picurl);
                                }
                                String iwxts = productDetailsDataRes.getIwxts();
                                if (TextUtils.isEmpty(iwxts)) {
                                    tvWxts.setText("无");
                                } else {
                                    tvWxts.setText(iwxts);
                                }
                                if ("1".equals(productDetailsDataRes.getIsbaoyou())) {
                                    tvFw.setText("包邮");
                                } else {
                                    tvFw.setText("不包邮");
                                }
                                price.setText("¥" + productDetailsDataRes.getShopprice());
                                yPrice.setText("¥" + productDetailsDataRes.getSCprice());
                                String iviews = productDetailsDataRes.getIviews();
                                // Counts longer than four digits are shortened: 12345 has five
                                // characters, so it goes to Amount.divide with 10000 and scale 1
                                // and gets 万 appended, while 9999 is shown as it is.
                                if (iviews.length() > 4) {
                                    iviews = Amount.divide(iviews, "10000", 1) + "万";

                                }
                                tvRqNum.setText(iviews);
                                if (TextUtils.isEmpty(productDetailsDataRes.getIbuys())) {
                                    itemTvNumber.setText("已售 0");
                                } else {
                                    itemTvNumber.setText("已售 " + productDetailsDataRes.getIbuys());
                                }
                                // The market price is struck through and shown only when its text
                                // differs from the shop price; this compares strings, so "10" and
                                // "10.00" count as different.
                                if (!productDetailsDataRes.getShopprice().equals(productDetailsDataRes.getSCprice())) {
                                    yPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    yPrice.setVisibility(View.VISIBLE);
                                } else {
                                    yPrice.setVisibility(View.GONE);
                                }
                                tvPweight.setText("重量： " + productDetailsDataRes.getPweight());
                                // Server stock replaces the default and caps the quantity steppers
                                // from now on.
                                istock = productDetailsDataRes.getIstock();
                                surplusNumber.setText("约剩余： " + istock);
                                // The packaging row is written only when a value is present, so an
                                // empty value leaves whatever the view already shows.
                                if (!TextUtils.isEmpty(productDetailsDataRes.getPpaoz())) {
                                    tvProductType.setText("包　装： " + productDetailsDataRes.getPpaoz());
                                }
                                name.setText(productDetailsDataRes.getPname());
                                integral.setText("可用积分：" + productDetailsDataRes.getUsintegral());

                                pkfphone = productDetailsDataRes.getPkfphone();
                                pweight = productDetailsDataRes.getPweight();
                                ppaoz = productDetailsDataRes.getPpaoz();
                                // Passes this product's id, service phone, weight and packaging to
                                // EventBus subscribers.
                                EventBus.getDefault().post(new DetailsBean(proid, pkfphone, pweight, ppaoz));
                                issc = productDetailsDataRes.getIssc();

                                // 1 means collected; the icon and the collection click handler
                                // both follow issc.
                                if (issc == 1) {
                                    collection.setImageDrawable(getResources().getDrawable(R.drawable.icon_sc_xz));
                                } else {
                                    collection.setImageDrawable(getResources().getDrawable(R.drawable.icon_sc));
                                }
                                // Help-pay products show their image and switch to type 2, which
                                // ProductDialog receives when showSKU next builds it; others use
                                // type 1.
                                if ("1".equals(productDetailsDataRes.getIsHelpPay())) {
                                    CommonUtils.imageUrl2(getActivity(), productDetailsDataRes.getImgHyfUrl(), iv_helppay);
                                    iv_helppay.setVisibility(View.VISIBLE);
                                    tv_lyg.setVisibility(View.VISIBLE);
                                    ll_lyg.setVisibility(View.GONE);
                                    type = 2;
                                } else {
                                    type = 1;
                                    iv_helppay.setVisibility(View.GONE);
                                    tv_lyg.setVisibility(View.GONE);
                                    ll_lyg.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Any other state shows the server "message" in a dialog that can
                                // only be closed with its button; earlier field values stay as
                                // they were.
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                normalDialog.setCancelable(false);
                                normalDialog.setMessage(json1.getString("message"));
                                normalDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Banner轮播加载图
     */
    private void initMyBanner(String[] picurl) {
        // Copies the split URLs into a fresh list each time, then configures circle indicators,
        // the default transition, autoplay and the delay stored under "bannertime" before
        // starting.
        list_path = new ArrayList<>();
        //设置图片集合
        for (int i = 0; i < picurl.length; i++) {
            list_path.add(picurl[i]);
        }
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImages(list_path);
        banner.setImageLoader(new MyLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER).start();
    }

    /*
     * Glide加载图片
     * */
    public static class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Images are loaded only when called on the main thread; a call from another thread
            // leaves the view unchanged.
            if (Util.isOnMainThread()) {
                CommonUtils.imageUrl(context, (String) path, imageView);
            }
        }
    }

    @NeedsPermission({android.Manifest.permission.CALL_PHONE})
    void openPhone() {
        // Runs only through the generated dispatcher once CALL_PHONE is granted; the custom dialog
        // shows the service number and its confirm button places the call with ACTION_CALL, which
        // needs that permission.
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
        LinearLayout view1 = (LinearLayout) View.inflate(getActivity(), R.layout.alertdialog_layout, null);
        TextView tv_kfPhone = (TextView) view1.findViewById(R.id.tv_kfphone);
        TextView cancel = (TextView) view1.findViewById(R.id.tv_cancel);
        TextView confirm = (TextView) view1.findViewById(R.id.tv_confirm);
        dialog.setView(view1);
        final android.app.AlertDialog alertDialog = dialog.create();
        // The customer-service click handler checks productDetailsDataRes before requesting the
        // permission, so it is set by the time this runs.
        tv_kfPhone.setText("客服电话：" + productDetailsDataRes.getPkfphone());
        //取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        //呼叫
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + productDetailsDataRes.getPkfphone()));
                startActivity(intent);
                alertDialog.dismiss();
            }

        });
        alertDialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which then calls openPhone, onWhy or
        // onNever.
        ProductFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale(Manifest.permission.CALL_PHONE)
    void onAgain(final PermissionRequest request) {
        // Rationale shown before the system prompt; only the positive button calls
        // request.proceed, so closing the dialog any other way ends this attempt without asking
        // again.
        new android.app.AlertDialog.Builder(getActivity())
                .setMessage("说明：你必须给权限才能正常运行")
                .setPositiveButton("立即允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).show();
    }

    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    void onWhy() {
        // After a denial the user is offered the app's system settings page; the dialog cannot be
        // cancelled and has no other button.
        new android.app.AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setCancelable(false).setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    @OnNeverAskAgain(Manifest.permission.CALL_PHONE)
    void onNever() {
        // With "never ask again" set, the system prompt no longer appears, so the settings page is
        // the only way left to grant the permission.
        new android.app.AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setCancelable(false).setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Stores the product id under "pid" and the category under "type"; a category of 秒杀 hides the
     * stock line in initView.
     */
    public static ProductFragment newInstance(String spename, String classify) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", spename);
        bundle.putString("type", classify);
        ProductFragment orderFragment = new ProductFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @OnClick({R.id.number, R.id.iv_helppay, R.id.ll_shop, R.id.tv_lyg, R.id.reduce, R.id.increase, R.id.ll_customer_service, R.id.Immediately_Order, R.id.add_to_car, R.id.ll_collection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both help-pay controls open the spec dialog in add-to-cart mode.
            case R.id.tv_lyg:
            case R.id.iv_helppay:
                showSKU(false);
                break;
            case R.id.ll_shop:
                // Shop and phone actions are ignored until details have loaded; the shop page
                // receives the business id as a string extra.
                if (productDetailsDataRes == null) break;
                Intent intent5 = new Intent();
                intent5.setClass(getActivity(), StoreActivity.class);
                intent5.putExtra("bid", productDetailsDataRes.getIbid() + "");
                startActivity(intent5);
                break;
            case R.id.ll_customer_service:
                if (productDetailsDataRes == null) break;
                ProductFragmentPermissionsDispatcher.openPhoneWithPermissionCheck(ProductFragment.this);
                break;
            // Requires loaded details; users without login go to LoginActivity, an uncollected
            // product (issc 0) is collected at once, and a collected one asks for confirmation
            // before the cancel request.
            case R.id.ll_collection:
                if (productDetailsDataRes != null) {
                    final int productid = productDetailsDataRes.getPid();
                    if (hasUserInfo()) {
                        if (issc == 0) {
                            initProductCollection(productid);
                        } else {
                            android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(getActivity());
                            LinearLayout view2 = (LinearLayout) View.inflate(getActivity(), R.layout.sc_alertdialog_layout, null);
                            TextView cancel = (TextView) view2.findViewById(R.id.tv_cancel);
                            TextView confirm = (TextView) view2.findViewById(R.id.tv_confirm);
                            dialog.setView(view2);
                            final android.app.AlertDialog alertDialog = dialog.create();
                            //取消
                            cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });

                            //确定
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    initQxProductCollection(productid);
                                    alertDialog.dismiss();
                                }

                            });
                            alertDialog.show();
                        }
                    } else {
                        Intent i = new Intent();
                        i.setClass(getActivity(), LoginActivity.class);
                        startActivity(i);
                    }
                }
                break;
            // Keeps the quantity at 1 or more.
            case R.id.reduce:
                if (productNumber > 1) {
                    --productNumber;
                    number.setText(productNumber + "");
                }
                break;
            case R.id.increase:
                // Reads the quantity back from the label; a non-zero buymax adds a per-user cap
                // before the stock check. Example with buymax 5 and istock 3: a shown 3 is below 5
                // but not below 3, so the stock toast appears; a shown 5 is reset to 5 with the
                // limit toast.
                productNumber = Integer.parseInt(number.getText().toString().trim());
                if (productDetailsDataRes != null && productDetailsDataRes.getBuymax() != 0) {
                    if (productNumber < productDetailsDataRes.getBuymax()) {
                        if (productNumber < istock) {
                            ++productNumber;
                            number.setText(productNumber + "");
                        } else {
                            ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                        }
                    } else {
                        number.setText(productDetailsDataRes.getBuymax() + "");
                        ToastUtils.showToast(getActivity(), "本商品每人限购" + productDetailsDataRes.getBuymax() + "份");
                    }

                } else {
                    if (productNumber < istock) {
                        ++productNumber;
                        number.setText(productNumber + "");
                    } else {
                        ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                    }
                }
                break;
            /**
             * 加入购物车
             */
            case R.id.add_to_car:
                // Add-to-cart mode; Immediately_Order below calls showSKU with true so a
                // successful add moves on to HomeActivity.
                showSKU(false);
                break;

            /**
             * 立即购买
             */
            case R.id.Immediately_Order:
                //弹出sku选择的界面
                showSKU(true);
                break;
            case R.id.number:  //订购数量
                // Tapping the quantity opens a popup whose own plus and minus change only its edit
                // box; the page quantity changes only when confirm accepts the value.
                View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.product_number, null);
                TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
                TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
                TextView increase = (TextView) inflate.findViewById(R.id.increase);
                TextView reduce = (TextView) inflate.findViewById(R.id.reduce);
                final EditText ed_number = (EditText) inflate.findViewById(R.id.number);
                ed_number.setText(number.getText().toString());
                final BasePopupWindow popupWindow = new BasePopupWindow(getActivity());
                popupWindow.setContentView(inflate);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER_VERTICAL, 0, 0);
                //取消
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        popupWindow.dismiss();
                    }
                });
                //确定
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input closes the popup with no change. With buymax 3, entering 5
                        // resets the box to 3, shows the limit toast and keeps the popup open; a
                        // value above istock shows the stock toast and also keeps it open.
                        if (!TextUtils.isEmpty(ed_number.getText().toString().trim())) {
                            int number = Integer.parseInt(ed_number.getText().toString().trim());
                            if (productDetailsDataRes != null && productDetailsDataRes.getBuymax() != 0) {
                                if (number > productDetailsDataRes.getBuymax()) {
                                    ed_number.setText(productDetailsDataRes.getBuymax() + "");
                                    ToastUtils.showToast(getActivity(), "本商品每人限购" + productDetailsDataRes.getBuymax() + "份");
                                } else {
                                    if (number > istock) {
                                        ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                                    } else {
                                        ProductFragment.this.number.setText(ed_number.getText().toString());
                                        productNumber = number;
                                        popupWindow.dismiss();
                                    }
                                }
                            } else {
                                // With no per-user limit (buymax 0 or details not yet loaded) only
                                // stock is checked.
                                if (number > istock) {
                                    ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                                } else {
                                    popupWindow.dismiss();
                                    ProductFragment.this.number.setText(ed_number.getText().toString());
                                    productNumber = Integer.parseInt(ed_number.getText().toString());
                                }
                            }
                        } else {
                            popupWindow.dismiss();
                        }
                    }
                });
                reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Popup minus keeps the edit box at 1 or more.
                        int nu = Integer.parseInt(ed_number.getText().toString().trim());
                        if (nu > 1) {
                            --nu;
                            ed_number.setText(nu + "");
                        }
                    }
                });
                increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same bounds as the page's plus button, but applied to the edit box only.
                        int nu = Integer.parseInt(ed_number.getText().toString().trim());
                        if (productDetailsDataRes != null && productDetailsDataRes.getBuymax() != 0) {
                            if (nu < productDetailsDataRes.getBuymax()) {
                                if (nu < istock) {
                                    ++nu;
                                    ed_number.setText(nu + "");
                                } else {
                                    ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                                }
                            } else {
                                ed_number.setText(productDetailsDataRes.getBuymax() + "");
                                ToastUtils.showToast(getActivity(), "本商品每人限购" + productDetailsDataRes.getBuymax() + "份");
                            }

                        } else {
                            if (nu < istock) {
                                ++nu;
                                ed_number.setText(nu + "");
                            } else {
                                ToastUtils.showToast(getActivity(), "库存数量为" + istock);
                            }
                        }
                    }
                });
        }
    }

    private void showSKU(boolean isIntent) {
        // The mode is stored before the checks, so it is updated even when the call returns early.
        this.isIntent = isIntent;
        // Not logged in: open LoginActivity and stop.
        if (!GouhuiUser.getInstance().hasUserInfo(getActivity())) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // Waits for both the detail response and the banner list, since the dialog needs
        // list_path's first image.
        if (null == productDetailsDataRes || null == list_path) {
            return;
        }
        // Each time the dialog opens, the first option of each spec group is marked checked and
        // all others unchecked.
        for (int i = 0; i < productDetailsDataRes.getType1_Msg().size(); i++) {
            if (i == 0) {
                productDetailsDataRes.getType1_Msg().get(i).setIschecked(true);
            } else {
                productDetailsDataRes.getType1_Msg().get(i).setIschecked(false);
            }
        }
        for (int i = 0; i < productDetailsDataRes.getType2_Msg().size(); i++) {
            if (i == 0) {
                productDetailsDataRes.getType2_Msg().get(i).setIschecked(true);
            } else {
                productDetailsDataRes.getType2_Msg().get(i).setIschecked(false);
            }
        }
        // The dialog and its callback are made once per product; its callback closes it and hands
        // the chosen product id, count, title and price to addCart.
        if (productDialog == null) {
            productDialog = new ProductDialog(getActivity(), type);
            productDialog.setData(list_path.get(0), productDetailsDataRes);
            productDialog.getProID(new ProductDialog.ShopProId() {
                @Override
                public void rtProId(String proid, String count, String title, String price) {
                    productDialog.dismiss();
                    addCart(proid, count, title, price);
                }
            });
            productDialog.show();
        } else {
            productDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The window animation that onPause clears is restored 200 ms after resuming.
        if (productDialog != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    productDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
                }
            }, 200);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the dialog's window animation while the fragment is paused; onResume puts it
        // back.
        if (productDialog != null) {
            productDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnimNull);
        }
    }

    /**
     * 收藏商品
     *
     * @param productid
     */
    private void initProductCollection(int productid) {
        // A raw Map holds the int product id beside string values; the user's uid goes under the
        // key "pid". Requires a logged-in user, which the click handler checks.
        Map params = new HashMap<>();
        params.put("flag", "Collection");
        params.put("pid", getUserInfo().getUid());
        params.put("productid", productid);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(params).compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        String json = responseBody.string();
                        JSONObject json1 = null;
                        try {
                            json1 = new JSONObject(json);
                            int state = json1.getInt("state");
                            // Either way the server message is toasted; on success the icon turns
                            // selected and details are reloaded for proid, which refreshes issc
                            // without rebuilding the banner.
                            if (state == 1) {
                                ToastUtils.showToast(getActivity(), json1.getString("message"));
                                collection.setImageResource(R.drawable.icon_sc_xz);
                                initproductData(proid);
                            } else {
                                ToastUtils.showToast(getActivity(), json1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消商品收藏
     *
     * @param productid
     */
    private void initQxProductCollection(int productid) {
        // Same request shape as collecting, with flag "qxCollection"; the click handler calls it
        // only after the confirm dialog.
        Map params = new HashMap<>();
        params.put("flag", "qxCollection");
        params.put("pid", getUserInfo().getUid());
        params.put("productid", productid);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(params).compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        String json = responseBody.string();
                        JSONObject json1 = null;
                        try {
                            json1 = new JSONObject(json);
                            int state = json1.getInt("state");
                            // On success the icon returns to uncollected and details reload so
                            // issc becomes 0 again.
                            if (state == 1) {
                                ToastUtils.showToast(getActivity(), json1.getString("message"));
                                collection.setImageResource(R.drawable.icon_sc);
                                initproductData(proid);
                            } else {
                                ToastUtils.showToast(getActivity(), json1.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 添加购物车
     *
     * @param proid
     * @param count
     */
    private void addCart(final String proid, final String count, final String name, final String price) {
        // The count comes from the spec dialog callback, not from productNumber; the business id
        // comes from the loaded details, and a progress bar is shown while the call runs.
        Map<String, String> params = new HashMap<>();
        params.put("flag", "addcart");
        params.put("pid", getUserInfo().getUid());
        params.put("proid", proid);
        params.put("bid", productDetailsDataRes.getIbid());
        params.put("count", count);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(params)
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(getActivity()))
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            // This endpoint reports success under "status", unlike the detail and
                            // collection responses, which use "state".
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                productDialog.dismiss();//关闭加入购物车提示框
                                // Help-pay products skip the cart result and go on to place an
                                // order at once through setJson.
                                if ("1".equals(productDetailsDataRes.getIsHelpPay())) { //拼单商品
                                    setJson(Integer.parseInt(proid), name, price, count);
                                    return;
                                }
                                // In buy-now mode HomeActivity is opened with type
                                // "ProductFragment" and the hosting activity is finished;
                                // otherwise only a toast confirms the add.
                                if (isIntent) {
                                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                                    intent.putExtra("type", "ProductFragment");
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    ToastUtils.showToast(getActivity(), "加入购物车成功!");
                                }
                            } else {
                                // Failure shows the server message in a dialog closed only by its
                                // button; the spec dialog is already dismissed in showSKU's
                                // callback.
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                normalDialog.setCancelable(false);
                                normalDialog.setMessage(jsonObject.getString("message"));
                                normalDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that may still be attached to the activity when the fragment goes away.
        if (productDialog != null) productDialog.cancel();
    }

    /**
     * Builds a one-item order for a help-pay purchase: one cart item, one business entry with
     * postage 0, and the user and order options; cart_goods wraps the id in commas, so 92 becomes
     * ",92,".
     */
    private void setJson(int productId, String title, String price, String count) {
        JSONObject proJsonObject;
        JSONArray cart_items = new JSONArray();
        JSONArray business_items = new JSONArray();
        try {
            String business_id = productDetailsDataRes.getIbid();
            String cart_goods = "," + productId + ",";
            proJsonObject = new JSONObject();
            proJsonObject.put("id", productId); //商品id
            proJsonObject.put("title", title);   //商品名称
            proJsonObject.put("price", price);  //商品价格
            proJsonObject.put("point", "0"); //所需积分
            proJsonObject.put("quantity", count); //商品数量
            proJsonObject.put("business_id", business_id); //商铺id
            cart_items.put(proJsonObject);
            //组装店铺邮费数据
            JSONObject shopYFJson = new JSONObject();
            shopYFJson.put("bid", business_id);//商铺id
            shopYFJson.put("dmYF", 0);//邮费
            business_items.put(shopYFJson);
            sendOrderJsonObject.put("flag", "order_submit_thr");
            sendOrderJsonObject.put("pid", getUserInfo().getUid());// 用户id
            sendOrderJsonObject.put("uflag", getUserInfo().getUflag());
            sendOrderJsonObject.put("appkey", "YOUR_APP_KEY");
            sendOrderJsonObject.put("cart_goods", cart_goods);// 形如 ",92,"
            sendOrderJsonObject.put("cart_items", cart_items);// 购物车商品信息
            sendOrderJsonObject.put("business_items", business_items);// 商铺邮费信息
            sendOrderJsonObject.put("invoice", "");
            sendOrderJsonObject.put("invoicetype", 0);
            sendOrderJsonObject.put("addr", 0);
            sendOrderJsonObject.put("pw", 15);
            sendOrderJsonObject.put("ps", 1);
            sendOrderJsonObject.put("pst", 15);
            sendOrderJsonObject.put("istiyan", 0);
            sendOrderJsonObject.put("remarks", "");
            String tealgdailiname = SPUtils.getInstance().getString("tealgdailiname");
            // A stored agent name of "0" or an empty one is sent as an empty string.
            if ("0".equals(tealgdailiname) || TextUtils.isEmpty(tealgdailiname)) {
                sendOrderJsonObject.put("tealgdailiname", "");
            } else {
                sendOrderJsonObject.put("tealgdailiname", tealgdailiname);
            }
            sendOrderJsonObject.put("tealgqds", "");
            sendOrderJsonObject.put("conponid", "");
            sendOrderJsonObject.put("chazipay", "0");
            sendOrderJsonObject.put("VAInvoce", "");// 发票
            sendOrderJsonObject.put("status_chazi", "0");
            sendOrderJsonObject.put("psts", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called after the try block, so the order is sent even if a JSONException stopped the
        // build early, with whatever keys were set by then.
        putOrderData(sendOrderJsonObject.toString(), productId);
    }

    //购买请求下单
    private void putOrderData(String json, final int proId) {
        // Sends the order as a UTF-8 JSON body; status 1 yields an order id that starts the
        // help-pay request, and any other status toasts the "msg" field.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RetrofitManager.createRetrofitApi().upOrderData(requestBody)
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(getActivity()))
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                OrderPayBean bean = new Gson().fromJson(json, OrderPayBean.class);
                                getHelpPay(bean.getOrderid(), proId);
                            } else {
                                ToastUtils.showToast(getActivity(), jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks for the help-pay data of the new order with payType "0"; unlike the other requests this
     * chain is not bound to the fragment lifecycle.
     */
    private void getHelpPay(final int oid, final int proId) {
        Map params = new HashMap<>();
        params.put("flag", "getorderhelppay");
        params.put("pid", getUserInfo().getUid());
        params.put("uflag", getUserInfo().getUflag());
        params.put("orderId", oid);
        params.put("payType", "0");
        params.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi().getOrderPeoduct(params)
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            int status = jsonObject.getInt("status");
                            // On success HelpPay.setViewData receives the activity, the parsed
                            // bean, 0, "no" and the order id as a string, and then the product is
                            // removed from the cart that addCart filled.
                            if (status == 1) {
                                HelpPayBean bean = gson.fromJson(json, HelpPayBean.class);
                                HelpPay.setViewData(getActivity(), bean, 0, "no", oid + "");
                                delCart(proId);
                            } else {
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(getActivity());
                                normalDialog.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                normalDialog.setCancelable(false);
                                normalDialog.setMessage(jsonObject.getString("message"));
                                normalDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the product added by addCart, tagged from "ddtj"; the reply is parsed for its
     * message and nothing on screen changes afterward.
     */
    private void delCart(int productId) {
        Map params = new HashMap<>();
        params.put("flag", "delcarttwo");
        params.put("pid", getUserInfo().getUid());
        params.put("proid", productId);
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());
        params.put("from", "ddtj");
        RetrofitManager.createRetrofitApi().productList(params)
                .compose(ProgressUtils.<ResponseBody>applyProgressBar(getActivity()))
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            JSONObject jsonObject = new JSONObject(json);
                            String message = jsonObject.getString("message");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int setView() {
        // Layout resource handed to MyBaseFragment for this screen.
        return R.layout.fragment_product;
    }

}
