/*
 * Binds one product card in a horizontal strip: name, ¥ price, a view count shortened with 万 once
 * it passes four characters, a sales count, and a red marker unless usintegral is "0". The picture
 * is scaled to the card width, and each card is sized to half of the screen width less 25dp. A tap
 * opens ProductActivity with the product's pid when RegulsrUtils.isFastClick returns true and the
 * network is connected.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import java.util.List;

public class HomeBottomItemAdapter extends BaseQuickAdapter<HomeBottomBean.MsgBean.ProsBean, BaseViewHolder> {
    private Context context;
    int width;

    public HomeBottomItemAdapter(int layoutResId, @Nullable List<HomeBottomBean.MsgBean.ProsBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomBean.MsgBean.ProsBean item) {
        if (!"0".equals(item.getUsintegral())) {
            helper.getView(R.id.item_tv_red).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_tv_red).setVisibility(View.INVISIBLE);
        }

        String iviews = item.getIviews();
        // Only the string length is tested: "123456" has six characters, so it becomes 123456 /
        // 10000 at one decimal place, giving "12.3万", while "9999" is shown as is.
        if (iviews.length() > 4) {
            iviews = Amount.divide(iviews, "10000", 1) + "万";
        }

        helper.setText(R.id.item_tv_name, item.getPname())
                .setText(R.id.item_tv_price, "¥" + item.getShopprice())
                .setText(R.id.item_tv_rq_num, iviews)
                .setText(R.id.item_tv_number, "销量 " + item.getIbuys());

        // An empty ibuys overwrites the text just set, so the card reads "销量 0" instead of the
        // label followed by nothing.
        if (TextUtils.isEmpty(item.getIbuys())) {
            helper.setText(R.id.item_tv_number, "销量 0");
        }

        ImageView ivProduct = helper.getView(R.id.item_iv_product);
        CommonUtils.loadIntoUseFitWidth(context, item.getPicurl(), ivProduct);

        RelativeLayout rl = helper.getView(R.id.rl);
        helper.addOnClickListener(R.id.rl);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is dropped whenever isFastClick returns false; with no network
                // connection the tap also does nothing.
                if (!RegulsrUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtil.isNetworkConnected(context)) {
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("pid", item.getPid());
                    context.startActivity(intent);
                }
            }
        });

        // Card width is (screen width − 25dp) / 2 at zero decimal places: a 1080px screen at
        // density 2 gives (1080 − 50) / 2 = 515px; the height of -2 is WRAP_CONTENT.
        int screenWidth = ScreenUtils.getScreenWidth();
        int dp2px = ConvertUtils.dp2px(25);
        String s = Amount.subtract(screenWidth + "", dp2px + "");
        String display = Amount.divide(s, "2", 0);
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(Integer.parseInt(display), -2);
        ll.setMargins(0, 0, ConvertUtils.dp2px(5), 0);//4个参数按顺序分别是左上右下
        rl.setLayoutParams(ll);
    }
}
