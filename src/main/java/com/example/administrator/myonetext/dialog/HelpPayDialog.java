/*
 * Presents a full-screen share sheet for a help-pay request. The view handed to the constructor is
 * turned into a bitmap and previewed, and each platform button shares that bitmap through
 * ShareAction. The SHARE_MEDIA.WEIXIN button instead shares a mini-program card when the bean's
 * picture type is "xcx", using the oid set by setOid in its path. Callers should set the oid, and
 * for type 1 the isShowSuccess callback, before the buttons are used, since the listeners read
 * them at click time.
 */
package com.example.administrator.myonetext.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.HelpPayBean;
import com.example.administrator.myonetext.utils.HelpPay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

public class HelpPayDialog extends Dialog {

    private Activity context;
    private ImageView ivShow, ivClose, ivWcp, ivWc, ivQq, ivQqkj;
    private HelpPayBean payBean;
    /**
     * When 1, the start of a share calls showSuccess; any other value shares without telling the
     * caller.
     */
    private int payType = 0;
    private isShowSuccess showSuccess;
    private String oid;
    private Bitmap bitmap;
    private View bitmapView;

    public interface isShowSuccess {
        void showSuccsee(boolean isShow);
    }

    /**
     * Static, so every instance shares this one value; isSuccess and setSuccess read and reset
     * this same field.
     */
    public static boolean success;

    public HelpPayDialog(@NonNull Activity context, View view, int type, HelpPayBean payBean) {
        super(context, com.example.administrator.myonetext.R.style.DialogStyleBottom);
        this.payType = type;
        this.context = context;
        this.payBean = payBean;
        // Stored here but turned into a bitmap only in onCreate, so it is read when the dialog is
        // first shown, not when it is constructed.
        bitmapView = view;
    }

    public void getShowData(isShowSuccess showSuccess) {
        this.showSuccess = showSuccess;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.example.administrator.myonetext.R.layout.dialog_helppay);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ivShow = findViewById(com.example.administrator.myonetext.R.id.iv_show);
        ivClose = findViewById(com.example.administrator.myonetext.R.id.iv_close);
        ivWcp = findViewById(com.example.administrator.myonetext.R.id.iv_wcp);
        ivWc = findViewById(com.example.administrator.myonetext.R.id.iv_wc);
        ivQq = findViewById(com.example.administrator.myonetext.R.id.iv_qq);
        ivQqkj = findViewById(com.example.administrator.myonetext.R.id.iv_qqkj);
    }

    private void initData() {
        // The bitmap is kept so shareShow sends the same image that is previewed.
        bitmap = HelpPay.measureSize(context,bitmapView);
        ivShow.setImageBitmap(bitmap);
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    private void initListener() {
        ivClose.setOnClickListener((view) -> dismiss());
        ivWcp.setOnClickListener((view) -> shareShow(SHARE_MEDIA.WEIXIN_CIRCLE));
        ivWc.setOnClickListener((view) -> {
            // Only the "xcx" picture type switches this button to the mini-program card; null or
            // any other type falls back to the plain image share.
            if ("xcx".equals(payBean.getPicType())) {
                showWx();
            } else {
                shareShow(SHARE_MEDIA.WEIXIN);
            }
        });
        ivQq.setOnClickListener((view) -> {
            // Without storage write permission, this click only hides the keyboard and requests
            // the permission with code 202. The result goes to the host Activity, and nothing is
            // shared on this tap.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                KeyboardUtils.hideSoftInput(context);
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
            } else {
                shareShow(SHARE_MEDIA.QQ);
            }
        });
        ivQqkj.setOnClickListener((view) -> shareShow(SHARE_MEDIA.QZONE));
    }

    private void showWx() {
        UMMin umMin = new UMMin("https://www.baidu.com/");
        umMin.setThumb(new UMImage(context, payBean.getProductPic()));
        umMin.setTitle(payBean.getXcxFXTitle());
        umMin.setDescription("");
        // String concatenation turns an unset oid into the text "null" in the path, so setOid must
        // come before this.
        umMin.setPath("pages/home/home?oid=" + oid);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(context)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Errors show as a long toast; appending "" turns a null message into the
                        // text "null" rather than passing null.
                        ToastUtils.showLong(throwable.getMessage() + "");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
    }

    public boolean isSuccess() {
        // Reads the static field, so a value set through any instance is seen here.
        return this.success;
    }

    public void setSuccess() {
        this.success = false;
    }

    private void shareShow(SHARE_MEDIA platform) {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // Fires when the share starts, not on its result, so the caller is told before the
                // share completes or is cancelled. For type 1 a null showSuccess would throw here.
                if (payType == 1) {
                    showSuccess.showSuccsee(true);
                }
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }


        };
        UMImage image = new UMImage(context, bitmap);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        // The platform comes from the clicked button; every platform gets the same bitmap and
        // fixed text.
        new ShareAction(context)
                .setPlatform(platform).withText("hello")
                .setCallback(umShareListener)
                .withMedia(image)
                .share();
    }
}
