/*
 * Binds promotion products to rows of a drag-capable list: image, promotion name, promotion price,
 * struck-through original price, two badges and a sold-progress bar. The progress comes from the
 * locked and total stock counts, which arrive as strings and are parsed to int.
 * RegulsrUtils.getPercentage turns them into a percentage string, which is capped at 100 before it
 * drives the label, the bar and the picture_null view.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.TodayDataBean;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import java.util.List;

public class ProductListAdapter extends BaseItemDraggableAdapter<TodayDataBean.MsgBean, BaseViewHolder> {
    private Context context;

    public ProductListAdapter(int layoutResId, List<TodayDataBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodayDataBean.MsgBean item) {
        CommonUtils.imageUrl(context,item.getPicurl(),(ImageView) helper.getView(R.id.picture));
        helper.setText(R.id.name,item.getPPromotionName());
        helper.setText(R.id.tv_s_price,"¥"+item.getPromotionPrice());
        helper.setText(R.id.tv_y_price,"原价¥"+item.getShopprice());
        TextView tv_y_price = (TextView) helper.getView(R.id.tv_y_price);
        // Paint.setFlags replaces the paint's flags with the strike-through flag alone, and it is
        // applied on every bind; the view is hidden below unless the promotion price is under the
        // shop price.
        tv_y_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tvBy = (TextView) helper.getView(R.id.tv_by);
        TextView tvHbf = (TextView) helper.getView(R.id.tv_hbf);
        // Every visibility below is set in both branches because recycled rows keep the previous
        // item's state.
        if("0".equals(item.getIsbaoyou())){
            tvBy.setVisibility(View.GONE);
        }else{
            tvBy.setVisibility(View.VISIBLE);
        }
        if(item.getUsintegral()<1){
            tvHbf.setVisibility(View.GONE);
        }else{
            tvHbf.setVisibility(View.VISIBLE);
        }
        if(item.getPromotionPrice()<item.getShopprice()){
            tv_y_price.setVisibility(View.VISIBLE);
        }else{
            tv_y_price.setVisibility(View.GONE);
        }
        String i_PLockStock = item.getI_PLockStock();
        String i_PStock = item.getI_PStock();
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric stock
        // string, and nothing here catches it.
        int lock = Integer.parseInt(i_PLockStock);
        int stock = Integer.parseInt(i_PStock);
        // With zero stock the sold-progress views are only cleared, so getPercentage is never
        // called with a zero stock.
        if(stock!=0){
            String percentage = RegulsrUtils.getPercentage(lock, stock);
            // Caps the value, so a result of "120" becomes "100", the bar stops at 100 and
            // picture_null is shown; the parse also requires getPercentage to return a
            // whole-number string.
            if(100<Integer.parseInt(percentage)){
                percentage="100";
            }
            helper.setText(R.id.tv_show,percentage+"%");
            ProgressBar pb_show = (ProgressBar) helper.getView(R.id.pb_show);
            if(!TextUtils.isEmpty(percentage)){
                helper.setText(R.id.tv_show,percentage+"%");
                pb_show.setProgress(Integer.parseInt(percentage));
            }
            // picture_null is shown only when the capped percentage is exactly "100".
            if("100".equals(percentage)){
                helper.getView(R.id.picture_null).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.picture_null).setVisibility(View.GONE);
            }
        }else{
            helper.setText(R.id.tv_show,"0%");
            ((ProgressBar) helper.getView(R.id.pb_show)).setProgress(0);
            helper.getView(R.id.picture_null).setVisibility(View.GONE);
        }
    }
}
