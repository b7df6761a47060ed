/*
 * Binds shop rows: each row gets the shop's grade badge, logo, name and up to three product
 * thumbnails taken from item.getPros(). convert first hands the row's holder to the shared
 * ViewShowHideUtil and applies the grade. It then loads the logo and name and sizes the first
 * thumbnail from the screen width. Last, it picks thumbnail visibility by how many products the
 * shop has.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.OneDataRes;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

public class BusinessAdapter extends BaseQuickAdapter<OneDataRes.MsgBean, BaseViewHolder> {
    private Context context;
    /**
     * One instance serves every row, so convert passes it the current holder with findView before
     * each typeGone call.
     */
    private ViewShowHideUtil viewShowHideUtil = new ViewShowHideUtil();


    public BusinessAdapter(int layoutResId, List<OneDataRes.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OneDataRes.MsgBean item) {

        viewShowHideUtil.findView(helper);
        viewShowHideUtil.typeGone(item.getB_gradeType(),item.getB_Grade());
        CommonUtils.imageUrlRadius(context, item.getBlogopic(), (ImageView) helper.getView(R.id.storePicture), 5, false, false, false, false);
        helper.setText(R.id.storeName, item.getBname());
        final ImageView iv_one = helper.getView(R.id.iv_one);
        final ImageView iv_two = helper.getView(R.id.iv_two);
        final ImageView iv_three = helper.getView(R.id.iv_three);

        //添加布局计算
        String imageLength = Amount.multiply(Amount.divide(Amount.subtract(ScreenUtils.getScreenWidth() + "", ConvertUtils.dp2px(45) + ""), 3 + "", 0), "2");


        // The side in pixels is ((screen width − 45dp) / 3, divided with scale 0) × 2; for
        // example, a 1080px screen at density 3 gives (1080 − 135) / 3 = 315, then 630.
        // Integer.parseInt needs Amount to return a whole-number string. Only iv_one gets this
        // size and a 5dp right margin.
        LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(Integer.parseInt(imageLength), Integer.parseInt(imageLength));
        layout1.setMargins(0, 0, ConvertUtils.dp2px(5), 0);
        iv_one.setLayoutParams(layout1);

        // Each branch sets the visibility of all three thumbnails, because recycled rows keep
        // whatever an earlier bind left; getPros() must not be null.
        switch (item.getPros().size()) {
            case 0:
                // With no products, the whole ll_show strip is hidden as well as each thumbnail.
                helper.getView(R.id.ll_show).setVisibility(View.GONE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);

                break;
            // With one product the second and third slots are INVISIBLE, so they keep their space,
            // while an empty first picture URL hides iv_one with GONE.
            case 1:
                helper.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                iv_two.setVisibility(View.INVISIBLE);
                iv_three.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(item.getPros().get(0).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(0).getPicurl(), iv_one);
                    iv_one.setVisibility(View.VISIBLE);
                } else {
                    iv_one.setVisibility(View.GONE);
                }

                break;

            // With two products, an empty picture URL leaves its slot INVISIBLE, so the other
            // thumbnail stays where it is.
            case 2:

                helper.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                iv_three.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(item.getPros().get(0).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(0).getPicurl(), iv_one);
                    iv_one.setVisibility(View.VISIBLE);
                } else {
                    iv_one.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(item.getPros().get(1).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(1).getPicurl(), iv_two);
                    iv_two.setVisibility(View.VISIBLE);
                } else {
                    iv_two.setVisibility(View.INVISIBLE);
                }

                break;

            // With three or more products only the first three are shown, and each one is
            // INVISIBLE when its URL is empty.
            default:

                helper.getView(R.id.ll_show).setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(item.getPros().get(0).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(0).getPicurl(), iv_one);
                    iv_one.setVisibility(View.VISIBLE);
                } else {
                    iv_one.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(item.getPros().get(1).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(1).getPicurl(), iv_two);
                    iv_two.setVisibility(View.VISIBLE);
                } else {
                    iv_two.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(item.getPros().get(2).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(2).getPicurl(), iv_three);
                    iv_three.setVisibility(View.VISIBLE);
                } else {
                    iv_three.setVisibility(View.INVISIBLE);
                }

                break;
        }
    }
}
