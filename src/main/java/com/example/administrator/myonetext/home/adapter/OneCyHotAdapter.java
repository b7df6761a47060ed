package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.bean.HotStoreBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OneCyHotAdapter extends BaseQuickAdapter<HotStoreBean.MessageBean, BaseViewHolder> {
    private Context context;
    public OneCyHotAdapter(int layoutResId, List<HotStoreBean.MessageBean> data, Context context) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotStoreBean.MessageBean item) {
        String xxx=item.getPicMsgJs();
        // A null or empty getPicMsgJs is shown unchanged. Otherwise whitespace is removed first,
        // then every <...> tag, then literal &nbsp;. For example, "<p>a b</p>&nbsp;" becomes "ab".
        if (!TextUtils.isEmpty(xxx)){
            // \s* already covers tabs, CR and LF, so every whitespace character is removed,
            // including spaces between words.
            Pattern p=Pattern.compile("\\s*|\t|\r|\n");
            Matcher m=p.matcher(xxx);
            String ss=m.replaceAll("");
            Pattern pattern = Pattern.compile("<[^>]*>");
            Matcher matcher = pattern.matcher(ss);
            String f=matcher.replaceAll("");
            f=f.replaceAll("&nbsp;","");
            helper.setText(R.id.tv_show,f);
        }else {
            helper.setText(R.id.tv_show,xxx);
        }
        TextView tv=helper.getView(R.id.tv_ranking);
        // getId must parse as an int or this throws NumberFormatException. Only ids below 4 set
        // and show tv_ranking; other rows hide it.
        if (Integer.parseInt(item.getId())<4){
            tv.setText(item.getId());
            tv.setVisibility(View.VISIBLE);
        }else {
            tv.setVisibility(View.GONE);
        }
        CommonUtils.imageUrlRadius(context,item.getPicProUrl(),helper.getView(R.id.iv_show),6,false,false,false,false);
        helper.setText(R.id.tv_xian,item.getAName())
                .setText(R.id.tv_storenumber,item.getPCnt()+"家店铺")
                .setText(R.id.tv_name,item.getPicProName())
                .setText(R.id.tv_xian,item.getAName());
    }
}
