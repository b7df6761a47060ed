/*
 * Shows a row of category names where only one is checked and coloured green; tapping an unchecked
 * name notifies the child-click listener, moves the check to it and rebinds every row.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.TopDataBean;

import java.util.List;

public class TopDataAdapter extends BaseQuickAdapter<TopDataBean.MessageBean, BaseViewHolder> {

    /**
     * The same list object passed to the base adapter; the tap handler edits the check flags in it
     * directly.
     */
    private List<TopDataBean.MessageBean> data ;
    private Context context ;

    public TopDataAdapter(int layoutResId, List<TopDataBean.MessageBean> data , Context context) {
        super(layoutResId, data);
        this.context = context ;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopDataBean.MessageBean item) {
        helper.setText(R.id.tv_item,item.getCName());
        helper.addOnClickListener(R.id.tv_item);

        // This listener replaces the one registered by addOnClickListener just above, so taps on
        // tv_item are handled here; the adapter's child-click listener hears of the tap first.
        helper.getView(R.id.tv_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may not be set, so it is only called when present, and always
                // before the check moves.
                if (getOnItemChildClickListener() != null) {
                    getOnItemChildClickListener().onItemChildClick(TopDataAdapter.this, v, helper.getAdapterPosition());
                }
                // Example: with three items and a tap at position 2, items 0 and 1 become
                // unchecked and item 2 checked; tapping an already checked item changes nothing.
                if(!item.isChack()){
                    for(int i = 0 ; i < data.size() ; i++){

                        if(helper.getAdapterPosition() == i){
                            data.get(i).setChack(true);
                        }else{
                            data.get(i).setChack(false);
                        }

                    }
                    // Every row is rebound so the previously checked row also loses its green
                    // colour.
                    notifyDataSetChanged();
                }
            }
        });

        // Colour is set in both cases because recycled rows keep the last colour applied.
        if(item.isChack()){
            ((TextView)helper.getView(R.id.tv_item)).setTextColor(Color.parseColor("#3dad25"));
        }else{
            ((TextView)helper.getView(R.id.tv_item)).setTextColor(Color.parseColor("black"));
        }
    }
}
