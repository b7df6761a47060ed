/*
 * Shows a bottom share sheet for one product and sends it to a chosen platform or to the
 * clipboard. onCreate inflates the layout and wires the buttons. setData then stores the product
 * and host activity and builds a reusable web share payload. The two WeChat buttons each build
 * their own UMWeb from the product's share URL and name, while the QQ and QZone buttons reuse the
 * payload from setData through shareShow. setData must run after onCreate, because it writes to
 * tv_show, and before any tap, because every handler reads data and activity.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ExtensionDialog extends Dialog {

    /**
     * Host activity passed to setData; ShareAction, UMImage and the clipboard lookup all use it,
     * so it must be set before any button is tapped.
     */
    private Activity activity;
    private TextView tv_price;
    private TextView tv_show;
    private TextView tv_cancel;
    private LinearLayout ll_wx;
    private LinearLayout ll_wxp;
    private LinearLayout ll_qq;
    private LinearLayout ll_qqkj;
    private LinearLayout ll_copy;
    private ProductDataBean.MsgBean data;
    /**
     * Text the copy button places on the clipboard; it stays empty until setData copies the
     * product's share URL into it.
     */
    private String url = "";
    /**
     * Built once in setData with the share title, text and thumbnail, then reused by both QQ
     * targets.
     */
    private UMWeb umWeb;

    public ExtensionDialog(@NonNull Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_extension);
        // Full width and content height, anchored to the bottom edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
        initListen();
    }

    private void initView() {
        tv_show = findViewById(R.id.tv_show);
        tv_price = findViewById(R.id.tv_price);
        tv_cancel = findViewById(R.id.tv_cancel);
        ll_wx = findViewById(R.id.ll_wx);
        ll_wxp = findViewById(R.id.ll_wxp);
        ll_qq = findViewById(R.id.ll_qq);
        ll_qqkj = findViewById(R.id.ll_qqkj);
        ll_copy = findViewById(R.id.ll_copy);
    }

    private void initListen() {
        tv_cancel.setOnClickListener(v -> dismiss());

        // Builds a fresh payload from the product name and a fixed caption, so the share title and
        // text prepared in setData are not used here.
        ll_wx.setOnClickListener(v -> {
            UMWeb web = new UMWeb(data.getFxurl());//设置地址
            web.setTitle(data.getPname());
            web.setDescription("这个宝贝不错，分享给你");
            web.setThumb(new UMImage(activity, data.getPicurl()));
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(web)
                    .share();
            dismiss();
        });

        // The timeline share sets only the URL and a prefixed title, with no thumbnail or
        // description.
        ll_wxp.setOnClickListener(v -> {
            UMWeb web = new UMWeb(data.getFxurl());
            web.setTitle("这个宝贝不错：" + data.getPname());
            new ShareAction(activity)
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                    .withMedia(web)
                    .share();
            dismiss();
        });

        ll_qq.setOnClickListener(v -> shareShow(SHARE_MEDIA.QQ));

        ll_qqkj.setOnClickListener(v -> shareShow(SHARE_MEDIA.QZONE));

        // Unlike the share buttons, this one leaves the dialog open after copying.
        ll_copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(url);
            Toast.makeText(activity, "已成功复制到粘贴板", Toast.LENGTH_SHORT).show();
        });
    }

    private void shareShow(SHARE_MEDIA share_media) {
        new ShareAction(activity)
                .setPlatform(share_media)
                .withMedia(umWeb)
                .share();
        dismiss();
    }

    /**
     * Replaces all product state at once; calling it again changes what every later tap shares or
     * copies.
     */
    public void setData(ProductDataBean.MsgBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
        url = data.getFxurl();
        tv_show.setText(data.getShowcontent());
        umWeb = new UMWeb(data.getFxurl());//设置地址
        umWeb.setTitle(data.getFxtitle());
        umWeb.setDescription(data.getFxcontext());
        umWeb.setThumb(new UMImage(activity, data.getPicurl()));
    }
}
