/*
 * Binds each string in the list to one photo cell. An empty or null string shows the add picture;
 * any other string is loaded as an image through CommonUtils.imageUrl.
 */
package com.example.administrator.myonetext.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;

import java.util.List;

/**
 * The photo cells of a review or a feedback: a picked photo's path, or "" for the add cell.
 */
public class PhotoCellAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public PhotoCellAdapter(Context context, List<String> cells) {
        super(R.layout.item_evaluate_photo, cells);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv_photo);
        if (TextUtils.isEmpty(item)) {
            // Glide.clear cancels any load still pending on this recycled ImageView. Without it, a
            // photo from an earlier binding could finish later and cover the add picture.
            Glide.clear(iv);
            iv.setImageResource(R.drawable.add_zp);
        } else {
            CommonUtils.imageUrl(context, item, iv);
        }
    }
}
