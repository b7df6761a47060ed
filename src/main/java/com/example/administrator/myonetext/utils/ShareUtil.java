package com.example.administrator.myonetext.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Opens the share board (WeChat, Moments, QQ, QZone) for a web link.
 */
public class ShareUtil {
    /** Register page; the sharing user's promotion number makes him the new user's inviter. */
    private static final String INVITE_URL = "https://app.shop.example/wap/register?dl=";

    /**
     * Invitation to register, sent by the user whose promotion number is dlno.
     */
    public static void share(Activity activity, String dlno) {
        share(activity, INVITE_URL + dlno, "邀请您注册", "注册即可领取红包，购物更实惠");
    }

    public static void share(Activity activity, String url, String title, String content) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtils.showToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtils.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                })
                .open();
    }
}
