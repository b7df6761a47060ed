/*
 * Runs the checkout screen for the cart rows passed in the "paylist" extra. It loads the user's
 * default address, asks the server to price those rows, and shows the products grouped by shop
 * with shipping fees. The user can choose delivery or store pickup and apply a red packet balance,
 * then the order is submitted and the next screen is chosen. Loading is chained: getAddressId
 * answers first, then initProductData fetches the priced order and prefills sendOrderJsonObject,
 * which the submit button patches and posts through putOrderData. The listeners share ps, nyh,
 * isYF, finalPrice and orderProductsRes, and returning from the address picker or receiving a new
 * intent reruns the same load chain.
 */
package com.example.administrator.myonetext.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.DefaultAddressRes;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.OrderPayBean;
import com.example.administrator.myonetext.bean.OrderProductsRes;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.MyAdressActivity;
import com.example.administrator.myonetext.mine.activity.MyOrderActivity;
import com.example.administrator.myonetext.mine.bean.AdressBean;
import com.example.administrator.myonetext.shopcar.adapter.OrderPeoductAdapter;
import com.example.administrator.myonetext.shopcar.bean.ShopCarDataBean;
import com.example.administrator.myonetext.tools.Amount;
import com.example.administrator.myonetext.utils.ProgressUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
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

public class OrderProductsActivity extends BaseActivity {

    /**
     * The adapter holds this same list instance: each load clears and refills it, then calls
     * notifyDataSetChanged, so it has to stay the same object.
     */
    private List<OrderProductsRes.MessageBean> orderProductsData=new ArrayList<>();
    private OrderPeoductAdapter orderPeoductAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_defaultaddress)
    TextView tv_defaultaddress;
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;

    @BindView(R.id.cb_huired)
    CheckBox cbHuiRed;
    @BindView(R.id.ll_dx)
    LinearLayout ll_dx;
    private TextView tv_huired, tv_allmeney, tv_add_order;
    private EditText et_add_address;
    private CheckBox ck_delivery, ck_consumption;
    private String type = "";
    /**
     * Store address text captured when the order is priced and prefilled as psts; in pickup mode
     * the submit handler overwrites psts with the text present at submit time.
     */
    private String addressText = "";
    private OrderProductsRes orderProductsRes;//订单信息
    /**
     * Total after the red packet choice, written by the red packet listener; putOrderData sends it
     * as orderprice when non-empty and otherwise uses the server's price, and onActivityResult
     * clears it.
     */
    private String finalPrice = "";
    /**
     * Cart rows read from the launching intent's "paylist" extra on every load; each row supplies
     * the pid, count and bid of one pricing entry.
     */
    private ArrayList<ShopCarDataBean.BsShopBean.PsShopBean>paylist;
    private OrderPayBean orderPayBean;

    /**
     * huired is the red packet amount deducted at the last check; addressId is the chosen address
     * id, where 0 means none and blocks a delivery order at submit.
     */
    private int huired = 0, addressId = 0;
    /**
     * Submit body shared across loads and listeners: initProductData fills most keys, the mode and
     * red packet listeners and onActivityResult patch single keys, and the submit handler adds
     * business_items and psts. Keys are only overwritten and never removed here, so a key set once
     * stays in later submissions.
     */
    private JSONObject sendOrderJsonObject = new JSONObject();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderproduct;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("订单配送至", "购物车");
    }

    /**
     * Reloads the default address and then the priced products when the activity is brought back
     * with a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getAddressId();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {

        // Opens the login screen when no user is stored, but the setup below still runs.
        if (!GouhuiUser.getInstance().hasUserInfo(this)) {

            Intent intent = new Intent();
            intent.setClass(OrderProductsActivity.this, LoginActivity.class);
            startActivity(intent);
        }

        // Tapping the row toggles the red packet box, which fires its listener; the tap is ignored
        // when RegulsrUtils.isFastClick() returns false.
        ll_dx.setOnClickListener(v -> {
            if (!RegulsrUtils.isFastClick()) {
                return;
            }
            if (cbHuiRed.isChecked()) {
                cbHuiRed.setChecked(false);
            } else {
                cbHuiRed.setChecked(true);
            }
        });
        // Recomputes the shown total whenever the red packet box changes. Checking is undone
        // before the order is priced and when getUseIntergal() is 0 or less. Otherwise the
        // deduction is the smaller of the balance getMyIntergal() and the usable amount
        // getUseIntergal(). It is taken from nyh (goods plus shipping) in delivery mode or from
        // getAllAmt() in pickup mode.
        cbHuiRed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (orderProductsRes == null) {
                    if (isChecked) {
                        cbHuiRed.setChecked(false);
                    }
                    return;
                }
                if (isChecked) {

                    if (orderProductsRes.getUseIntergal() <= 0) {
                        cbHuiRed.setChecked(false);
                        ToastUtils.showToast(OrderProductsActivity.this, "该产品不能使用红包支付");
                        return;
                    }
                    // Amounts are turned into strings for Amount.subtract; all four differences
                    // are computed before the branch picks one.
                    String myInter = Integer.toString(orderProductsRes.getMyIntergal());
                    String useInter = Integer.toString(orderProductsRes.getUseIntergal());
                    String allAmt=Double.toString(orderProductsRes.getAllAmt());
                    String yhs=Double.toString(nyh);
                    String s=Amount.subtract(allAmt,myInter);
                    String ss=Amount.subtract(yhs,myInter);
                    String s1=Amount.subtract(allAmt,useInter);
                    String ss1=Amount.subtract(yhs,useInter);

                    // Worked case in delivery mode: allAmt 100, shipping 10 so nyh 110, balance
                    // 20, usable 30. The balance is smaller, so ss is 110 minus 20, finalPrice
                    // takes that difference, huired is 20 and the label shows nothing left.
                    if (orderProductsRes.getMyIntergal() < orderProductsRes.getUseIntergal()) {

                        if (ps==1){

                            tv_allmeney.setText("¥" +ss + "(已优惠¥" + orderProductsRes.getMyIntergal() + ")");
                            finalPrice=ss;
                        }else{

                            tv_allmeney.setText("¥" +s + "(已优惠¥" + orderProductsRes.getMyIntergal() + ")");
                            finalPrice=s;
                        }
                        tv_huired.setText("惠红包：¥ " + 0);
                        huired = orderProductsRes.getMyIntergal();
                        try {
                            sendOrderJsonObject.put("status_chazi", huired);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        // The usable amount is deducted in full; with balance 50 and usable 30 the
                        // label shows 20 left and huired becomes 30.
                        if (ps==1){

                            tv_allmeney.setText("¥" + ss1 + "(已优惠¥" + orderProductsRes.getUseIntergal() + ")");
                            finalPrice=ss1;
                        }else{

                            tv_allmeney.setText("¥" + s1 + "(已优惠¥" + orderProductsRes.getUseIntergal() + ")");
                            finalPrice=s1;
                        }

                        tv_huired.setText("惠红包：¥" + (orderProductsRes.getMyIntergal() - orderProductsRes.getUseIntergal()));
                        huired = orderProductsRes.getUseIntergal();
                        try {
                            sendOrderJsonObject.put("status_chazi", huired);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // chazipay follows the box: "1" while checked, "0" after unchecking.
                    try {
                        sendOrderJsonObject.put("chazipay", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                } else {

                    // Unchecking restores the undiscounted total of the current mode and shows the
                    // whole balance again; status_chazi keeps its last value.
                    if (ps==1){

                        tv_allmeney.setText("¥" +nyh + "(已优惠¥0)");
                        finalPrice=""+nyh;
                    }else{

                        tv_allmeney.setText("¥" +orderProductsRes.getAllAmt() + "(已优惠¥0)");
                        finalPrice=""+orderProductsRes.getAllAmt();
                    }

                    tv_huired.setText("惠红包：¥" + orderProductsRes.getMyIntergal());
                    try {
                        sendOrderJsonObject.put("chazipay", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // The listeners above write to these views, so they must be assigned before any user event
        // reaches them.
        tv_huired = (TextView) findViewById(R.id.tv_huired);
        tv_allmeney = (TextView) findViewById(R.id.tv_allmeney);

        et_add_address = (EditText) findViewById(R.id.et_add_address);
        tv_add_order = (TextView) findViewById(R.id.tv_add_order);
        ck_delivery = (CheckBox) findViewById(R.id.ck_delivery);
        ck_consumption = (CheckBox) findViewById(R.id.ck_consumption);
        // Delivery is the starting mode, matching the initial ps of 1.
        ck_delivery.setChecked(true);
        //配送方式选择
        ck_delivery.setOnTouchListener(new View.OnTouchListener() {
            // Switches to delivery on any touch and returns true so the box's own toggling is
            // suppressed; both boxes are set here instead. ps is set before the red packet box is
            // cleared and re-checked, so the listener prices with nyh. Re-checking happens only
            // when getUseIntergal() is above 0.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The add address hint stays visible while no address is chosen.
                if (addressId != 0) {
                    tv_add_address.setVisibility(View.GONE);
                }
                et_add_address.setVisibility(View.GONE);
                ck_delivery.setChecked(true);
                ck_consumption.setChecked(false);
                orderPeoductAdapter.isShow(true);
                ps = 1;
                cbHuiRed.setChecked(false);
                tv_allmeney.setText("¥" + nyh + "(已优惠¥0)");
                if (orderProductsRes != null && orderProductsRes.getUseIntergal() > 0)//金额能使用红包就为true
                    cbHuiRed.setChecked(true);

                try {
                    sendOrderJsonObject.put("ps", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        // Mirrors the typed store address into tv_add_address.
        et_add_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_add_address.setText(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Switches to pickup: it shows the store address input, hides shipping in the adapter,
        // sets ps to 13 and reprices from getAllAmt(), which holds no shipping. Like the delivery
        // handler, it consumes the touch and re-checks the red packet box only when it can be
        // used.
        ck_consumption.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tv_add_address.setVisibility(View.VISIBLE);
                et_add_address.setVisibility(View.VISIBLE);
                ck_consumption.setChecked(true);
                ck_delivery.setChecked(false);
                orderPeoductAdapter.isShow(false);
                ps = 13;
                cbHuiRed.setChecked(false);
                if (orderProductsRes != null) {
                    tv_allmeney.setText("¥" + orderProductsRes.getAllAmt() + "(已优惠¥0)");
                }
                if (orderProductsRes != null && orderProductsRes.getUseIntergal() > 0)//金额能使用红包就为true
                    cbHuiRed.setChecked(true);
                try {
                    sendOrderJsonObject.put("ps", "13");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }
        });
        // Only delivery mode opens the address picker, with request code 1, whose result codes 2
        // and 3 are read in onActivityResult; pickup mode asks for a store address instead.
        llAddress.setOnClickListener(v -> {
            if (!RegulsrUtils.isFastClick()) {
                return;
            }
            if (ps==1){
                Intent intent = new Intent(this,MyAdressActivity.class);
                intent.putExtra("from", "order");
                startActivityForResult(intent, 1);
            }else{
                ToastUtils.showToast(this,"请填写到店地址");
            }
        });

        // Submit checks: delivery needs a nonzero addressId, and pickup needs store address text,
        // which then replaces psts. putBusinessItems must run before the body is serialized so the
        // shipping entries match the mode chosen now.
        tv_add_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressId == 0 && ps==1 ) {
                    ToastUtils.showToast(OrderProductsActivity.this, "请填写地址信息");
                    return;
                }
                if (ps==13){
                    if (TextUtils.isEmpty(et_add_address.getText())){
                        ToastUtils.showToast(getApplicationContext(),"请填写到店地址");
                        return;
                    }else{
                        try {
                            sendOrderJsonObject.put("psts",et_add_address.getText());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                putBusinessItems();
                // Blocks a second submission while this one is pending. It is re-enabled on a
                // non-1 status, a JSON error or a failed request.
                tv_add_order.setClickable(false);
                putOrderData(sendOrderJsonObject.toString());
            }
        });

        // The adapter shares orderProductsData, so later loads only refill that list and notify.
        orderPeoductAdapter = new OrderPeoductAdapter(R.layout.item_product_order,orderProductsData,this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(orderPeoductAdapter);
    }

    @Override
    protected void initData() {

        Log.e("-----OrderProducts","----------initData");
        // Starts the load chain; products are priced only after the address request answers.
        getAddressId();
    }

  /**
   * Fetches the default address with flag showdefaultadd. On status 1 the msg text is split on "/"
   * into name, phone and address, as "name/phone/address" gives three fields, and addressId takes
   * the returned id. Any other status shows the add address hint and resets addressId to 0.
   * initProductData runs after both outcomes and after a parse failure, but only from onSuccess.
   */
  public void getAddressId(){
        HashMap<String,String>map=new HashMap<>();
        map.put("flag","showdefaultadd");
        map.put("pid",getUserInfo().getUid());
        map.put("appkey","YOUR_APP_KEY");
        map.put("uflag",getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().adressData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<okhttp3.ResponseBody>() {
                    @Override
                    public void onSuccess(okhttp3.ResponseBody body) {

                        Gson gson=new Gson();
                        try {
                            DefaultAddressRes defaultAddressRes = gson.fromJson(body.string(),DefaultAddressRes.class);
                            if (defaultAddressRes.getStatus()==1){
                                String[] split = defaultAddressRes.getMsg().split("/");
                                tvName.setText(split[0]);
                                tvPhone.setText(split[1]);
                                tv_defaultaddress.setText(split[2]);
                                addressId = defaultAddressRes.getId();
                                tv_add_address.setVisibility(View.GONE);
                            }else{
                                tv_add_address.setVisibility(View.VISIBLE);
                                addressId=0;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();


                        }
                        initProductData();
                    }
                });

    }

    /**
     * pidString collects the pids of the intent's cart rows, each after a comma, and is used to
     * delete those rows after submit; pidStr collects the pids of the server's products for the
     * submit cart_goods. Both restart empty on each load.
     */
    private String pidString="",pidStr="";
    /**
     * Products of all shops flattened in the server's shop order; it drives grouping, the shipping
     * sum and the submit body.
     */
    private List<OrderProductsRes.MessageBean.ProMsgBean> proMsgBeanArrayList =new ArrayList<>();


    /*
    * 初始化产品信息
    * */
    private void initProductData() {
        // Each call rebuilds its state from scratch because onActivityResult and onNewIntent call
        // it again; without the clear, products would be appended twice.
        pidString="";
        pidStr="";
        proMsgBeanArrayList.clear();
        paylist = (ArrayList)getIntent().getSerializableExtra("paylist");
        JSONObject jsonObject = new JSONObject();

        JSONArray array = new JSONArray();
        // Each cart row becomes one product entry; for pids 5 and 7 pidString becomes ",5,7" and
        // cart_goods is sent as ",5,7,".
        for (ShopCarDataBean.BsShopBean.PsShopBean psShopBean : paylist) {
            String pid = psShopBean.getPid();
            pidString = pidString + "," + pid;
            String pum = psShopBean.getPnum();
            String bid = psShopBean.getBid();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("pid", pid);
                jsonObject1.put("count", pum);
                jsonObject1.put("strZF", type);
                jsonObject1.put("bid", bid);
                array.put(jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("flag", "order_show");
            jsonObject.put("invoice", "");
            jsonObject.put("uflag", getUserInfo().getUflag());
            jsonObject.put("addr", addressId);
            // cart_goods is left out when there are no cart rows.
            if (!TextUtils.isEmpty(pidString)) {
                jsonObject.put("cart_goods", pidString + ",");
            }
            jsonObject.put("pid", getUserInfo().getUid());
            jsonObject.put("products", array);
            jsonObject.put("appkey", "YOUR_APP_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pricing request with flag order_show, bound to the activity lifecycle; its answer sets
        // orderProductsRes, the totals and the submit body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        RetrofitManager.createRetrofitApi().upOrderData(body)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody body) throws IOException {

                String  response= body.string();
                try {
                    Gson gson = new Gson();
                    JSONObject obj = new JSONObject(response);

                    // Only status 1 is handled; any other status leaves the earlier data on screen
                    // and the body unchanged.
                    int status = obj.getInt("status");
                    if (status==1){
                        orderProductsRes = gson.fromJson(response, OrderProductsRes.class);
                        // Each successful load resets chazipay to 0, matching the red packet box
                        // that is unchecked below.
                        sendOrderJsonObject.put("chazipay", 0);

                        if (orderProductsRes!=null){

                            orderProductsData.clear();
                            orderProductsData.addAll(orderProductsRes.getMessage());
                            isYF = 0;

                            // Appends each shop's product list in turn, so one shop's products sit
                            // next to each other.
                            for (int i = 0; i < orderProductsData.size(); i++) {
                                proMsgBeanArrayList.addAll(orderProductsData.get(i).getProMsg());
                            }

                            for (int i = 0; i < proMsgBeanArrayList.size(); i++) {

                                // For each product, copies the shipping fee and shop name from the
                                // shop entry with the matching bid. It marks the product visible
                                // when it is first or its bid differs from the previous product's,
                                // so the adapter shows a shop header once per group. That flag is
                                // recomputed on every pass of j with the same result.
                                for (int j = 0; j < orderProductsData.size(); j++) {

                                    if (proMsgBeanArrayList.get(i).getBid()==orderProductsData.get(j).getBid()) {
                                        proMsgBeanArrayList.get(i).setDmYF(""+orderProductsData.get(j).getDmYF());
                                        proMsgBeanArrayList.get(i).setStorName(""+orderProductsData.get(j).getBName());
                                    }

                                    if (i==0){//第一项显示标题
                                        proMsgBeanArrayList.get(i).setVisible(true);
                                    }else{
                                        int bid = proMsgBeanArrayList.get(i).getBid();
                                        int bid1 = proMsgBeanArrayList.get(i - 1).getBid();
                                        if (bid==bid1){
                                            proMsgBeanArrayList.get(i).setVisible(false);
                                        }else{
                                            proMsgBeanArrayList.get(i).setVisible(true);
                                        }
                                    }

                                }

                                // Zeroes the fee on later products of the same shop so the sum
                                // counts each shop once: shop A with fee 8 and two products, then
                                // shop B with fee 5, gives fees 8, 0, 5 and isYF 13.
                                if (i>0){
                                    int bid = proMsgBeanArrayList.get(i - 1).getBid();
                                    int bid1 = proMsgBeanArrayList.get(i).getBid();
                                    if (bid==bid1){//同一家店的重复费用计算一次
                                        proMsgBeanArrayList.get(i).setDmYF("0");
                                    }
                                }

                                // dmYF must parse as a number here. The fees of all shops are
                                // added into isYF, which starts from 0 on each load.
                                double isFloat = Double.parseDouble(proMsgBeanArrayList.get(i).getDmYF());
                                isYF +=isFloat;
                            }

                            // With getAllAmt() 100 and isYF 13, nyh is 113, the undiscounted
                            // delivery total.
                            nyh = Amount.add(orderProductsRes.getAllAmt(), isYF);
                            orderPeoductAdapter.notifyDataSetChanged();
                            tv_allmeney.setText("¥" + nyh + "(已优惠¥0)");
                            tv_huired.setText("惠红包：¥" + orderProductsRes.getMyIntergal());
                            // Unchecking makes the listener show the fresh totals when the box was
                            // checked; it is re-checked only when getUseIntergal() is at least
                            // nyh.
                            cbHuiRed.setChecked(false);

                            if (orderProductsRes.getUseIntergal()>=nyh)//金额能使用红包就为true
                                cbHuiRed.setChecked(true);
                        }


                        addressText = et_add_address.getText().toString();
                        JSONArray productArr = new JSONArray();
                        JSONArray fydArr = new JSONArray();

                        try {
                            // The submit body is prepared ahead here. At submit time only the
                            // mode, store address, red packet keys and business_items (the
                            // shipping fees of the mode chosen then) are changed.
                            sendOrderJsonObject.put("ps", ps);//ps1代表配送，13代表店面取货

                            sendOrderJsonObject.put("flag", "order_submit_two");
                            sendOrderJsonObject.put("pid", getUserInfo().getUid());
                            sendOrderJsonObject.put("uflag", getUserInfo().getUflag());
                            sendOrderJsonObject.put("appkey", "YOUR_APP_KEY");


                            for (OrderProductsRes.MessageBean.ProMsgBean proMsgBean : proMsgBeanArrayList) {

                                int pid = proMsgBean.getPid();
                                int bid = proMsgBean.getBid();
                                String proName = proMsgBean.getProName();
                                String proPrice = String.valueOf(proMsgBean.getProPrice());

                                int point = proMsgBean.getPoint();
                                int count = proMsgBean.getCount();
                                pidStr = pidStr + "," + pid;
                                String psf = proMsgBean.getDmYF();
                                // Pickup sends zero shipping for every product.
                                if (ps == 13) {
                                    psf = "0";
                                }

                                JSONObject objs = new JSONObject();
                                objs.put("id", pid);
                                objs.put("title", proName);
                                objs.put("price", proPrice);
                                objs.put("point", point);
                                objs.put("quantity", count);
                                objs.put("business_id", bid);
                                productArr.put(objs);

                                JSONObject objFyd = new JSONObject();
                                objFyd.put("bid", bid);
                                objFyd.put("dmYF", psf);
                                fydArr.put(objFyd);
                            }

                            sendOrderJsonObject.put("cart_goods", pidStr + ",");
                            sendOrderJsonObject.put("cart_items", productArr);
                            sendOrderJsonObject.put("business_items", fydArr);
                            sendOrderJsonObject.put("invoice", "");
                            sendOrderJsonObject.put("invoicetype", 0);

                            sendOrderJsonObject.put("addr", addressId);
                            sendOrderJsonObject.put("pw", 15);
                            sendOrderJsonObject.put("pst", 15);
                            sendOrderJsonObject.put("istiyan", 0);

                            sendOrderJsonObject.put("remarks", "");
                            // A stored tealgdailiname is sent unless it is empty or "0";
                            // putOrderData stores "0" after a success that is not help pay, so a
                            // stored value reaches one order.
                            String telgdailiname = SPUtils.getInstance().getString("tealgdailiname");
                            if (!"0".equals(telgdailiname) && !TextUtils.isEmpty(telgdailiname)) {
                                sendOrderJsonObject.put("tealgdailiname", telgdailiname);
                            } else {
                                sendOrderJsonObject.put("tealgdailiname", "");
                            }
                            sendOrderJsonObject.put("tealgqds", "");
                            sendOrderJsonObject.put("conponid", "");
                            sendOrderJsonObject.put("VAInvoce", "");
                            sendOrderJsonObject.put("psts", addressText);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }


    //提交订单
    private void putOrderData(String data) {

        // Posts the submit body behind a progress bar, bound to the lifecycle; a stream error
        // re-enables the submit button through doOnError.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        RetrofitManager.createRetrofitApi().upOrderData(body)
                .compose(ProgressUtils.applyProgressBar(this))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> tv_add_order.setClickable(true))
                .subscribe(new DefaultObserver<ResponseBody>() {

                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {

                        String  response= body.string();
                        try {
                            Gson gson = new Gson();
                            JSONObject obj = new JSONObject(response);
                            int status = obj.getInt("status");
                            // On success the submitted cart rows are deleted: pidString ",5,7"
                            // becomes "5,7" by dropping its leading comma. The answer then decides
                            // the next screen.
                            if (status==1){
                                String productId = pidString.substring(1, pidString.length());
                                delCart(productId);
                                orderPayBean = gson.fromJson(response, OrderPayBean.class);

                                Intent intent=new Intent();
                                // isHelpPay "1" opens the order list with type dfk and finishes
                                // without resetting tealgdailiname.
                                if ("1".equals(orderPayBean.getIsHelpPay())){
                                    intent.setClass(OrderProductsActivity.this, MyOrderActivity.class);
                                    intent.putExtra("type", "dfk");
                                    startActivity(intent);
                                    finish();
                                }else{

                                    // An order price of exactly "0.0" skips payment and opens the
                                    // success screen under the key orderNumber; otherwise the pay
                                    // screen gets ordernumber, the price, oid and type ordercar.
                                    if ("0.0".equals(orderPayBean.getOrderprice())) {
                                        intent.putExtra("orderNumber", orderPayBean.getOrdernumber() );
                                        intent.setClass(getApplicationContext(), PaySuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        intent.putExtra("ordernumber", orderPayBean.getOrdernumber());

                                        // finalPrice is empty until the red packet listener runs
                                        // after a load or after onActivityResult clears it; in
                                        // that case the server's orderprice is passed instead.
                                        if (!TextUtils.isEmpty(finalPrice)){
                                            intent.putExtra("orderprice", finalPrice);
                                        }else{
                                            intent.putExtra("orderprice", orderPayBean.getOrderprice());
                                        }
                                        intent.putExtra("oid", "" + orderPayBean.getOrderid());
                                        intent.putExtra("type", "ordercar");
                                        intent.setClass(getApplicationContext(), OrderPayActivity.class);
                                        startActivity(intent);
                                    }

                                    SPUtils.getInstance().put("tealgdailiname", "0");
                                    finish();
                                }

                            }else{
                                // Any other status shows the server's msg and lets the user submit
                                // again.
                                ToastUtils.showToast(context, obj.getString("msg"));
                                tv_add_order.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            tv_add_order.setClickable(true);
                        }
                    }
                });
    }
    /**
     * Rebuilds business_items from the current ps: each product gives its bid and its fee, or "0"
     * in pickup mode. The zeroed repeats set by initProductData keep each shop's fee counted once.
     */
    private void putBusinessItems() {
        JSONArray fydArr = new JSONArray();
        try {
            for (OrderProductsRes.MessageBean.ProMsgBean proMsgBean : proMsgBeanArrayList) {
                JSONObject objFyd = new JSONObject();
                objFyd.put("bid", proMsgBean.getBid());
                objFyd.put("dmYF", ps == 13 ? "0" : proMsgBean.getDmYF());
                fydArr.put(objFyd);
            }
            sendOrderJsonObject.put("business_items", fydArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
/*
* 删除购物车
* */
  private void delCart(String strpid){

        // Removes the submitted products from the cart with from set to ddtj; the status in the
        // answer is read, and nothing else in the flow depends on it.
        Map<String,String> map = new HashMap<>();
      map.put("flag","delcarttwo");
      map.put("pid",getUserInfo().getUid());
      map.put("proid",strpid);
      map.put("appkey","YOUR_APP_KEY");
      map.put("uflag",getUserInfo().getUflag());
      map.put("from","ddtj");

      RetrofitManager.createRetrofitApi().productList(map)
              .compose(ProgressUtils.applyProgressBar(this))
              .compose(bindToLifecycle())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DefaultObserver<ResponseBody>() {
                  @Override
                  public void onSuccess(ResponseBody body) {
                      try {
                          String  response = body.string();
                          JSONObject jsonObject=new JSONObject(response);
                          int status = jsonObject.getInt("status");
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              });
  }

    private boolean enabled;
    /**
     * Mode flag that the listeners, the pricing code, the submit code and putBusinessItems all
     * branch on; it starts at 1 to match the delivery box checked in initView.
     */
    private int ps=1;
    /**
     * isYF is the sum of the shops' shipping fees and nyh is getAllAmt() plus isYF; a successful
     * load rebuilds both.
     */
    double isYF =0,nyh=0;//原价
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the address picker on request 1: result 2 carries a bundled address bean and
        // result 3 carries separate string extras. Each sets addressId from a numeric string and
        // reprices. Any other result, including a cancel, reloads the default address and then the
        // products.
        super.onActivityResult(requestCode, resultCode, data);
        // The totals are zeroed here before any reload.
        isYF = 0;
        nyh = 0;

        if (requestCode == 1 && resultCode == 2) {
            Intent intent = data;
            Bundle bundle = intent.getBundleExtra("Item_Address_I");
            AdressBean.MsgBean msgBean = (AdressBean.MsgBean) bundle.getSerializable("Item_Address_B");
            // aid must be a numeric string, or parseInt throws.
            addressId = Integer.parseInt(msgBean.getAid());
            try {
                sendOrderJsonObject.put("addr", addressId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tvName.setText(msgBean.getAname());
            tvPhone.setText(msgBean.getAphone());
            tv_defaultaddress.setText(msgBean.getAddress());
            tv_add_address.setVisibility(View.GONE);
            initProductData();
        } else if (requestCode == 1 && resultCode == 3) {
            tvName.setText(data.getStringExtra("consignee_name"));
            tvPhone.setText(data.getStringExtra("consignee_mobile"));
            tv_defaultaddress.setText(data.getStringExtra("consignee_address"));
            tv_add_address.setVisibility(View.GONE);
            addressId = Integer.parseInt(data.getStringExtra("aid"));
            try {
                sendOrderJsonObject.put("addr", "" + addressId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initProductData();
        } else {
            getAddressId();
        }

        // These resets run before the asynchronous reload answers, so the discount and finalPrice
        // are dropped now; the reload then sets the box again from the new prices.
        cbHuiRed.setChecked(false);
        finalPrice = "";
    }
}
