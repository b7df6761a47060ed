/*
 * Collects bank-account details and document photos for one of three account types chosen by a
 * radio group, then submits them through the yiBao Retrofit call. The radio listener sets
 * bankType, which decides both the visible sections and the validation-and-request branch that the
 * toolbar submit button runs. Each photo view opens a single-image picker under its own request
 * code. onActivityResult routes the result to displayImage, which compresses the picked file and
 * stores its path in a fixed bitmapArray slot that the submit branches read and Base64-encode.
 * When a CardBean bundle is passed in, initView prefills the fields and existing images, and the
 * submit no longer requires new photos.
 */
package com.example.administrator.myonetext.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.BankDialog;
import com.example.administrator.myonetext.dialog.ChangeAddressDialog2;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.mine.bean.CardBean;
import com.example.administrator.myonetext.mine.request.YiBaoRequest;
import com.example.administrator.myonetext.myview.SquareImageView;
import com.example.administrator.myonetext.tools.BitmapBase64Util;
import com.example.administrator.myonetext.tools.ImageLoader;
import com.example.administrator.myonetext.tools.StringUtil;
import com.example.administrator.myonetext.tools.ToastUtils;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class YiBaoActivity extends BaseActivity {
    /**
     * Checking rb1, rb2 or rb3 sets bankType to 0, 1 or 2 in the radio-group listener. The
     * rg.check calls in the CardBean prefill trigger that same listener.
     */
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * Each photo view opens the picker with its own request code, and the result lands in a fixed
     * bitmapArray slot: ivLeft1 to ivLeft4 use slots 0 to 3, ivRight1 to ivRight4 use 4 to 7,
     * ivLeft5 uses 8, ivCenter1 to ivCenter4 use 9 to 12, and ivRight5 uses 13.
     */
    @BindView(R.id.iv_left1)
    SquareImageView ivLeft1;
    @BindView(R.id.iv_left2)
    SquareImageView ivLeft2;
    @BindView(R.id.iv_left3)
    SquareImageView ivLeft3;
    @BindView(R.id.iv_left4)
    SquareImageView ivLeft4;
    @BindView(R.id.iv_right1)
    SquareImageView ivRight1;
    @BindView(R.id.iv_right2)
    SquareImageView ivRight2;
    @BindView(R.id.iv_right3)
    SquareImageView ivRight3;
    @BindView(R.id.iv_right4)
    SquareImageView ivRight4;
    @BindView(R.id.iv_right5)
    SquareImageView ivRight5;
    /**
     * The radio listener shows this section for rb3 and hides it for rb1.
     */
    @BindView(R.id.ll_yingyezhizhao)
    LinearLayout llYingyezhizhao;
    @BindView(R.id.iv_left5)
    ImageView ivLeft5;
    @BindView(R.id.iv_center1)
    SquareImageView ivCenter1;
    @BindView(R.id.iv_center2)
    SquareImageView ivCenter2;
    @BindView(R.id.iv_center3)
    SquareImageView ivCenter3;
    @BindView(R.id.iv_center4)
    SquareImageView ivCenter4;

    /**
     * Request codes that goSelectImage passes to startActivityForResult and onActivityResult
     * matches again. They only need to be distinct, and each one selects one view and one
     * bitmapArray index; for example, FOURTEEN_CODE (140) maps to ivRight5 and slot 13.
     */
    private static final int ONE_CODE = 10;
    private static final int TWO_CODE = 20;
    private static final int THREE_CODE = 30;
    private static final int FOUR_CODE = 40;
    private static final int FIVE_CODE = 50;
    private static final int SIX_CODE = 60;
    private static final int SEVEV_CODE = 70;
    private static final int EIGHT_CODE = 80;
    private static final int NIHHT_CODE = 90;
    private static final int TEN_CODE = 100;
    private static final int ELEVEN_CODE = 110;
    private static final int TWELVE_CODE = 120;
    private static final int THIRTEEN_CODE = 130;
    private static final int FOURTEEN_CODE = 140;
    /**
     * Local file paths of compressed photos, indexed 0 to 13 by the position that displayImage
     * receives. A slot stays null until compression succeeds; the submit branches send "" for a
     * null slot and the encodeBase64File2 output of the file otherwise.
     */
    private String[] bitmapArray = new String[14];
    /**
     * Filled from the code and name returned by the bank dialog, or from the CardBean. Picking a
     * new address clears both.
     */
    private String selectBankName;
    private String selectFullBankName;

    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    /**
     * dialog1 is built on the first address tap and reused. dialog2 is rebuilt on every bank tap
     * because its constructor takes the current province and city ids.
     */
    private ChangeAddressDialog2 dialog1;
    private BankDialog dialog2;
    /**
     * Region ids come from the address dialog or the CardBean, and every request carries all
     * three. The bank tap will not open until selectShengId and selectCityId are non-empty.
     */
    private String selectShengId;
    private String selectCityId;
    private String selectQuId;

    @BindView(R.id.ll_adress)
    LinearLayout ivAdress;
    @BindView(R.id.ll_bank)
    LinearLayout ivBank;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_farenname)
    EditText etFarenname;
    /**
     * Card number field read by the bankType 1 branch; watcher2 keeps it grouped in fours.
     */
    @BindView(R.id.et_bankcardno_1)
    EditText etBankcardno1;
    @BindView(R.id.et_yyzzNo_1)
    EditText etYyzzNo1;
    /**
     * Card number field read by the bankType 0 and 2 branches; watcher keeps it grouped, and the
     * submit removes the spaces.
     */
    @BindView(R.id.et_bankcardno_0)
    EditText etBankcardno0;
    /**
     * The radio listener toggles these sections: ll1 is shown for types 0 and 2, ll11 only for
     * type 0, ll12 only for type 2, and ll2 only for type 1.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_1_1)
    LinearLayout ll11;
    @BindView(R.id.ll_1_2)
    LinearLayout ll12;
    @BindView(R.id.et_yhkhxkzbh)
    EditText etYhkhxkzbh;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_yyzzNo_2)
    EditText etYyzzNo2;
    @BindView(R.id.et_useame)
    EditText etUseName;
    @BindView(R.id.et_contactsphone0)
    EditText etContactsphone0;
    @BindView(R.id.et_addressdetail0)
    EditText etAddressdetail0;
    @BindView(R.id.et_contactsphone1)
    EditText etContactsphone1;
    @BindView(R.id.et_addressdetail1)
    EditText etAddressdetail1;

    /**
     * Holds 0, 1 or 2 and is assigned only in the radio listener. It starts at 0, which matches
     * the type-0 submit branch until the listener runs.
     */
    private int bankType = 0;

    /**
     * Set from the CardBean_Intent bundle in initView. While it is non-null, every submit branch
     * skips its photo-presence check.
     */
    private CardBean cardBean;
    // groups the card number digits in blocks of four
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Removes all spaces, then rebuilds the string with a space after every fourth
            // character and drops a trailing one. For example, 123456789 becomes 1234 5678 9 and
            // 12345678 becomes 1234 5678, while text shorter than four characters is left alone.
            String s = editable.toString();
            String s1 = s.trim().replace(" ", "");
            if (s1.length() >= 4) {
                // The listener is detached so that setText below does not re-enter
                // afterTextChanged recursively. It is re-attached straight after the text is set.
                etBankcardno0.removeTextChangedListener(watcher);
                String nums = "";
                for (int i = 0; i < s1.length(); i++) {
                    nums += s1.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        nums += " ";
                    }
                }
                if (nums.endsWith(" ")) {
                    nums = nums.substring(0, nums.length() - 1);
                }
                etBankcardno0.setText(nums);
                etBankcardno0.addTextChangedListener(watcher);
                // setText resets the cursor, so it is moved to the end; after an edit in the
                // middle, the cursor therefore jumps to the end.
                etBankcardno0.setSelection(etBankcardno0.getText().toString().length());
            }
        }
    };
    /**
     * Applies the same four-character grouping to etBankcardno1. Each watcher removes and re-adds
     * only itself, on its own field.
     */
    private TextWatcher watcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            String s1 = s.trim().replace(" ", "");
            if (s1.length() >= 4) {
                etBankcardno1.removeTextChangedListener(watcher2);
                String nums = "";
                for (int i = 0; i < s1.length(); i++) {
                    nums += s1.charAt(i);
                    if ((i + 1) % 4 == 0) {
                        nums += " ";
                    }
                }
                if (nums.endsWith(" ")) {
                    nums = nums.substring(0, nums.length() - 1);
                }
                etBankcardno1.setText(nums);
                etBankcardno1.addTextChangedListener(watcher2);
                etBankcardno1.setSelection(etBankcardno1.getText().toString().length());
            }
        }
    };

    @Override
    protected void initToobar() {
        // Turns the right toolbar text into the submit button. Its handler branches on bankType
        // and runs that type's checks in order, stopping with a toast at the first failure, so
        // nothing is sent until every check for the type passes.
        setToolbarTitle("填写信息", "返回");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("提交");
        getRightTextView().setOnClickListener(v -> {
            if (bankType == 0) {//个人
                if (TextUtils.isEmpty(tvAdress.getText().toString())) {
                    ToastUtils.show("开户银行所在地不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvBank.getText().toString())) {
                    ToastUtils.show("开户银行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etUseName.getText().toString())) {
                    ToastUtils.show("开户人姓名不能为空");
                    return;
                }
                // Passes when either the 15-character or the 18-character RegexUtils ID check
                // matches.
                if (!RegexUtils.isIDCard15(StringUtil.getEditString(etIdcard))
                        && !RegexUtils.isIDCard18(StringUtil.getEditString(etIdcard))) {
                    ToastUtils.show("请填写正确的身份证号");
                    return;
                }
                // Only checks that the field is not empty, so a single group such as 1234 passes.
                if (TextUtils.isEmpty(etBankcardno0.getText().toString())) {
                    ToastUtils.show("收款账户不能为空");
                    return;
                }
                // isMobileSimple returns false for empty input, so this check also covers an empty
                // phone field.
                if (!RegexUtils.isMobileSimple(etContactsphone0.getText().toString())) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddressdetail0.getText().toString())) {
                    ToastUtils.show("商户所在地址不能为空");
                    return;
                }
                // Slots 0 to 3 (ivLeft1 to ivLeft4) are required only when no CardBean was passed.
                // With a CardBean, missing slots are sent as empty strings.
                if (cardBean == null && (bitmapArray[0] == null || bitmapArray[1] == null || bitmapArray[2] == null || bitmapArray[3] == null)) {
                    ToastUtils.show("请选择对应的四张彩色图片");
                    return;
                }
                // Removes the spaces that watcher inserted, so the request carries the number
                // without grouping.
                String s = etBankcardno0.getText().toString().replace(" ", "");
                // Java evaluates the arguments on the click thread, so each non-null photo is
                // Base64-encoded there before anything subscribes; subscribeOn(Schedulers.io())
                // moves only the subscription. The call shows a progress bar, is bound to the
                // activity lifecycle and delivers its result on the main thread.
                RetrofitManager.createRetrofitApi().yiBao(new YiBaoRequest(this,
                        "" + bankType,
                        selectShengId,
                        selectCityId,
                        selectQuId,
                        selectBankName,
                        selectFullBankName,
                        StringUtil.getEditString(etUseName),
                        "",
                        s,
                        "",
                        StringUtil.getEditString(etContactsphone0),
                        "",
                        "",
                        "",
                        "",
                        bitmapArray[0] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[0])
                        , bitmapArray[1] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[1])
                        , bitmapArray[2] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[2])
                        , bitmapArray[3] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[3])
                        , StringUtil.getEditString(etIdcard)
                        , StringUtil.getEditString(etAddressdetail0)
                        , "")).compose(ProgressUtils.applyProgressBar(this)).compose(this.<StatusMessageBean>bindToLifecycle())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<StatusMessageBean>() {
                            @Override
                            public void onSuccess(StatusMessageBean bean) {
                                ToastUtils.show(bean.getMessage());
                                // A status of "1" opens BankCardActivity, while any other status
                                // only shows the server message. This activity is not finished
                                // here.
                                if (bean.getStatus().equals("1")) {
                                    ActivityUtils.startActivity(BankCardActivity.class);
                                }
                            }
                        });
            } else if (1 == bankType) {//企业
                // Validates the type-1 fields (etFarenname, etBankName, etBankcardno1, etYyzzNo2,
                // etYhkhxkzbh, phone and address) and skips the ID-card check used by the other
                // two types.
                if (TextUtils.isEmpty(tvAdress.getText().toString())) {
                    ToastUtils.show("开户银行所在地不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvBank.getText().toString())) {
                    ToastUtils.show("开户银行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etFarenname.getText().toString())) {
                    ToastUtils.show("法人姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etBankName.getText().toString())) {
                    ToastUtils.show("开户单位名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etBankcardno1.getText().toString())) {
                    ToastUtils.show("对公账号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etYyzzNo2.getText().toString())) {
                    ToastUtils.show("营业执照号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etYhkhxkzbh.getText().toString())) {
                    ToastUtils.show("银行开户许可证编号不能为空");
                    return;
                }
                if (!RegexUtils.isMobileSimple(etContactsphone1.getText().toString())) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddressdetail1.getText().toString())) {
                    ToastUtils.show("单位所在不能为空");
                    return;
                }
                // Type 1 needs slots 4 to 7 plus slot 13, which are the ivRight1 to ivRight5
                // photos, unless a CardBean was passed.
                if (cardBean == null && (bitmapArray[4] == null || bitmapArray[5] == null || bitmapArray[6] == null || bitmapArray[7] == null || bitmapArray[13] == null)) {
                    ToastUtils.show("请选择对应的图片");
                    return;
                }
                String s1;
                s1 = etBankcardno1.getText().toString().replace(" ", "");
                // The argument layout differs from the type-0 call. Slots 4, 7 and 13 fill the
                // three positions after the phone, and slots 5 and 6 follow an empty string. The
                // ID-card position is empty here, and etYhkhxkzbh fills the last argument, which
                // the other branches leave empty.
                RetrofitManager.createRetrofitApi().yiBao(new YiBaoRequest(this,
                        "" + bankType,
                        selectShengId,
                        selectCityId,
                        selectQuId,
                        selectBankName,
                        selectFullBankName,
                        StringUtil.getEditString(etBankName),
                        StringUtil.getEditString(etFarenname),
                        s1,
                        StringUtil.getEditString(etYyzzNo2),
                        StringUtil.getEditString(etContactsphone1),
                        bitmapArray[4] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[4]),
                        bitmapArray[7] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[7]),
                        bitmapArray[13] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[13])//法人露头
                        , "",
                        bitmapArray[5] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[5]),
                        bitmapArray[6] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[6]),
                        "",
                        "",
                        "",
                        StringUtil.getEditString(etAddressdetail1),
                        StringUtil.getEditString(etYhkhxkzbh))).compose(ProgressUtils.applyProgressBar(this)).compose(this.<StatusMessageBean>bindToLifecycle())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<StatusMessageBean>() {
                            @Override
                            public void onSuccess(StatusMessageBean bean) {
                                ToastUtils.show(bean.getMessage());
                                if (bean.getStatus().equals("1")) {
                                    ActivityUtils.startActivity(BankCardActivity.class);
                                }
                            }
                        });
            } else if (2 == bankType) {//个体户
                // Repeats the type-0 checks on the same fields, adds etYyzzNo1, and then requires
                // slots 9 to 12, the ivCenter1 to ivCenter4 photos.
                if (TextUtils.isEmpty(tvAdress.getText().toString())) {
                    ToastUtils.show("开户银行所在地不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tvBank.getText().toString())) {
                    ToastUtils.show("开户银行不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etUseName.getText().toString())) {
                    ToastUtils.show("开户人姓名不能为空");
                    return;
                }
                if (!RegexUtils.isIDCard15(StringUtil.getEditString(etIdcard))
                        && !RegexUtils.isIDCard18(StringUtil.getEditString(etIdcard))) {
                    ToastUtils.show("请填写正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(etBankcardno0.getText().toString())) {
                    ToastUtils.show("收款账户不能为空");
                    return;
                }
                if (!RegexUtils.isMobileSimple(etContactsphone0.getText().toString())) {
                    ToastUtils.show("请填写正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(etAddressdetail0.getText().toString())) {
                    ToastUtils.show("商户所在地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(etYyzzNo1.getText().toString())) {
                    ToastUtils.show("营业执照不能为空");
                    return;
                }
                if (cardBean == null && (bitmapArray[9] == null || bitmapArray[10] == null || bitmapArray[11] == null || bitmapArray[12] == null)) {
                    ToastUtils.show("请选择对应的四张彩色图片");
                    return;
                }
                // Slot 12 (ivCenter4) goes in the position where type 1 sends slot 7, and slots 9
                // to 11 go where type 0 sends slots 0 to 2. Type 2 also sends etYyzzNo1 where type
                // 0 sends an empty string.
                RetrofitManager.createRetrofitApi().yiBao(new YiBaoRequest(this, "" + bankType, selectShengId, selectCityId, selectQuId, selectBankName, selectFullBankName, StringUtil.getEditString(etUseName), "", StringUtil.getEditString(etBankcardno0).replace(" ", ""), StringUtil.getEditString(etYyzzNo1),
                        StringUtil.getEditString(etContactsphone0), "", bitmapArray[12] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[12]), "", "", bitmapArray[9] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[9])
                        , bitmapArray[10] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[10]), bitmapArray[11] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[11]), "", StringUtil.getEditString(etIdcard), StringUtil.getEditString(etAddressdetail0)
                        , ""))
                        .compose(ProgressUtils.applyProgressBar(this)).compose(this.<StatusMessageBean>bindToLifecycle())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<StatusMessageBean>() {
                            @Override
                            public void onSuccess(StatusMessageBean bean) {
                                ToastUtils.show(bean.getMessage());
                                if (bean.getStatus().equals("1")) {
                                    ActivityUtils.startActivity(BankCardActivity.class);
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void initView() {
        // The watchers are attached before the CardBean prefill below, so prefilled card numbers
        // get grouped as well.
        etBankcardno0.addTextChangedListener(watcher);
        etBankcardno1.addTextChangedListener(watcher2);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Acts only when the button with the given id is actually checked.
                RadioButton temp = (RadioButton) radioGroup.findViewById(i);
                if (!temp.isChecked()) {
                    return;
                }
                // Each branch sets bankType together with the visible sections, so the fields on
                // screen match the submit branch that will validate them.
                if (rb1.getId() == i) {
                    ll1.setVisibility(View.VISIBLE);
                    ll11.setVisibility(View.VISIBLE);
                    ll12.setVisibility(View.GONE);
                    ll2.setVisibility(View.GONE);
                    llYingyezhizhao.setVisibility(View.GONE);
                    bankType = 0;
                } else if (rb2.getId() == i) {
                    ll1.setVisibility(View.GONE);
                    ll11.setVisibility(View.GONE);
                    ll12.setVisibility(View.GONE);
                    ll2.setVisibility(View.VISIBLE);
                    bankType = 1;
                } else if (rb3.getId() == i) {
                    ll1.setVisibility(View.VISIBLE);
                    ll11.setVisibility(View.GONE);
                    ll12.setVisibility(View.VISIBLE);
                    ll2.setVisibility(View.GONE);
                    llYingyezhizhao.setVisibility(View.VISIBLE);
                    bankType = 2;
                }
            }
        });
        // When a CardBean arrives in the bundle, the region ids, bank code and bank name are
        // restored, so submit can resend them without reopening the dialogs.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getBundleExtra("CardBean_Intent");
            if (b != null) {
                cardBean = (CardBean) b.getSerializable("CardBean_Bundle");
                selectShengId = cardBean.getBankSheng();
                selectCityId = cardBean.getBankShi();
                selectQuId = cardBean.getBankXian();
                tvAdress.setText(cardBean.getBankShengName()
                        + " " + cardBean.getBankShiName() + " " +
                        cardBean.getBankXianName() + " ");
                selectBankName = cardBean.getBankName();
                selectFullBankName = cardBean.getBankFullName();
                tvBank.setText(selectBankName + " " + selectFullBankName);
                // rg.check runs the radio listener, which sets bankType and the visible sections.
                // Text fields for both layouts are filled, so the values stay in place if the user
                // later switches type.
                String type = cardBean.getBankType();
                if ("0".equals(type)) {  //个人
                    rg.check(R.id.rb_1);
                    etUseName.setText(cardBean.getFarenName());
                    etFarenname.setText(cardBean.getFarenName());
                    etIdcard.setText(cardBean.getNvc_IdCard());
                    etBankcardno0.setText(cardBean.getBankCardNo());
                    etBankcardno1.setText(cardBean.getBankCardNo());
                    etContactsphone0.setText(cardBean.getContactsPhone());
                    etContactsphone1.setText(cardBean.getContactsPhone());
                    etAddressdetail0.setText(cardBean.getNvc_BanGongDiZhi());
                    etAddressdetail1.setText(cardBean.getNvc_BanGongDiZhi());
                    // Existing images are loaded from the bean into the views only, and
                    // bitmapArray stays null. Unless the user picks a photo again, the request
                    // carries an empty string for that slot.
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivLeft1);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivCenter1);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivRight2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivLeft2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivCenter2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivRight3);
                    }
                    if (!TextUtils.isEmpty(cardBean.getYhkZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getYhkZm(), ivLeft3);
                    }
                    if (!TextUtils.isEmpty(cardBean.getYhkZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getYhkZm(), ivCenter3);
                    }
                    if (!TextUtils.isEmpty(cardBean.getScsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getScsfzZm(), ivLeft4);
                    }
                    if (!TextUtils.isEmpty(cardBean.getScsYhk())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getScsYhk(), ivLeft5);
                    }
                } else if ("1".equals(type)) {//企业
                    rg.check(R.id.rb_2);
                    etUseName.setText(cardBean.getFarenName());
                    etFarenname.setText(cardBean.getFarenName());
                    etBankName.setText(cardBean.getBankUseName());
                    etBankcardno0.setText(cardBean.getBankCardNo());
                    etBankcardno1.setText(cardBean.getBankCardNo());
                    etYyzzNo1.setText(cardBean.getYyzzNo());
                    etYyzzNo2.setText(cardBean.getYyzzNo());
                    etYhkhxkzbh.setText(cardBean.getNvc_KHXKZNo());
                    etContactsphone0.setText(cardBean.getContactsPhone());
                    etContactsphone1.setText(cardBean.getContactsPhone());
                    etAddressdetail0.setText(cardBean.getNvc_BanGongDiZhi());
                    etAddressdetail1.setText(cardBean.getNvc_BanGongDiZhi());
                    // For type 1, bean images also go into ivRight1, ivRight4, ivRight5 and
                    // ivCenter4, besides the ID images shown for type 0.
                    if (!TextUtils.isEmpty(cardBean.getKhxkzPic())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getKhxkzPic(), ivRight1);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivLeft1);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivCenter1);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzZm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivRight2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivLeft2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivCenter2);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrsfzBm())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivRight3);
                    }
                    if (!TextUtils.isEmpty(cardBean.getYyzzPic())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getYyzzPic(), ivRight4);
                    }
                    if (!TextUtils.isEmpty(cardBean.getFrlogoPic())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrlogoPic(), ivRight5);
                    }
                    if (!TextUtils.isEmpty(cardBean.getYyzzPic())) {
                        ImageLoader.getInstance().displayBitmap2(this, cardBean.getYyzzPic(), ivCenter4);
                    }
                } else if ("2".equals(type)) {//个体户
                    rg.check(R.id.rb_3);
                    etUseName.setText(cardBean.getFarenName());
                    etFarenname.setText(cardBean.getFarenName());
                    etIdcard.setText(cardBean.getNvc_IdCard());
                    etBankcardno0.setText(cardBean.getBankCardNo());
                    etBankcardno1.setText(cardBean.getBankCardNo());
                    etContactsphone0.setText(cardBean.getContactsPhone());
                    etContactsphone1.setText(cardBean.getContactsPhone());
                    etAddressdetail0.setText(cardBean.getNvc_BanGongDiZhi());
                    etAddressdetail1.setText(cardBean.getNvc_BanGongDiZhi());
                    etYyzzNo1.setText(cardBean.getYyzzNo());
                    etYyzzNo2.setText(cardBean.getYyzzNo());
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivLeft1);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivCenter1);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzZm(), ivRight2);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivLeft2);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivCenter2);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getFrsfzBm(), ivRight3);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getYhkZm(), ivLeft3);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getYhkZm(), ivCenter3);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getYyzzPic(), ivRight4);
                    ImageLoader.getInstance().displayBitmap2(this, cardBean.getYyzzPic(), ivCenter4);
                }
            }
        }
        // The address dialog is built once and reused. A new selection clears the chosen bank,
        // because BankDialog is constructed from the province and city ids.
        ivAdress.setOnClickListener(v -> {
            if (dialog1 == null) {
                dialog1 = new ChangeAddressDialog2(this, new ChangeAddressDialog2.AddressInterface() {
                    @Override
                    public void onSelectListener(String province, String city, String area, String shengId, String cityId, String quId) {
                        tvAdress.setText(province + " " + city + " " + area + " ");
                        selectShengId = shengId;
                        selectCityId = cityId;
                        selectQuId = quId;
                        tvBank.setText("");
                        selectBankName = "";
                        selectFullBankName = "";
                    }
                });
            }
            dialog1.show();
        });
        // Bank picking needs province and city ids first. The dialog is recreated on each tap so
        // that it receives the current ids.
        ivBank.setOnClickListener(v -> {
            if (TextUtils.isEmpty(selectShengId) || TextUtils.isEmpty(selectCityId)) {
                ToastUtils.show("请选择开户行所在地");
                return;
            }
            dialog2 = new BankDialog(this, selectShengId, selectCityId, new BankDialog.BankInterface() {
                @Override
                public void onSelectListener(String code, String name) {
                    tvBank.setText(code + " " + name);
                    selectBankName = code;
                    selectFullBankName = name;
                }
            });
            dialog2.show();
        });
        // Each click only chooses the request code; onActivityResult maps the code back to the
        // view and the bitmapArray slot.
        ivLeft1.setOnClickListener(v -> {
            goSelectImage(ONE_CODE);
        });
        ivLeft2.setOnClickListener(v -> {
            goSelectImage(TWO_CODE);
        });
        ivLeft3.setOnClickListener(v -> {
            goSelectImage(THREE_CODE);
        });
        ivLeft4.setOnClickListener(v -> {
            goSelectImage(FOUR_CODE);
        });
        ivRight1.setOnClickListener(v -> {
            goSelectImage(FIVE_CODE);
        });
        ivRight2.setOnClickListener(v -> {
            goSelectImage(SIX_CODE);
        });
        ivRight3.setOnClickListener(v -> {
            goSelectImage(SEVEV_CODE);
        });
        ivRight4.setOnClickListener(v -> {
            goSelectImage(EIGHT_CODE);
        });
        ivRight5.setOnClickListener(v -> {
            // ivRight5 uses FOURTEEN_CODE (slot 13) and ivLeft5 uses NIHHT_CODE (slot 8), so the
            // codes do not follow the order of the views.
            goSelectImage(FOURTEEN_CODE);
        });
        ivLeft5.setOnClickListener(v -> {
            goSelectImage(NIHHT_CODE);
        });
        ivCenter1.setOnClickListener(v -> {
            goSelectImage(TEN_CODE);
        });
        ivCenter2.setOnClickListener(v -> {
            goSelectImage(ELEVEN_CODE);
        });
        ivCenter3.setOnClickListener(v -> {
            goSelectImage(TWELVE_CODE);
        });
        ivCenter4.setOnClickListener(v -> {
            goSelectImage(THIRTEEN_CODE);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored, leaving the slot and the view as they were. super
        // is called for every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ONE_CODE:
                    displayImage(data, ivLeft1, 0);
                    break;
                case TWO_CODE:
                    displayImage(data, ivLeft2, 1);
                    break;
                case THREE_CODE:
                    displayImage(data, ivLeft3, 2);
                    break;
                case FOUR_CODE:
                    displayImage(data, ivLeft4, 3);
                    break;
                case FIVE_CODE:
                    displayImage(data, ivRight1, 4);
                    break;
                case SIX_CODE:
                    displayImage(data, ivRight2, 5);
                    break;
                case SEVEV_CODE:
                    displayImage(data, ivRight3, 6);
                    break;
                case EIGHT_CODE:
                    displayImage(data, ivRight4, 7);
                    break;
                case NIHHT_CODE:
                    displayImage(data, ivLeft5, 8);
                    break;
                case TEN_CODE:
                    displayImage(data, ivCenter1, 9);
                    break;
                case ELEVEN_CODE:
                    displayImage(data, ivCenter2, 10);
                    break;
                case TWELVE_CODE:
                    displayImage(data, ivCenter3, 11);
                    break;
                case THIRTEEN_CODE:
                    displayImage(data, ivCenter4, 12);
                    break;
                case FOURTEEN_CODE:
                    displayImage(data, ivRight5, 13);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The argument is a request code, not a bitmapArray index. The picker allows one image and
     * offers the camera.
     */
    public void goSelectImage(int position) {
        //相册
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true);
        startActivityForResult(intent, position);
    }

    /**
     * Sleeps 200 ms on the calling thread, which is the main thread when called from
     * onActivityResult. It then reads the select_result list and compresses only its first entry.
     */
    public void displayImage(Intent data, final ImageView iv, final int position) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<String> result = data.getStringArrayListExtra("select_result");
        // Luban leaves files of 100 KB or less uncompressed (ignoreBy). launch runs the work
        // asynchronously and reports back through the listener.
        Luban.with(this)
                .load(result.get(0))
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The slot is written only on success, so a failed compression keeps any
                        // earlier path for that slot. position is the 0 to 13 index chosen in
                        // onActivityResult.
                        bitmapArray[position] = file.getPath();
                        ImageLoader.getInstance().displayBitmap2(YiBaoActivity.this, file.getPath(), iv);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.show("图片压缩失败，请重新选择");
                    }
                }).launch();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yba;
    }

    @Override
    protected void initData() {

    }

    /**
     * Hands the result to the generated dispatcher, which calls useCamera or one of the denial
     * handlers when the request code is one it issued.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YiBaoActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this once both storage-read and camera permissions are granted; the
     * body is empty.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void useCamera() {
    }

    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void showRationale(final PermissionRequest request) {
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void permissionDeied() {
    }

    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    void neverAskAgain() {
    }
}
