/*
 * Binds one product row in a store's cart list: name, price, count and SKU text, the checkbox
 * state, and a rounded product image. It handles no taps itself. It registers the checkbox,
 * picture, name, price, minus and plus views as child-click targets, and ShopCarAdapter's listener
 * on this adapter decides what each one does.
 */
package com.example.administrator.myonetext.shopcar.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;

import java.util.List;

public class ScProductAdapter extends BaseQuickAdapter<ShopCarDataBean.BsShopBean.PsShopBean,BaseViewHolder> {
    private Context context;

    public ScProductAdapter(int layoutResId, @Nullable Context context, List<ShopCarDataBean.BsShopBean.PsShopBean> productBeans) {
        super(layoutResId, productBeans);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarDataBean.BsShopBean.PsShopBean item) {
        helper.setText(R.id.productname,item.getPname())//商品名字
                .setText(R.id.productprice,"¥"+item.getShopprice())//商品价格
                .setText(R.id.number,item.getPnum())//商品个数
                .setText(R.id.sku,item.getNvc_Type1()+";"+item.getNvc_Type2())//商品sku
                .addOnClickListener(R.id.ck_chose) //商品checkbox点击事件
                .addOnClickListener(R.id.picyure) //商品图片点击事件
                .addOnClickListener(R.id.productname) //商品名字点击事件
                .addOnClickListener(R.id.productprice)//商品价格点击事件
                .addOnClickListener(R.id.iv_sub)//减商品个数
                .addOnClickListener(R.id.iv_add);//加商品个数
        // The checkbox is set in both branches because a recycled row keeps the checked state of
        // whatever product it showed before.
        CheckBox checkBox=helper.getView(R.id.ck_chose);

        if (item.isIscheck()){
            checkBox.setChecked(true);
        }  else {
            checkBox.setChecked(false);
        }
            ImageView imageView=helper.getView(R.id.picyure);
            // The image view is one of the click targets registered above, so a tap on it gets the
            // same handling as the name and price.
            CommonUtils.imageUrlRadius(context,item.getPicurl(),imageView,5.0,false,false,false,false);


    }


}
