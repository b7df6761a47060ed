/*
 * Renders each order as a nested list of its products followed by a summary footer. convert copies
 * the shop name, the shop id and a state text onto each product and flags the first one. It then
 * builds a fresh footer with shipping fee, red-packet amount, item count and total, and hands both
 * to a new SmallOrderAdapter2 on the row's RecyclerView. In the footer, state 5 shows llAll1_dsh
 * and state 6 shows llAll2_ywc.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.SecondTypeOrderBean;

import java.util.ArrayList;
import java.util.List;

public class BigOrderAdapter2 extends BaseQuickAdapter<SecondTypeOrderBean.MsgBean,BaseViewHolder> {

    private Context context ;
    /**
     * These fields are overwritten on every bind, so they refer only to the footer of the order
     * bound most recently.
     */
    private View view  ;
    private LinearLayout ll_1_qrsh;
    private LinearLayout llAll1_dsh;
    private LinearLayout llAll2_ywc;
    private TextView tv_hbf;
    private TextView tv_yf;
    private TextView tv_hjsp;
    private TextView tv_hjjg;
    private LinearLayout ll_kf;
    private LinearLayout ll_1_ckkk;
    private LinearLayout ll_2_sqtk;
    private LinearLayout ll_2_pj;


    public BigOrderAdapter2(int layoutResId,@Nullable List<SecondTypeOrderBean.MsgBean> data, Context context) {
        super(layoutResId, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondTypeOrderBean.MsgBean item) {
        // A new footer is inflated on each bind because a view can sit in only one parent, and
        // each order gets its own nested adapter.
        view = LayoutInflater.from(context).inflate(R.layout.item_orderfooter_layout2, null);
        tv_yf = (TextView) view.findViewById(R.id.tv_yf);
        tv_hbf = (TextView) view.findViewById(R.id.tv_hbf);
        tv_hjsp = (TextView) view.findViewById(R.id.tv_hjsp);
        tv_hjjg = (TextView) view.findViewById(R.id.tv_hjjg);
        ll_kf = (LinearLayout) view.findViewById(R.id.ll_kf);

        llAll1_dsh  = (LinearLayout) view.findViewById(R.id.llAll1_dsh);
        ll_1_ckkk  = (LinearLayout) view.findViewById(R.id.ll_1_ckkk);
        ll_1_qrsh  = (LinearLayout) view.findViewById(R.id.ll_1_qrsh);
        llAll2_ywc = (LinearLayout) view.findViewById(R.id.llAll2_ywc);
        ll_2_sqtk  = (LinearLayout) view.findViewById(R.id.ll_2_sqtk);
        ll_2_pj  = (LinearLayout) view.findViewById(R.id.ll_2_pj);

        // Holds the same product objects as the order, so the setters below also change the
        // order's own data.
        ArrayList<SecondTypeOrderBean.MsgBean.OrdersProductsBean> orderDataBeen = new ArrayList<>();

        String state = item.getOrdersState();
        int number = 0;
        for (int i = 0; i < item.getOrdersProducts().size(); i++) {
            number++;
            SecondTypeOrderBean.MsgBean.OrdersProductsBean productsBean = item.getOrdersProducts().get(i);
            productsBean.setShopName(item.getOrdersBusinessName());
            productsBean.setShopId(item.getOrdersBusinessId());
            // Only states 5 and 6 set a state text; products of other states keep the text they
            // already had.
            if ("5".equals(state)) {
                productsBean.setOrdersState("等待买家收货");
            } else if ("6".equals(state)) {
                productsBean.setOrdersState("交易成功");
            }
            // Only the first product is flagged with setShowShop(true); the rest keep their
            // existing flag.
            if (i == 0) {
                productsBean.setShowShop(true);
            }
            orderDataBeen.add(productsBean);

        }
        // For any other state, both groups keep the visibility the footer layout gives them.
        if ("5".equals(state)) {
            llAll1_dsh.setVisibility(View.VISIBLE);
            llAll2_ywc.setVisibility(View.GONE);
        } else if ("6".equals(state)) {
            llAll1_dsh.setVisibility(View.GONE);
            llAll2_ywc.setVisibility(View.VISIBLE);
        }

        tv_yf.setText("运费:" + item.getOrdersYunF());
        tv_hbf.setText("（红包付¥" + item.getOrdersJFPay() + "）");
        // number ends equal to the product count, e.g. three products give 共3件商品.
        tv_hjsp.setText("共" + number + "件商品");
        tv_hjjg.setText("合计:" + item.getOrdersMoney());
        RecyclerView rv_item = (RecyclerView) helper.getView(R.id.rv_item);
        // A new layout manager and adapter are set on every bind, replacing those of the order
        // this recycled row showed before.
        rv_item.setLayoutManager(new LinearLayoutManager(context));
        SmallOrderAdapter2 orderGoodsAdapter = new SmallOrderAdapter2(R.layout.item_smallorder_layout, orderDataBeen,context,item);
        orderGoodsAdapter.addFooterView(view);
        rv_item.setAdapter(orderGoodsAdapter);

    }
}
