/*
 * Binds nearby-hotel rows for a BaseQuickAdapter list: each item's main picture goes into iv_pic
 * through CommonUtils, its name goes to tv_name, and its distance string is parsed and shown in km
 * or m. The Context given to the constructor is used only for loading images.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HotelNearBean;

import java.util.List;

public class HotelNearAdapter extends BaseQuickAdapter<HotelNearBean.MsgBean, BaseViewHolder> {
    Context context;
    public HotelNearAdapter(int layoutResId, @Nullable List<HotelNearBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelNearBean.MsgBean item) {
        CommonUtils.imageUrl(context,item.getBpicmain(),helper.getView(R.id.iv_pic));
        helper.setText(R.id.tv_name,item.getBname());
        // getPtjl must parse as a double or this throws. Values above 1 print as km, so "2.5"
        // gives 2.5km. A value of 1 or less is scaled to metres, so "0.5" gives 500.0m.
        double d=Double.parseDouble(item.getPtjl());
        if (d>1){
            helper.setText(R.id.tv_jl,"距离酒店"+d+"km");
        }else {
            helper.setText(R.id.tv_jl,"距离酒店"+1000*d+"m");
        }
    }
}
