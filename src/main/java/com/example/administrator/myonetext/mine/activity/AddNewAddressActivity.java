/*
 * Screen for creating a shipping address, or editing one when the intent's "type" extra is "2".
 * The form is filled from typed input, the contacts picker, the region dialog or an AMap location
 * fix. Location results become region ids by chaining region-list requests, so the ids end up in
 * shengid, shiid and quid. Those ids, the label and the isdefualt flag are shared fields written
 * by several click and callback paths and read only when addAddress builds its request. A
 * successful save reloads the user's address list, then finishes, optionally returning the chosen
 * address to the caller with result code 1.
 */
package com.example.administrator.myonetext.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;
import com.example.administrator.myonetext.bean.DowntownBean;
import com.example.administrator.myonetext.bean.ProvinceData;
import com.example.administrator.myonetext.dialog.ChangeAddressDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.bean.AdressBean;
import com.example.administrator.myonetext.myview.MyClickButton;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.MapUtil;
import com.example.administrator.myonetext.utils.SystemUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加新地址
 */
public class AddNewAddressActivity extends BaseActivity implements ChangeAddressDialog.AddressMsData, AMapLocationListener {

    @BindView(R.id.tv_add_address_confirm)
    TextView tvAddAddressConfirm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_photo)
    EditText etPhoto;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_adress_detail)
    EditText addressDetails;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_firm)
    TextView tvFirm;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_label_my)
    TextView tvLabelMy;
    @BindView(R.id.tv_label_bj)
    TextView tvLabelBj;
    @BindView(R.id.tv_label_ok)
    TextView tvLabelOk;
    @BindView(R.id.et_mylabel)
    EditText etMylabel;
    @BindView(R.id.iv_mylabel_show)
    ImageView ivMylabelShow;
    @BindView(R.id.ll_etlabel)
    LinearLayout llEtlabel;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_tv_label)
    LinearLayout llTvLabel;
    @BindView(R.id.et_add_address_code)
    EditText code;
    @BindView(R.id.bt_isdefualt)
    MyClickButton btIsdefualt;
    @BindView(R.id.ll_dw)
    LinearLayout ll_dw;
    @BindView(R.id.ll_choose_phone)
    LinearLayout llChoosePhone;

    /**
     * Province list from initAdressShengData; onLocationChanged scans it by name prefix to find
     * shengid, so a fix that arrives before this list loads resolves no ids.
     */
    private List<ProvinceData> provinceData = new ArrayList<>();//省
    /**
     * Filled by initAdressShiData; the location path uses the fresh list inside initAdressShiData2
     * instead.
     */
    private List<CityBean> cityData = new ArrayList<>();//市
    private List<DowntownBean> areaBeans = new ArrayList<>();//区
    /**
     * "2" switches initView into edit mode and is sent unchanged as the "type" request field; the
     * save reload also uses it to pick which id goes back as aid.
     */
    private String type;
    /**
     * Region ids sent to the server as selProvice, selCity and selArea. The region dialog
     * (getAdMs), the edited address in initView and the location lookup chain all write them, and
     * the last writer wins.
     */
    private String shengid = "", shiid = "", quid = "";
    /**
     * Region names of the edited address, used only to build the tv_address text.
     */
    private String upName = "", ucName = "", uaName = "";
    private String consigneeName, consigneePhone, detailAddress, zipCode;
    /**
     * Id of the address being edited, parsed from the bean's aid; stays 0 for a new address.
     */
    private int rid = 0;
    /**
     * Sent as is_defualt. When it is "1" after a successful save, the address is handed back to
     * the caller through setResult.
     */
    private String isdefualt = "0";
    /**
     * Selected tag text, or a custom tag. A null value is sent as an empty string, but the toolbar
     * save rejects an empty label first.
     */
    private String label;
    /**
     * Non-empty "help" extra makes a default-address save ask for confirmation in tipsDialog
     * before returning.
     */
    private String helppay;
    /**
     * Address id returned to the caller as the "aid" extra; set in initAddressData.
     */
    private String aid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("添加新地址", "");
        // New addresses start as default; edit mode resets this to "0" in initView and the switch
        // listener updates it afterwards.
        isdefualt = "1";
        TextView textView = getRightTextView();
        textView.setText("保存");
        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(Color.parseColor("#000000"));
        // Toolbar save checks the fields in order: name, phone present, phone format, region
        // chosen, detail, label. Each failure shows one toast and returns without a request, so at
        // most one message appears per tap.
        textView.setOnClickListener(v -> {
            consigneeName = etName.getText().toString().trim();
            consigneePhone = etPhoto.getText().toString().trim();
            if (TextUtils.isEmpty(consigneeName)) {
                ToastUtils.showToast(this, "请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(consigneePhone)) {
                ToastUtils.showToast(this, "手机号不能为空");
                return;
            }
            if (!RegexUtils.isMobileSimple(consigneePhone)) {
                ToastUtils.showToast(this, "请输入正确手机号");
                return;
            }
            if (TextUtils.isEmpty(tv_address.getText().toString())) {
                ToastUtils.showToast(this, "请完善您的地址信息");
                return;
            }
            // The leading space is kept in the field so that the later "tv_address +
            // detailAddress" gives a separator, e.g. region text "P  C  A" and detail "Road 5"
            // become "P  C  A Road 5". Trimming only inside the emptiness check keeps that space
            // while still rejecting blank input.
            detailAddress = " " + addressDetails.getText().toString().trim();
            zipCode = code.getText().toString().trim();
            if (TextUtils.isEmpty(detailAddress.trim())) {
                ToastUtils.showToast(this, "请填写您的详细地址");
                return;
            }
            if (TextUtils.isEmpty(label)) {
                ToastUtils.showToast(this, "请选择一个标签");
                return;
            }
            // Sends the untrimmed detailAddress, leading space included, unlike the confirm-button
            // path, which trims it.
            addAddress(consigneeName, consigneePhone, detailAddress, zipCode, getUserInfo().getUid(),getUserInfo().getUflag());

        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra leaves type null, which is the new-address mode and is also sent as a
        // null "type" value.
        type = intent.getStringExtra("type");
        helppay = intent.getStringExtra("help");
        if ("2".equals(type)) {
            isdefualt = "0";
            setToolbarTitle("修改地址", "");
            tvAddAddressConfirm.setText("修改地址");
            // Edit mode expects the caller to pass the AdressBean.MsgBean as a Serializable under
            // "Address_B" inside the "Address_I" bundle.
            Bundle bundle = intent.getBundleExtra("Address_I");
            AdressBean.MsgBean msgBean = (AdressBean.MsgBean) bundle.getSerializable("Address_B");
            etName.setText(msgBean.getAname());
            etPhoto.setText(msgBean.getAphone());
            upName = msgBean.getAddress_PName();
            ucName = msgBean.getAddress_CName();
            uaName = msgBean.getAddress_AName();
            // Two spaces separate the names, matching the text getAdMs writes, so the display
            // looks the same whichever path filled it.
            tv_address.setText(upName + "  " + ucName + "  " + uaName);
            addressDetails.setText(msgBean.getAddress_Street());    //详细地址
            code.setText(msgBean.getPost_code());
            shengid = msgBean.getAddress_Pid();
            shiid = msgBean.getAddress_Cid();
            quid = msgBean.getAddress_Aid();
            // The server id is text; a value that is not a number makes parseInt throw here.
            rid = Integer.parseInt(msgBean.getAid());//当前地址Id
            label = msgBean.getAddress_label();
            // The label decides the tag styling: the three fixed tags get the red background on
            // the matching view, the literal text "(null)" clears the custom tag, and any other
            // text is shown as a custom tag in green.
            if (!TextUtils.isEmpty(label)) {
                if ("家".equals(label)) {
                    tvHome.setBackground(getDrawable(R.drawable.r_radius_11));
                    tvFirm.setBackground(getDrawable(R.drawable.black_radius_11));
                    tvSchool.setBackground(getDrawable(R.drawable.black_radius_11));
                    tvLabelMy.setBackground(null);
                } else {
                    if ("公司".equals(label)) {
                        tvHome.setBackground(getDrawable(R.drawable.black_radius_11));
                        tvFirm.setBackground(getDrawable(R.drawable.r_radius_11));
                        tvSchool.setBackground(getDrawable(R.drawable.black_radius_11));
                        tvLabelMy.setBackground(null);
                    } else {
                        if ("学校".equals(label)) {
                            tvHome.setBackground(getDrawable(R.drawable.black_radius_11));
                            tvFirm.setBackground(getDrawable(R.drawable.black_radius_11));
                            tvSchool.setBackground(getDrawable(R.drawable.r_radius_11));
                            tvLabelMy.setBackground(null);
                        } else {
                            // "(null)" is treated as no label: every tag is drawn unselected and
                            // the custom tag text is emptied.
                            if ("(null)".equals(label)) {
                                tvHome.setBackground(getDrawable(R.drawable.black_radius_11));
                                tvFirm.setBackground(getDrawable(R.drawable.black_radius_11));
                                tvSchool.setBackground(getDrawable(R.drawable.black_radius_11));
                                tvLabelMy.setBackground(null);
                                tvLabelMy.setText("");
                            } else {
                                tvHome.setBackground(getDrawable(R.drawable.black_radius_11));
                                tvFirm.setBackground(getDrawable(R.drawable.black_radius_11));
                                tvSchool.setBackground(getDrawable(R.drawable.black_radius_11));
                                llEtlabel.setVisibility(View.GONE);
                                llTvLabel.setVisibility(View.VISIBLE);
                                tvLabelMy.setBackground(getDrawable(R.drawable.green_radius_left_11));
                                tvLabelMy.setText(label);
                                vLine.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // startGO is called only when getIsdfadd is "0"; isdefualt itself stays as set above
            // until the switch listener fires.
            if ("0".equals(msgBean.getIsdfadd())) {
                btIsdefualt.startGO();
            }
        }
        // The switch is the only place that maps its on/off state to the "1"/"0" flag sent on
        // save.
        btIsdefualt.setOnMbClickListener(new MyClickButton.OnMClickListener() {
            @Override
            public void onClick(boolean isOpen) {
                if (isOpen) {
                    isdefualt = "1";//修改默认地址
                } else {
                    isdefualt = "0";//修改默认地址
                }
            }
        });
        etMylabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is only a warning; text longer than five characters stays in the box
                // and can still be saved as a label.
                if (etMylabel.getText().toString().length() > 5) {
                    ToastUtils.showToast(AddNewAddressActivity.this, "标签内容最多为5个字符");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The three requests run in parallel. The city and district calls use whatever shengid and
        // shiid hold at this moment, which is the edited address's ids in edit mode.
        initAdressShengData();  // 获取省份信息
        initAdressShiData(shengid);    // 获取城市信息
        initAdressQuData(shiid);    // 获取区的信息
    }

    // 获取省份信息
    private void initAdressShengData() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "sheng");
        // Every region lookup uses the same getShengShiQu endpoint and chooses the level with
        // "flag" ("sheng", "shi" or "qu") plus the parent id key; results arrive on the main
        // thread and are bound to the activity's lifecycle.
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        if (body != null) {
                            String json = body.string();
                            // getJSONArray throws JSONException when "msg" is missing or is not an
                            // array; that exception leaves onSuccess, so the list keeps its
                            // previous value.
                            JSONArray msg = new JSONObject(json).getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<ProvinceData> provinceDatas = JSONUtils.jsonArrayToListBean(ProvinceData.class, msg);
                                provinceData = provinceDatas;
                            }
                        }
                    }
                });
    }

    // 获取城市信息
    private void initAdressShiData(String Provinceid) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "shi");
        map.put("ProviceID", Provinceid);
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        if (body != null) {
                            String json = body.string();
                            JSONArray msg = new JSONObject(json).getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<CityBean> cityBeans = JSONUtils.jsonArrayToListBean(CityBean.class, msg);
                                cityData = cityBeans;
                            }
                        }
                    }
                });
    }

    // 获取区域信息
    private void initAdressQuData(String Cityid) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "qu");
        map.put("CityID", Cityid);
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        if (body != null) {
                            String json = body.string();
                            JSONArray msg = new JSONObject(json).getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<DowntownBean> downtownBeans = JSONUtils.jsonArrayToListBean(DowntownBean.class, msg);
                                areaBeans = downtownBeans;
                            }
                        }
                    }
                });
    }


    /**
     * Handles the location icons, the region field, the bottom confirm button and every label
     * control; each tag case repaints all tag backgrounds so only one tag looks selected.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.ll_dw, R.id.tv_address, R.id.tv_add_address_confirm, R.id.tv_home,
            R.id.tv_firm, R.id.tv_school, R.id.tv_label_my, R.id.tv_label_bj, R.id.iv_location, R.id.iv_mylabel_show})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Starts an AMap fix only; the region text is written later by onLocationChanged.
            case R.id.iv_location: //定位
                startoLcation();
                break;
            case R.id.ll_dw: //定位
                // With GPS on, MapUtil's text is shown at once; with it off the settings dialog is
                // shown. A location request starts in both cases, so its result can replace the
                // text.
                if (SystemUtils.checkGPSIsOpen(this)) {
                    String newStr = MapUtil.initMap(this);
                    tv_address.setText(newStr);
                } else {
                    showDialog();
                }
                startoLcation();
                break;
            case R.id.tv_address:   //修改地址
                ChangeAddressDialog changeAddressDialog = new ChangeAddressDialog(this);
                changeAddressDialog.setAddressMsData(this);
                changeAddressDialog.show();
                break;
            // The bottom button checks less than the toolbar save: name and phone format only. An
            // empty region, detail or label still reaches addAddress.
            case R.id.tv_add_address_confirm:
                consigneeName = etName.getText().toString().trim();
                consigneePhone = etPhoto.getText().toString().trim();
                if (TextUtils.isEmpty(consigneeName)) {
                    ToastUtils.showToast(this, "请输入姓名");
                    break;
                }
                if (!RegexUtils.isMobileSimple(consigneePhone)) {
                    ToastUtils.showToast(this, "请输入正确手机号");
                    break;
                }
                // The field keeps the leading space for the later result text, while only the
                // trimmed copy is sent to the server.
                detailAddress = " " + addressDetails.getText().toString().trim();
                zipCode = code.getText().toString().trim();
                addAddress(consigneeName, consigneePhone, detailAddress.trim(), zipCode, getUserInfo().getUid(),getUserInfo().getUflag());
                break;
            // Edit mode: shows the input row prefilled with the current custom tag and hides the
            // tag row; label is not changed until the done icon commits it.
            case R.id.tv_label_bj://编辑
                vLine.setVisibility(View.VISIBLE);
                llEtlabel.setVisibility(View.VISIBLE);
                tvLabelMy.setBackgroundDrawable(null);
                llTvLabel.setVisibility(View.GONE);
                etMylabel.setText(tvLabelMy.getText().toString());
                break;
            // Done icon commits the custom tag: empty text is refused; otherwise the keyboard is
            // hidden, the fixed tags are cleared and the text becomes both the custom tag view and
            // label.
            case R.id.iv_mylabel_show://完成
                if (TextUtils.isEmpty(etMylabel.getText().toString())) {
                    ToastUtils.showToast(this, "自定义标签内容不能为空");
                    break;
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus supplies the window token for hiding the keyboard.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    tvHome.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                    tvFirm.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                    tvSchool.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                    llEtlabel.setVisibility(View.GONE);
                    llTvLabel.setVisibility(View.VISIBLE);
                    tvLabelMy.setBackgroundDrawable(null);
                    tvLabelMy.setText(etMylabel.getText().toString());
                    vLine.setVisibility(View.GONE);
                    tvLabelMy.setBackgroundDrawable(getDrawable(R.drawable.green_radius_left_11));
                    label = tvLabelMy.getText().toString();
                }
                break;
            // Reselects the custom tag already on screen; if its text is empty, label becomes ""
            // and the toolbar save refuses it.
            case R.id.tv_label_my://自定义
                tvHome.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvFirm.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvSchool.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                llEtlabel.setVisibility(View.GONE);
                llTvLabel.setVisibility(View.VISIBLE);
                vLine.setVisibility(View.GONE);
                tvLabelMy.setBackgroundDrawable(getDrawable(R.drawable.green_radius_left_11));
                label = tvLabelMy.getText().toString();
                break;
            // Each fixed tag sets label to its own text, which is the same text initView compares
            // against when editing.
            case R.id.tv_home://家
                tvHome.setBackgroundDrawable(getDrawable(R.drawable.r_radius_11));
                tvFirm.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvSchool.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvLabelMy.setBackgroundDrawable(null);
                label = "家";
                break;
            case R.id.tv_firm://公司
                tvHome.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvFirm.setBackgroundDrawable(getDrawable(R.drawable.r_radius_11));
                tvSchool.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvLabelMy.setBackgroundDrawable(null);
                label = "公司";
                break;
            case R.id.tv_school://学校
                tvHome.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvFirm.setBackgroundDrawable(getDrawable(R.drawable.black_radius_11));
                tvSchool.setBackgroundDrawable(getDrawable(R.drawable.r_radius_11));
                tvLabelMy.setBackgroundDrawable(null);
                label = "学校";
                break;

        }
    }

    //-----跳转到系统定位设置
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notifyTitle)
                .setMessage(R.string.gpsNotifyMsg)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Request code 10 is not handled in onActivityResult, so coming back from
                        // settings only lets the user tap location again.
                        startActivityForResult(intent, 10);
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * The raw Map mixes value types: rid is an Integer, and type is null for a new address unless
     * the intent set it. No label (the other button path) is sent as "".
     */
    private void addAddress(String etName, String etPhone, String etAddress, String etPostCode, String uid,String uFlag) {
        // One request both adds and updates: "flag" is fixed, and rid (0 for new) with type tells
        // the server which case applies.
        Map map = new HashMap<>();
        map.put("flag", "update_add_address");
        map.put("pid", uid);    //用户id（pid）
        map.put("rid", rid);
        map.put("type", type);
        map.put("appkey", "YOUR_APP_KEY");
        map.put("consignee_name", etName);  //收货人姓名
        map.put("selProvice", shengid);    //省份
        map.put("selCity", shiid);         //城市
        map.put("selArea", quid);          //区id
        map.put("consignee_address", etAddress); //详细地址
        map.put("consignee_mobile", etPhone);    //联系方式
        map.put("zipcode_address", etPostCode);       //邮编
        map.put("uflag", uFlag);
        map.put("is_defualt", isdefualt);       //是否添加为默认地址
        map.put("label", label == null ? "" : label);      //标签
        RetrofitManager.createRetrofitApi()
                .adressOperation(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        if (body != null) {
                            String json = body.string();
                            try {
                                // Only status 1 counts as success; any other status or unparsable
                                // JSON leaves the screen open with no message.
                                int status = new JSONObject(json).getInt("status");
                                if (status == 1) {
                                    // The list is reloaded after saving so initAddressData can
                                    // read the new address's id.
                                    initAddressData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Reloads the user's addresses after a save, derives aid, and either finishes, returns the
     * address to the caller, or asks for confirmation first when helppay is set.
     */
    private void initAddressData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "singleuseradd");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag",getUserInfo().getUflag());
        map.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .adressData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        String status = "";
                        Gson gson = new Gson();
                        String result = "";
                        try {
                            result = body.string();
                            // Any read or parse failure leaves status as "", and the check below
                            // then skips every step, so the activity stays open.
                            status = new JSONObject(result).getString("status");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(status)) {
                            AdressBean jsonBean = gson.fromJson(result, AdressBean.class);
                            // An edited address keeps its id; a new one is the first entry of the
                            // reloaded list.
                            aid = "2".equals(type) ? String.valueOf(rid) : jsonBean.getMsg().get(0).getAid();
                            // Only a default address is handed back; a non-default save just
                            // finishes with no result set.
                            if ("1".equals(isdefualt)) {
                                // When helppay is set, the result and finish are left to
                                // tipsDialog's confirm button.
                                if (!TextUtils.isEmpty(helppay)) {
                                    tipsDialog();
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.putExtra("consignee_name", consigneeName);  //收货人姓名
                                // Prepends the region text to the space-prefixed detail to form
                                // the full address returned to the caller.
                                detailAddress = tv_address.getText().toString() + detailAddress;
                                intent.putExtra("consignee_address", detailAddress);
                                intent.putExtra("consignee_mobile", consigneePhone);
                                intent.putExtra("zipcode_address", zipCode);
                                intent.putExtra("selProvice", shengid);    //省份
                                intent.putExtra("selCity", shiid);         //城市
                                intent.putExtra("selArea", quid);
                                intent.putExtra("aid", aid);
                                setResult(1, intent);
                            }
                            // Runs for both default and non-default saves once status is "1",
                            // except the helppay branch above, which returned.
                            finish();
                            KeyboardUtils.hideSoftInput(AddNewAddressActivity.this);
                        }
                    }
                });

    }

    /**
     * Confirmation shown before returning a default address in the helppay flow. Cancel only
     * closes the dialog, leaving the screen open with the address already saved; confirm returns
     * the address and finishes.
     */
    private void tipsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout linearLayout = (LinearLayout) View.inflate(this, R.layout.alertdialog_layout, null);
        TextView kfPhoneTv = linearLayout.findViewById(R.id.tv_kfphone);
        TextView tvCancel = linearLayout.findViewById(R.id.tv_cancel);
        TextView tvConfirm = linearLayout.findViewById(R.id.tv_confirm);
        builder.setView(linearLayout);
        //设置展示
        AlertDialog alertDialog = builder.create();
        //自定义内容显示
        kfPhoneTv.setText("您选择的地址确定后不可修改");
        tvConfirm.setText("确认");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("consignee_name", consigneeName);  //收货人姓名
                // Same concatenation as in initAddressData, on the space-prefixed detail; only one
                // of the two runs per save, since the helppay branch returns before the other.
                detailAddress = tv_address.getText().toString() + detailAddress;
                intent.putExtra("consignee_address", detailAddress);
                intent.putExtra("consignee_mobile", consigneePhone);
                intent.putExtra("zipcode_address", zipCode);
                intent.putExtra("selProvice", shengid);    //省份
                intent.putExtra("selCity", shiid);         //城市
                intent.putExtra("selArea", quid);
                intent.putExtra("aid", aid);
                setResult(1, intent);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Callback from ChangeAddressDialog: shows the three names with two-space gaps and replaces
     * all three region ids together, overriding ids from editing or location.
     */
    @Override
    public void getAdMs(String s, String s1, String area, String shengid, String shiid, String quid, boolean c) {
        tv_address.setText(s + "  " + s1 + "  " + area);
        this.shengid = shengid;
        this.shiid = shiid;
        this.quid = quid;
    }

    /**
     * 点击跳转到通过系统通讯录获取信息
     */
    @OnClick(R.id.ll_choose_phone)
    public void onViewClicked() {
        // Without READ_CONTACTS this only asks for permission, using request code 1, and the
        // picker does not open on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            // Request code 1 routes the picked contact to case 1 of onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 1);
        }
    }

    //此返回值是跳转到系统通讯录返回的
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the contact picker) is handled; the settings return (code 10) falls
        // to default.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Uri contactData = data.getData();
                    @SuppressWarnings("deprecation")
                    Cursor cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    // Index 0 is the display name and 1 the mobile number; either can be "" when
                    // the contact has no phone.
                    String name_phone_map[] = getContactPhone(cursor);
                    etName.setText(name_phone_map[0]);
                    etPhoto.setText(name_phone_map[1]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the picked contact: when it has a phone number, returns its display name and a
     * mobile-type number; otherwise returns two empty strings, so the name field is cleared too.
     */
    private String[] getContactPhone(Cursor cursor) {
        int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        // HAS_PHONE_NUMBER is an integer flag; 0 leaves both entries as "".
        int phoneNum = cursor.getInt(phoneColumn);
        // Fixed two-slot result so callers can index [0] and [1] without null checks.
        String arr[] = {"", ""};
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            // 获得联系人姓名
            int displayNameColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            String contactId = cursor.getString(idColumn);
            arr[0] = cursor.getString(displayNameColumn);
            // 获取联系人手机号，可能存在多个
            // 这里只循环获取type为MOBILE的手机号码
            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null, null);
            // Walks every phone row of this contact; the phone query selects rows by CONTACT_ID,
            // using the id read from the picked row.
            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phones.getInt(typeindex);
                    String phoneNumber = phones.getString(index);
                    // Type 2 is ContactsContract's mobile type; with several mobile numbers the
                    // last row wins, and a contact with only other types leaves the number "".
                    switch (phone_type) {
                        case 2:
                            arr[1] = phoneNumber;
                            break;
                    }
                    phones.moveToNext();
                }
            }
            // Closes the phone cursor before returning.
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return arr;
    }

    /**
     * Each call throws away any running client before building a new one, so repeated taps never
     * leave two clients delivering fixes.
     */
    public void startoLcation() {
        ToastUtils.showToast(this, "正在定位...");
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Requests a high-accuracy fix every 1000 ms; onLocationChanged stops the client after the
        // first usable result.
        mLocationOption.setInterval(1000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Null until the first startoLcation; onDestroy stops it, releases it and sets it back to
     * null.
     */
    AMapLocationClient mlocationClient = null;

    @Override
    protected void onDestroy() {
        // The AMap client is released before super.onDestroy so no location callback reaches the
        // destroyed activity.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 means a successful fix; failed fixes are ignored while the client keeps
            // retrying at its interval.
            if (amapLocation.getErrorCode() == 0) {
                String sheng = amapLocation.getProvince();
                String city = amapLocation.getCity();
                String quS = amapLocation.getDistrict();
                String street = amapLocation.getStreet() + amapLocation.getStreetNum();
                // One non-empty part is enough to accept the fix, so the region text can contain
                // empty parts.
                if (!TextUtils.isEmpty(sheng) || !TextUtils.isEmpty(city) || !TextUtils.isEmpty(quS) || !TextUtils.isEmpty(street)) {
                    tv_address.setText(sheng + " " + city + " " + quS);
                    // Stops the client after this fix so the fields are not overwritten every
                    // second.
                    mlocationClient.stopLocation();
                    addressDetails.setText(street);
                    // Region ids come from matching names, not from AMap: the first two characters
                    // of the province name are looked for in each loaded pname. For a
                    // four-character province whose first two characters appear in one pname, that
                    // pid becomes shengid and the city lookup starts.
                    for (int i = 0; i < provinceData.size(); i++) {
                        if (sheng != null && sheng.length() >= 2 && provinceData.get(i).getPname().contains(sheng.substring(0, 2))) {
                            shengid = provinceData.get(i).getPid();
                            initAdressShiData2(shengid, city, quS);
                        }
                    }
                }
            }
        }
    }

    /**
     * Second step of the location chain: fetches cities for the matched province and matches the
     * fix's city name by its first two characters.
     */
    private void initAdressShiData2(String Provinceid, String cityMsg, String quS) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "shi");
        map.put("ProviceID", Provinceid);
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        if (body != null) {
                            String json = body.string();
                            JSONArray msg = new JSONObject(json).getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<CityBean> cityBeans = JSONUtils.jsonArrayToListBean(CityBean.class, msg);
                                for (CityBean cityBean : cityBeans) {
                                    if (cityMsg != null && cityMsg.length() >= 2 && cityBean.getCname().contains(cityMsg.substring(0, 2))) {
                                        shiid = cityBean.getCid();
                                        // Each matching city starts its own district request, so
                                        // with several matches the last response to arrive decides
                                        // quid.
                                        initAdressQuData2(shiid, cityMsg, quS);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    // 获取区域信息
    private void initAdressQuData2(String Cityid, String cityMsg, String quS) {
        // Last step of the location chain: fetches districts for the matched city and sets quid by
        // the same two-character prefix rule.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "qu");
        map.put("CityID", Cityid);
        RetrofitManager.createRetrofitApi()
                .getShengShiQu(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        if (body != null) {
                            String json = body.string();
                            JSONArray msg = new JSONObject(json).getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<DowntownBean> downtownBeans = JSONUtils.jsonArrayToListBean(DowntownBean.class, msg);
                                for (DowntownBean downtownBean : downtownBeans) {
                                    // No match leaves quid from earlier, such as the edited
                                    // address's or the dialog's district, while shengid and shiid
                                    // may already hold the located region.
                                    if (quS != null && quS.length() >= 2 && downtownBean.getAname().contains(quS.substring(0, 2))) {
                                        quid = downtownBean.getAid();
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
