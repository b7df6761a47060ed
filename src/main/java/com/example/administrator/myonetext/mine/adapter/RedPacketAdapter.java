/*
 * Shows one row per red-packet record with the user's name, a count text and a picture with
 * rounded corners loaded through the shared image helper.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.RedPacketBean;

import java.util.List;

public class RedPacketAdapter extends BaseQuickAdapter<RedPacketBean.MessageBean,BaseViewHolder> {

    private Context context;
    public RedPacketAdapter(@LayoutRes int layoutResId, @Nullable List<RedPacketBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketBean.MessageBean item) {
        helper.setText(R.id.tv_name,item.getUname())
        .setText(R.id.tv_show, item.getUcnt());
        // The picture is requested only when the context is non-null and the call runs on the main
        // thread. Otherwise the image view is left as it was, so it keeps whatever a recycled row
        // showed before.
        if (context != null && Util.isOnMainThread()) {
            CommonUtils.imageUrlRadius(context, item.getUpic(), (ImageView) helper.getView(R.id.iv_show),15, false, false, false, false);
        }
    }
}
