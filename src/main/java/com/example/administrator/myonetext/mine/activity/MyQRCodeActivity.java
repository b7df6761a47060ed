package com.example.administrator.myonetext.mine.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.utils.ZxingUtils;

/**
 * My QR code: the member's promotion number ("dlno" extra) as a QR code under the avatar
 * ("upicurl" extra). Scanning it in the app opens this member's shop.
 */
public class MyQRCodeActivity extends BaseActivity {

    @BindView(R.id.iv_tx)
    ImageView ivTx;
    @BindView(R.id.myQRCode)
    ImageView myQRCode;
    @BindView(R.id.tv_dlno)
    TextView tvDlno;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("我的二维码", "");
    }

    @Override
    protected void initView() {
        String dlno = getIntent().getStringExtra("dlno");
        CommonUtils.imageUrl(this, getIntent().getStringExtra("upicurl"), ivTx);
        myQRCode.setImageBitmap(ZxingUtils.createBitmap(dlno));
        tvDlno.setText("推广号：" + dlno);
    }

    @Override
    protected void initData() {
    }
}
