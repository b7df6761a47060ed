/*
 * Binds each product record into a list row showing name, tagline, price, a view count shortened
 * to units of 万, a sold count and a rounded picture. Tapping the picture opens a dialog that shows
 * a bitmap made from the product URL next to the upicurl image. Tapping share builds three web
 * payloads from the row and opens a share board. The board's callback sends one payload per
 * platform or copies the share link to the clipboard.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.BaseDialog2;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.tools.ImageLoader;
import com.example.administrator.myonetext.utils.ZxingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.List;

public class NewProductAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean, BaseViewHolder> {
    private BaseActivity context;
    /**
     * One image URL, set at construction and shared by every row's dialog.
     */
    private String upicurl;

    public NewProductAdapter(@LayoutRes int layoutResId, @Nullable List<ProductDataBean.MsgBean> data, BaseActivity context, String upicurl) {
        super(layoutResId, data);
        this.context = context;
        this.upicurl=upicurl;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        String iviews = item.getIviews();
        // Counts longer than four characters (10000 and up) go to Amount.divide with 10000 and
        // scale 1, and then get 万 appended. So "9999" is shown as it is, while "12345" is divided.
        // The test counts characters, not the numeric value.
        String re_name = iviews.length()>4?Amount.divide(iviews,"10000",1)+"万":iviews;
        helper.setText(R.id.item_tv_name, item.getPname())
                .setText(R.id.item_tv_title, item.getProShowSign())
                .setText(R.id.item_tv_price, "¥" + item.getShopprice())
                .setText(R.id.item_tv_rq_num, re_name)
                .setText(R.id.item_tv_number, "已售 " + item.getIbuys());
        // Overwrites the sold text set above when the buy count is null or empty, so the row reads
        // 已售 0 instead of 已售 null or 已售 followed by nothing.
        if (TextUtils.isEmpty(item.getIbuys())) {
            helper.setText(R.id.item_tv_number, "已售 " + 0);
        }
        // The trailing flags here are false, false, true, true, unlike the all-false calls in the
        // other adapters.
        CommonUtils.imageUrlRadius(context, item.getPicurl(), (ImageView) helper.getView(R.id.item_iv_product), 5, false, false, true, true);
        helper.getView(R.id.item_iv_product).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. iv_scan gets the ZxingUtils bitmap of the
                // product URL, and iv_scan2 gets the shared upicurl image.
                BaseDialog2 baseDialog = new BaseDialog2(context, R.style.BaseDialog, R.layout.layout_scan2);
                ImageView iv = (ImageView) baseDialog.findViewById(R.id.iv_scan);
                ImageView iv2 = (ImageView) baseDialog.findViewById(R.id.iv_scan2);
                ImageLoader.getInstance().image(context, upicurl, iv2);
                iv.setImageBitmap(ZxingUtils.createBitmap(item.getProurl()));
                baseDialog.show();

            }
        });
        //分享
        helper.getView(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final UMWeb web = new UMWeb(item.getProurl());
                web.setTitle(item.getPname());//标题
                web.setDescription("这个宝贝不错，分享给你");//描述
                // Picture URLs are joined with semicolons, and only the first becomes the
                // thumbnail for all three payloads; for example, a.jpg;b.jpg gives a.jpg.
                String[] pictures = item.getPicurl().split(";");
                if (pictures.length>0) {
                    UMImage thumb = new UMImage(context, pictures[0]);
                    web.setThumb(thumb);
                }

                // Payload for WeChat Moments: the wording goes into the title and no description
                // is set.
                final UMWeb web1 = new UMWeb(item.getProurl());
                web1.setTitle("这个宝贝不错:"+item.getPname());//标题
                if (pictures.length>0) {
                    UMImage thumb = new UMImage(context, pictures[0]);
                    web1.setThumb(thumb);  //缩略图
                }

                // Payload for the remaining platforms, QQ and QZone: a fixed title, with the
                // product name as the description.
                final UMWeb web2 = new UMWeb(item.getProurl());
                web2.setTitle("够惠生活");//标题
                web2.setDescription(item.getPname());
                if (pictures.length>0) {
                    UMImage thumb = new UMImage(context, pictures[0]);
                    web2.setThumb(thumb);  //缩略图
                }
                // The payloads are final so that the board callback, which runs after open, can
                // use them. The extra 复制链接 button sits beside the four platforms.
                new ShareAction(context).setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE).
                        addButton("复制链接", null, "lianjie",null).
                        setShareboardclickCallback(new ShareBoardlistener() {
                                                       @Override
                                                       public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                                           // A custom button reports a null platform, so it is
                                                           // matched by its display word. It copies getFxurl,
                                                           // not the product URL the payloads carry.
                                                           if (share_media==null) {
                                                               if (snsPlatform.mShowWord.equals("复制链接")) {
                                                                   ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                                                                   cmb.setText(item.getFxurl());
                                                                   Toast.makeText(context, "已成功复制到粘贴板", Toast.LENGTH_SHORT).show();
                                                               }
                                                           }else if (share_media==SHARE_MEDIA.WEIXIN) {
                                                               // WeChat chat gets the payload with the product name
                                                               // as title and the fixed description.
                                                               new ShareAction(context).setPlatform(share_media).withMedia(web).share();
                                                           }else if (share_media==SHARE_MEDIA.WEIXIN_CIRCLE) {
                                                               new ShareAction(context).setPlatform(share_media).withMedia(web1).share();
                                                           }else {
                                                               new ShareAction(context).setPlatform(share_media).withMedia(web2).share();
                                                           }
                                                       }
                                                   }).open();
            }
        });
    }
}
