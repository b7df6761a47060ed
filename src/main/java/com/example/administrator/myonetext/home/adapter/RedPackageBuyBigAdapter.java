/*
 * Shows red-packet categories as rows, each holding a horizontal inner list of that category's
 * products that loads more page by page. Every bind builds a new RedPackageInnerAdapter over the
 * item's pros list, with a load-more listener that requests the next page of four products for the
 * category's CId. The listener converts the returned HbgBean entries to ProsBean and appends them.
 * The page number lives on the MsgBean, so it survives rebinding. It is advanced before each
 * request and stepped back on failure or a non-success status, keeping it at the last page
 * actually loaded.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.bean.HbgBean;
import com.example.administrator.myonetext.home.bean.RedPackageDataBean;
import com.example.administrator.myonetext.myview.CustomLoadMoreView2;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class RedPackageBuyBigAdapter extends BaseItemDraggableAdapter<RedPackageDataBean.MsgBean,BaseViewHolder> {
    private Context context;
    List<RedPackageDataBean.MsgBean> data;
    public RedPackageBuyBigAdapter(int layoutResId, List<RedPackageDataBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPackageDataBean.MsgBean item) {
        helper.setText(R.id.tv_name,item.getCName());
        // Position 0 gets the iv image and white title, and every other row hides iv and uses
        // #fd4122; both branches are needed because holders are recycled.
        if(helper.getLayoutPosition()==0){
            helper.setVisible(R.id.iv,true);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(Color.WHITE);
        }else{
            helper.setVisible(R.id.iv,false);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(Color.parseColor("#fd4122"));
        }
        RecyclerView rv_inner = (RecyclerView) helper.getView(R.id.rv_inner);
        // A fresh layout manager and inner adapter are created on every bind, so the inner
        // adapter's load-more state starts over whenever the row is rebound, while the item's page
        // field carries on.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        rv_inner.setLayoutManager(layoutManager);
        final RedPackageInnerAdapter redPackageInnerAdapter = new RedPackageInnerAdapter(R.layout.adapter_epia_item,context,item.getPros());
        redPackageInnerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incrementing first makes the request ask for the next page. For example, an item
                // at page 1 requests page 2, and if that call fails the decrement below returns it
                // to 1, so a retry asks for page 2 again.
                int page = item.getPage();
                item.setPage(page+1);
                Map<String,Object> map = new HashMap<>();
                map.put("flag","gethbpro");
                map.put("page",item.getPage());
                // The page size of 4 matches the multiple-of-4 end check after the listener.
                map.put("pageSize","4");
                map.put("pcid","0");
                map.put("type",item.getCId());
                map.put("keywords","");
                map.put("fshow","2");
                RetrofitManager.createRetrofitApi().productList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) throws IOException {
                                Gson gson = new Gson();
                                try {
                                    String string = responseBody.string();
                                    // Parsing the body or reading a missing Status key throws into
                                    // the catch below, which rolls the page back and marks the
                                    // load as failed.
                                    if(string!=null){
                                        JSONObject jsonObject = new JSONObject(string);
                                        int status = jsonObject.getInt("Status");
                                        // Status 1 appends the page. Any other status is the
                                        // server's empty page and ends paging.
                                        if(status==1){
                                            HbgBean hbgBean = gson.fromJson(string, HbgBean.class);
                                            List<HbgBean.MsgBean> msg = hbgBean.getMsg();
                                            // Each HbgBean entry's pid, name, buys, usintegral,
                                            // shop price and picture URL are copied into a new
                                            // ProsBean, because the inner adapter holds ProsBean
                                            // items.
                                            List<RedPackageDataBean.MsgBean.ProsBean> list = new ArrayList<>();
                                            //替换数据
                                            for (int i = 0; i <msg.size() ; i++) {
                                                RedPackageDataBean.MsgBean.ProsBean prosBean = new RedPackageDataBean.MsgBean.ProsBean();
                                                prosBean.setPid(msg.get(i).getPid());
                                                prosBean.setPname(msg.get(i).getPname());
                                                prosBean.setIbuys(msg.get(i).getIbuys());
                                                prosBean.setUsintegral(msg.get(i).getUsintegral());
                                                prosBean.setShopprice(msg.get(i).getShopprice());
                                                prosBean.setPicurl(msg.get(i).getPicurl());
                                                list.add(prosBean);
                                            }
                                            // Loaded products are kept in the item's pros list, so
                                            // they are shown again when the row is rebound.
                                            item.getPros().addAll(list);
                                            // An empty page with Status 1 ends paging, while a
                                            // non-empty one leaves load-more on for the next page.
                                            if(msg.size()>0){
                                                redPackageInnerAdapter.loadMoreComplete();
                                            }else{
                                                redPackageInnerAdapter.loadMoreEnd();
                                            }
                                            redPackageInnerAdapter.notifyDataSetChanged();
                                        }else{
                                            item.setPage(item.getPage()-1);
                                            redPackageInnerAdapter.loadMoreEnd();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    item.setPage(item.getPage()-1);
                                    redPackageInnerAdapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                item.setPage(item.getPage()-1);
                                redPackageInnerAdapter.loadMoreFail();
                            }
                        });

            }
        },rv_inner);
        redPackageInnerAdapter.setLoadMoreView(new CustomLoadMoreView2());
        // A product count that is not a multiple of 4 means the last page came back short, so
        // loading stops at once; 6 products gives 6 % 4 = 2 and ends, while 8 or 0 keeps load-more
        // on.
        if(item.getPros().size()%4!=0){
            redPackageInnerAdapter.loadMoreEnd();
        }
        rv_inner.setAdapter(redPackageInnerAdapter);
        redPackageInnerAdapter.setLoadMoreView(new CustomLoadMoreView2());
    }
}
