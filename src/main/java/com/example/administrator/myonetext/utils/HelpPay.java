package com.example.administrator.myonetext.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.myonetext.dialog.HelpPayDialog;
import com.example.administrator.myonetext.home.bean.HelpPayBean;

/**
 * The help-pay share card: the user's photo, the product, how much friends have paid and what is
 * left, and the QR code that opens the order. setViewData builds it; measureSize draws it into a
 * bitmap for sharing.
 */
public class HelpPay {

    /**
     * Builds the card for the order. From an order's detail screen ("detail") the card is only
     * returned, the screen opens the share dialog itself; from anywhere else the dialog opens now.
     */
    public static View setViewData(Activity activity, HelpPayBean bean, int payType, String from, String orderId) {
        int pad = dp(activity, 16);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);

        ImageView photo = new ImageView(activity);
        card.addView(photo, new LinearLayout.LayoutParams(dp(activity, 48), dp(activity, 48)));
        Glide.with(activity).load(bean.getMemberPhoto()).into(photo);

        card.addView(text(activity, bean.getProductName(), 16, Color.BLACK));
        ImageView product = new ImageView(activity);
        product.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(product, new LinearLayout.LayoutParams(dp(activity, 200), dp(activity, 200)));
        Glide.with(activity).load(bean.getProductPic()).into(product);

        card.addView(text(activity, "已助力 ¥" + bean.getPayHB() + "，还差 ¥" + bean.getNoPayHB(), 14, Color.RED));
        card.addView(text(activity, "到手价 ¥" + bean.getEndMoney(), 14, Color.DKGRAY));

        ImageView qr = new ImageView(activity);
        qr.setImageBitmap(ZxingUtils.createBitmap(bean.getEWMUrl()));
        card.addView(qr, new LinearLayout.LayoutParams(dp(activity, 120), dp(activity, 120)));
        card.addView(text(activity, "长按识别二维码，帮我付款", 12, Color.GRAY));

        if (!"detail".equals(from)) {
            HelpPayDialog dialog = new HelpPayDialog(activity, card, payType, bean);
            dialog.setOid(orderId);
            dialog.show();
        }
        return card;
    }

    /**
     * Lays the view out at the screen's width and draws it into a bitmap.
     */
    public static Bitmap measureSize(Activity activity, View view) {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static TextView text(Activity activity, String s, int sp, int color) {
        TextView tv = new TextView(activity);
        tv.setText(s);
        tv.setTextSize(sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(activity, 6), 0, dp(activity, 6));
        return tv;
    }

    private static int dp(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
