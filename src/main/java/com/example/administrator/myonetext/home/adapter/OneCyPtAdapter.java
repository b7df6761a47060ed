/*
 * Binds group-product rows: description markup reduced to plain characters, the rank label always
 * hidden, a rounded product picture, the area name, the store count and the product name. It
 * strips markup the same way OneCyHotAdapter does, except that a null description is first
 * replaced by an empty string.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.YYPinBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OneCyPtAdapter extends BaseQuickAdapter<YYPinBean.MessageBean, BaseViewHolder> {
    private Context context;
    public OneCyPtAdapter(int layoutResId, List<YYPinBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, YYPinBean.MessageBean item) {
        // A null getPicMsgJs is treated as an empty string.
        // An empty string yields empty text.
        String xxx=item.getPicMsgJs()==null?"":item.getPicMsgJs();
        // Whitespace is removed first, then tags, then &nbsp;. For example, "<b>x y</b>&nbsp;"
        // becomes "xy".
        Pattern p=Pattern.compile("\\s*|\t|\r|\n");
        Matcher m=p.matcher(xxx);
        String ss=m.replaceAll("");
        Pattern pattern = Pattern.compile("<[^>]*>");
        Matcher matcher = pattern.matcher(ss);
        String f=matcher.replaceAll("");
        // This runs on text that has already lost its tags, so an &nbsp; inside a tag was removed
        // along with that tag.
        f=f.replaceAll("&nbsp;","");
        helper.setText(R.id.tv_show,f);
        // Hidden on every bind, so a recycled row never shows a rank.
        helper.getView(R.id.tv_ranking).setVisibility(View.GONE);
        CommonUtils.imageUrlRadius(context,item.getPicProUrl(),helper.getView(R.id.iv_show),6,false,false,false,false);
        // getPCnt is shown followed by the store-count suffix.
        helper.setText(R.id.tv_xian,item.getAName())
                .setText(R.id.tv_storenumber,item.getPCnt()+"家店铺")
                .setText(R.id.tv_name,item.getPicProName())
                .setText(R.id.tv_xian,item.getAName());
    }
}
