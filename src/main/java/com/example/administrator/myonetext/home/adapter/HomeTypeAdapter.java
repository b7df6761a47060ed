/*
 * Binds each category item to an icon loaded by CommonUtils.imageUrlRadius and a name text, using
 * the context given at construction.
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

public class HomeTypeAdapter extends BaseQuickAdapter<HomeTypeBean.MessageBean, BaseViewHolder> {

    private Context context;
    /**
     * Holds the same list reference that is handed to the superclass.
     */
    private List<HomeTypeBean.MessageBean> data;

    public HomeTypeAdapter(int layoutResId, List<HomeTypeBean.MessageBean> datas, @Nullable Context context) {
        super(layoutResId, datas);
        this.context = context;
        this.data = datas;

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean.MessageBean item) {
        // Radius 0 with all four corner flags false.
        CommonUtils.imageUrlRadius(context, item.getCPic(), (ImageView) helper.getView(R.id.iv_type), 0, false, false, false, false);
        helper.setText(R.id.tv_type, item.getCName());

    }
}
