/*
 * Lists red-packet detail entries, each with a type, a time and an amount whose currency sign is
 * drawn smaller than the number.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.RedPacketDetailBean;

import java.util.List;

public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketDetailBean.MessageBean, BaseViewHolder> {
    public RedPacketDetailAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketDetailBean.MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketDetailBean.MessageBean item) {
        // Appending an empty string turns the value into text, so the CharSequence form of setText
        // is used and not a form taking an int.
        helper.setText(R.id.tv_type,         item.getI_type()+"");
        helper.setText(R.id.tv_time,         item.getI_time());
        String money="¥ "+item.getI_integral();
        SpannableString ss = new SpannableString(money);
        // Index 0 is the currency sign at 15dp, and index 1 to the end is at 18dp. For an amount
        // of 20 the string "¥ 20" has length 4, so "¥" is drawn at 15dp and " 20" at 18dp.
        ss.setSpan(new AbsoluteSizeSpan(15,true),0,1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(18,true),1,money.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tv_money,         ss);
    }
}
