/*
 * Shows the cart grouped by store, with one outer row per store and a nested ScProductAdapter list
 * of that store's products. Tapping a product's checkbox, picture, name or price toggles its
 * selection, recomputes the store checkbox and reports through CheckInterface. Minus and plus
 * change the count locally within stock and purchase limits, then lockData posts the change and
 * reports success through ModifyCountInterface. Both setters must be called before the user taps,
 * since the callbacks are used without null checks.
 */
package com.example.administrator.myonetext.shopcar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;
import com.example.administrator.myonetext.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShopCarAdapter extends BaseMultiItemQuickAdapter<ShopCarDataBean.BsShopBean,BaseViewHolder> {
    private Context context;
    private List<ShopCarDataBean.BsShopBean> data;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    public ShopCarAdapter(int layoutResId, @Nullable Context context, List<ShopCarDataBean.BsShopBean> data) {
       super(data);
       // The item's own type picks the layout: type 0 uses shopcar_item and type 1 uses
       // shopcar_item_end. Both layouts must contain every view that convert looks up.
       addItemType(0,R.layout.shopcar_item);
       addItemType(1,R.layout.shopcar_item_end);

       this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ShopCarDataBean.BsShopBean item) {
            helper.setText(R.id.storname,item.getBName())
                    .addOnClickListener(R.id.ck_shop)//商品店铺
                    .addOnClickListener(R.id.ll_allshop);//所有店铺
            CheckBox checkBox=helper.getView(R.id.ck_shop);
        if (item.getCheckshop()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
                // A checked store forces every product flag to true before the nested list is
                // built, so the products bind as checked. An unchecked store leaves the product
                // flags untouched.
                if (item.getCheckshop()){
                    for (int i = 0; i < item.getPsShop().size(); i++) {
                        item.getPsShop().get(i).setIscheck(item.getCheckshop());
                    }
                }
            RecyclerView recyclerView=helper.getView(R.id.shopcar_rv);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer row.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL,false));
            // A new product adapter is created on every bind and wraps the store's own psShop
            // list. Changes made through item.getPsShop() in the listener therefore act on the
            // same objects the rows display.
            ScProductAdapter adapter = new ScProductAdapter(R.layout.shopcar_store_item,context, item.getPsShop());
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // position is the product's index within item.getPsShop(); these four targets
                    // all just toggle that product's selection.
                    if (view.getId()== R.id.ck_chose){
                        shopCheck(item,position);
                    }else if (view.getId()== R.id.productname){
                        shopCheck(item,position);
                    }else if (view.getId()==R.id.productprice){
                        shopCheck(item,position);
                      }else if (view.getId()==R.id.picyure){
                        shopCheck(item,position);
                    }else if (view.getId()==R.id.iv_sub){
                        // Minus stops at 1, so the count never drops below one. From 3 the count
                        // becomes "2" and lockData is sent -1. The local count is set before the
                        // request is made.
                        int count = Integer.parseInt(item.getPsShop().get(position).getPnum());
                        if (count <= 1) {
                            return;
                        }else {
                            item.getPsShop().get(position).setPnum((count - 1) + "");
                            ShopCarDataBean.BsShopBean.PsShopBean productBean = item.getPsShop().get(position);
                            lockData(productBean.getPid(),productBean.getBid(),-1);

                        }
                    }else if (view.getId()==R.id.iv_add){
                        String count = item.getPsShop().get(position).getPnum();
                        String  max = item.getPsShop().get(position).getBuymax();
                        String  xz = item.getPsShop().get(position).getIstock();
                        // All three strings are parsed before any check, so a non-numeric count,
                        // buymax or istock throws NumberFormatException inside the click handler.
                        int a=Integer.parseInt(count);
                        int b=Integer.parseInt(max);
                        int c=Integer.parseInt(xz);
                        if (max.equals("0")){//buymax为0表示不限购，只受库存限制
                            if (a>=c){
                                ToastUtils.showToast(context,"库存不足！");
                                return;
                            }else {
                                item.getPsShop().get(position).setPnum((a + 1)+"");
                            }

                        } else {//限定了多少件
                            // With a limit, the purchase cap is checked before stock. Count 2 with
                            // buymax 2 shows the limit toast. Count 2 with buymax 3 and stock 2
                            // returns without any message.
                            if (a>=b){
                                ToastUtils.showToast(context,"每位会员限购"+b+"份！");
                                return;
                            }else{
                                //商品超过了库存
                                if (a>=c){
                                    return;
                                }else {
                                    item.getPsShop().get(position).setPnum((a + 1)+"");
                                }
                            }
                        }
                        ShopCarDataBean.BsShopBean.PsShopBean productBean = item.getPsShop().get(position);
                        lockData(productBean.getPid(),productBean.getBid(),1);

                    }
                }
            });
            recyclerView.setAdapter(adapter);
    }
    //店铺全选
    private void shopCheck(ShopCarDataBean.BsShopBean item, int position) {
        //判断单个商品是否checkbox是否被选中
        boolean isCheck = item.getPsShop().get(position).isIscheck();
        // Flips the tapped product, then sets the store flag to true only if every product is now
        // checked. With three products of which two are checked, tapping the third sets the store
        // checked.
        item.getPsShop().get(position).setIscheck(!isCheck);
       //    如果多个checkbox为全选 就更改  店铺的checkbox为选中
        if (isAllCheck(item)) {//是否全选
            item.setCheckshop(true);
        } else {
            item.setCheckshop(false);
        }

        checkInterface.shopCheckAll();//对全选商品 checkBox进行控制
    }
    /**
     * An empty product list counts as all checked and returns true.
     */
    private boolean isAllCheck(ShopCarDataBean.BsShopBean item){
        for (ShopCarDataBean.BsShopBean.PsShopBean psShopBean:item.getPsShop() ) {
            if (!psShopBean.isIscheck())
                return false;
        }
        return true;
    }
    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }
    public interface CheckInterface {
    /** 商品选中状态改变后的回调，用于刷新全选状态 */
    void shopCheckAll();
}

    /**
     * lockData calls doIncrease after a successful +1 request and doDecrease after a successful -1
     * request; neither is called when the server rejects the change.
     */
    public interface ModifyCountInterface {
        /**
         * 加
         */
        void doIncrease();

        /**
         * 减
         */
        void doDecrease();

    }
    //加减商品个数
    /**
     * 处理购物车数据
     */
    private void lockData(String pid,String bid ,final int count) {

        // In the request, pid carries the logged-in user's uid, proid the product id, and count
        // the delta passed in (+1 or -1), not the row's new quantity.
        Map<String, Object> option = new HashMap<>();
        option.put("flag", "addcart");
        option.put("pid", getUserInfo().getUid());
        option.put("proid", pid);
        option.put("bid",bid);
        option.put("count", count);
        option.put("appkey","YOUR_APP_KEY");
        option.put("uflag", getUserInfo().getUflag());
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the callbacks and toasts can touch the UI.
        RetrofitManager.createRetrofitApi()
                .productList(option)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                        @Override
                    public void onSuccess(ResponseBody responseBody) {
                            try {
                                String str=responseBody.string();
                                JSONObject json=new JSONObject(str);
                                 // Only status 1 counts as success; any other status shows the
                                 // server's message text as a toast.
                                 if (json.getInt("status")== 1){
                                     if (count==1){
                                         modifyCountInterface.doIncrease();
                                     }else {
                                         modifyCountInterface.doDecrease();
                                     }

                                 }else {
                                     ToastUtils.showToast(context,json.getString("message"));
                                 }

                             }catch (Exception e){
                                e.printStackTrace();
                            }
                    }
                });
    }
    private UserInfo getUserInfo() {
        // User info is looked up through the GouhuiUser singleton with the application context;
        // lockData calls this twice per request.
        return GouhuiUser.getInstance().getUserInfo(context.getApplicationContext());
    }


}
