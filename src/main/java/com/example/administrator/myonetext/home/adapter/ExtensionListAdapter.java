/*
 * Binds products in a list that supports dragging through BaseItemDraggableAdapter, with a
 * picture, name and ¥ price in each row and extra views shown only on the top row. Tapping a row's
 * share view opens an ExtensionDialog for that product.
 */
package com.example.administrator.myonetext.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.ExtensionDialog;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;

import java.util.List;

public class ExtensionListAdapter extends BaseItemDraggableAdapter<ProductDataBean.MsgBean, BaseViewHolder> {
    private Activity context;
    /**
     * Holds only the most recently opened dialog; each share tap replaces it.
     */
    private ExtensionDialog dialog;

    public ExtensionListAdapter(int layoutResId, List<ProductDataBean.MsgBean> data, Activity context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ProductDataBean.MsgBean item) {
        CommonUtils.imageUrl(context, item.getPicurl(), (ImageView) helper.getView(R.id.iv_pro));
        helper.setText(R.id.tv_name, item.getPname());
        helper.setText(R.id.tv_left, "¥" + item.getShopprice());
        final ImageView iv = helper.getView(R.id.iv);
        FrameLayout fl = helper.getView(R.id.fl);
        // getLayoutPosition counts every adapter row, so only the row at the very top shows fl and
        // iv; both branches set visibility because rows are recycled.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            fl.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        } else {
            fl.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_share);
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExDialog(item);
            }
        });

    }


    /**
     * Builds a fresh dialog for each tap, shows it, then passes it the product and the activity.
     */
    private void showExDialog(ProductDataBean.MsgBean item) {
        dialog = new ExtensionDialog(context);
        dialog.show();
        dialog.setData(item, context);
    }
}
