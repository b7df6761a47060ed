/*
 * Fills a grid with one cell per category, showing the category's picture and name. The cell count
 * is the list size, so an empty list shows no cells.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.WholeDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

/**
 * 全部分类宫格（FourNearbyFragment 的 GridView）：分类图片和名称。
 */
public class WholeAdapter extends BaseAdapter {
    private Context context;
    private List<WholeDataRes.MessageBean> wholeData;

    public WholeAdapter(Context context, List<WholeDataRes.MessageBean> wholeData) {
        this.context = context;
        this.wholeData = wholeData;
    }

    @Override
    public int getCount() {
        return wholeData.size();
    }

    @Override
    public Object getItem(int position) {
        return wholeData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; only a null convertView causes a new cell layout to
        // be inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hometype_layout, parent, false);
        }
        // No holder is stored, so both views are looked up again on every bind.
        ImageView ivType = (ImageView) convertView.findViewById(R.id.iv_type);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_type);
        CommonUtils.imageUrl(context, wholeData.get(position).getCPic(), ivType);
        tvType.setText(wholeData.get(position).getCName());
        return convertView;
    }
}
