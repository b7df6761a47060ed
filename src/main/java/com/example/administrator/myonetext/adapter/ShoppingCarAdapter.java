/*
 * Binds each cart product to a recycled item view whose ViewHolder is kept in the view's tag. Each
 * row draws on two lists matched by index: the server products supply pid, stock, price and check
 * state, and the local rows supply the shown count. Taps are passed to three callback interfaces,
 * and all three must be set before the list can be tapped, because the listeners call them without
 * a null check.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NewShoppingCarRes;
import com.example.administrator.myonetext.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地购物车列表（ShoppingCarFragment）：一行一个商品，价格、限购和库存来自 getprobyjson，数量来自本地库。
 * 勾选、加减、删除、移入收藏都交给 Fragment 的接口处理；删除先删掉本地库里的这一行。
 */
public class ShoppingCarAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<NewShoppingCarRes> list;
    /**
     * Starts as an empty list, so every row shows the server pnum until setShoppingCartBeanList
     * supplies the local rows.
     */
    private List<ShoppingCartBean> shoppingCartBeanList = new ArrayList<>();
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private DeleteCollectionnterface deleteCollectionnterface;

    public ShoppingCarAdapter(Context context, ArrayList<NewShoppingCarRes> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setDeleteCollectionnterface(DeleteCollectionnterface deleteCollectionnterface) {
        this.deleteCollectionnterface = deleteCollectionnterface;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to that list appear on the next
     * redraw; notifyDataSetChanged triggers that redraw now.
     */
    public void setShoppingCartBeanList(List<ShoppingCartBean> shoppingCartBeanList) {
        this.shoppingCartBeanList = shoppingCartBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A layout is inflated and its views looked up only when no view can be recycled; a reused
        // view brings its holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shopping_car, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewShoppingCarRes good = list.get(position);
        holder.tvName.setText("商品编号：" + good.getPid() + "   库存：" + good.getIstock());
        holder.tvPrice.setText("¥" + good.getShopprice());
        // 数量以本地库为准，两张表按行号对齐
        if (position < shoppingCartBeanList.size()) {
            holder.tvNum.setText(shoppingCartBeanList.get(position).getCount());
        } else {
            // Appending an empty string turns the int into text. Passing the int to setText would
            // make Android read it as a string resource id.
            holder.tvNum.setText(good.getPnum() + "");
        }
        // The check state lives on the product, not the view. A recycled view therefore shows the
        // state of the row it is now bound to.
        holder.ckChoose.setChecked(good.isBooleanX());
        // All listeners are set again on every bind. A recycled view's buttons therefore act on
        // the current position and product, not the row they were first made for.
        holder.ckChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked returns
                // the new state. It is stored on the product before the callback runs, so the
                // fragment sees the updated product.
                good.setBooleanX(holder.ckChoose.isChecked());
                checkInterface.checkGroup(position, holder.ckChoose.isChecked());
            }
        });
        holder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count TextView is passed along so the callback can update it in place; the
                // adapter itself changes no count.
                modifyCountInterface.doIncrease(position, holder.tvNum, holder.ckChoose.isChecked());
            }
        });
        holder.tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(position, holder.tvNum, holder.ckChoose.isChecked());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the case where there are fewer local rows than products. For example,
                // with 3 products and 2 local rows, deleting row 2 removes nothing locally but
                // still notifies the fragment.
                if (position < shoppingCartBeanList.size()) {
                    shoppingCartBeanList.get(position).delete();
                }
                // This runs after the local row is deleted, so the fragment already sees the local
                // table without that product.
                deleteCollectionnterface.childDelete(position);
            }
        });
        holder.tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollectionnterface.collectionn(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the eight views of one row, looked up once when the row is inflated.
     */
    static class ViewHolder {
        CheckBox ckChoose;
        TextView tvName;
        TextView tvPrice;
        TextView tvReduce;
        TextView tvNum;
        TextView tvAdd;
        TextView tvCollect;
        TextView tvDelete;

        ViewHolder(View view) {
            ckChoose = (CheckBox) view.findViewById(R.id.ck_choose);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvReduce = (TextView) view.findViewById(R.id.tv_reduce);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
            tvCollect = (TextView) view.findViewById(R.id.tv_collect);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * 勾选商品
     */
    public interface CheckInterface {
        void checkGroup(int position, boolean isChecked);
    }

    /**
     * 改变数量，showCountView 是显示数量的 TextView
     */
    public interface ModifyCountInterface {
        /**
         * isChecked is the row's checkbox state at the moment of the tap, so the callback can tell
         * whether a changed count affects the selected total.
         */
        void doIncrease(int position, View showCountView, boolean isChecked);

        void doDecrease(int position, View showCountView, boolean isChecked);
    }

    /**
     * 删除与收藏
     */
    public interface DeleteCollectionnterface {
        void delete(int position);

        /**
         * The adapter calls this after it has deleted the matching local row, if that row exists.
         */
        void childDelete(int position);

        void collectionn(int position);
    }
}
