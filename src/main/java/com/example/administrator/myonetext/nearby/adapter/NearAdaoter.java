/*
 * Binds category entries to a row of items, setting each label from the entry's name and sizing
 * each item so that up to five share the screen width. The selected entry's text gets the
 * text_green colour and every other entry gets the mr colour. Moving the highlight means setting
 * the entry flags and refreshing the adapter.
 */
package com.example.administrator.myonetext.nearby.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.nearby.bean.AllTypeBean;

import java.util.List;

public class NearAdaoter extends BaseQuickAdapter<AllTypeBean.MessageBean,BaseViewHolder>{
    Context context;
    /**
     * Read once, when the adapter is built.
     */
    int screenWidth= ScreenUtils.getScreenWidth();
    List<AllTypeBean.MessageBean> data;
    public NearAdaoter(int layoutResId, @Nullable List<AllTypeBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.data=data;
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, AllTypeBean.MessageBean item) {
        helper.setText(R.id.tv_item,item.getCName());

        LinearLayout ll= (LinearLayout) helper.getView(R.id.ll_all);
        RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) ll.getLayoutParams();
        // With 3 entries on a 1080-pixel screen each item is 1080/3 = 360 wide. With 8 entries
        // each item is 1080/5 = 216 wide, so only five fit across the screen at once.
        if(data.size()<=5){
            int with=screenWidth / data.size();
            params.width=with;
        }else{
            params.width=screenWidth/5;
        }
        ll.setLayoutParams(params);

        TextView tv= (TextView) helper.getView(R.id.tv_item);
        if(item.isSelect()){
            tv.setTextColor(context.getResources().getColor(R.color.text_green));
        }else{
            tv.setTextColor(context.getResources().getColor(R.color.mr));

        }

    }
}
