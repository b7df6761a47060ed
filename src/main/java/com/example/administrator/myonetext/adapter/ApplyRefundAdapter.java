/*
 * Shows each ApplyRefundBean.MsgBean as one row whose cb_yy view holds its TName text. cb_yy is
 * registered as a child click target, so its taps go to the adapter's child-click listener and are
 * not handled here.
 */
package com.example.administrator.myonetext.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.ApplyRefundBean;

import java.util.List;

public class ApplyRefundAdapter extends BaseQuickAdapter<ApplyRefundBean.MsgBean, BaseViewHolder> {

    public ApplyRefundAdapter(int layoutResId, @Nullable List<ApplyRefundBean.MsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ApplyRefundBean.MsgBean msgBean) {

        baseViewHolder.setText(R.id.cb_yy, msgBean.getTName());
        baseViewHolder.addOnClickListener(R.id.cb_yy);
    }

}
