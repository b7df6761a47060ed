/*
 * Feeds an adapter-backed list from a list of StoreProTypeBean. getCount sizes the list from the
 * beans, and getView fills each row with the bean's tname at that position. Rows are inflated only
 * when no recycled view is offered.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.StoreProTypeBean;

import java.util.List;

/**
 * One row per category of a store's own products (SortActivity), showing its name.
 */
public class StoreProTypeAdapter extends BaseAdapter {
    private Context context;
    private List<StoreProTypeBean> list;

    public StoreProTypeAdapter(Context context, List<StoreProTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows instead of failing, so the widget never asks getItem or
        // getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row keeps its old view and only its text is replaced, so every row must set
        // tv_name here.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_store_pro_type, viewGroup, false);
        }
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(list.get(i).getTname());
        return view;
    }
}
