/*
 * Fills one line of a booking price breakdown from a daily room charge. The type passed at
 * construction selects what the line shows. "top" shows the stay date with room count times price;
 * any other type shows a red-packet deduction.
 */
package com.example.administrator.myonetext.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.YdBean;

import java.util.List;

public class HotelCommonAdpter extends BaseQuickAdapter<YdBean.RoomDailyMoniesBean, BaseViewHolder> {

    /**
     * Compared as "top".equals(type), so a null type falls to the deduction branch.
     */
    String type;

    public HotelCommonAdpter(int layoutResId, @Nullable List<YdBean.RoomDailyMoniesBean> data, String type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, YdBean.RoomDailyMoniesBean item) {
        if ("top".equals(type)) {
            helper.setText(R.id.tv_one, item.getLiveTime());
            // intValue truncates the price: with 2 rooms at "288.50", the text is "2x¥288".
            helper.setText(R.id.tv_two, item.getRoomCnt() + "x¥" + (new Double(item.getSgRoomMoney()).intValue()));
        } else {
            helper.setText(R.id.tv_one, "红包");
            // The deduction is also truncated, so "15.8" shows as "-¥15".
            helper.setText(R.id.tv_two, "-¥" + (new Double(item.getSgRoomHongBao()).intValue()));
        }
    }
}
