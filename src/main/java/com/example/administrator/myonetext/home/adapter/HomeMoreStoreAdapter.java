/*
 * Binds each store or brand row: grade markers through ViewShowHideUtil, a logo loaded with a
 * radius of 5, the store name, and up to three product thumbnails. Only the first thumbnail is
 * resized from the screen width. A switch on the store's product count decides which of the three
 * slots show a picture, stay blank but keep their space, or collapse. On each bind, the shared
 * ViewShowHideUtil is given this row's holder before typeGone is called with the row's grade type
 * and grade.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.MoreStoreBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ViewShowHideUtil;

import java.util.List;

/**
 * 首页链接---更多商家---商家/品牌---adapter
 */
public class HomeMoreStoreAdapter extends BaseQuickAdapter<MoreStoreBean.MsgBean, BaseViewHolder> {
    private Context context;
    /**
     * A single instance serves every row; findView hands it the current row's holder on each bind.
     */
    private ViewShowHideUtil viewShowHideUtil = new ViewShowHideUtil();

    public HomeMoreStoreAdapter(int layoutResId, @Nullable List<MoreStoreBean.MsgBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreStoreBean.MsgBean item) {
        viewShowHideUtil.findView(helper);
        viewShowHideUtil.typeGone(item.getB_gradeType(), item.getB_Grade());

        CommonUtils.imageUrlRadius(context, item.getBlogopic(), helper.getView(R.id.storePicture), 5, false, false
                , false, false);

        helper.setText(R.id.storeName, item.getBname());

        ImageView iv_one = helper.getView(R.id.iv_one);
        /****根据屏幕宽度动态设置图片大小****/
        int screenWidth = ScreenUtils.getScreenWidth();
        // The side of iv_one is (screen width − 45dp) / 3 × 2: a 1080px screen at density 2 gives
        // (1080 − 90) / 3 = 330, then × 2 = 660px square.
        int dp2px = ConvertUtils.dp2px(45);
        String anInt = Amount.subtract(screenWidth + "", dp2px + "");
        String display = Amount.divide(anInt, "3", 0);
        String mult = Amount.multiply(display, "2");
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(Integer.parseInt(mult), Integer.parseInt(mult));
        ll.setMargins(0, 0, ConvertUtils.dp2px(5), 0);//4个参数按顺序分别是左上右下
        iv_one.setLayoutParams(ll);

        ImageView iv_two = helper.getView(R.id.iv_two);
        ImageView iv_three = helper.getView(R.id.iv_three);

        /**卖家产品数量**/
        int size = item.getPros().size();
        // Counts 1 and 2 mark the unused slots INVISIBLE so the filled ones keep their positions;
        // 0 hides the whole ll_show strip.
        switch (size) {
            case 0:
                helper.getView(R.id.ll_show).setVisibility(View.GONE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.GONE);
                iv_three.setVisibility(View.GONE);
                break;
            case 1:
                //图片---显示一个-----2,3不显示
                helper.getView(R.id.ll_show).setVisibility(View.VISIBLE);
                iv_two.setVisibility(View.INVISIBLE);
                iv_three.setVisibility(View.INVISIBLE);
                // With a single product, an empty picture url collapses iv_one with GONE, whereas
                // the two- and three-product cases only make an empty slot INVISIBLE.
                if (!TextUtils.isEmpty(item.getPros().get(0).getPicurl())) {
                    CommonUtils.imageUrl(context, item.getPros().get(0).getPicurl(), iv_one);
                    iv_one.setVisibility(View.VISIBLE);
                } else {
                    iv_one.setVisibility(View.GONE);
                }
                break;
            case 2:
                //图片---显示1,2-----3不显示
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
            // Three or more products: only the first three pictures are used, and any further
            // products are ignored.
            default:
                //图片---显示1,2,3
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
