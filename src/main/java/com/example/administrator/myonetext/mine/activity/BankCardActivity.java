/*
 * Shows the user's bound bank card, or frame when none is bound, and sends taps on to
 * BankTwoActivity. initView wires three clickable views to one shared Intent. onResume fetches the
 * card each time the screen comes back to the front, so returning from the binding flow refreshes
 * the display. A fetch that returns a card number stores the bean in cardBean1, and the card row's
 * click handler reads it to decide whether to pass the card on for editing.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.bean.CardBean;
import com.example.administrator.myonetext.mine.request.CardRequest;
import com.example.administrator.myonetext.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_card_status)
    TextView tvCardStatus;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.frame2)
    FrameLayout frame2;
    @BindView(R.id.tv_yhk)
    TextView tvYhk;
    /**
     * Set only by a fetch that returned a non-empty card number; a later fetch with no number
     * leaves the previous value in place.
     */
    CardBean cardBean1;

    @Override
    protected void initToobar() {
        setToolbarTitle("银行卡","返回");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // One Intent serves all three click handlers, so once the card row has been tapped its
        // bundle extra stays on this Intent for later launches from tvYhk or frame2 too.
        final Intent intent = new Intent(this, BankTwoActivity.class);
        tvYhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(intent);
            }
        });
        // frame2 is hidden here, and no code in this class makes it visible again.
        frame2.setVisibility(View.GONE);
        frame2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(intent);
            }
        });
        // 审核通过的卡不能再修改
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status "1" is the approved state shown as 审核通过 below. Any other status, null
                // included, matches the 修改 label and opens the binding screen with the current
                // card bundled under "CardBean_Bundle".
                if (!"1".equals(cardBean1.getCardstatus())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("CardBean_Bundle", cardBean1);
                    intent.putExtra("CardBean_Intent", bundle);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.item_bankcard;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume rather than in initData, so the card is re-read after the user
        // comes back from binding. The request runs on the io scheduler and results arrive on the
        // main thread. A progress bar wraps the call, and bindToLifecycle ties the subscription to
        // this activity's lifecycle.
        RetrofitManager.createRetrofitApi().card(new CardRequest(BankCardActivity.this))
                .compose(ProgressUtils.<CardBean>applyProgressBar(this))
                .compose(this.<CardBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CardBean>() {
                    @Override
                    public void onSuccess(final CardBean cardBean) {
                        // A null or empty card number counts as no card, which takes the else
                        // branch: the card row is hidden and frame is shown.
                        if (!TextUtils.isEmpty(cardBean.getBankCardNo())) {
                            cardBean1 = cardBean;
                            llAll.setVisibility(View.VISIBLE);
                            tvYhk.setVisibility(View.GONE);
                            // Glide decodes the logo as a bitmap, and setResource wraps it in a
                            // circular RoundedBitmapDrawable before it reaches iv. shape_circular
                            // sits behind it as the background.
                            Glide.with(BankCardActivity.this)
                                    .load(cardBean.getBanklogo())
                                    .asBitmap()
                                    .centerCrop()
                                    .into(new BitmapImageViewTarget(iv) {
                                        @Override
                                        protected void setResource(Bitmap resource) {
                                            RoundedBitmapDrawable circularBitmapDrawable =
                                                    RoundedBitmapDrawableFactory.create(getResources(), resource);
                                            circularBitmapDrawable.setCircular(true);
                                            iv.setImageDrawable(circularBitmapDrawable);
                                        }
                                    });
                            iv.setBackgroundResource(R.drawable.shape_circular);
                            // The cast requires the row's background to be a GradientDrawable. Its
                            // fill is then set from the bank colour string, which Color.parseColor
                            // reads in forms such as "#1E88E5".
                            GradientDrawable drawable = (GradientDrawable) llAll.getBackground();
                            drawable.setColor(Color.parseColor(cardBean.getBankcolor()));
                            tvBankName.setText(cardBean.getBankname());
                            tvCardType.setText(cardBean.getCardtype());
                            String cardNum = cardBean.getBankCardNo();
                            if ("1".equals(cardBean.getCardstatus())) {
                                tvCardStatus.setText("审核通过");
                            } else {
                                tvCardStatus.setText("修改");
                            }
                            llAll.setVisibility(View.VISIBLE);
                            frame.setVisibility(View.GONE);
                            // Only the last five characters of the number follow the fixed mask,
                            // e.g. "0000111122223333" gives "**** **** **** 23333".
                            tvCardNum.setText("**** **** **** " + cardNum.substring(cardNum.length() - 5, cardNum.length()));
                        } else {
                            llAll.setVisibility(View.GONE);
                            frame.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
