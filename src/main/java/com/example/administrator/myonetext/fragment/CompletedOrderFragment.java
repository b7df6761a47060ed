/*
 * Shows a paged list of the signed-in user's orders of one type, loaded from the server, reloaded
 * by pull-down and extended by pull-up. initView and both refresh listeners first check for a
 * stored user and open LoginActivity when there is none. Otherwise initListData requests a page.
 * When the response has a Status of "1", its orders are appended to ordeDataList, their products
 * are flattened into myPrdersProducts with order fields copied onto each one, and the order list
 * is handed to the adapter. The adapter calls back with an order index to open the refund screen
 * or, for uncommented products, the evaluation screen.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.activity.ApplyRefund_Activity;
import com.example.administrator.myonetext.activity.EvaluateActivity;
import com.example.administrator.myonetext.adapter.ReceiiverGoodOrderAdapter;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 已完成的订单
 */
public class CompletedOrderFragment extends MyBaseFragment implements ReceiiverGoodOrderAdapter.OnClickFace{
    @BindView(R.id.orderlist)
    ListView orderlist;
    @BindView(R.id.orderRefreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private OrderMsgBean orderMsgBean;
    private  ReceiiverGoodOrderAdapter adapter;
    /**
     * Page to request next: set back to 1 on pull-down and raised by one before each pull-up
     * request.
     */
    private int pagei = 1;//初始化页
    /**
     * Sent as the request's type parameter and passed to the adapter, so the list and its rows use
     * the same order type.
     */
    private int type = 6;
    /**
     * Orders from every page loaded so far. It is cleared only on first load and on pull-down, so
     * later pages are appended in the order they arrive.
     */
    private List<OrderMsgBean.MsgBean> ordeDataList = new ArrayList<>();//订单list数据
    /**
     * All products of ordeDataList in one flat list. It is rebuilt after each successful page and
     * used for the row grouping flags and for picking the products to evaluate.
     */
    private List<OrderMsgBean.MsgBean.OrdersProductsBean> myPrdersProducts = new ArrayList<>();//订单商品list数据

    @Override
    protected int setView() {
        return R.layout.ppaymoney_orderfragment;
    }

    @Override
    protected void initView(View ParentView) {
        if (hasUserInfo()){
            ordeDataList.clear();
            // The response is delivered on the main thread, so it is handled only after this
            // method returns and the adapter created below is in place.
            initListData(1,type);
            initSmartRefresh(ParentView);
            adapter = new ReceiiverGoodOrderAdapter(getActivity(),this,type);
            orderlist.setAdapter(adapter);
        }else{
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    private void initSmartRefresh(View view) {

        setMaterialHeader(refreshLayout);
        //下拉
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (hasUserInfo()){
                    pagei = 1;
                    // Emptying the list and notifying before the request clears the screen at
                    // once, so page 1 replaces the old data instead of being appended to it.
                    ordeDataList.clear();
                    adapter.notifyDataSetChanged();
                    initListData(pagei,type);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                // Closes the header after a delay. The response handler also closes it as soon as
                // any reply is handled.
                refreshLayout.finishRefresh(2000);
            }
        });

        //上拉
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (hasUserInfo()){
                    pagei++;
                    // Requests the incremented page; the response appends to the orders already
                    // shown.
                    initListData(pagei,type);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     *获取订单list数据
     * @param page 页码
     * @param type 订单类型，6是已完成
     */
    private void initListData(final int page, int type) {
        HashMap<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("flag","myorder_two");
        stringStringMap.put("pid",getUserInfo().getUid());
        stringStringMap.put("type",type +"");
        stringStringMap.put("page",page +"");
        // Six orders per page.
        stringStringMap.put("pageSize","6");
        stringStringMap.put("uflag",getUserInfo().getUflag());
        stringStringMap.put("appkey","YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .getOrderPeoduct(stringStringMap)
                .compose(bindToLifecycle())//Fragment销毁时 RxJava操作也销毁
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        Gson gson = new Gson();
                        // Because these start empty, a body that cannot be read or lacks Status
                        // falls through to the final branch and shows a toast with an empty
                        // message.
                        String restlt = "";
                        String status = "";
                        String msg = "";
                        try {
                            restlt = responseBody.string();
                            JSONObject jsonObject = new JSONObject(restlt);
                            status = jsonObject.getString("Status");
                            msg = jsonObject.getString("Msg");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Status "0" shows the empty view only for page 1. On a later page the
                        // list already shown stays as it is.
                        if ("0".equals(status)){
                            if (page == 1){
                                llEmpty.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }

                        }else if ("1".equals(status)){
                            llEmpty.setVisibility(View.GONE);
                            /**
                             * 设置第几条item 展示
                             */
                            myPrdersProducts.clear();
                            orderMsgBean = gson.fromJson(restlt, OrderMsgBean.class);
                            ordeDataList.addAll(orderMsgBean.getMsg());
                            // Copies each order's number, sub-order number, address, id, return
                            // value and business name onto its products, so a product row can show
                            // and send its order details without its parent.
                            for (int i = 0; i < ordeDataList.size();i++){
                                List<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProducts = ordeDataList.get(i).getOrdersProducts();
                                for (int j = 0;j<ordersProducts.size();j++){
                                    ordersProducts.get(j).setBigOrderNumber(ordeDataList.get(i).getOrderNumber());
                                    ordersProducts.get(j).setSmallOrderNumber(ordeDataList.get(i).getOrdersNumber());
                                    ordersProducts.get(j).setBigOrderAddress(ordeDataList.get(i).getOrdersAddress());
                                    ordersProducts.get(j).setShopOrderId(ordeDataList.get(i).getOrdersId() +"");
                                    ordersProducts.get(j).setOrderId(ordeDataList.get(i).getOrdersId());
                                    ordersProducts.get(j).setOrderReturn(ordeDataList.get(i).getOrderReturn());
                                    ordersProducts.get(j).setStoreNname(ordeDataList.get(i).getOrdersBusinessName());
                                    ordersProducts.get(j).setSmallOrder(ordeDataList.get(i).getOrdersNumber());
                                }
                                myPrdersProducts.addAll(ordersProducts);
                            }
                            // Products from the same shop order are adjacent, so comparing
                            // neighbours' shopOrderId marks the first of each run visible and the
                            // last visibleOk. For ids A, A, B, visible is true, false, true and
                            // visibleOk is false, true, true.
                            for (int i = 0; i < myPrdersProducts.size();i++){
                                //设置visibal ,shopOrderId
                                if (i == 0){
                                    myPrdersProducts.get(i).setVisible(true);
                                } else {
                                    if (myPrdersProducts.get(i).getShopOrderId().equals(myPrdersProducts.get(i-1).getShopOrderId())){
                                        myPrdersProducts.get(i).setVisible(false);
                                    }else{
                                        myPrdersProducts.get(i).setVisible(true);
                                    }
                                }
                                //设置visibalOk
                                if (i == myPrdersProducts.size()- 1){
                                    myPrdersProducts.get(i).setVisibleOk(true);
                                }else{
                                    if (myPrdersProducts.get(i).getShopOrderId().equals(myPrdersProducts.get(i+1).getShopOrderId())){
                                        myPrdersProducts.get(i).setVisibleOk(false);
                                    }else{
                                        myPrdersProducts.get(i).setVisibleOk(true);
                                    }
                                }
                            }

                            // The adapter receives the order list, and the button callbacks
                            // get an index into it.
                            adapter.setData(ordeDataList);
                        }else{
                            // Any status other than "0" or "1" shows the server's Msg instead.
                            ToastUtils.showToast(getActivity(),msg);
                        }
                        // Runs for every handled reply, so the list redraws and both refresh
                        // indicators close whatever the status was.
                        adapter.notifyDataSetChanged();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void toLeftButton(int position) {
        //申请退款
        Intent intent = new Intent(getActivity(),ApplyRefund_Activity.class);
        // position is the order's index in ordeDataList, the list the adapter shows.
        intent.putExtra("orderId",ordeDataList.get(position).getOrdersId()+"");
        intent.putExtra("orderNumber",ordeDataList.get(position).getOrderNumber());
        // Passes the whole order object as well as its id and number, so the refund screen has the
        // full order.
        intent.putExtra("orderData",ordeDataList.get(position));
        getActivity().startActivity(intent);
    }

    @Override
    public void toRightButton(int position) {
        //评论逻辑，获取自定的那个
        List<OrderMsgBean.MsgBean.OrdersProductsBean> ps = ordeDataList.get(position).getOrdersProducts();
        // Only the first product's comment flag is checked. When it is not "0", tapping does
        // nothing.
        if ("0".equals(ps.get(0).getProductComment())){
            ArrayList<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProductsBeen = new ArrayList<>();
            ordersProductsBeen.clear();
            // Gathers every product sharing both the big and small order number with the tapped
            // order, so the whole sub-order is evaluated together.
            for (OrderMsgBean.MsgBean.OrdersProductsBean bean : myPrdersProducts) {
                // Matches against the flattened list, whose products already carry the copied big
                // and small order numbers.
                if (bean.getBigOrderNumber().equals(ps.get(0).getBigOrderNumber()) && bean.getSmallOrderNumber().equals(ps.get(0).getSmallOrderNumber())){
                    ordersProductsBeen.add(bean);
                }
            }
            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
            Bundle bundle=new Bundle();
            //调用Bundle的putSerializable方法 。
            bundle.putSerializable("OrdersMsg_B",ordersProductsBeen);
            //把bundle放入到意图当中
            intent.putExtra("OrdersMsg_I", bundle);
            startActivity(intent);
        }

    }

    /**
     * The phone callback does nothing on this screen.
     */
    @Override
    public void toPhone() {

    }

}
