/*
 * Shows one VIP product and lets the user order it. initData starts two independent requests. One
 * stores the user's default address id. The other loads the product, fills the banner, price and
 * optional integral label, and appends one cart line to paylist. Tapping the confirm view adds the
 * product to the server-side cart, then posts an order preview built from paylist and addressId,
 * and on success opens OrderProductsActivity with paylist. The two startup requests can finish in
 * either order, so addressId stays 0 until the address reply arrives.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderProductsActivity;
import com.example.administrator.myonetext.utils.MyLoader;
import com.example.administrator.myonetext.bean.DefaultAddressRes;
import com.example.administrator.myonetext.bean.VipProductDetailBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.myview.SquareBanner;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;
import com.example.administrator.myonetext.utils.ProgressTwoUtils;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.youth.banner.Transformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipActivity extends BaseActivity {
    @BindView(R.id.product_details_banner)
    SquareBanner banner;
    @BindView(R.id.tv_dm_shopprice)
    TextView tvDmShopprice;
    @BindView(R.id.tv_hhb)
    TextView tvHhb;
    @BindView(R.id.iv_quanyi)
    ImageView ivQuanyi;
    @BindView(R.id.ll_right_hhb)
    LinearLayout llRightHhb;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Null until the product request succeeds; addCart checks it, so a tap before then sends
     * nothing.
     */
    VipProductDetailBean vipProductDetailBean;
    /**
     * Lines used both for the order preview body and as the extra handed to the next screen; each
     * successful getVipPro call appends one line.
     */
    private List<ShopCarDataBean.BsShopBean.PsShopBean> paylist = new ArrayList<>();
    /**
     * Default address id sent as addr in the order preview; 0 until the address reply arrives or
     * when the server reports a status other than 1.
     */
    private int addressId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_layout;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {

        CommonUtils.imageUrl(VipActivity.this, "https://img.store.example/images/do_not_delete/icon_dt@3x.png", ivQuanyi);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests run asynchronously and independently; calling getAddressId first does not
        // make its reply arrive first.
        getAddressId();
        getVipPro();
    }

    public void getVipPro() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "getpromsgnew");
        // The product is requested with proid 0 and isVIP 1 rather than by a specific product id.
        map.put("proid", "0");
        // Without stored user info the request still goes out, with uid 0 in place of a user id.
        if (hasUserInfo()) {
            map.put("uid", getUserInfo().getUid());
        } else {
            map.put("uid", "0");
        }
        map.put("appkey", "YOUR_APP_KEY");
        map.put("isVIP", "1");
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(bindToLifecycle()).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException {
                Gson gson = new Gson();
                // string() reads the whole body, and an OkHttp body can be consumed only once.
                String result = responseBody.string();

                vipProductDetailBean = gson.fromJson(result, VipProductDetailBean.class);
                // picurl holds image URLs joined by semicolons; for example "a.png;b.png" gives
                // two banner slides.
                String[] imgs = vipProductDetailBean.getPicurl().split(";");
                initMyBanner(imgs);
                // Only the first group entry is used for price, integral and stock, and get(0)
                // needs the list to have at least one entry.
                VipProductDetailBean.GroupMsgBean vipList = vipProductDetailBean.getGroup_Msg().get(0);


                tvDmShopprice.setText("¥" + vipList.getDm_ShopPrice());
                // The integral row keeps its layout visibility unless the value differs from the
                // string "0"; for example "5" shows the row with 5 followed by the suffix text.
                if (!"0".equals(vipList.getI_CanUseIntegral())) {
                    llRightHhb.setVisibility(View.VISIBLE);
                    tvHhb.setText(vipList.getI_CanUseIntegral() + "元惠红包");
                }
                // Builds one checked cart line with quantity 1, mixing fields from the product
                // with fields from its first group entry.
                ShopCarDataBean.BsShopBean.PsShopBean bean = new ShopCarDataBean.BsShopBean.PsShopBean();
                bean.setPid(vipList.getPid());
                bean.setPicurl(vipProductDetailBean.getPicurl());
                bean.setShopprice(vipProductDetailBean.getShopprice());
                bean.setPname(vipProductDetailBean.getPname());
                bean.setPnum("1");
                bean.setBid(vipProductDetailBean.getIbid());
                bean.setProIntegral(vipList.getI_CanUseIntegral());
                bean.setStrZF("");
                bean.setIstock(vipList.getIstock());
                bean.setBuymax(vipProductDetailBean.getBuymax());
                bean.setBaozhuang("");
                bean.setIsSC(vipProductDetailBean.getIssc());
                bean.setNvc_Type1(vipList.getNvc_Type1());
                bean.setNvc_Type2(vipList.getNvc_Type2());
                bean.setIscheck(true);
                // Appending rather than replacing means each successful load adds another line.
                paylist.add(bean);

            }
        });


    }

    private void initMyBanner(String[] imgs) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < imgs.length; i++) {
            list.add(imgs[i]);
        }
        banner.setBannerStyle(1);
        banner.setImages(list);
        banner.setImageLoader(new MyLoader());
        banner.setBannerAnimation(Transformer.Default);
        banner.setDelayTime(SPUtils.getInstance().getInt("bannertime"));
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6).start();
    }

    private void addCart() {
        // Product not loaded yet, so the tap is ignored.
        if (vipProductDetailBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("flag", "addcart");
        // The user id goes under the key pid and the product id under proid; initProductData and
        // getAddressId also send the user id as pid.
        map.put("pid", getUserInfo().getUid());
        map.put("proid", vipProductDetailBean.getPid());
        map.put("bid", vipProductDetailBean.getIbid());
        map.put("count", "1");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(map).compose(ProgressUtils.applyProgressBar(VipActivity.this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody deptResultBean) {
                        try {
                            String dept = deptResultBean.string();
                            JSONObject object = new JSONObject(dept);
                            // Only status 1 continues to the order preview. Any other status shows
                            // the server message in a dialog that can be closed only with its
                            // button.
                            if (object.getInt("status") == 1) {
//                    启动新页面初始化ordershow，支付

                                initProductData();
                            } else {
                                new AlertDialog.Builder(VipActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false).setMessage(object.getString("message")).show();
                            }
                        } catch (Exception e) {
                            // Read or parse failures are printed only; no message reaches the
                            // user.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 获取数据
     */
    private void initProductData() {
        // strPID collects ids with a leading comma: for ids 12 and 34 it becomes ",12,34", and
        // cart_goods then gets ",12,34,".
        String strPID = "";//传递给后台得到商品ID号
        JSONObject json = new JSONObject();
        JSONArray arr = new JSONArray();

        for (ShopCarDataBean.BsShopBean.PsShopBean psShopBean : paylist) {
            String PID = psShopBean.getPid();
            strPID = strPID + "," + PID;
            String count = psShopBean.getPnum();
            String bid = psShopBean.getBid();
            JSONObject obj = new JSONObject();
            // Each product entry is sent with an empty strZF.
            String strZF = "";
            try {
                obj.put("pid", PID);
                obj.put("count", count);
                obj.put("strZF", strZF);
                obj.put("bid", bid);

                arr.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            json.put("flag", "order_show");
            json.put("invoice", "");
            json.put("uflag", getUserInfo().getUflag());
            // addressId is read at tap time, so it is still 0 if the address reply has not arrived
            // yet.
            json.put("addr", addressId);
            // With an empty paylist, cart_goods is left out and products is an empty array.
            if (!strPID.equals("")) {
                json.put("cart_goods", strPID + ",");
            }
            json.put("pid", getUserInfo().getUid());
            json.put("products", arr);
            json.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request sends a JSON body, while the other requests pass a key-value map.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        RetrofitManager.createRetrofitApi().upOrderData(requestBody)
                .compose(ProgressTwoUtils.applyProgressBar(this))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        String s = body.string();
                        try {
                            JSONObject obj = new JSONObject(s);
                            if (obj.getInt("status") == 1) {
                                Intent intent = new Intent();
                                // The list travels as a Serializable extra, so the next screen
                                // works on a copy and later changes here are not seen there.
                                intent.putExtra("paylist", (Serializable) paylist);
                                intent.setClass(VipActivity.this, OrderProductsActivity.class);
                                startActivity(intent);

                            } else {
                                ToastUtils.showToast(VipActivity.this, obj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取默认地址
    public void getAddressId() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "showdefaultadd");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().adressData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody addressRes) {
                        Gson gson = new Gson();
                        try {
                            DefaultAddressRes defaultAddressRes = gson.fromJson(addressRes.string(), DefaultAddressRes.class);
                            // Status 1 stores the returned id and any other status resets it to 0.
                            // A read or parse failure leaves the previous value in place.
                            if (defaultAddressRes.getStatus() == 1) {
                                addressId = defaultAddressRes.getId();
                            } else {
                                addressId = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}
