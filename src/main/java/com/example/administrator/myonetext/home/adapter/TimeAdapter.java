package com.example.administrator.myonetext.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.SelectTimeBean;

import java.util.List;

public class TimeAdapter extends BaseQuickAdapter<SelectTimeBean, BaseViewHolder> {

    public TimeAdapter(int layoutResId, @Nullable List<SelectTimeBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SelectTimeBean item) {
        // Both branches set the background and the colour, so recycled views do not keep the
        // previous item's selected look.
        if(item.isSelect()){
            helper.getView(R.id.tv_num).setBackgroundResource(R.drawable.shape_yd);
            ((TextView)helper.getView(R.id.tv_num)).setTextColor(Color.WHITE);
        }else {
            helper.getView(R.id.tv_num).setBackgroundResource(R.drawable.black_radius_re);
            ((TextView)helper.getView(R.id.tv_num)).setTextColor(Color.BLACK);
        }
        helper.setText(R.id.tv_num, item.getTime());
        // Taps on tv_num are reported through the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_num);
    }
}
