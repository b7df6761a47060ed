/*
 * Shows a list of orders whose buttons depend on a type fixed at construction. Rows are recycled
 * through a ViewHolder kept in the view tag. Taps on the contact, right and left buttons are
 * forwarded to OnClickFace with the row position, so the caller decides what each one does. The
 * logistics button opens WuLiuActivity with the order's tracking url, and a tap on a nested
 * product opens ProductActivity. setData swaps in a new order list and redraws.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.mine.activity.WuLiuActivity;
import com.example.administrator.myonetext.mine.adapter.RefundlistItemAdapter;
import com.example.administrator.myonetext.mine.bean.OrderMsgBean;
import com.example.administrator.myonetext.myview.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ReceiiverGoodOrderAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData. Passing null to setData makes getCount
     * throw.
     */
    private List<OrderMsgBean.MsgBean> myPrdersProducts = new ArrayList<>();
    private Context context;
    private OnClickFace onClickFace;
    /**
     * Chooses the button layout per row: 4 or 5 reveal the contact button, and 5 uses the
     * logistics branch. Every other value takes the refund and review branch, with 6 also
     * controlling logistics visibility.
     */
    private int type;

    public ReceiiverGoodOrderAdapter(Context context, OnClickFace onClickFace, int type) {
        this.onClickFace = onClickFace;
        this.context = context;
        this.type = type;
    }

    /**
     * The caller's list is kept as is, not copied, and notifyDataSetChanged makes the ListView
     * call getCount and getView again.
     */
    public void setData(List<OrderMsgBean.MsgBean> ordersProducts) {
        this.myPrdersProducts = ordersProducts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myPrdersProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return myPrdersProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * setBackground(Drawable), used for the review button, exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.itemlist_mylist_item_three, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only ever made visible. For other types the button keeps the visibility from the layout,
        // which stays consistent because type is the same for every row.
        if (type == 4 || type == 5) {
            holder.tvContact.setVisibility(View.VISIBLE);
        }
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onClickFace.toPhone();

            }
        });
        // Attached for every type. The tracking url is read at tap time, using the position
        // captured by this bind.
        holder.tv_refund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WuLiuActivity.class);
                intent.putExtra("url",myPrdersProducts.get(position).getOrdersWuLiu());
                context.startActivity(intent);
            }
        });
        // With type 5 and a tracking url, the row reads "查看物流" and shows the left button. Without
        // a url, only the left button is hidden, and tv_refund keeps its layout text.
        if (type == 5) {
            if (!TextUtils.isEmpty(myPrdersProducts.get(position).getOrdersWuLiu())) {
                holder.tv_refund.setText("查看物流");
                holder.cancle.setVisibility(View.VISIBLE);
            } else {
                holder.cancle.setVisibility(View.GONE);
            }
        } else {
            if (type == 6) {
                // With type 6, a missing tracking url hides the logistics button entirely instead
                // of relabelling it.
                if (!TextUtils.isEmpty(myPrdersProducts.get(position).getOrdersWuLiu())) {
                    holder.tv_refund.setVisibility(View.VISIBLE);
                    holder.tv_refund.setText("查看物流");
                } else {
                    holder.tv_refund.setVisibility(View.GONE);
                }
            }
            // A return flag of "1" shows the left button labelled "申请退款". Any other value,
            // including null, hides it.
            if ("1".equals(myPrdersProducts.get(position).getOrderReturn())){
                holder.cancle.setVisibility(View.VISIBLE);
                holder.cancle.setText("申请退款");
            }else {
                holder.cancle.setVisibility(View.GONE);
            }

            // The review state comes from the first product only, so every order must have at
            // least one product or this throws. For example, productComment "1" on product 0 marks
            // the whole order "已评价".
            if ("1".equals(myPrdersProducts.get(position).getOrdersProducts().get(0).getProductComment())) {
                holder.tv_qrsh.setText("已评价");
                holder.tv_qrsh.setBackground(context.getResources().getDrawable(R.drawable.addressbutton));
                // Unfocusable only. The tap listener below is still attached, so toRightButton
                // also fires for an order that has already been reviewed.
                holder.tv_qrsh.setFocusable(false);
            } else {
                holder.tv_qrsh.setText("去评价");
                holder.tv_qrsh.setBackground(context.getResources().getDrawable(R.drawable.yuanbutton));
                holder.tv_qrsh.setFocusable(true);
            }
        }
        holder.threeAllO.setText("(红包付 ¥" + myPrdersProducts.get(position).getOrdersJFPay() + ")");
        holder.threeAll.setText("实付: ¥" + myPrdersProducts.get(position).getOrdersMoney());
        holder.orderNum.setText("订单编号: " + myPrdersProducts.get(position).getOrdersNumber());
        holder.shopName.setText(myPrdersProducts.get(position).getOrdersBusinessName());



        // Buttons report only the row position. The OnClickFace implementation must map it back to
        // its own copy of the order list.
        holder.tv_qrsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFace.toRightButton(position);
            }
        });
        holder.cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickFace.toLeftButton(position);
            }
        });

        final List<OrderMsgBean.MsgBean.OrdersProductsBean> ordersProducts = myPrdersProducts.get(position).getOrdersProducts();
        RefundlistItemAdapter adapter = new RefundlistItemAdapter(context, ordersProducts);
        holder.myLv.setAdapter(adapter);
        holder.myLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductActivity.class);
                intent.putExtra("pid", ordersProducts.get(position).getProductId());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.orderNum)
        TextView orderNum;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.tv_qrsh)
        TextView tv_qrsh;
        @BindView(R.id.tv_refund)
        TextView tv_refund;
        @BindView(R.id.cancle)
        TextView cancle;
        @BindView(R.id.threeAll_o)
        TextView threeAllO;
        @BindView(R.id.threeAll)
        TextView threeAll;
        @BindView(R.id.my_lv)
        MyListView myLv;
        @BindView(R.id.tv_contact)
        TextView tvContact;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callbacks from a row: toRightButton comes from tv_qrsh, toLeftButton from cancle and toPhone
     * from the contact button.
     */
    public interface OnClickFace {
        void toRightButton(int position);

        void toLeftButton(int position);

        void toPhone();
    }
}
