/*
 * Binds a store's product card: name, sign, price, a view count shortened to units of 万 once it
 * exceeds four digits, a sold count defaulting to 0, and a picture with rounded corners.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.tools.Amount;

import java.util.List;

public class  StoreHomePageAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean, BaseViewHolder> {

    private Context context ;

    public StoreHomePageAdapter(int layoutResId, Context context ,@Nullable List<ProductDataBean.MsgBean> data) {
        super(layoutResId, data);
        this.context = context ;

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        if(TextUtils.isEmpty(item.getProShowSign())){
            helper.getView(R.id.item_tv_title).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.item_tv_title).setVisibility(View.GONE);
        }
        String iviews = item.getIviews();
        // Example: "123456" has six digits, so it becomes 123456 / 10000 to one place, giving
        // "12.3万"; "9999" stays as is.
        if(iviews.length() > 4){
            iviews = Amount.divide(iviews, "10000",1) + "万";
        }

        // The sign text is still written into item_tv_title even though that view is hidden above.
        helper.setText(R.id.item_tv_name,item.getPname())
            .setText(R.id.item_tv_title,item.getProShowSign())
            .setText(R.id.item_tv_price,"¥" + item.getShopprice())
                .setText(R.id.item_tv_rq_num, iviews)
                .setText(R.id.item_tv_number, "已售 " + item.getIbuys())
        ;

        // Runs after the chained calls so that an empty buy count replaces "已售 " with "已售 0".
        if(TextUtils.isEmpty(item.getIbuys())){
            helper.setText(R.id.item_tv_number, "已售 0" );
        }


        // Radius 5 and the four flags are passed through as given to CommonUtils.imageUrlRadius.
        CommonUtils.imageUrlRadius(context,item.getPicurl(),(ImageView) helper.getView(R.id.item_iv_product)
                ,5,false,false,true,true);




    }
}
