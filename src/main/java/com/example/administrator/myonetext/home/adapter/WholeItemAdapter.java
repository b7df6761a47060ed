/*
 * Binds each WholeDataRes.MessageBean to a picture and a title in a list whose base adapter
 * supports dragging and swiping items.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.WholeDataRes;

import java.util.List;

public class WholeItemAdapter extends BaseItemDraggableAdapter<WholeDataRes.MessageBean, BaseViewHolder> {

    private Context context;

    public WholeItemAdapter(int layoutResId, @Nullable List<WholeDataRes.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WholeDataRes.MessageBean item) {
        // Glide loads the picture URL into the image view, tying the request to the context passed
        // to the constructor.
        Glide.with(context).load(item.getCPic()).into((ImageView) helper.getView(R.id.image));
        helper.setText(R.id.title,item.getCName());
    }
}
