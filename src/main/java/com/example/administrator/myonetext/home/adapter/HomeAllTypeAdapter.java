/*
 * Binds each home-page category cell to a picture loaded through CommonUtils.imageUrlRadius and to
 * its name in tv_type.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HomeTypeBean;

import java.util.List;

/**
 * 首页分类---adapter
 */
public class HomeAllTypeAdapter extends BaseQuickAdapter<HomeTypeBean.MessageBean, BaseViewHolder> {
    private Context context;

    public HomeAllTypeAdapter(int layoutResId, List<HomeTypeBean.MessageBean> data, @Nullable Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean.MessageBean item) {
        ImageView iv = helper.getView(R.id.iv_type);
        // A radius argument of 0 is passed with all four boolean flags false; what those flags
        // select is decided inside CommonUtils.
        CommonUtils.imageUrlRadius(context, item.getCPic(), iv, 0, false,
                false, false, false);
        helper.setText(R.id.tv_type, item.getCName());
    }
}
