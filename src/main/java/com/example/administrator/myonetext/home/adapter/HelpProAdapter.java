/*
 * Binds each product row to its name, ¥-prefixed price and picture, and wires every row's rule
 * label to one shared dialog built from the hdgz text given at construction. When hdgz is
 * non-empty, only the row at layout position 0 shows the fl and iv views; all other rows hide
 * them.
 */
package com.example.administrator.myonetext.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.HelpRuleDialog;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HelpProBean;

import java.util.List;

/**
 * 帮他人有礼----adapter
 */
public class HelpProAdapter extends BaseQuickAdapter<HelpProBean.MsgBean, BaseViewHolder> {
    private String hdgz;
    private final Context context;
    /**
     * Built lazily on the first bind and then reused by every row, so all rule labels open the
     * same dialog instance.
     */
    private HelpRuleDialog dialog = null;

    public HelpProAdapter(int layoutResId, @Nullable List<HelpProBean.MsgBean> data, Context context, String hdgz) {
        super(layoutResId, data);
        this.context = context;
        this.hdgz = hdgz;
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpProBean.MsgBean item) {
        ImageView iv = helper.getView(R.id.iv);
        FrameLayout fl = helper.getView(R.id.fl);
        TextView tvHdgz = helper.getView(R.id.tv_hdgz);

        // The cast means the context passed to the constructor must be an Activity, or the first
        // bind throws ClassCastException.
        if (dialog == null) {
            dialog = new HelpRuleDialog((Activity) context, hdgz);
        }

        tvHdgz.setOnClickListener(v -> {
            dialog.show();
        });

        helper.setText(R.id.tv_name, item.getPname())
                .setText(R.id.tv_price, "¥" + item.getShopprice());

        // When hdgz is empty neither branch runs, so fl and iv keep whatever visibility the layout
        // or a recycled row left on them; otherwise position 0 shows both and position 1 onward
        // hides them.
        if (!TextUtils.isEmpty(hdgz)) {
            if (helper.getLayoutPosition() == 0) {
                fl.setVisibility(View.VISIBLE);
                iv.setVisibility(View.VISIBLE);
            } else {
                fl.setVisibility(View.GONE);
                iv.setVisibility(View.GONE);
            }
        }

        ImageView ivPro = helper.getView(R.id.iv_pro);
        CommonUtils.imageUrl(context, item.getPicurl(), ivPro);
    }
}
