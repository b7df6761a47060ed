/*
 * Supplies store rows from a list of OneDataRes.MsgBean to an AdapterView through BaseAdapter.
 * Each row shows a name, a rounded logo and one of three five-icon grade rows. getView inflates
 * item_stor_new only when no recycled view is passed in. It keeps a ButterKnife-bound ViewHolder
 * in the view's tag and then rewrites every field the row uses. The list is held by reference, so
 * changes to it appear once the owner notifies the adapter.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

public class ItemStoreAdapter extends BaseAdapter {
    /**
     * Used only to get a LayoutInflater and to load images.
     */
    private Context context;
    /**
     * Shared with the caller and not copied; a null list makes getCount throw.
     */
    private List<OneDataRes.MsgBean> storData;

    public ItemStoreAdapter(Context context, List<OneDataRes.MsgBean> storData) {
        this.context = context;
        this.storData = storData;
    }

    @Override
    public int getCount() {
        // Both branches return size(), so an empty list gives 0 rows and getView is never asked
        // for a row.
        if (storData.size() == 0) {
            return 0;
        } else {
            return storData.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check, so a position outside the list throws from List.get.
        return storData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row arrives with its holder already in the tag. Only a fresh inflate builds a
        // holder, so binding is paid once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stor_new, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }

        // The cast relies on every row view coming from this method, since only this method sets
        // the tag.
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.tvCommodityName.setText(storData.get(position).getBname());
        CommonUtils.imageUrlRadius(context, storData.get(position).getBlogopic(), holder.ivProductImage, 3, false, false, false, false);

        // getB_gradeType "1", "2" and "3" pick the ax, zs and pf rows. Any other value shows none
        // of the three rows. A grade of n hides icons n+1 to 5, so grade "3"
        // keeps icons 1 to 3. Grade "5" or any other value hides no icons.
        holder.llType1.setVisibility(View.GONE);
        // All three rows are hidden first so that only the branch below can show one. Without
        // this, a recycled row would keep its old row visible next to the new one.
        holder.llType2.setVisibility(View.GONE);
        holder.llType3.setVisibility(View.GONE);
        // Icons 2 to 5 of every row are made visible again because a recycled view keeps the
        // hiding done for its previous item. Without this, a view reused after a grade "2" store
        // would show only two icons for a grade "5" store. Icon 1 is never hidden, so it needs no
        // reset.
        holder.ivAx2.setVisibility(View.VISIBLE);
        holder.ivAx3.setVisibility(View.VISIBLE);
        holder.ivAx4.setVisibility(View.VISIBLE);
        holder.ivAx5.setVisibility(View.VISIBLE);
        holder.ivZs2.setVisibility(View.VISIBLE);
        holder.ivZs3.setVisibility(View.VISIBLE);
        holder.ivZs4.setVisibility(View.VISIBLE);
        holder.ivZs5.setVisibility(View.VISIBLE);
        holder.ivPf2.setVisibility(View.VISIBLE);
        holder.ivPf3.setVisibility(View.VISIBLE);
        holder.ivPf4.setVisibility(View.VISIBLE);
        holder.ivPf5.setVisibility(View.VISIBLE);
        // Type and grade are compared as "1".equals(value), so null values match nothing instead
        // of throwing.
        if ("1".equals(storData.get(position).getB_gradeType())) {
            if ("1".equals(storData.get(position).getB_Grade())) {
                holder.ivAx2.setVisibility(View.GONE);
                holder.ivAx3.setVisibility(View.GONE);
                holder.ivAx4.setVisibility(View.GONE);
                holder.ivAx5.setVisibility(View.GONE);
            }
            if ("2".equals(storData.get(position).getB_Grade())) {
                holder.ivAx3.setVisibility(View.GONE);
                holder.ivAx4.setVisibility(View.GONE);
                holder.ivAx5.setVisibility(View.GONE);
            }
            if ("3".equals(storData.get(position).getB_Grade())) {
                holder.ivAx4.setVisibility(View.GONE);
                holder.ivAx5.setVisibility(View.GONE);
            }
            // The grade checks are separate ifs rather than else-ifs, but at most one can match
            // because they all test the same value.
            if ("4".equals(storData.get(position).getB_Grade())) {
                holder.ivAx5.setVisibility(View.GONE);
            }
            holder.llType1.setVisibility(View.VISIBLE);
        } else if ("2".equals(storData.get(position).getB_gradeType())) {
            if ("1".equals(storData.get(position).getB_Grade())) {
                holder.ivZs2.setVisibility(View.GONE);
                holder.ivZs3.setVisibility(View.GONE);
                holder.ivZs4.setVisibility(View.GONE);
                holder.ivZs5.setVisibility(View.GONE);
            }
            if ("2".equals(storData.get(position).getB_Grade())) {
                holder.ivZs3.setVisibility(View.GONE);
                holder.ivZs4.setVisibility(View.GONE);
                holder.ivZs5.setVisibility(View.GONE);
            }
            if ("3".equals(storData.get(position).getB_Grade())) {
                holder.ivZs4.setVisibility(View.GONE);
                holder.ivZs5.setVisibility(View.GONE);
            }
            if ("4".equals(storData.get(position).getB_Grade())) {
                holder.ivZs5.setVisibility(View.GONE);
            }
            holder.llType2.setVisibility(View.VISIBLE);
        } else if ("3".equals(storData.get(position).getB_gradeType())){
            if ("1".equals(storData.get(position).getB_Grade())) {
                holder.ivPf2.setVisibility(View.GONE);
                holder.ivPf3.setVisibility(View.GONE);
                holder.ivPf4.setVisibility(View.GONE);
                holder.ivPf5.setVisibility(View.GONE);
            }
            if ("2".equals(storData.get(position).getB_Grade())) {
                holder.ivPf3.setVisibility(View.GONE);
                holder.ivPf4.setVisibility(View.GONE);
                holder.ivPf5.setVisibility(View.GONE);
            }
            if ("3".equals(storData.get(position).getB_Grade())) {
                holder.ivPf4.setVisibility(View.GONE);
                holder.ivPf5.setVisibility(View.GONE);
            }
            if ("4".equals(storData.get(position).getB_Grade())) {
                holder.ivPf5.setVisibility(View.GONE);
            }
            holder.llType3.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


    /**
     * Plain holder filled by ButterKnife through ItemStoreAdapter$ViewHolder_ViewBinding. Its
     * fields are package-private because the binding assigns them directly.
     */
    class ViewHolder {
        @BindView(R.id.iv_product_image)
        ImageView ivProductImage;
        @BindView(R.id.tv_commodity_name)
        TextView tvCommodityName;
        @BindView(R.id.iv_ax_1)
        ImageView ivAx1;
        @BindView(R.id.iv_ax_2)
        ImageView ivAx2;
        @BindView(R.id.iv_ax_3)
        ImageView ivAx3;
        @BindView(R.id.iv_ax_4)
        ImageView ivAx4;
        @BindView(R.id.iv_ax_5)
        ImageView ivAx5;
        @BindView(R.id.ll_type1)
        LinearLayout llType1;
        @BindView(R.id.iv_zs_1)
        ImageView ivZs1;
        @BindView(R.id.iv_zs_2)
        ImageView ivZs2;
        @BindView(R.id.iv_zs_3)
        ImageView ivZs3;
        @BindView(R.id.iv_zs_4)
        ImageView ivZs4;
        @BindView(R.id.iv_zs_5)
        ImageView ivZs5;
        @BindView(R.id.ll_type2)
        LinearLayout llType2;
        @BindView(R.id.iv_pf_1)
        ImageView ivPf1;
        @BindView(R.id.iv_pf_2)
        ImageView ivPf2;
        @BindView(R.id.iv_pf_3)
        ImageView ivPf3;
        @BindView(R.id.iv_pf_4)
        ImageView ivPf4;
        @BindView(R.id.iv_pf_5)
        ImageView ivPf5;
        @BindView(R.id.ll_type3)
        LinearLayout llType3;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        ViewHolder(View view) {
            // Runs once per inflated row. Every annotated id must exist in item_stor_new or the
            // binding throws.
            ButterKnife.bind(this, view);
        }
    }
}
