/*
 * Collects a member's bank account details, checks them and posts them to the server as one JSON
 * request. The fields start empty, or are filled from a ChBankBean passed in the launching intent
 * under "bean". The address and bank dialogs fill the region ids and bank names that the submit
 * handler reads later. Tapping either image view passes a permission check and opens a
 * single-photo picker. onActivityResult then sends the chosen photo, by request code, to
 * displayImage, which compresses it and stores the compressed path in bitmapArray. The card number
 * is regrouped into blocks of four as the user types, and the spaces are removed again before
 * submitting.
 */
package com.example.administrator.myonetext.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.dialog.BankDialog;
import com.example.administrator.myonetext.dialog.KuaiQianAddressDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.mine.bean.ChBankBean;
import com.example.administrator.myonetext.tools.BitmapBase64Util;
import com.example.administrator.myonetext.tools.ImageLoader;
import com.example.administrator.myonetext.tools.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@RuntimePermissions
public class KuaiQianActivity extends BaseActivity {

    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_bankUseName)
    EditText etBankUseName;
    @BindView(R.id.et_bankCardNo)
    EditText etBankCardNo;
    @BindView(R.id.iv_zjxx)
    ImageView ivZjxx;
    @BindView(R.id.iv_yhxx)
    ImageView ivYhxx;
    @BindView(R.id.ll_bank_adress)
    LinearLayout llBankAdress;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    /**
     * Region ids chosen in the address dialog or copied from bankBean. The bank dialog needs the
     * province and city ids, and submit sends all three.
     */
    private String selectShengId,selectCityId, selectKqCityId;
    /**
     * Bank and branch names from the bank dialog. They are cleared whenever a new address is
     * picked, because the bank dialog is opened with the region ids.
     */
    private String selectBankName, selectFullBankName;
    /**
     * Paths of compressed photos. Index 0 is the ivZjxx image (ONE_CODE) and index 1 is the ivYhxx
     * image (TWO_CODE). Each stays null until a photo is compressed on this screen.
     */
    private String[] bitmapArray = new String[2];

    private KuaiQianAddressDialog dialog1;
    private BankDialog bankDialog;

    /**
     * Request codes given to the photo picker. onActivityResult matches them to decide which slot
     * and which view get the result.
     */
    private final static int ONE_CODE = 10;
    private final static int TWO_CODE = 20;
    private JSONObject jsonObject;
    /**
     * The existing record from the launching intent, or null. When it is present, the image names
     * already stored on it satisfy the image checks, so new photos are not required.
     */
    private ChBankBean bankBean;

    @Override
    protected void initData() {

    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initToobar() {
        setToolbarTitle("填写信息", "返回");
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText("提交");
        // Checks run in this order and stop at the first failure with a toast: address, bank,
        // account name, card number, then the two images.
        getRightTextView().setOnClickListener(view -> {
            jsonObject = new JSONObject();
            // Spaces are removed before the empty check, so text made only of spaces counts as
            // empty.
            String bankHz = tvAdress.getText().toString().replace(" ", "");

            String khBank = tvBank.getText().toString().replace(" ", "");

            if (TextUtils.isEmpty(bankHz)) {
                ToastUtils.show("开户银行所在地不能为空");
                return;
            }
            if (TextUtils.isEmpty(khBank)) {
                ToastUtils.show("开户银行不能为空");
                return;
            }

            if (TextUtils.isEmpty(etBankUseName.getText().toString())) {
                ToastUtils.show("户名不能为空");
                return;
            }

            if (TextUtils.isEmpty(etBankCardNo.getText().toString())) {
                ToastUtils.show("卡号不能为空");
                return;
            }
            // With an existing record, an image counts as present if its stored file name is
            // non-empty or a new photo was picked. Without a record, both photos must be picked.
            if (bankBean != null) {
                if (TextUtils.isEmpty(bankBean.getFilesfzzmname()) && bitmapArray[0] == null) {
                    ToastUtils.show("证件信息不能为空");
                    return;
                }

                if (TextUtils.isEmpty(bankBean.getFileyhkzmname()) && bitmapArray[1] == null) {
                    ToastUtils.show("银行信息不能为空");
                    return;
                }
            } else {
                if (bitmapArray[0] == null) {
                    ToastUtils.show("证件信息不能为空");
                    return;
                }
                if (bitmapArray[1] == null) {
                    ToastUtils.show("银行信息不能为空");
                    return;
                }
            }
            // The watcher inserts a space after every four digits, so the spaces are removed here
            // to send the bare number. For example, "6222 0212 3456" becomes "622202123456".
            String cardNo = etBankCardNo.getText().toString().replace(" ", "");
            try {
                jsonObject.put("flag", "updatememberdlmsg");
                jsonObject.put("pid", getUserInfo().getUid());
                jsonObject.put("uflag", getUserInfo().getUflag());
                jsonObject.put("appkey", Contant.APPKEY);
                jsonObject.put("pname", etBankUseName.getText().toString());
                jsonObject.put("idno", "");
                jsonObject.put("provinceid", selectShengId);
                jsonObject.put("cityid", selectCityId);
                jsonObject.put("areaid", "0");
                jsonObject.put("kqcityid", selectKqCityId);
                jsonObject.put("khBank", selectBankName);
                jsonObject.put("khSubBank", selectFullBankName);
                jsonObject.put("cardNo", cardNo);
                jsonObject.put("phone", "");
                jsonObject.put("email", "");

                // A photo picked on this screen is sent Base64-encoded from its compressed file.
                // Otherwise an empty string is sent in this field.
                jsonObject.put("sfzzmpic", bitmapArray[0] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[0]));
                // Each file name is the current time in milliseconds plus ".jpg". The time is read
                // separately for each of the two images.
                jsonObject.put("filesfzzmname", TimeUtils.getNowMills() + ".jpg");
                jsonObject.put("sfzbmpic", "");
                jsonObject.put("filesfzbmname", "");
                jsonObject.put("yhkzmpic", bitmapArray[1] == null ? "" : BitmapBase64Util.encodeBase64File2(bitmapArray[1]));
                jsonObject.put("fileyhkzmname", TimeUtils.getNowMills() + ".jpg");
                jsonObject.put("scsfzzmpic", "");
                jsonObject.put("scfilesfzzmname", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This is reached only when every check passes. The JSONObject is rebuilt on each tap,
            // so no fields carry over from an earlier attempt.
            upDateMemberdlmsg(jsonObject);
        });

    }

    @Override
    protected void initView() {
        // The watcher is attached before the stored card number is set below. This way a prefilled
        // number is regrouped into blocks of four as soon as it appears.
        etBankCardNo.addTextChangedListener(watcher);
        Intent intent = getIntent();
        if (intent != null) {
            // With no "bean" extra, bankBean stays null and the screen starts empty, as a new
            // entry.
            bankBean = (ChBankBean) intent.getSerializableExtra("bean");
        }
        if (bankBean != null) {
            selectShengId =bankBean.getProvinceid();
            selectCityId =bankBean.getCityid();
            selectKqCityId = bankBean.getKqcityid();
            // A kq city id of "0" means no address was chosen, so neither the address text nor the
            // bank text is filled. The ids above are still copied.
            if (!"0".equals(selectKqCityId)) {
                tvAdress.setText(bankBean.getProvinceName() + " " + bankBean.getKqcityName());
                selectBankName = bankBean.getKhBank();
                selectFullBankName = bankBean.getKhSubBank();
                tvBank.setText(selectBankName + " " + selectFullBankName);
            }
            etBankUseName.setText(bankBean.getPname());
            etBankCardNo.setText(bankBean.getCardNo());
            // Stored images are only displayed here; their bitmapArray slots stay null. Submit
            // therefore sends an empty picture field unless a new photo is picked.
            if (!TextUtils.isEmpty(bankBean.getFilesfzzmname())) {
                ImageLoader.getInstance().displayBitmap2(this, bankBean.getFilesfzzmname(), ivZjxx);
            }
            if (!TextUtils.isEmpty(bankBean.getFileyhkzmname())) {
                ImageLoader.getInstance().displayBitmap2(this, bankBean.getFileyhkzmname(), ivYhxx);
            }
        }

        llBankAdress.setOnClickListener(view -> {
            // The address dialog is created once and reused. Its callback stores the new ids and
            // clears the bank choice, which was made for the previous region.
            if (dialog1 == null) {
                dialog1 = new KuaiQianAddressDialog(this, (provinceName, cityName, kqCityName, shengId, cityId, kqCityId) -> {
                    tvAdress.setText(provinceName + " " + kqCityName);
                    selectShengId = shengId;
                    selectCityId = cityId;
                    selectKqCityId = kqCityId;
                    tvBank.setText("");
                    selectBankName = "";
                    selectFullBankName = "";
                });
            }
            dialog1.show();
        });


        // The bank dialog is rebuilt on every tap because it is constructed from the province and
        // city ids selected at that moment.
        llBank.setOnClickListener(view -> {
            if (TextUtils.isEmpty(selectShengId) || TextUtils.isEmpty(selectCityId)) {
                ToastUtils.show("请选择开户行所在地");
                return;
            }
            bankDialog = new BankDialog(this, selectShengId, selectCityId, (bankName, fullBankName) -> {
                tvBank.setText(bankName + " " + fullBankName);
                selectBankName = bankName;
                selectFullBankName = fullBankName;
            });
            bankDialog.show();
        });

        // Each image view passes its own request code through the permission check, so the picked
        // photo returns to the matching slot.
        ivZjxx.setOnClickListener(view -> KuaiQianActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(this, ONE_CODE));
        ivYhxx.setOnClickListener(view -> KuaiQianActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(this, TWO_CODE));
    }

    /**
     * Runs once the camera and storage permissions are held. code is the request code that
     * onActivityResult later switches on.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void goSelectImage(int code) {
        PhotoPickerIntent intent = new PhotoPickerIntent(KuaiQianActivity.this);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding lets a grant made in the system dialog resume the pending image
        // selection.
        KuaiQianActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, so the previous image and path stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ONE_CODE:
                    displayImage(data, ivZjxx, 0);
                    break;
                case TWO_CODE:
                    displayImage(data, ivYhxx, 1);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes the first path from the picker's "select_result" list and compresses it with Luban.
     * ignoreBy(100) sets the size, in kilobytes, below which Luban skips compression.
     */
    public void displayImage(Intent data, final ImageView imageView, final int position) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ArrayList<String> mPhotos = data.getStringArrayListExtra("select_result");
        Luban.with(KuaiQianActivity.this).load(mPhotos.get(0)).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The path is stored only on success, so a failed compression leaves the slot
                // holding its earlier value for the submit checks.
                bitmapArray[position] = file.getPath();
                ImageLoader.getInstance().displayBitmap2(KuaiQianActivity.this, file.getPath(), imageView);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("KuaiQianActivity", "compress image failed", e);
                ToastUtils.show("图片处理失败，请重新选择");
            }
        }).launch();
    }

    /**
     * Regroups the card number into blocks of four separated by single spaces, then keeps the
     * cursor at the end.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String contents =s.toString().trim().replace(" ","");
            int length = contents.length();
            // With fewer than four characters there is nothing to group, so the text is left as
            // typed.
            if (length >= 4) {
                // The watcher is removed while setText runs, because setText fires
                // afterTextChanged again and would otherwise call this method recursively.
                etBankCardNo.removeTextChangedListener(watcher);
                String res = "";
                for (int i = 0; i < contents.length(); i++) {
                    res += contents.charAt(i);
                    // A space follows every fourth character. For example, "123456789" gives "1234
                    // 5678 9". Eight digits give "1234 5678 ", and the trailing space is trimmed
                    // next.
                    if ((i + 1) % 4 == 0) {
                        res += " ";
                    }
                }
                if (res.endsWith(" ")) {
                    res = res.substring(0, res.length() - 1);
                }
                etBankCardNo.setText(res);
                etBankCardNo.addTextChangedListener(watcher);
                // The text was replaced, so the cursor is moved to the end of the regrouped
                // number.
                etBankCardNo.setSelection(etBankCardNo.getText().toString().length());
            }
        }
    };

    private void upDateMemberdlmsg(JSONObject jsonObject) {
        // The JSON is sent as the request body. The call runs on an io thread and its reply is
        // handled on the main thread.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().upemember(requestBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        String string = body.string();
                        Log.e("string", "提交钱包个人资料onResponse:--------------------------> " + string);
                        try {
                            JSONObject result = new JSONObject(string);
                            // A status of 1 closes the screen. The server's message is shown as a
                            // toast in either case.
                            if (result.getInt("status") == 1) {
                                finish();
                            }
                            ToastUtils.show(result.getString("message"));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kqa;
    }
}
