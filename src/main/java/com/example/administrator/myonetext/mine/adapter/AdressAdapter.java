/*
 * Fills each address row with the address, a masked phone number, a name shortened to three
 * characters, an optional label tag and a default-address checkbox. Clicks on ll_bj and ck_defult
 * are registered with the base adapter, so the hosting screen handles them through its child-click
 * listener.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.AdressBean;

import java.util.List;

public class AdressAdapter extends BaseQuickAdapter<AdressBean.MsgBean, BaseViewHolder> {
    private final Context context;

    public AdressAdapter(@LayoutRes int layoutResId, @Nullable Context context, List<AdressBean.MsgBean> data) {
        super(layoutResId, data);
        this.context = context ;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
   protected void convert(BaseViewHolder helper, AdressBean.MsgBean item) {
       helper.setText(R.id.tv_address,item.getAddress()).addOnClickListener(R.id.ll_bj).addOnClickListener(R.id.ck_defult);
        TextView tv_label = (TextView) helper.getView(R.id.tv_label);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_photo = (TextView) helper.getView(R.id.tv_photo);
        // Masks the middle four digits of an eleven-digit run, e.g. 13812345678 becomes
        // 138****5678. Strings without such a run are shown unchanged.
        tv_photo.setText(item.getAphone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Names longer than three characters keep the first three plus an ellipsis, e.g. ABCDE
        // shows as ABC….
        if(item.getAname().length()>3){
            tv_name.setText(item.getAname().substring(0,3)+"…");
        }else {
            tv_name.setText(item.getAname());
        }
        // The label shows only when it is non-empty and not the literal text (null). Otherwise the
        // tag is removed from the layout with GONE.
        if(!TextUtils.isEmpty(item.getAddress_label())&&item.getAddress_label()!=null&&!"(null)".equals(item.getAddress_label())){
            tv_label.setVisibility(View.VISIBLE);
            tv_label.setText(item.getAddress_label());
            tv_label.setBackgroundResource(R.drawable.r_radius_11);
        }else {
            tv_label.setVisibility(View.GONE);
        }
        // Only 1 and 0 change the checkbox. Any other value leaves the checkbox as this recycled
        // row view last had it.
        if("1".equals(item.getIsdfadd())){
            ((CheckBox) helper.getView(R.id.ck_defult)).setChecked(true);
            ((CheckBox) helper.getView(R.id.ck_defult)).setVisibility(View.VISIBLE);

        }else if("0".equals(item.getIsdfadd())){
            ((CheckBox) helper.getView(R.id.ck_defult)).setChecked(false);
            ((CheckBox) helper.getView(R.id.ck_defult)).setVisibility(View.GONE);
        }
    }
}
