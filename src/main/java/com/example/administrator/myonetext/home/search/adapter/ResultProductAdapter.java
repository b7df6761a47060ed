/*
 * Binds one search-result product to a grid cell: name, tag line, price with a ¥ prefix,
 * popularity count, sold count and a rounded product image. Large popularity counts are shortened
 * with a 万 suffix, and an empty sold count is shown as zero.
 */
package com.example.administrator.myonetext.home.search.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.search.bean.CpmsgBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class ResultProductAdapter extends BaseQuickAdapter<CpmsgBean, BaseViewHolder> {

   /**
    * Context handed to CommonUtils for loading the product image.
    */
   private Context context;

   public ResultProductAdapter(int ResourceId, Context context, @Nullable List<CpmsgBean> data) {
        super(ResourceId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CpmsgBean cpmsgBean) {

       String name = cpmsgBean.getProShowSign();

       if(TextUtils.isEmpty(name)){
           holder.getView(R.id.item_tv_title).setVisibility(View.GONE);
       }else {
           holder.getView(R.id.item_tv_title).setVisibility(View.GONE);
       }

       String iviews = cpmsgBean.getIviews();
        // Values longer than four characters go through Amount.divide with "10000" and 1 and gain
        // a 万 suffix; for example "12345" takes this path, while "9999" is shown unchanged.
        if (iviews.length()>4){
            iviews = Amount.divide(iviews,"10000",1)+"万";
        }
        if(cpmsgBean != null){
            holder.setText(R.id.item_tv_name, cpmsgBean.getPname())
                    .setText(R.id.item_tv_title, cpmsgBean.getProShowSign())
                    .setText(R.id.item_tv_price, "¥" +cpmsgBean.getShopprice())
                    .setText(R.id.item_tv_rq_num,iviews )
                    .setText(R.id.item_tv_number, "已售 " + cpmsgBean.getIbuys());
           // Overrides the text set just above, so an empty Ibuys reads "已售 0" rather than "已售 "
           // with nothing after it.
           if(TextUtils.isEmpty(cpmsgBean.getIbuys())){
               holder.setText(R.id.item_tv_number, "已售 0" );
           }
          // Loaded with radius 6.0; the four boolean flags are passed to CommonUtils as given.
          CommonUtils.imageUrlRadius(context,cpmsgBean.getPicurl(),(ImageView) holder.getView(R.id.item_iv_product),
                  6.0,false,false,true,true);
        }

    }
}
