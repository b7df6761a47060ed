/*
 * Binds each store's order entry: the delivery fee label, the store name, and a nested vertical
 * list of that store's products built with OrderPeoductItemAdapter. While binding, it records each
 * distinct fee TextView with its latest fee string. isShow can then hide every recorded fee label,
 * or show them again with their text restored. isShow only reaches views that convert has bound at
 * least once.
 */
package com.example.administrator.myonetext.shopcar.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OrderProductsRes;

import java.util.ArrayList;
import java.util.List;

public class OrderPeoductAdapter extends BaseQuickAdapter<OrderProductsRes.MessageBean,BaseViewHolder> {
    private ArrayList<TextView> arrayList=new ArrayList<>();
    private ArrayList<String> priceList=new ArrayList<>();
    private List<OrderProductsRes.MessageBean> data;
    private Context context;

    public OrderPeoductAdapter(@LayoutRes int layoutResId, @Nullable List<OrderProductsRes.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.data=data;
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProductsRes.MessageBean item) {
        // arrayList and priceList hold one entry per fee view, refreshed on each bind, so isShow can
        // pair each fee view with the fee text at the same index.
        TextView tvDmyf=helper.getView(R.id.tv_dmyf);
        // indexOf compares TextViews by identity, so a recycled holder reuses its slot. If the
        // view bound for row 0 is later rebound for row 7, slot 0 now holds row 7's fee instead of
        // a new entry being added.
        int viewIndex=arrayList.indexOf(tvDmyf);
        if (viewIndex>=0){
            priceList.set(viewIndex,item.getDmYF()+"");
        }else {
            arrayList.add(tvDmyf);
            priceList.add(item.getDmYF()+"");
        }
        helper.setText(R.id.tv_dmyf,"配送费¥"+item.getDmYF())
                .setText(R.id.tv_storname,item.getBName());
        RecyclerView recyclerView=helper.getView(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.VERTICAL,false));
        // The product list is read from data by layout position rather than from item, which
        // assumes that position indexes data directly.
        int itemPositon=helper.getLayoutPosition();
        OrderPeoductItemAdapter adapter= new OrderPeoductItemAdapter(R.layout.item_product_order_sml, data.get(itemPositon).getProMsg(), context);
        recyclerView.setAdapter(adapter);
    }
    /**
     * true makes every recorded fee label visible and rewrites its text from priceList; false
     * hides them with GONE so they take no space.
     */
    public void isShow(boolean isCheck){
        for (int i=0;i<arrayList.size();i++){
            if (isCheck){
                arrayList.get(i).setVisibility(View.VISIBLE);
                arrayList.get(i).setText("配送费¥"+priceList.get(i));
            }else {
                arrayList.get(i).setVisibility(View.GONE);
            }  }
    }
}
