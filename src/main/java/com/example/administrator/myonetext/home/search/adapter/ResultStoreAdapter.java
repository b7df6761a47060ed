/*
 * Binds one store row in the search results: store name, logo, up to three product thumbnails, and
 * grade views handled by ViewShowHideUtil. Thumbnails are cleared before each bind and then loaded
 * only for products that exist and have a non-empty picture URL.
 */
package com.example.administrator.myonetext.home.search.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.search.bean.NSjmsgBean;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class ResultStoreAdapter extends BaseQuickAdapter<NSjmsgBean, BaseViewHolder> {

    /**
     * A single instance serves every row; findView is handed each row's holder just before
     * typeGone runs for that store.
     */
    private ViewShowHideUtil viewShowHideUtil = new ViewShowHideUtil();
    private Context context;

    public ResultStoreAdapter(int ResourceId, Context context, @Nullable List<NSjmsgBean> data) {
        super(ResourceId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder holder, NSjmsgBean nSjmsgBean) {
        ImageView ivOne = (ImageView) holder.getView(R.id.iv_one);
        ImageView ivTwo = (ImageView) holder.getView(R.id.iv_two);
        ImageView ivThree = (ImageView) holder.getView(R.id.iv_three);
        // Rows are recycled, so clearing all three slots first keeps a store with fewer than three
        // products from showing an earlier row's thumbnails in its unused slots.
        if (holder != null) {
            Glide.clear(ivOne);
            Glide.clear(ivTwo);
            Glide.clear(ivThree);
        }
        if (nSjmsgBean != null) {
            holder.setText(R.id.storeName, nSjmsgBean.getBname());
            // Each slot checks the list size first, so a store with two products fills iv_one and
            // iv_two and leaves iv_three cleared; an empty URL also leaves its slot blank.
            if (nSjmsgBean.getPros().size() > 0 && !"".equals(nSjmsgBean.getPros().get(0).getPicurl())) {
                CommonUtils.imageUrlRadius(context, nSjmsgBean.getPros().get(0).getPicurl(), (ImageView) holder.getView(R.id.iv_one), 5.0,false,false,false,false);
            } if(nSjmsgBean.getPros().size() > 1 && !"".equals(nSjmsgBean.getPros().get(1).getPicurl())){
                CommonUtils.imageUrlRadius(context, nSjmsgBean.getPros().get(1).getPicurl(), (ImageView) holder.getView(R.id.iv_two),5.0,false,false,false,false);
            } if (nSjmsgBean.getPros().size() > 2 && !"".equals(nSjmsgBean.getPros().get(2).getPicurl())) {
                CommonUtils.imageUrlRadius(context, nSjmsgBean.getPros().get(2).getPicurl(), (ImageView) holder.getView(R.id.iv_three),5.0, false,false,false,false);
            }
            // The store logo is loaded without a size or empty-URL check.
            CommonUtils.imageUrlRadius(context, nSjmsgBean.getBlogopic(), (ImageView) holder.getView(R.id.storePicture),5.0, false,false,false,false);
        }
        viewShowHideUtil.findView(holder);
        // Grade views are set from getB_gradeType and getB_Grade after the text and images are
        // bound.
        viewShowHideUtil.typeGone(nSjmsgBean.getB_gradeType(), nSjmsgBean.getB_Grade());
    }
}
