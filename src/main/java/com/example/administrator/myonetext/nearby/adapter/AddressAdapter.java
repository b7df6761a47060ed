/*
 * Shows a list of plain name strings, one changeaddress_item row each, with the text set into
 * lv_address_item_name.
 */
package com.example.administrator.myonetext.nearby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.administrator.myonetext.R;

import java.util.List;

/**
 * 省、市名称列表（ShengActivity、CityActivity）。
 */
public class AddressAdapter extends BaseAdapter {
    private Context context;
    private List<String> names;

    public AddressAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when the list before it changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when the ListView offers no recycled view; a reused row keeps its
        // layout and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.changeaddress_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.lv_address_item_name);
        name.setText(names.get(position));
        return convertView;
    }
}
