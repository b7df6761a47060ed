/*
 * Bottom-sheet dialog for choosing a product variant from two rows of attribute chips plus a
 * quantity, then handing the chosen variant's pid, quantity, first attribute and price to a
 * ShopProId callback. Callers pass setData(pic, skuBean) before the dialog is shown and register
 * the callback with getProID. onCreate binds the views, fills the header from skuBean and builds
 * the chips in initFlowLayout. A chip click narrows the other row to values paired with it in
 * group_msg and picks a combination. setData(int) then reloads price, stock and pid, resets the
 * quantity and enables or greys the confirm button.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.home.activity.ImageShowActivity;
import com.example.administrator.myonetext.home.activity.ScrollingActivity;
import com.example.administrator.myonetext.home.bean.SKUBean;
import com.example.administrator.myonetext.home.bean.SKUSBean;
import com.example.administrator.myonetext.home.search.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductDialog extends Dialog {
    private Activity context;
    /**
     * Selects the confirm button's label in initData: 1 gives one label and any other value gives
     * the alternative.
     */
    private int type = 1;
    private ImageView iv_close, iv_show;
    private TextView tv_price, tv_istock, tv_show, tv_next, reduce, number, increase;

    private FlowLayout fl_1, fl_2;

    private SKUBean skuBean;
    /**
     * The currently selected first-row and second-row values; chip clicks and the initial
     * selection write them, and setData builds the "已选" summary from them.
     */
    private String nvc_Type1 = "";
    private String nvc_Type2 = "";

    /**
     * pid, stock and price are filled only by setData(int) from a group_msg entry; pid stays empty
     * until then, and the confirm click does nothing while it is empty.
     */
    private String pid = "";
    private String pic = "";
    /**
     * Purchase quantity. It is kept at 1 or above by the reduce button and reset to 1 by every
     * setData(int) call.
     */
    private int count = 1;
    private int istock = 0;

    /**
     * Values returned through the callback: the first-row value only, and the raw price string
     * without the currency sign.
     */
    private String name = "";
    private String price = "";

    private List<SKUBean.Type1MsgBean> type1_msg = new ArrayList<>();
    private List<SKUBean.Type2MsgBean> type2_msg = new ArrayList<>();
    /**
     * One entry per chip, in row order, pairing the chip TextView with a flag that marks whether
     * it is paired with the current selection in the other row.
     */
    private List<SKUSBean> viewList1 = new ArrayList<>();
    private List<SKUSBean> viewList2 = new ArrayList<>();


    /**
     * Scratch lists rebuilt on each chip click. Despite the names, type1 holds the second-row
     * values paired with the clicked first-row value, and type2 holds the first-row values paired
     * with the clicked second-row value.
     */
    private List<String> type1 = new ArrayList<>();
    private List<String> type2 = new ArrayList<>();
    private List<SKUBean.GroupMsgBean> group_msg = new ArrayList<>();

    /**
     * Set when the previously chosen value in the other row is still paired with the clicked chip,
     * which suppresses the auto-pick of the first available chip.
     */
    private boolean show1 = false;
    private boolean show2 = false;
    /**
     * Gates the confirm button; setData(int) sets it false when the variant's stock string is
     * exactly "0" and true otherwise.
     */
    private boolean isClicked=false;


    public ProductDialog(@NonNull Activity context, int type) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.type = type;

    }

    /**
     * Must run before the dialog is first shown, because onCreate dereferences skuBean through
     * initData. skuBean is also read later by the quantity listeners for its buy limit.
     */
    public void setData(String pic, SKUBean skuBean) {
        this.skuBean = skuBean;
        this.pic = pic;
    }

    /**
     * number is the decimal text of count, name carries only the first-row value, and ShopPri is
     * the price string without the currency sign.
     */
    public interface ShopProId {
        /**
         * @param pid     商品id
         * @param number  购买数量
         * @param name    商品属性
         * @param ShopPri 商品的价格
         */
        void rtProId(String pid, String number, String name, String ShopPri);
    }

    /**
     * Registers the callback rather than returning anything; the confirm click calls it, so it has
     * to be set before the user can confirm an in-stock variant.
     */
    public void getProID(ShopProId shopProId) {
        this.shopProId = shopProId;
    }

    private ShopProId shopProId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product);
        // The height is integer arithmetic divided before multiplying, e.g. a 1920 px screen gives
        // 1920/4*3 = 1440 px, and 1921 px also gives 1440.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 4 * 3);
        getWindow().setGravity(Gravity.BOTTOM);

        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // initView has to come first, because initData and initListener both dereference the view
        // fields it assigns.
        initView();
        initData();
        initListener();
    }


    private void initData() {
        type1_msg = skuBean.getType1_Msg();
        type2_msg = skuBean.getType2_Msg();
        group_msg = skuBean.getGroup_Msg();

        CommonUtils.imageUrlRadius(context, pic, iv_show, 2.0, false, false, false, false);

        // The sign at index 0 is drawn at 12dp and the rest at 20dp; for "¥19.90" that is span
        // 0..1 small and 1..6 large. setData(int) repeats this for the variant price.
        String price = "¥" + skuBean.getShopprice();
        Spannable spannable = new SpannableString(price);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(spannable);
        tv_istock.setText("库存：" + skuBean.getIstock());

        tv_show.setText("请选择");

        // The label is chosen once here; only the button's background changes later, in
        // setData(int).
        if (type == 1) {
            tv_next.setText("确认");
        } else {
            tv_next.setText("发起助力得");
        }

        // Runs last, so the header price and stock set above are overwritten by setData(0) with
        // the values of the first group entry.
        initFlowLayout();
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_show = findViewById(R.id.iv_show);
        tv_price = findViewById(R.id.tv_price);
        tv_istock = findViewById(R.id.tv_istock);
        tv_show = findViewById(R.id.tv_show);
        tv_next = findViewById(R.id.tv_next);
        reduce = findViewById(R.id.reduce);
        number = findViewById(R.id.number);
        increase = findViewById(R.id.increase);
        fl_1 = findViewById(R.id.fl_1);
        fl_2 = findViewById(R.id.fl_2);
    }


    private void initListener() {
        // Opens ImageShowActivity with the current pic, which chip clicks update, animating
        // iv_show as the shared element "sharedView". On API levels below 21 the click starts
        // nothing.
        iv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ImageShowActivity.class);
                intent.putExtra("Pic", pic);
//将动画传递过去
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    context.startActivity(intent, ActivityOptions
                            .makeSceneTransitionAnimation(context, iv_show, "sharedView")
                            .toBundle());
                }
            }
        });


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns while isClicked is false, i.e. while the selected variant's stock string
                // is "0".
                if(!isClicked){
                    return;
                }
                // With no pid the click does nothing. A stock value parsed below 1 opens
                // ScrollingActivity instead of calling the callback.
                if (TextUtils.isEmpty(pid)) {

                } else {
                    if (istock < 1) {
                        ActivityUtils.startActivity(ScrollingActivity.class);
                    } else {
                        shopProId.rtProId(pid, String.valueOf(count), name, price);
                    }
                }

            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 1; at 1 the click leaves both count and the label unchanged.
                if (count > 1) {
                    count--;
                    number.setText(count + "");
                }
            }
        });

        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count is read back from the label, which the quantity dialog's confirm writes
                // together with count.
                count = Integer.parseInt(number.getText().toString().trim());
                // A buy limit of 0 means no limit, so only stock caps the increase. With limit 5
                // and stock 3, count stops at 3. With limit 5 and stock 10, a count of 5 leaves
                // the label at "5".
                if (skuBean.getBuymax() != 0) {

                    if (count < skuBean.getBuymax()) {
                        //数量未达到库存时才增加
                        if (count < istock) {
                            count++;
                            number.setText(count + "");
                        }
                    } else {
                        // Only the label is reset here; count keeps the value parsed from the
                        // label above.
                        number.setText(skuBean.getBuymax() + "");
                    }
                } else {
                    if (count < istock) {
                        count++;
                        number.setText(count + "");
                    }
                }


            }
        });

        number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a separate editor for the quantity. Its own +/- buttons change only the
                // text field; count and the dialog's label change only when confirm accepts the
                // value.
                View view = LayoutInflater.from(context).inflate(R.layout.product_number, null);
                TextView cancel = view.findViewById(R.id.tv_cancel);
                TextView confirm = view.findViewById(R.id.tv_confirm);
                // These locals shadow the dialog's reduce and increase fields, so the listeners
                // below act on the editor's controls only.
                TextView increase = view.findViewById(R.id.increase);
                TextView reduce = view.findViewById(R.id.reduce);
                final EditText ed_number = view.findViewById(R.id.number);
                // The editor starts from the label text, so the edit starts from the current
                // quantity.
                ed_number.setText(number.getText().toString());
                final AlertDialog alert = new AlertDialog.Builder(context).create();
                alert.setView(view);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alert.dismiss();
                    }
                });

                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty text closes the editor and keeps the previous quantity.
                        if (TextUtils.isEmpty(ed_number.getText().toString().trim())) {
                            alert.dismiss();
                        } else {
                            int num = Integer.parseInt(ed_number.getText().toString().trim());
                            // With a limit, input above it is replaced by the limit and the editor
                            // stays open for another confirm. Input within the limit but above
                            // stock also leaves the editor open, e.g. limit 5, stock 3, input 4.
                            if (skuBean.getBuymax() != 0) {
                                if (num > skuBean.getBuymax()) {
                                    ed_number.setText(skuBean.getBuymax() + "");
                                } else {
                                    // The label is copied from the field text, not from num, so it
                                    // shows exactly what was typed.
                                    if (num <= istock) {
                                        count = num;
                                        number.setText(ed_number.getText().toString());
                                        alert.dismiss();
                                    }
                                }
                            } else {
                                // Without a limit, input above stock keeps the editor open with no
                                // change; anything else is committed and closes it.
                                if (num > istock) {
                                } else {
                                    alert.dismiss();
                                    count = num;
                                    number.setText(ed_number.getText().toString());
                                }
                            }

                        }


                    }
                });

                reduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(ed_number.getText().toString().trim());
                        if (num > 1) {
                            num--;
                            ed_number.setText(num + "");
                        }
                    }
                });

                increase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = Integer.parseInt(ed_number.getText().toString().trim());
                        if (skuBean.getBuymax() != 0) {
                            if (num < skuBean.getBuymax()) {
                                if (num < istock) {
                                    num++;
                                    ed_number.setText(num + "");
                                }
                            } else {
                                ed_number.setText(skuBean.getBuymax() + "");
                            }
                        } else {
                            if (num < istock) {
                                num++;
                                ed_number.setText(num + "");
                            }
                        }

                    }
                });
                alert.show();

            }
        });

    }

    private void initFlowLayout() {

        // Builds one chip per first-row value. Each chip's listener captures its own TextView, so
        // clicks compare that chip's text against the shared selection state.
        for (int i = 0; i < type1_msg.size(); i++) {
            LinearLayout flowlayout = (LinearLayout) View.inflate(context, R.layout.pro_popu_text, null);
            final TextView view = flowlayout.findViewById(R.id.tv_text);
            view.setTextColor(Color.parseColor("#2C2C2C"));
            // The TextView is detached from its inflated wrapper before fl_1.addView, since
            // Android refuses to add a view that still has a parent.
            flowlayout.removeView(view);
            view.setText(type1_msg.get(i).getNvc_Type1());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Grey text marks a chip not paired with the other row's choice, so such
                    // clicks are ignored. The mask drops alpha, e.g. 0xFFCCCCCC formats as
                    // "#CCCCCC".
                    if (String.format("#%06X", 0xFFFFFF & view.getCurrentTextColor()).equals("#CCCCCC")) {
                        return;
                    }
                    show1 = false;
                    // Resets the pairing list and flag before this click recomputes them; stale
                    // entries would keep second-row chips enabled.
                    type1.clear();
                    nvc_Type1 = view.getText().toString();
                    view.setTextColor(Color.parseColor("#00b248"));
                    view.setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
                    // Takes the picture of the first type1_msg entry whose value matches the
                    // click, and stores it for the preview activity.
                    for (int j = 0; j < type1_msg.size(); j++) {
                        if (nvc_Type1.equals(type1_msg.get(j).getNvc_Type1())) {
                            CommonUtils.imageUrlRadius(context, type1_msg.get(j).getNvc_Type1Pic(), iv_show, 2.0, false, false, false, false);
                            pic = type1_msg.get(j).getNvc_Type1Pic();
                            break;
                        }
                    }

                    // Collects the second-row values that group_msg pairs with the clicked value.
                    // The combinations (Red,S), (Red,M) and (Blue,L) give [S, M] for Red.
                    for (SKUBean.GroupMsgBean item : group_msg) {
                        if (nvc_Type1.equals(item.getNvc_Type1())) {
                            type1.add(item.getNvc_Type2());
                        }
                    }
                    //点击第一行商品属性的逻辑
                    //将所有的view（除本身）恢复初始状态

                    for (int k = 0; k < viewList1.size(); k++) {
                        if (!nvc_Type1.equals(viewList1.get(k).getTextView().getText().toString())) {
                            viewList1.get(k).getTextView().setTextColor(Color.parseColor("#2C2C2C"));
                            viewList1.get(k).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));
                        }
                    }

                    // Each second-row chip is first marked unpaired, then re-marked if it appears
                    // in type1. Paired chips are reset to normal, except the currently selected
                    // one, which keeps its highlight.
                    for (int i = 0; i < viewList2.size(); i++) {
                        viewList2.get(i).setaBoolean(false);
                        for (int j = 0; j < type1.size(); j++) {
                            if (viewList2.get(i).getTextView().getText().toString().equals(type1.get(j))) {
                                //如果原来高亮显示的键值对中的键和下方的键值对的某一个键相同则高亮显示
                                if (!TextUtils.isEmpty(nvc_Type2) && nvc_Type2.equals(viewList2.get(i).getTextView().getText().toString())) {
                                    // The loop does not break, so if several group entries share
                                    // the pair, the last one supplies price, stock and pid.
                                    for (int k = 0; k < group_msg.size(); k++) {
                                        if (group_msg.get(k).getNvc_Type1().equals(nvc_Type1) && group_msg.get(k).getNvc_Type2().equals(nvc_Type2)) {
                                            setData(k);
                                            show1 = true;
                                        }

                                    }

                                } else {
                                    viewList2.get(i).getTextView().setTextColor(Color.parseColor("#2C2C2C"));
                                    viewList2.get(i).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));

                                }

                                viewList2.get(i).setaBoolean(true);
                            }
                        }

                        // Chips left unpaired are greyed, which the click guard above then uses to
                        // ignore them.
                        if (!viewList2.get(i).isaBoolean()) {
                            viewList2.get(i).getTextView().setTextColor(Color.parseColor("#CCCCCC"));
                            viewList2.get(i).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));
                        }

                    }

                    // If the previous second-row choice is no longer paired, the first paired chip
                    // is selected. With current L and a click on Red, L is greyed and S becomes
                    // selected, followed by setData for (Red,S).
                    for (int i = 0; i < viewList2.size(); i++) {
                        if (viewList2.get(i).isaBoolean() && !show1) {
                            nvc_Type2 = viewList2.get(i).getTextView().getText().toString();
                            viewList2.get(i).getTextView().setTextColor(Color.parseColor("#00b248"));
                            viewList2.get(i).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
                            for (int k = 0; k < group_msg.size(); k++) {
                                if (group_msg.get(k).getNvc_Type1().equals(nvc_Type1) && group_msg.get(k).getNvc_Type2().equals(nvc_Type2)) {
                                    setData(k);
                                }
                            }
                            break;
                        }

                    }
                }
            });
            fl_1.addView(view);
            viewList1.add(new SKUSBean(view, false));

        }


        // Mirror of the first-row loop for second-row chips. These chips keep the layout's default
        // text color until a first-row click resets them.
        for (int i = 0; i < type2_msg.size(); i++) {
            LinearLayout flowlayout = (LinearLayout) View.inflate(context, R.layout.pro_popu_text, null);
            final TextView view = flowlayout.findViewById(R.id.tv_text);
            flowlayout.removeView(view);
            view.setText(type2_msg.get(i).getNvc_Type2());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (String.format("#%06X", 0xFFFFFF & view.getCurrentTextColor()).equals("#CCCCCC")) {
                        return;
                    }
                    // Same narrowing as for the first row, with the rows swapped: type2 collects
                    // the first-row values paired with the clicked second-row value.
                    show2 = false;
                    type2.clear();
                    nvc_Type2 = view.getText().toString();
                    view.setTextColor(Color.parseColor("#00b248"));
                    view.setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
                    // A second-row click itself leaves the picture alone; the picture changes only
                    // if a first-row chip is auto-selected below.
                    for (SKUBean.GroupMsgBean item : group_msg) {
                        if (nvc_Type2.equals(item.getNvc_Type2())) {
                            type2.add(item.getNvc_Type1());
                        }
                    }

                    for (int j = 0; j < viewList2.size(); j++) {
                        if (!nvc_Type2.equals(viewList2.get(j).getTextView().getText().toString())) {
                            viewList2.get(j).getTextView().setTextColor(Color.parseColor("#2C2C2C"));
                            viewList2.get(j).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));
                        }

                    }

                    // Marks each first-row chip paired or not, keeps the highlight on the current
                    // first-row choice if it is still paired, and greys the rest.
                    for (int j = 0; j < viewList1.size(); j++) {
                        viewList1.get(j).setaBoolean(false);
                        for (int i = 0; i < type2.size(); i++) {
                            if (viewList1.get(j).getTextView().getText().toString().equals(type2.get(i))) {
                                //如果原来高亮显示的键值对中的键和下方的键值对的某一个键相同则高亮显示
                                if (!TextUtils.isEmpty(nvc_Type1) && nvc_Type1.equals(viewList1.get(j).getTextView().getText().toString())) {
                                    for (int k = 0; k < group_msg.size(); k++) {
                                        if (group_msg.get(k).getNvc_Type1().equals(nvc_Type1) && group_msg.get(k).getNvc_Type2().equals(nvc_Type2)) {
                                            setData(k);
                                            show2 = true;
                                        }

                                    }

                                } else {
                                    viewList1.get(j).getTextView().setTextColor(Color.parseColor("#2C2C2C"));
                                    viewList1.get(j).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));
                                }
                                viewList1.get(j).setaBoolean(true);
                            }
                        }

                        if (!viewList1.get(j).isaBoolean()) {
                            viewList1.get(j).getTextView().setTextColor(Color.parseColor("#CCCCCC"));
                            viewList1.get(j).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu_radius_12));
                        }

                    }

                    // Auto-picks the first paired first-row chip when the old choice dropped out,
                    // switching the picture to that value's image before loading the combination.
                    for (int i = 0; i < viewList1.size(); i++) {
                        if (viewList1.get(i).isaBoolean() && !show2) {
                            nvc_Type1 = viewList1.get(i).getTextView().getText().toString();
                            viewList1.get(i).getTextView().setTextColor(Color.parseColor("#00b248"));
                            viewList1.get(i).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
                            //将商品图片切换
                            for (int j = 0; j < type1_msg.size(); j++) {
                                if (nvc_Type1.equals(type1_msg.get(j).getNvc_Type1())) {
                                    CommonUtils.imageUrlRadius(context, type1_msg.get(j).getNvc_Type1Pic(), iv_show, 2.0, false, false, false, false);
                                    pic = type1_msg.get(j).getNvc_Type1Pic();
                                    break;
                                }
                            }

                            for (int k = 0; k < group_msg.size(); k++) {
                                if (group_msg.get(k).getNvc_Type1().equals(nvc_Type1) && group_msg.get(k).getNvc_Type2().equals(nvc_Type2)) {
                                    setData(k);
                                }
                            }
                            break;
                        }

                    }
                }
            });
            viewList2.add(new SKUSBean(view, false));
            fl_2.addView(view);

        }

        //给当前的图片，商品尺寸，商品属性初始化
        pic = type1_msg.get(0).getNvc_Type1Pic();
        // Initial state: the first chip of each row is highlighted and the picture comes from the
        // first type1_msg entry. Both rows and type1_msg need at least one entry, or get(0)
        // throws.
        nvc_Type1 = viewList1.get(0).getTextView().getText().toString();
        nvc_Type2 = viewList2.get(0).getTextView().getText().toString();
        viewList1.get(0).getTextView().setTextColor(Color.parseColor("#00b248"));
        viewList1.get(0).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
        viewList2.get(0).getTextView().setTextColor(Color.parseColor("#00b248"));
        viewList2.get(0).getTextView().setBackground(context.getResources().getDrawable(R.drawable.popu2_radius_12));
        CommonUtils.imageUrlRadius(context, pic, iv_show, 2.0, false, false, false, false);
        // Price, stock and pid come from group_msg entry 0, and group_msg likewise needs at least
        // one entry.
        setData(0);

    }

    /**
     * Loads group_msg entry k into the header and the selection state; every call made by a chip
     * click goes through here.
     */
    private void setData(int k) {
        String price = "¥" +group_msg.get(k).getDm_ShopPrice();
        Spannable spannable = new SpannableString(price);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 1, price.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_price.setText(spannable);
        tv_istock.setText("库存：" + group_msg.get(k).getIstock());
        tv_show.setText("已选" + nvc_Type1 + "、" + nvc_Type2);

        pid = group_msg.get(k).getPid();
        // Stock arrives as a string and is parsed to int, because the quantity checks compare
        // numerically.
        istock = Integer.parseInt(group_msg.get(k).getIstock());
        // The quantity is reset on every variant change, so an amount picked for a previous
        // combination is discarded.
        count=1;
        number.setText("1");
        // The price field keeps the raw string, while the local price above carries the currency
        // sign for display only.
        name=nvc_Type1;
        this.price=group_msg.get(k).getDm_ShopPrice();

        // Only the exact string "0" disables confirm; other values re-enable it and restore the
        // button's drawable background.
        if("0".equals(group_msg.get(k).getIstock())){
            isClicked=false;
            tv_next.setBackgroundColor(Color.parseColor("#cccccc"));
        }else{
            isClicked=true;
            tv_next.setBackground(context.getResources().getDrawable(R.drawable.anz));
        }

    }
}
