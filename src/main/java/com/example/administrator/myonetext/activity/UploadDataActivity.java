/*
 * Collects a user's real name, ID number, region, bank, card number, phone and four photos, and
 * posts them to the server as one JSON body. initView may prefill the form from a ChBankBean
 * passed in the intent, and initData reads the logged-in user's id and flag. The region must be
 * picked first: getAdMs stores the region ids and loads the head-bank list, choosing a head bank
 * loads its sub-branches, and each choice clears the choices that depend on it. Photo taps go
 * through the permission dispatcher to a picker, and onActivityResult compresses the result into
 * bitmapArray. The submit tap validates every field in a fixed order before upDateMemberdlmsg
 * sends the request.
 */
package com.example.administrator.myonetext.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BackBean;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.example.administrator.myonetext.dialog.BackAddressDialog;
import com.example.administrator.myonetext.dialog.ChangeAddressDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.bean.ChBankBean;
import com.example.administrator.myonetext.tools.BitmapBase64Util;
import com.example.administrator.myonetext.tools.IDCard;
import com.example.administrator.myonetext.tools.ImageLoader;
import com.example.administrator.myonetext.utils.DialogUtils;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 钱包页面   提交个人资料
 *
 */
@RuntimePermissions
public class UploadDataActivity extends BaseActivity implements View.OnClickListener, BackAddressDialog.DataSelectedListener, BackAddressDialog.BackDataSelectedListener, ChangeAddressDialog.AddressMsData {
    /**
     * Request codes for the four photo slots; onActivityResult maps 10, 20, 30 and 40 to
     * bitmapArray index 0 (ID front), 1 (ID back), 2 (bank card front) and 3 (hand-held ID).
     */
    private static final int ONE_CODE = 10;
    private static final int TWO_CODE = 20;
    private static final int THREE_CODE = 30;
    private static final int FOUR_CODE = 40;
    @BindView(R.id.iv_upload_data_idcard_front) ImageView idcardFront;
    @BindView(R.id.iv_upload_data_idcard_back) ImageView idcardBack;
    @BindView(R.id.iv_upload_data_bankcard_front) ImageView bankcardFront;
    @BindView(R.id.iv_upload_data_idcard_hold) ImageView idcardhold;
    @BindView(R.id.tv_address_ms) TextView tvAddressMs;//地址描述
    @BindView(R.id.tv_location_qu) TextView tvLocationQu;
    @BindView(R.id.et_name) EditText et_name;
    @BindView(R.id.et_people_card) EditText et_people_card;
    @BindView(R.id.tv_allback) TextView tv_allback;//开户行
    @BindView(R.id.tv_subback) TextView tv_subback;//开户分行
    @BindView(R.id.et_cardno) EditText et_cardno;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.tv_submit) TextView tv_submit;//提交个人资料
    private ChangeAddressDialog dialog1;
    /**
     * File names sent with each photo, empty until a picture is picked; onActivityResult sets them
     * from the current millis, and compression failure may clear them again.
     */
    private String cardfrontString = "";
    private String cardbankString = "";
    private String bankcardfrontString = "";
    private String cardholdString = "";
    /**
     * Head-bank and sub-branch lists, filled by initBackData and initBacksubData; the matching
     * dialog opens only when its list is non-empty.
     */
    private List<BackBean> backData = new ArrayList<>();
    private List<BackBean> subbackData = new ArrayList<>();
    /**
     * Province, city and area ids, set from the prefill bean or from getAdMs; submit refuses to
     * send while any of them is empty.
     */
    private String shengid = "";
    private String shiid = "";
    private String quid = "";
    private String backid = "";
    /**
     * Rebuilt on every submit tap and read by upDateMemberdlmsg, so it must be filled before that
     * call.
     */
    private JSONObject jsonObject;//个人实名认证
    /**
     * Parsed from the user's uid in initData; stays 0 when no user is logged in.
     */
    private int pid;
    private String uflag;
    /**
     * Cached head-bank dialog, reused while backData is unchanged; initBackData sets it to null so
     * the next tap builds it from the new list.
     */
    private BackAddressDialog backAddressDialog;
    /**
     * Copied from the address dialog's isChecked flag; while true the same address dialog is
     * reused, otherwise each tap creates a new one.
     */
    private boolean addressChosen = false;
    /**
     * Compressed file paths per photo slot; a null entry means no new picture, and the submit
     * sends an empty string for that image.
     */
    private String[] bitmapArray = new String[4];
    /**
     * Optional prefill from the intent extra "bean"; when present, the hand-held ID photo may come
     * from the server instead of a fresh pick.
     */
    private ChBankBean bankBean;
    @BindView(R.id.iv_bc)
    ImageView iv_bc;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location_sheng)
    TextView tvLocationSheng;
    @BindView(R.id.tv_location_shi)
    TextView tvLocationShi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_data;
    }
    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }
    @Override
    protected void initView() {
        tv_allback.setOnClickListener(this);
        tv_subback.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_bc.setOnClickListener(v -> {
            finish();
        });
        // The extra is optional; without it the form starts empty and every region and bank value
        // must be chosen here.
        Intent intent = getIntent();
        if (intent!=null){
            bankBean = (ChBankBean) intent.getSerializableExtra("bean");
        }
        // City and province ids are copied as they are; the area id is copied only when non-empty,
        // so quid otherwise stays "" and submit is blocked until an address is picked.
        if (bankBean!=null){
            shiid=bankBean.getCityid();
            shengid=bankBean.getProvinceid();
            et_name.setText(bankBean.getPname());
            et_cardno.setText(bankBean.getCardNo());
            et_people_card.setText(bankBean.getIdno());
            if (!TextUtils.isEmpty(bankBean.getAreaid())){
                quid=bankBean.getAreaid();
            }
            if (!TextUtils.isEmpty(bankBean.getPhone())){
                et_phone.setText(bankBean.getPhone());
            }
            // When areaid is "0", bank names and address text stay blank. For example, areaid "0"
            // gives quid "0", but tv_allback is empty, so submit shows the bank-info toast until a
            // bank is chosen.
            if(!"0".equals(bankBean.getAreaid())){
                tv_allback.setText(bankBean.getKhBank());
                tv_subback.setText(bankBean.getKhSubBank());
                if (!TextUtils.isEmpty(bankBean.getAreaName())){
                    // The area name is optional; the address reads as two or three parts joined by
                    // two spaces.
                    tvAddressMs.setText(bankBean.getProvinceName()+"  "+bankBean.getCityName()+"  "+bankBean.getAreaName());
                }else {
                    tvAddressMs.setText(bankBean.getProvinceName()+"  "+bankBean.getCityName());
                }
            }
            // Server pictures are only displayed here; bitmapArray stays null, so they are not
            // uploaded again unless a new picture replaces them.
            if (!TextUtils.isEmpty(bankBean.getFilesfzzmname())){
            ImageLoader.getInstance().displayBitmap2(this,bankBean.getFilesfzzmname(),idcardFront);
            }
            if (!TextUtils.isEmpty(bankBean.getFilesfzbmname())){
                ImageLoader.getInstance().displayBitmap2(this,bankBean.getFilesfzbmname(),idcardBack);
            }
            if (!TextUtils.isEmpty(bankBean.getFileyhkzmname())){
                ImageLoader.getInstance().displayBitmap2(this,bankBean.getFileyhkzmname(),bankcardFront);
            }
            if (!TextUtils.isEmpty(bankBean.getScfilesfzzmname())){
                ImageLoader.getInstance().displayBitmap2(this,bankBean.getScfilesfzzmname(),idcardhold);
            }
        }
    }
    @Override
    protected void initData() {
        // Integer.parseInt throws NumberFormatException if the uid is not numeric; when no user is
        // logged in, pid and uflag keep their defaults.
        if (hasUserInfo()){
            UserInfo userInfo = GouhuiUser.getInstance().getUserInfo(this);
            String uid = userInfo.getUid();
            uflag = userInfo.getUflag();
            pid = Integer.parseInt(uid);
        }else{
            ToastUtils.showToast(this,"您还未登录");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_allback://总行
                // Head banks are fetched per province, so an address must be chosen first. If
                // backData is still empty (not loaded yet, or the province has none), the tap does
                // nothing.
                if (TextUtils.isEmpty(tvAddressMs.getText().toString())){
                    ToastUtils.showToast(getApplicationContext(),"请先完善地址信息");
                    return;
                }
                if (backData.size()>0){
                    //backadata,回调
                    if (backAddressDialog == null){
                        backAddressDialog = new BackAddressDialog(this, backData);
                        DialogUtils.setDialogStyle(backAddressDialog);
                        backAddressDialog.setOnDataSelectedListener(this);
                        backAddressDialog.show();
                    }else {
                        backAddressDialog.show();
                    }
                }
                break;
            case R.id.tv_subback://分行
                // The sub-branch list depends on the chosen head bank, so a new dialog is built on
                // each tap rather than cached.
                if (TextUtils.isEmpty(tv_allback.getText().toString())){
                    ToastUtils.showToast(getApplicationContext(),"请先完善总行信息");
                    return;
                }
                if (subbackData.size()>0){
                    BackAddressDialog dialog = new BackAddressDialog(this, subbackData);
                    DialogUtils.setDialogStyle(dialog);
                    dialog.setOnBackDataSelectedListener(this);
                    dialog.show();
                }

                break;
            case R.id.tv_submit://提交个人资料
                // Checks run in order: name empty, name format, ID empty, ID validity, region ids
                // and bank names, card number, phone empty, phone format, photo. The first failure
                // shows a toast and nothing is sent.
                jsonObject = new JSONObject();
                String name = et_name.getText().toString();
                String idCard = et_people_card.getText().toString();
                String khBank = tv_allback.getText().toString();
                String khSubBank = tv_subback.getText().toString();
                String cardNo = et_cardno.getText().toString();
                String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(name)){
                    Toast.makeText(UploadDataActivity.this,"姓名不能为空",Toast.LENGTH_SHORT).show();
                }else {
                    if (RegulsrUtils.isLegalName(name)){
                        if (TextUtils.isEmpty(idCard)){
                            Toast.makeText(UploadDataActivity.this,"身份证号不能为空",Toast.LENGTH_SHORT).show();
                        }else {
                            try {
                                // When the check fails, the validator's returned text is shown as
                                // the toast. A ParseException from it only prints a stack trace
                                // and sends nothing.
                                if (IDCard.IDCardValidate(idCard) == ""){
                                    if (TextUtils.isEmpty(shengid) || TextUtils.isEmpty(shiid) || TextUtils.isEmpty(quid)||khBank.equals("")||khSubBank.equals("")) {
                                        Toast.makeText(this, "请输入正确的银行信息", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (TextUtils.isEmpty(cardNo)){
                                            Toast.makeText(this,"银行卡号不能为空",Toast.LENGTH_SHORT).show();
                                        }else {
                                            if (TextUtils.isEmpty(phone)){
                                                Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                                            }else {
                                                if (RegulsrUtils.isMobile(phone)){
                                                    // Only the hand-held ID photo is required: a fresh
                                                    // pick is needed without a bean, while with a bean
                                                    // an existing server name is enough. The other three
                                                    // photos are not checked.
                                                    if (bankBean==null&&TextUtils.isEmpty(cardholdString)){
                                                        Toast.makeText(this,"请完善照片信息",Toast.LENGTH_SHORT).show();
                                                    }else {
                                                        if (bankBean!=null&&TextUtils.isEmpty(bankBean.getScfilesfzzmname())&&TextUtils.isEmpty(cardholdString)){
                                                            Toast.makeText(this,"请完善照片信息",Toast.LENGTH_SHORT).show();
                                                        }else {
                                                            try {
                                                                jsonObject.put("flag", "updatememberdlmsg");
                                                                jsonObject.put("pid", pid);
                                                                jsonObject.put("uflag", uflag);
                                                                jsonObject.put("appkey", "YOUR_APP_KEY");
                                                                jsonObject.put("pname", name);
                                                                jsonObject.put("idno", idCard);
                                                                jsonObject.put("provinceid", shengid);
                                                                jsonObject.put("cityid", shiid);
                                                                jsonObject.put("areaid", quid);
                                                                jsonObject.put("khBank", khBank);
                                                                jsonObject.put("khSubBank", khSubBank);
                                                                jsonObject.put("cardNo", cardNo);
                                                                jsonObject.put("phone", phone);
                                                                jsonObject.put("email", "");
                                                                // Each image is sent Base64-encoded from its
                                                                // compressed file, or as "" when its slot is null,
                                                                // next to the file name generated for it.
                                                                jsonObject.put("sfzzmpic", bitmapArray[0]==null?"":BitmapBase64Util.encodeBase64File2(bitmapArray[0]));
                                                                jsonObject.put("filesfzzmname", cardfrontString);
                                                                jsonObject.put("sfzbmpic", bitmapArray[1]==null?"":BitmapBase64Util.encodeBase64File2(bitmapArray[1]));
                                                                jsonObject.put("filesfzbmname", cardbankString);
                                                                jsonObject.put("yhkzmpic", bitmapArray[2]==null?"":BitmapBase64Util.encodeBase64File2(bitmapArray[2]));
                                                                jsonObject.put("fileyhkzmname", bankcardfrontString);
                                                                jsonObject.put("scsfzzmpic", bitmapArray[3]==null?"":BitmapBase64Util.encodeBase64File2(bitmapArray[3]));
                                                                jsonObject.put("scfilesfzzmname", cardholdString);
                                                                // Runs only if every put succeeded; a JSONException
                                                                // skips the request and only prints the trace.
                                                                upDateMemberdlmsg();//更新个人 资料的信息
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }else {
                                                    Toast.makeText(this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                        }

                                    }
                                }else {
                                    Toast.makeText(UploadDataActivity.this, IDCard.IDCardValidate(idCard), Toast.LENGTH_SHORT).show();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        Toast.makeText(UploadDataActivity.this,"姓名格式不正确",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    private void upDateMemberdlmsg() {
        // Sends the JSON as a UTF-8 request body; bindToLifecycle ties the call to this activity,
        // the work runs on the IO scheduler and the result is handled on the main thread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.createRetrofitApi().upemember(body).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>(){
                    @Override
                    public void onSuccess(ResponseBody response) throws IOException {
                        String string = response.string();
                        Log.e("string", "提交钱包个人资料onResponse:--------------------------> "+string);
                        try {
                            JSONObject json = new JSONObject(string);
                            int status = json.getInt("status");
                            // Status 1 closes the screen after showing the server message. Any
                            // other status shows the message and leaves the form open for
                            // correction. A reply that is not valid JSON only prints a stack
                            // trace.
                            if (status==1){
                                ToastUtils.showToast(UploadDataActivity.this,json.getString("message"));
                                finish();
                            }else {
                                ToastUtils.showToast(UploadDataActivity.this,json.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
    /**
     * 获取总行数据
     */
    private void initBackData(String province){
        // Head-bank query keyed by the province id, which getAdMs passes as qid.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "bankname");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("sheng", province);
        RetrofitManager.createRetrofitApi().getAllBank(map).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) throws IOException {
                        // A null response is ignored, and the previous list and cached dialog stay
                        // as they were.
                        if (response!=null){
                            String string = response.string();
                            Log.e("string", "开户总行onResponse:--------------------------> "+string);
                            try {
                                JSONObject json = new JSONObject(string);
                                JSONArray json1 = json.getJSONArray("message");
                                List<BackBean> backBeen = JSONUtils.jsonArrayToListBean(BackBean.class, json1);
                                // Results replace backData, and the cached head-bank dialog is
                                // dropped so it is rebuilt from them.
                                backData.clear();
                                backData.addAll(backBeen);
                                backAddressDialog = null;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 获取分行数据
     */
    private void initBacksubData(String sheng,String shi,String bankname){
        // Sub-branch query keyed by province id, city id and the chosen head bank's name as shown
        // in tv_allback.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "banksubname");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("sheng", sheng);
        map.put("shi",shi);
        map.put("bankname", bankname);
        RetrofitManager.createRetrofitApi().getAllBank(map).
                compose(bindToLifecycle()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) throws IOException {
                        if (response!=null){
                            String string = response.string();
                            Log.e("string", "开户分行onResponse:--------------------------> "+string);
                            try {
                                JSONObject json = new JSONObject(string);
                                JSONArray json1 = json.getJSONArray("message");
                                List<BackBean> subbackBeen = JSONUtils.jsonArrayToListBean(BackBean.class, json1);
                                // The list is replaced in place; no dialog cache needs resetting
                                // because onClick builds a new sub-branch dialog each time.
                                subbackData.clear();
                                subbackData.addAll(subbackBeen);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * 权限请求
     */
    @NeedsPermission({
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    public void goSelectImage(int code){
        PhotoPickerIntent intent = new PhotoPickerIntent(UploadDataActivity.this);
        intent.setSelectModel(SelectModel.SINGLE);
        intent.setShowCarema(true); // 是否显示拍照
        startActivityForResult(intent, code);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the permission result to the dispatcher so a pending goSelectImage runs after the
        // user grants access.
        UploadDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored. The file name is set right after displayImage starts
        // compression, which finishes later, so onError may still clear it. For example, ID front
        // gives code 10, slot 0 and a name like <millis>.jpg.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                case ONE_CODE:
                    displayImage(data,idcardFront,0);//身份证正面
                    cardfrontString = TimeUtils.getNowMills()+".jpg";
                    break;
                case TWO_CODE:
                    displayImage(data,idcardBack,1);//身份证反面
                    cardbankString = TimeUtils.getNowMills()+".jpg";
                    break;
                case THREE_CODE:
                    displayImage(data,bankcardFront,2);//银行卡正面
                    bankcardfrontString = TimeUtils.getNowMills()+".jpg";
                    break;
                case FOUR_CODE:
                    displayImage(data,idcardhold,3);//身份证手持
                    cardholdString = TimeUtils.getNowMills()+".jpg";
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 压缩选中的图片并显示
     *
     * @param data      选图结果
     * @param iv        显示图片的控件
     * @param position  在 bitmapArray 中的位置
     */
    public void displayImage(Intent data,ImageView iv,int position) {
        try {
            // Sleeps 200 ms on the calling thread before reading the picker result; an
            // interruption only prints the trace.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The picker runs in single-select mode, so only the first path of "select_result" is
        // used.
        List<String> paths = data.getStringArrayListExtra("select_result");
        Luban.with(this)
                .load(paths.get(0))
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Stores the compressed path for the submit and shows the picture in the
                        // tapped view.
                        bitmapArray[position] = file.getPath();
                        ImageLoader.getInstance().displayBitmap2(UploadDataActivity.this,file.getPath(),iv);
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(UploadDataActivity.this,"图片处理失败，请重新选择");
                        // If the slot never held a compressed image, its file name is cleared so
                        // the slot counts as empty at submit. Otherwise the earlier path stays and
                        // is sent under the newly generated name.
                        if (bitmapArray[position]==null){
                            if (position==0) cardfrontString = "";
                            else if (position==1) cardbankString = "";
                            else if (position==2) bankcardfrontString = "";
                            else cardholdString = "";
                        }
                    }
                }).launch();
    }
    /**
     * 开户总行回调
     * @param allbackString   name  总行
     * @param allbackid  id   总行id
     */
    @Override
    public void dataSelected(String allbackString, String allbackid) {
        // Shows the chosen head bank and clears the sub-branch, because branches differ per head
        // bank. Sub-branches are then fetched with the current province and city ids.
        tv_allback.setText(allbackString);
        backid = allbackid;
        tv_subback.setText("");
        tv_subback.setHint("请选择");
        initBacksubData(shengid,shiid,tv_allback.getText().toString());
    }
    /**
     * 开户分行回调
     * @param subbackString  name 分行
     * @param subbackid  id  分行id
     */
    @Override
    public void backdataSelected(String subbackString, String subbackid) {
        // Only the sub-branch name is kept; it is what the submit sends as khSubBank.
        tv_subback.setText(subbackString);
    }
    @OnClick({R.id.iv_upload_data_idcard_front, R.id.iv_upload_data_idcard_back, R.id.iv_upload_data_bankcard_front, R.id.iv_upload_data_idcard_hold,R.id.tv_address_ms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload_data_idcard_front:
                UploadDataActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(UploadDataActivity.this,ONE_CODE);
                break;
            case R.id.iv_upload_data_idcard_back:
                UploadDataActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(UploadDataActivity.this,TWO_CODE);
                break;
            case R.id.iv_upload_data_bankcard_front:
                UploadDataActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(UploadDataActivity.this,THREE_CODE);
                break;
            case R.id.iv_upload_data_idcard_hold:
                UploadDataActivityPermissionsDispatcher.goSelectImageWithPermissionCheck(UploadDataActivity.this,FOUR_CODE);
                break;
            case R.id.tv_address_ms:
                // While the last pick reported isChecked, the existing dialog is reused (or
                // created once). Otherwise a new dialog replaces it on every tap.
                if (addressChosen){
                    if (dialog1 == null){
                        dialog1 = new ChangeAddressDialog(this);
                        dialog1.setAddressMsData(this);
                    }
                    dialog1.show();
                }else {
                    dialog1 = new ChangeAddressDialog(this);
                    dialog1.setAddressMsData(this);
                    dialog1.show();
                }
                break;
        }
    }
    /**
     * 获取地址描述
     * @param shen  省
     * @param shi   市
     * @param qu    区
     * @param qid   省id
     * @param sid   市id
     * @param id    区id
     */
    @Override
    public void getAdMs(String shen, String shi, String qu,String qid,String sid,String id,boolean isChecked) {
        // Shows the chosen region and starts the head-bank fetch with qid directly, so the fetch
        // does not depend on the fields assigned below.
        tvAddressMs.setText(shen+"  "+shi+"  "+qu);
        addressChosen = isChecked;
        initBackData(qid);
        shengid = qid;
        shiid = sid;
        quid = id;
        // Both bank choices are cleared so banks from an earlier region can't be submitted with
        // the new ids; submit blocks until they are chosen again.
        tv_allback.setText("");
        tv_allback.setHint("请选择");
        tv_subback.setText("");
        tv_subback.setHint("请选择");

    }

}
