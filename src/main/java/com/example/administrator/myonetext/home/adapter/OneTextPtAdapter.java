/*
 * Binds each CityBean to a row whose tv_city text shows the city's Cname, coloured red when the
 * bean is selected and black otherwise.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;

import java.util.List;

public class OneTextPtAdapter extends BaseQuickAdapter<CityBean,BaseViewHolder> {
    private Context context;

    public OneTextPtAdapter(int layoutResId, List<CityBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CityBean item) {
        TextView textView = (TextView) helper.getView(R.id.tv_city);
        textView.setText(item.getCname());
        // Both colours are set explicitly because rows are recycled, and a row last bound to a
        // selected city would otherwise stay red.
        if (item.isSelect()) {
            textView.setTextColor(Color.RED);
        }else{
            textView.setTextColor(Color.BLACK);
        }
    }
}
