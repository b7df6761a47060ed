/*
 * Shows the shopping cart. Cart rows are read from the local LitePal table, and their pids and
 * counts are posted as JSON to fetch current product data. The returned products are listed
 * through ShoppingCarAdapter, which calls back into the fragment for selection, quantity changes,
 * deletion and favoriting. Most of these paths end in statistics(), which recomputes the checked
 * quantity and price labels. The database list and the server product list are read at the same
 * position, so they must stay index-aligned. Checkout passes the checked products and their row
 * ids to the order screen, or opens login first.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.OrderProductsActivity;
import com.example.administrator.myonetext.adapter.ShoppingCarAdapter;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.NewShoppingCarRes;
import com.example.administrator.myonetext.bean.ShoppingCartBean;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/*
    购物车详情页

 */

public class ShoppingCarFragment extends MyBaseFragment implements ShoppingCarAdapter.CheckInterface, ShoppingCarAdapter.ModifyCountInterface, ShoppingCarAdapter.DeleteCollectionnterface {

    //------------------------------标签管理器---------------------------------------

    @BindView(R.id.list_shopping_cart)
    //购物车列表------------------
            ListView shoppingCarList;
    @BindView(R.id.ck_all)
    //全选按钮--------------
            CheckBox ckAll;
    @BindView(R.id.tv_all_price)
    //总价-----------------
            TextView tvAllPrice;
    @BindView(R.id.tv_settlement)
    //总价及结算---------------
            TextView tvSettlement;
    @BindView(R.id.ll_empty) //为空图层-----------------
            LinearLayout llEmpty;
    private ShoppingCarAdapter adapter; //购物车适配器

    //-------------------------------商品类管理器---------------------------------------
    private ArrayList<NewShoppingCarRes> newShoppingCarResArrayList = new ArrayList<>(); //新商品类的列表数据
    /**
     * Checked products gathered by lementOnder and handed to the order screen; cleared on every
     * checkout attempt.
     */
    private ArrayList<NewShoppingCarRes> mshoppingCarData = new ArrayList<>();
    /**
     * Refilled in place by each getDBData, so the adapter given this list keeps seeing the same
     * instance.
     */
    private List<ShoppingCartBean> shoppingCartBeanList = new ArrayList<>(); //购物车的列表数据----------
    /**
     * Total quantity and price of the checked products, rebuilt from zero by statistics(); the
     * price is kept as a string and combined through Amount.
     */
    private int TotalCount = 0;
    /**
     * Request envelope built by getDBData and read by initproductData, so getDBData must run
     * first.
     */
    private JSONObject jsonObject; //传参JSON对象
    private String strTotalPrice = "0";

    @OnClick({R.id.ck_all, R.id.tv_all_price, R.id.tv_settlement})
    public void onViewClicked(View view) {  //点击事件 购物车全选或全不选
        switch (view.getId()) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() here
            // already holds the new state to copy onto every product.
            case R.id.ck_all:
                if (newShoppingCarResArrayList.size() != 0) {
                    if (ckAll.isChecked()) { //全选
                        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
                            newShoppingCarResArrayList.get(i).setBooleanX(true);
                        }
                        Log.d("totalCount", "onViewClicked:ck_all --------------------->" + TotalCount);
                        adapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
                            newShoppingCarResArrayList.get(i).setBooleanX(false);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs even for an empty cart, which resets both labels to zero.
                statistics();
                break;
            case R.id.tv_settlement:
                // Checkout goes ahead only when RegulsrUtils.isFastClick() returns true; otherwise
                // the click is ignored.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }

                    lementOnder();
                break;
            // Tapping the price text toggles the select-all box by hand, since that box did not
            // receive the click itself.
            case R.id.tv_all_price:
                if (newShoppingCarResArrayList.size() != 0) { //不等于0
                    if (ckAll.isChecked()) { //全选
                        ckAll.setChecked(false);
                        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
                            newShoppingCarResArrayList.get(i).setBooleanX(false);
                        }
                        adapter.notifyDataSetChanged();
                    } else { //不全选选中
                        ckAll.setChecked(true);
                        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
                            newShoppingCarResArrayList.get(i).setBooleanX(true);
                        }
                        Log.d("totalCount", "onViewClicked:ck_all --------------------->" + TotalCount);
                        adapter.notifyDataSetChanged();
                    }
                }
                statistics();
                break;
        }
    }

    @Override
    protected void initView(View view) {
        getDBData();
    }

    //获取本地数据库数据源
    public void getDBData() {
        // Re-reads every row with LitePal's findAll and replaces the list contents, so repeated
        // calls never duplicate rows.
        shoppingCartBeanList.clear();
        shoppingCartBeanList.addAll(DataSupport.findAll(ShoppingCartBean.class));
        if (shoppingCartBeanList.size() > 0) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
        //转成JSON 格式传参
        String strJSONPrice = "";
        int strJSONPid = 0;
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject1 = null;

        // Each row becomes one element {pid, count, strZF} of the products array, with strZF left
        // empty; two rows give a two-element array.
        for (ShoppingCartBean bean : shoppingCartBeanList) {
                // A count that is not a plain integer makes parseInt throw NumberFormatException,
                // which the JSONException catch below does not cover.
                int strJSONCount = Integer.parseInt(bean.getCount());
                strJSONPid = bean.getProductPid();
                strJSONPrice = bean.getPrice();
                jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("pid", strJSONPid); //产品ID
                jsonObject1.put("count", strJSONCount); //购买数量
                jsonObject1.put("strZF", ""); //预留字段空
                jsonArray.put(jsonObject1);
                Log.e("结算", strJSONPid + "----id------" + strJSONCount + "---" + jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new envelope with flag, products and appkey replaces the previous one on every call.
        jsonObject = new JSONObject();
        try {
            jsonObject.put("flag", "getprobyjson");
            jsonObject.put("products", jsonArray);
            jsonObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //NewShoppingCarRes中的商品价格与数据库中不一致，替换成 NewShoppingCarRes 中的商品价格
        String price = "";
        int pid = 0;
        // Uses the product list from the previous server reply, so on the first load this loop
        // does nothing; matching beans get the new price only in memory, not saved.
        for (NewShoppingCarRes res : newShoppingCarResArrayList) {
            pid = res.getPid();
            price = res.getShopprice();
            Log.e("价格",strJSONPid + "----id------" + price + "---");
            for (ShoppingCartBean bean : shoppingCartBeanList) {
                if (bean.getProductPid() == pid && !bean.getPrice().equals(price)) {
                    bean.setPrice(price);
                    Log.e("价格1", pid + "----id------" + price + "---");
                }
            }
        }

        // A request is sent only if at least one row was read. With an empty table,
        // newShoppingCarResArrayList is emptied.
        if(jsonObject1 != null ){
            initproductData();
        } else {
            newShoppingCarResArrayList.clear();
            initData();
        }

    }

    //数据初始化
    @Override
    protected void initData() {
        // A new adapter is built each time because initproductData assigns a new list object to
        // newShoppingCarResArrayList, which an older adapter would not see.
        adapter = new ShoppingCarAdapter(getActivity(), newShoppingCarResArrayList);
        adapter.setCheckInterface(this); //商品选择接口绑定
        adapter.setModifyCountInterface(this); //商品数量接口绑定
        // Listeners and the bean list are attached only when the ListView has been bound.
        if (shoppingCarList != null && adapter != null) {
            shoppingCarList.setAdapter(adapter);
            adapter.setShoppingCartBeanList(shoppingCartBeanList);
            adapter.setDeleteCollectionnterface(this); //商品删除删除接口绑定
        }
    }

    private void initproductData() {
        //接口获取购物车商品数据
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.e("string", "购物车参数onResponse:--------------------------> " + jsonObject.optJSONArray("products"));
        // bindToLifecycle ties the call to the fragment lifecycle; the request runs on an IO
        // thread and the reply is handled on the main thread, where views may be touched.
        RetrofitManager.createRetrofitApi().getCarData(body)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {

                        String string = responseBody.string();
                        try {
                            JSONObject jsonObject1 = new JSONObject(string);
                            // The product array arrives as JSON text inside message; an empty
                            // message keeps the previous list, and a missing key throws
                            // JSONException, which is caught.
                            if (!jsonObject1.getString("message").equals("")) {
                                String message = jsonObject1.getString("message");
                                Log.e("string", "购物车数据onResponse:--------------------------> " + jsonObject1);
                                newShoppingCarResArrayList.clear();
                                newShoppingCarResArrayList = JSONUtils.GsonjsonToArrayList(message, NewShoppingCarRes.class);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a parse failure, so the list view is rebuilt from
                        // whichever list is current.
                        initData();
                    }

                });
    }

    @Override
    public void checkGroup(int id, boolean isChecked) {

        // Keeps the bean's choosed flag and the product's booleanX flag in step for the same row.
        shoppingCartBeanList.get(id).setChoosed(isChecked); //修改状态  根据对象查找对应的id
        newShoppingCarResArrayList.get(id).setBooleanX(isChecked);
        // ckAll follows the booleanX flags on NewShoppingCarRes. An empty list counts as all
        // checked.
        if (isAllCheck())
            ckAll.setChecked(true);
        else
            ckAll.setChecked(false);
        adapter.notifyDataSetChanged();
        Log.d("totalCount", "onViewClicked:单选 --------------------->" + TotalCount);
        statistics();
    }

    //购物车商品数量加记数
    @Override
    public void doIncrease(int id, View view, boolean isChecked) {

        // These resets are overwritten by statistics() at the end.
        TotalCount = 0;
        strTotalPrice = "0";
        ShoppingCartBean oll = shoppingCartBeanList.get(id);
        int count = Integer.parseInt(oll.getCount());
        // buymax 0 means no per-member limit, so only stock caps the count; e.g. istock 5 and
        // count 5 leave the count at 5 with no message.
        if (newShoppingCarResArrayList.get(id).getBuymax() == 0) {
            if (newShoppingCarResArrayList.get(id).getIstock() > count) {
                count++;
            }
        } else if (count < newShoppingCarResArrayList.get(id).getBuymax() && newShoppingCarResArrayList.get(id).getBuymax() != 0) {
            if (newShoppingCarResArrayList.get(id).getIstock() > count) {
                count++;
            }
        } else {
            ToastUtils.showToast(getActivity(), "每位会员限购" + newShoppingCarResArrayList.get(id).getBuymax() + "份！");
        }

        // The count is written back even when it did not change.
        oll.setCount(count + ""); //获得和设置当前这个商品的数量
        TextView tv = (TextView) view;
        tv.setText(count + "");
        adapter.notifyDataSetChanged();
        Log.d("totalCount", "onViewClicked:增加 --------------------->" + TotalCount);

        // Only a row that LitePal reports as saved is stored and copied to pnum; statistics()
        // reads pnum, so the totals follow the new count only in that case.
        if (oll.isSaved()) {
            oll.setCount(count + ""); //数据库设置商品数量
            oll.getCount();
            oll.save(); //数据库-保存商品
            newShoppingCarResArrayList.get(id).setPnum(count);
        }
        statistics();
    }

    /**
     * 统计选中商品的总数量和总价
     */

    public void statistics() {
        TotalCount = 0;
        strTotalPrice = "0";
        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
            NewShoppingCarRes good = newShoppingCarResArrayList.get(i);
            if (good.isBooleanX()) {
                int count = good.getPnum();
                TotalCount  +=  count;
                String total = Amount.multiply(good.getShopprice(), count + "");
                strTotalPrice = Amount.add(strTotalPrice, total);
            }
        }
        tvAllPrice.setText("合计: ¥" + strTotalPrice);
        tvSettlement.setText("结算(" + TotalCount + ")");
    }

    //减记
    @Override
    public void doDecrease(int id, View view, boolean isChecked) {

        ShoppingCartBean oll = shoppingCartBeanList.get(id);
        int count = Integer.parseInt(oll.getCount());
        // The quantity never drops below 1; at 1 the method returns without touching the views or
        // totals.
        if (count != 1) {
            count--;
        } else {
            return;
        }

        oll.setCount(count + "");
        TextView tv = (TextView) view;
        tv.setText(count + "");
        adapter.notifyDataSetChanged();
        Log.d("totalCount", "onViewClicked: 删减 --------------------->" + TotalCount);

        // As in doIncrease, pnum and the stored row change only for a saved row.
        if (oll.isSaved()) {
            oll.setCount(count + "");
            oll.save();
            newShoppingCarResArrayList.get(id).setPnum(count);
        }
        statistics();

    }

    @Override
    public void delete(int id) {//删除操作

    }

    @Override
    public void childDelete(int position) { //子容器删除操作
        // Removes the same position from both lists so they stay aligned until the reload below.
        shoppingCartBeanList.remove(position);
        newShoppingCarResArrayList.remove(position);
        adapter.notifyDataSetChanged();
        statistics();
        // Re-reads the table and, if rows remain, re-requests product data, so the list is rebuilt
        // from the database.
        getDBData();
        // Select-all and both labels go back to zero after every delete.
        ckAll.setChecked(false);
        tvAllPrice.setText("合计: ¥0");
        tvSettlement.setText("结算(0)");

    }

    //判断购物车中所有Group被选中
    private boolean isAllCheck() {
        for (NewShoppingCarRes oll : newShoppingCarResArrayList) {
            if (!oll.isBooleanX())
                return false;
        }
        return true;
    }

    //点击结算按钮 购物车里商品传值
    private void lementOnder() {
        // Database row ids of the chosen items, sent as strings to the order screen.
        ArrayList<String> idArray = new ArrayList<>();
        mshoppingCarData.clear();
        for (int i = 0; i < newShoppingCarResArrayList.size(); i++) {
            if (newShoppingCarResArrayList.get(i).isBooleanX()) {
                mshoppingCarData.add(newShoppingCarResArrayList.get(i));
                // For checked row i, its database id is added once for each collected product
                // whose pid matches row i's pid; with distinct pids only the product just added
                // matches, giving one id per checked row.
                for (int j = 0; j < mshoppingCarData.size(); j++) {
                    if (mshoppingCarData.get(j).getPid() == shoppingCartBeanList.get(i).getProductPid()) {
                        idArray.add(shoppingCartBeanList.get(i).getId() + "");
                    }
                }
            }
        }

        if (mshoppingCarData.size() > 0) {
            // A logged-in user goes to OrderProductsActivity with the list and ids; otherwise the
            // login screen opens and nothing is sent.
            if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
                Intent intent1 = new Intent();
                intent1.putExtra("list", mshoppingCarData);
                intent1.putExtra("idArray", idArray);
                intent1.setClass(getActivity(), OrderProductsActivity.class);
                startActivity(intent1);
            } else {
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), LoginActivity.class);
                startActivity(intent1);
            }
        } else {
            ToastUtils.showToast(getActivity(), "请选择商品");
        }
    }

    @Override
    public void collectionn(int id) { //收藏按钮

        // Favoriting also requires a logged-in user; otherwise the login screen opens.
        if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
            inintProductCollection(newShoppingCarResArrayList.get(id).getPid());
        } else {
            Intent intent1 = new Intent();
            intent1.setClass(getActivity(), LoginActivity.class);
            startActivity(intent1);
        }


    }


    //商品收藏 初始化数据
    private void inintProductCollection(int productId) {
        // The user's uid is sent under pid and the product id under productid, together with the
        // user's uflag.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("flag", "Collection");
        mapParams.put("pid", getUserInfo().getUid());
        mapParams.put("productid", productId);
        mapParams.put("appkey", "YOUR_APP_KEY");
        mapParams.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().productList(mapParams)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        String string = responseBody.string();
                        try {
                            JSONObject object = new JSONObject(string);
                            int state = object.getInt("state");
                            // Both outcomes show the server's message text as a toast.
                            if (state == 1) {
                                ToastUtils.showToast(getActivity(), object.getString("message"));
                            } else {
                                ToastUtils.showToast(getActivity(), object.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        // Reloads from the database on every resume, then resets select-all and both labels to
        // zero.
        getDBData();
        ckAll.setChecked(false);
        tvAllPrice.setText("合计: ¥0");
        tvSettlement.setText("结算(0)");
        super.onResume();
    }

    @Override
    protected int setView() {
        return R.layout.activity_shopping_car;
    }

}
