/*
 * Full-screen dialog for sharing a team link. It turns the link into an image with ZxingUtils,
 * offers four share targets through the Umeng share library, and can open an SMS app with text the
 * user typed. Every share reads the link, title, text and picture from the TeamBean given at
 * construction, and tapping the top area closes the dialog.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.TeamBean;
import com.example.administrator.myonetext.utils.ZxingUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class TeamShareDialog extends Dialog {
    private Activity activity;
    private ImageView iv_scan;
    TeamBean teamBean;
    private LinearLayout ll_wxhy,ll_pyq,ll_qqhy,ll_qqkj;
    EditText et_dx;
    TextView tv_send;
    public TeamShareDialog(@NonNull Activity activity, TeamBean teamBean) {
        super(activity, R.style.DialogStyleBottom);
        this.activity = activity;
        this.teamBean = teamBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_team);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        iv_scan = (ImageView) findViewById(R.id.iv_scan);
        // teamBean must be non-null here. The image is built from the share URL each time onCreate
        // runs.
        Bitmap bitmap = ZxingUtils.createBitmap(teamBean.getFxUrl());
        iv_scan.setImageBitmap(bitmap);
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener((view)->{
            dismiss();

        });
        ll_wxhy = (LinearLayout) findViewById(R.id.ll_wxhy);
        ll_pyq  = (LinearLayout) findViewById(R.id.ll_pyq);
        ll_qqhy = (LinearLayout) findViewById(R.id.ll_qqhy);
        ll_qqkj = (LinearLayout) findViewById(R.id.ll_qqkj);
       // Each row maps to one SHARE_MEDIA target: WeChat friend, WeChat moments, QQ friend and QQ
       // space. All of them go through shareShow.
       ll_wxhy.setOnClickListener((view)->{
           shareShow(SHARE_MEDIA.WEIXIN);
       });
       ll_pyq.setOnClickListener((view)->{
           shareShow(SHARE_MEDIA.WEIXIN_CIRCLE);
       });
       ll_qqhy.setOnClickListener((view)->{
           shareShow(SHARE_MEDIA.QQ);
       });
       ll_qqkj.setOnClickListener((view)->{
           shareShow(SHARE_MEDIA.QZONE);
       });

        et_dx = (EditText)findViewById(R.id.et_dx);
        tv_send = (TextView)findViewById(R.id.tv_send);
        tv_send.setOnClickListener((view)->{
            // Closes the dialog first, then sends an ACTION_SENDTO intent with a bare smsto: URI.
            // The recipient is left open, and the typed text is prefilled through the sms_body
            // extra.
            this.dismiss();
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", et_dx.getText().toString());
            ActivityUtils.startActivity(intent);
        });

    }

    private void shareShow(SHARE_MEDIA shareMedia){
        // Every callback closes the dialog, including onStart, so it goes away as soon as sharing
        // begins and stays closed whatever the outcome.
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                dismiss();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismiss();

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismiss();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismiss();
            }
        };

        // The shared item is a web link built from the bean's URL, title and description. Its
        // thumbnail is made from getFxPic with the activity as context.
        UMWeb web = new UMWeb(teamBean.getFxUrl());
        web.setTitle(teamBean.getFxTitle());//标题
        web.setDescription(teamBean.getFxContent());//描述
        web.setThumb(new UMImage(activity, teamBean.getFxPic()));
        // The share action is bound to the host activity rather than to this dialog, which
        // dismisses itself from the callbacks above.
        new ShareAction(activity).setPlatform(shareMedia)
                .setCallback(listener)
                .withMedia(web)
                .share();
    }
}
