/*
 * Shows the signed-in user's shopping cart grouped by shop, tracks which shops and products are
 * ticked, and drives removing, collecting and checking out the ticked products. Each resume or
 * unhide calls refresh, which reloads the cart into bsShopList, rebuilds the adapter over it and
 * fetches the default address id. Tick changes from the adapter, the header checkbox and the
 * per-shop toggle all end in statistics, which recomputes the price and count labels from the list
 * flags. Settlement gathers ticked products into paylist, posts them with addressId and opens the
 * order screen with that same list.
 */
package com.example.administrator.myonetext.shopcar.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderProductsActivity;
import com.example.administrator.myonetext.bean.DefaultAddressRes;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.myview.MyLinearLayout;
import com.example.administrator.myonetext.shopcar.adapter.ShopCarAdapter;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ProgressTwoUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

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

public class ShopCarFragment extends MyBaseFragment implements ShopCarAdapter.ModifyCountInterface, ShopCarAdapter.CheckInterface {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ck_all)
    CheckBox ckAll;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sc)
    TextView tvSc;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_change)
    LinearLayout llChange;
    @BindView(R.id.ll_finish)
    LinearLayout llFinish;
    @BindView(R.id.ll_checkall)
    MyLinearLayout llCheckall;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Rebuilt in every initData call, so it always wraps the list object that bsShopList held at
     * that moment.
     */
    private ShopCarAdapter shopCarAdapter;
    /**
     * Shops with their product lists; replaced wholesale by each successful cart load rather than
     * refilled, which is why the adapter must be rebuilt after a load.
     */
    private List<ShopCarDataBean.BsShopBean> bsShopList = new ArrayList<>();
    /**
     * Ticked products collected at settlement; it is passed to OrderProductsActivity as a
     * Serializable extra.
     */
    private List<ShopCarDataBean.BsShopBean.PsShopBean> paylist = new ArrayList<>();
    /**
     * Reused by every cart load; put overwrites the same keys each time, so earlier values never
     * pile up.
     */
    private JSONObject jsonObject = new JSONObject();
    /**
     * Kept as decimal strings so Amount can do the arithmetic; both are reset to "0" at the start
     * of each statistics pass.
     */
    private String totalprice = "0";
    private String totalnum = "0";
    /**
     * Default address id from getAddressId, or 0 when the server reports none; sent as "addr" with
     * the order.
     */
    private int addressId = 0;

    @Override
    protected void initView(View view) {
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initData() {
        shopCarAdapter = new ShopCarAdapter(R.layout.shopcar_item, getActivity(), bsShopList);
        // Child click on a shop row toggles every product in that shop together with the shop's
        // own flag.
        shopCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ShopCarDataBean.BsShopBean.PsShopBean> psShop = bsShopList.get(position).getPsShop();
                // Products must be set from the shop flag before it flips: with the shop ticked,
                // each product becomes unticked, then the shop turns unticked too.
                for (int j = 0; j < psShop.size(); j++) {
                    psShop.get(j).setIscheck(!bsShopList.get(position).getCheckshop());
                }
                if (bsShopList.get(position).getCheckshop()) {
                    bsShopList.get(position).setCheckshop(false);
                } else {
                    bsShopList.get(position).setCheckshop(true);
                }
                // Updates the header checkbox from the shop flags, then reprices.
                shopAllCheck();
            }
        });
        shopCarAdapter.setCheckInterface(this);
        shopCarAdapter.setModifyCountInterface(this);
        rv.setAdapter(shopCarAdapter);
    }

    /**
     * Fetches the cart as a JSON body and replaces bsShopList; on every outcome except an
     * unparseable status field the adapter is rebuilt through initData.
     */
    private void initproductData() {
        // Cleared first so an empty or failed response leaves the rebuilt adapter showing no rows.
        bsShopList.clear();
        try {
            jsonObject.put("flag", "getmyshopcart");
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().getCarData(requestbody)
                .compose(ProgressTwoUtils.applyProgressBar(getActivity()))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        String string = null;
                        try {
                            string = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Rebuilds the adapter over the already-cleared list so the screen
                            // does not keep stale rows.
                            initData();
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            String status = jsonObject.getString("status");
                            if (status.equals("1")) {
                                String bsShop = jsonObject.getString("bsShop");
                                // An empty string or "[]" both count as an empty cart: the empty
                                // view shows and the manage label is hidden.
                                if (TextUtils.isEmpty(bsShop) || "[]".equals(bsShop)) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    tvFinish.setVisibility(View.GONE);
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                    tvFinish.setVisibility(View.VISIBLE);
                                    ShopCarDataBean shopCarDataBean = new Gson().fromJson(string, ShopCarDataBean.class);
                                    bsShopList = shopCarDataBean.getBsShop();
                                    // Marks only the last shop with item type 1 and all others
                                    // with 0; with three shops the types are 0, 0, 1.
                                    for (int i = 0; i < bsShopList.size(); i++) {
                                        if (i == bsShopList.size() - 1) {
                                            bsShopList.get(i).setItem_type(1);
                                        } else {
                                            bsShopList.get(i).setItem_type(0);
                                        }
                                    }
                                }
                            } else {
                                llEmpty.setVisibility(View.VISIBLE);
                                tvFinish.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter keeps a reference to the list it was built with, so a new
                        // one is needed for the reassigned bsShopList to appear.
                        initData();
                    }
                });
    }

    @OnClick({R.id.ck_all, R.id.ll_checkall, R.id.tv_finish, R.id.tv_sc, R.id.tv_del, R.id.tv_settlement, 2131231914})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_all:
            case R.id.ll_checkall:
                // The box and its surrounding row share one handler, so tapping either runs
                // ckeckAll with the box's current state.
                ckeckAll(ckAll.isChecked());
                break;
            case R.id.tv_finish:
                String finishMsg = tvFinish.getText().toString();
                // The label flips between its two texts; both branches untick everything and swap
                // which of llChange and llFinish is shown.
                if ("完成".equals(finishMsg)) {
                    tvFinish.setText("管理");
                    tvJs.setText("合计 : ");
                    // Passing true untick every shop and product, so entering either layout starts
                    // from an empty selection.
                    ckeckAll(true);
                    llChange.setVisibility(View.GONE);
                    llFinish.setVisibility(View.VISIBLE);
                } else if ("管理".equals(finishMsg)) {
                    tvFinish.setText("完成");
                    tvJs.setText("");
                    ckeckAll(true);
                    llChange.setVisibility(View.VISIBLE);
                    llFinish.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sc:
                delData("sc");
                break;
            case R.id.tv_del:
                delData("del");
                break;
            case R.id.tv_settlement:
                lementOnder();
                break;
            default:
                break;
        }
    }

    /**
     * Collects every ticked product across all shops into paylist, then checks out if at least one
     * was found and user info is stored.
     */
    private void lementOnder() {
        paylist.clear();
        for (int i = 0; i < bsShopList.size(); i++) {
            for (int c = 0; c < bsShopList.get(i).getPsShop().size(); c++) {
                if (bsShopList.get(i).getPsShop().get(c).isIscheck()) {
                    paylist.add(bsShopList.get(i).getPsShop().get(c));
                }
            }
        }
        if (paylist.size() > 0) {
            if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
                // Signed-in path; the order request carries paylist and whatever addressId holds
                // at that moment.
                initProductData();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
        } else {
            ToastUtils.showToast(getActivity(), "请先选择商品!");
        }
    }

    /**
     * Sets every shop, product and the header box to the opposite of the argument: checked=true
     * leaves everything unticked and totals at ¥0 with count 0.
     */
    private void ckeckAll(boolean checked) {
        for (int i = 0; i < bsShopList.size(); i++) {
            bsShopList.get(i).setCheckshop(!checked);
            for (int j = 0; j < bsShopList.get(i).getPsShop().size(); j++) {
                bsShopList.get(i).getPsShop().get(j).setIscheck(!checked);
            }
        }
        ckAll.setChecked(!checked);
        // isAllCheck is read after the flags are written, so the box state passed on matches the
        // lists.
        statistics(isAllCheck());
    }

    /**
     * Reads only the shop-level flags, so a shop counts as ticked even if some of its products are
     * not.
     */
    private void shopAllCheck() {
        boolean allCheck = isAllCheck();
        if (allCheck) {
            ckAll.setChecked(true);
        } else {
            ckAll.setChecked(false);
        }
        statistics(isAllCheck());
    }

    /**
     * Walks every ticked product, adds shopprice times pnum to the total and adds one per product
     * line, not per unit; lines of 2.5×2 and 1×3 give a total of 8 and a count of 2.
     */
    private void statistics(boolean allCheck) {
        totalprice = "0";
        totalnum = "0";
        for (int i = 0; i < bsShopList.size(); i++) {
            for (int j = 0; j < bsShopList.get(i).getPsShop().size(); j++) {
                if (bsShopList.get(i).getPsShop().get(j).isIscheck()) {
                    String oneprice = Amount.multiply(bsShopList.get(i).getPsShop().get(j).getShopprice(), bsShopList.get(i).getPsShop().get(j).getPnum());
                    totalprice = Amount.add(totalprice, oneprice);
                    totalnum = Amount.add(totalnum, "1");
                }
            }
        }
        ckAll.setChecked(allCheck);
        tvAllPrice.setText("¥" + totalprice);
        tvSettlement.setText("结算(" + totalnum + ")");
        // Redraws rows so tick boxes follow the changed flags.
        shopCarAdapter.notifyDataSetChanged();
    }

    /**
     * True when every shop is ticked, and also true for an empty list since the loop never runs.
     */
    private boolean isAllCheck() {
        for (ShopCarDataBean.BsShopBean bsShopBean : bsShopList) {
            if (!bsShopBean.getCheckshop())
                return false;
        }
        return true;
    }

    /**
     * Builds a comma-joined list of ticked product ids and sends it to the collect or delete call
     * chosen by delflag.
     */
    private void delData(String delflag) {
        if (!GouhuiUser.getInstance().hasUserInfo(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        String delid = "";
        for (int i = 0; i < bsShopList.size(); i++) {
            for (int c = 0; c < bsShopList.get(i).getPsShop().size(); c++) {
                if (bsShopList.get(i).getPsShop().get(c).isIscheck()) {
                    delid = delid + bsShopList.get(i).getPsShop().get(c).getPid() + ",";
                }
            }
        }
        // No ticked product leaves delid empty, so a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(delid)) {
            ToastUtils.showToast(getActivity(), "请先选择商品!");
            return;
        }
        // Drops the trailing comma: "12,15," becomes "12,15".
        delid = delid.substring(0, delid.length() - 1);
        if (delflag.equals("sc")) {
            inintProductCollection(delid);
        } else if (delflag.equals("del")) {
            delCart(delid);
        }
    }

    /**
     * Adds the given comma-joined ids to the user's collection; the server message is toasted
     * whatever the state value, and the cart is not reloaded.
     */
    private void inintProductCollection(String proid) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "Collections");
        map.put("pid", getUserInfo().getUid());
        map.put("productsid", proid);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(ProgressTwoUtils.applyProgressBar(getActivity()))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String msg = responseBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            int collectStatus = jsonObject.getInt("state");
                            if (collectStatus == 1) {
                                ToastUtils.showToast(getActivity(), jsonObject.getString("message"));
                            } else {
                                ToastUtils.showToast(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Removes the given comma-joined ids from the cart; runs without the progress bar used by the
     * other calls.
     */
    private void delCart(String proid) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "delcarttwo");
        map.put("pid", getUserInfo().getUid());
        map.put("proid", proid);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        map.put("from", "gwc");
        RetrofitManager.createRetrofitApi().productList(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String strAddcarmsg = responseBody.string();
                        try {
                            JSONObject addcarobject = new JSONObject(strAddcarmsg);
                            // Only a status of 1 reloads the cart and resets the totals; the
                            // server message is toasted for any parsed reply.
                            if (addcarobject.getInt("status") == 1) {
                                initproductData();
                                ckAll.setChecked(false);
                                tvAllPrice.setText("¥0");
                                tvSettlement.setText("结算(0)");
                            }
                            ToastUtils.showToast(getActivity(), addcarobject.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the default address and stores its id in addressId, or 0 when status is not 1; a
     * parse or read failure keeps the previous value. The call is not bound to the fragment
     * lifecycle.
     */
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
                    public void onSuccess(ResponseBody responseBody) {
                        Gson gson = new Gson();
                        try {
                            DefaultAddressRes defaultAddress = gson.fromJson(responseBody.string(), DefaultAddressRes.class);
                            if (defaultAddress.getStatus() == 1) {
                                addressId = defaultAddress.getId();
                            } else {
                                addressId = 0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the ticked products for order preview and opens OrderProductsActivity with paylist
     * when the server accepts them.
     */
    private void initProductData() {
        String carpro = "";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (ShopCarDataBean.BsShopBean.PsShopBean psShopBean : paylist) {
            String pid = psShopBean.getPid();
            // Every id is prefixed with a comma and one more is appended below, so ids 12 and 15
            // produce ",12,15,".
            carpro = carpro + "," + pid;
            String num = psShopBean.getPnum();
            String bid = psShopBean.getBid();
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("pid", pid);
                jsonObject2.put("count", num);
                // strZF is always sent empty for each product.
                jsonObject2.put("strZF", "");
                jsonObject2.put("bid", bid);
                jsonArray.put(jsonObject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("flag", "order_show");
            jsonObject.put("invoice", "");
            jsonObject.put("uflag", getUserInfo().getUflag());
            jsonObject.put("addr", addressId);
            // cart_goods is left out only when paylist is empty, which lementOnder already
            // prevents.
            if (!carpro.equals("")) {
                jsonObject.put("cart_goods", carpro + ",");
            }
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("products", jsonArray);
            jsonObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestbody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().upOrderData(requestbody)
                .compose(ProgressTwoUtils.applyProgressBar(getActivity()))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String s = responseBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                Intent intent = new Intent();
                                // The same paylist object goes to the next screen; a later
                                // settlement clears and refills it.
                                intent.putExtra("paylist", (Serializable) paylist);
                                intent.setClass(getActivity(), OrderProductsActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.showToast(getActivity(), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int setView() {
        return R.layout.fragment_scf_layout;
    }

    @Override
    public void shopCheckAll() {
        shopAllCheck();
    }

    /**
     * The adapter reports quantity changes here; totals are recomputed from the current pnum
     * values of ticked products.
     */
    @Override
    public void doIncrease() {
        boolean allCheck = isAllCheck();
        statistics(allCheck);
    }

    @Override
    public void doDecrease() {
        boolean allCheck = isAllCheck();
        statistics(allCheck);
    }

    /**
     * Reloads on every resume so cart changes made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Fragments switched by show/hide do not get onResume, so the reload also runs when this one
     * becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * With user info stored, reloads cart and address, resets totals and the header box, and
     * returns the bottom bar to the llFinish layout; without it, only the empty view is shown.
     */
    private void refresh() {
        if (hasUserInfo()) {
            initproductData();
            // Runs in parallel with the cart load; a checkout before its reply arrives uses the
            // previous addressId.
            getAddressId();
            ckAll.setChecked(false);
            tvAllPrice.setText("¥0");
            tvSettlement.setText("结算(0)");
            tvFinish.setText("管理");
            tvJs.setText("合计 : ");
            llChange.setVisibility(View.GONE);
            llFinish.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
        }

    }
}
