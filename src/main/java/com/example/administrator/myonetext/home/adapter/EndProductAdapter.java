/*
 * Binds each product row to its name, its shop price after a ¥ sign, and a picture drawn by
 * CommonUtils.imageUrlRadius.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.MoreproductDataRes;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

public class EndProductAdapter extends BaseQuickAdapter<MoreproductDataRes,BaseViewHolder> {
    private Context context;

    /**
     * The context, marked nullable, is stored as given and used only by the picture loader in
     * convert.
     */
    public EndProductAdapter(int layoutResId,  @Nullable Context context,List<MoreproductDataRes> list) {
        super(layoutResId, list);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreproductDataRes item) {
        // setText returns the holder, so the name and price calls chain; a price of 12.5 shows as
        // ¥12.5.
        helper.setText(R.id.name,item.getPname())
                .setText(R.id.price,"¥"+item.getShopprice());
        CommonUtils.imageUrlRadius(context,item.getPicurl(),(ImageView)helper.getView(R.id.picture),2,false,false,true,true);
    }

}
