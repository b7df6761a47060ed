/*
 * Binds nearby products to rows of a drag-capable list, showing name, shop price and image, plus a
 * tv_hbf badge only when usintegral is at least 1. The fl frame and iv image appear only on the
 * row at layout position 0, so the first row carries extra decoration that every other row hides.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.NearbyProductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

public class QGProductAdapter extends BaseItemDraggableAdapter<NearbyProductDataRes.MsgBean, BaseViewHolder> {
    private Context context;
    public QGProductAdapter(int layoutResId, List<NearbyProductDataRes.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyProductDataRes.MsgBean item) {
        TextView tvHbf = (TextView) helper.getView(R.id.tv_hbf);
        if(item.getUsintegral()<1){
            tvHbf.setVisibility(View.GONE);
        }else{
            tvHbf.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_name,item.getPname()).setText(R.id.tv_price,"¥"+item.getShopprice());
        CommonUtils.imageUrl(context,item.getPicurl(),(ImageView)helper.getView(R.id.iv_pro));
        ImageView iv_iv = (ImageView) helper.getView(R.id.iv);
        FrameLayout fl = (FrameLayout) helper.getView(R.id.fl);
        // getLayoutPosition is the holder's current position, and both views are reset in each
        // branch because holders are recycled between positions.
        if(helper.getLayoutPosition()==0){
            fl.setVisibility(View.VISIBLE);
            iv_iv.setVisibility(View.VISIBLE);
        }else{
            fl.setVisibility(View.GONE);
            iv_iv.setVisibility(View.GONE);
        }
    }
}
