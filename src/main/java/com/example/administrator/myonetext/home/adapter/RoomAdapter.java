/*
 * Binds each RoomBean to one tappable text cell whose background and text colour show whether the
 * bean is selected, and reports taps on that cell through the adapter's item-child click listener.
 */
package com.example.administrator.myonetext.home.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.RoomBean;

import java.util.List;

public class RoomAdapter  extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public RoomAdapter(int layoutResId, @Nullable List<RoomBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // Both branches set background and colour together because a recycled row keeps the
        // previous item's look; convert only reads isSelect, so the flag must change on the bean
        // and the row be rebound.
        if(item.isSelect()){
            helper.getView(R.id.tv_num).setBackgroundResource(R.drawable.shape_yd);
            ((TextView)helper.getView(R.id.tv_num)).setTextColor(Color.WHITE);
        }else {
            helper.getView(R.id.tv_num).setBackgroundResource(R.drawable.black_radius_re);
            ((TextView)helper.getView(R.id.tv_num)).setTextColor(Color.BLACK);
        }
        helper.setText(R.id.tv_num, item.getName());
        helper.addOnClickListener(R.id.tv_num);
    }
}
