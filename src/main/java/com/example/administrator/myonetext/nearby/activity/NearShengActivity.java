/*
 * Lets the user pick a province, then a city, then a district from three RecyclerView lists, and
 * posts the choice as an AddressEvent on EventBus before closing. Provinces load when the view is
 * built. A tap on a province loads its cities through initShiData, and a tap on a city loads its
 * districts through initQuData; all three use the same getShengShiQu request, told apart by its
 * "flag" parameter. The tapped province and city names are kept in fields until a district is
 * tapped, so the levels must be chosen in that order. Four municipality names end the choice at
 * the first level.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.nearby.adapter.QuAdapter;
import com.example.administrator.myonetext.nearby.adapter.ShengAdapter;
import com.example.administrator.myonetext.nearby.adapter.ShiAdapter;
import com.example.administrator.myonetext.nearby.bean.QuBean;
import com.example.administrator.myonetext.nearby.bean.ShengBean;
import com.example.administrator.myonetext.nearby.bean.ShiBean;
import com.example.administrator.myonetext.nearby.event.AddressEvent;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NearShengActivity extends BaseActivity {
    /**
     * Backing lists for the three adapters. Each is filled in place with clear and addAll and then
     * its adapter is notified; none is ever reassigned.
     */
    List<ShengBean.MsgBean> shengBeanList = new ArrayList<>();
    List<ShiBean.MsgBean> shiBeanList = new ArrayList<>();
    List<QuBean.MsgBean> quBeanList = new ArrayList<>();
    @BindView(R.id.rv_sheng)
    RecyclerView rv1;//省级别
    @BindView(R.id.rv_shi)
    RecyclerView rv2;//市级别
    @BindView(R.id.rv_xian)
    RecyclerView rv3;//县区级别
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    private QuAdapter quAdapter;

    /**
     * Name of the last province tapped, kept for the AddressEvent posted when a district is
     * picked. It is not set when one of the four municipalities is chosen, because that path
     * finishes at once.
     */
    private String province;
    /**
     * Name of the last city tapped, set just before its districts are requested.
     */
    private String city;

    @Override
    protected void initToobar() {
        setToolbarTitle("请选择地区", "返回");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_sheng;
    }


    @Override
    protected void initView() {

        // The province request starts before the adapters exist. Its reply is observed on the main
        // thread, so it cannot run until initView has returned and shengAdapter is assigned.
        initShengData();
        shengAdapter = new ShengAdapter(R.layout.changeaddress_item2, shengBeanList);
        shiAdapter = new ShiAdapter(R.layout.changeaddress_item2, shiBeanList);
        quAdapter = new QuAdapter(R.layout.changeaddress_item2, quBeanList);
        shengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row 0 is refused with a toast, so the first entry of each list acts as a header
                // rather than a place. Tapping it leaves the highlight and the lower lists
                // unchanged.
                if(position==0){
                    ToastUtils.showShort("请选择正确的地址");
                }else {
                    // Marks only the tapped row as shown. For position 3 in a list of 5, entry 3
                    // gets true and entries 0, 1, 2 and 4 get false; a full refresh then redraws
                    // the highlight.
                    for (int i = 0; i < shengBeanList.size(); i++) {
                        if (position == i) {
                            shengBeanList.get(i).setShow(true);
                        } else {
                            shengBeanList.get(i).setShow(false);
                        }
                    }
                    shengAdapter.notifyDataSetChanged();
                    String pname = shengBeanList.get(position).getPname();
                    // Beijing, Tianjin, Shanghai and Chongqing skip the city and district levels.
                    // The same name is posted as province, city and district, and the screen
                    // closes.
                    if (pname.equals("北京市") || pname.equals("天津市") || pname.equals("上海市") || pname.equals("重庆市")) {
                        //直接选择区
                        EventBus.getDefault().post(new AddressEvent(pname, pname, pname));
                        finish();
                    } else {
                        // Remembered only on this branch, for use when a district is picked later.
                        province = shengBeanList.get(position).getPname();

                        //选择城市
                        initShiData(shengBeanList.get(position).getPid());
                    }
                }
            }
        });
        shiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(position==0){
                    ToastUtils.showShort("请选择正确的地址");
                }else {
                    for (int i = 0; i < shiBeanList.size(); i++) {
                        if (position == i) {
                            shiBeanList.get(i).setShow(true);
                        } else {
                            shiBeanList.get(i).setShow(false);
                        }
                    }
                    shiAdapter.notifyDataSetChanged();
                    // Stored before the districts load. Tapping another city overwrites it, so the
                    // event carries the last tapped city.
                    city = shiBeanList.get(position).getCname();
                    initQuData(shiBeanList.get(position).getCid());
                }
            }
        });
        quAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               if(position==0){
                   ToastUtils.showShort("请选择正确的地址");
               }else {
                   for (int i = 0; i < quBeanList.size(); i++) {
                       if (position == i) {
                           quBeanList.get(i).setShow(true);
                       } else {
                           quBeanList.get(i).setShow(false);
                       }
                   }
                   quAdapter.notifyDataSetChanged();
                   String aname = quBeanList.get(position).getAname();
                   // Combines the stored province and city with this district name. This list only
                   // fills after a province and a city were both tapped, so both fields are set by
                   // then.
                   EventBus.getDefault().post(new AddressEvent(province, city, aname));
                   // Result code 112 is the value that the address screens check, together with
                   // request code 111, in onActivityResult to close themselves once an address is
                   // chosen.
                   setResult(112);
                   finish();
               }


            }
        });
        // Each list gets its own vertical LinearLayoutManager before its adapter is attached.
        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        rv3.setLayoutManager(new LinearLayoutManager(this));
        rv1.setAdapter(shengAdapter);
        rv2.setAdapter(shiAdapter);
        rv3.setAdapter(quAdapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * Requests the province list (flag "sheng") tied to this activity's lifecycle through
     * bindToLifecycle. The result is appended without clearing, since this runs only from
     * initView.
     */
    private void initShengData() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("flag", "sheng");
        RetrofitManager.createRetrofitApi().getShengShiQu(stringStringMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody o) throws IOException, JSONException {
                        ShengBean shengBean;
                        if (o != null) {
                            try {
                                Gson gson = new Gson();
                                String string = o.string();
                                // validates the response as JSON before parsing
                                new JSONObject(string);
                                // Gson maps the body onto ShengBean. Any failure here or in the
                                // JSON check is caught and only printed, which leaves the province
                                // list empty.
                                shengBean = gson.fromJson(string, ShengBean.class);

                                //省级别
                                shengBeanList.addAll(shengBean.getMsg());
                                shengAdapter.notifyDataSetChanged();


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the cities of one province. The list is cleared (and its column told) first and
     * again on reply, so the response replaces the previous province's cities rather than adding
     * to them.
     */
    private void initShiData(String sid) {
        shiBeanList.clear();
        shiAdapter.notifyDataSetChanged();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("flag", "shi");
        stringStringMap.put("ProviceID", sid);
        RetrofitManager.createRetrofitApi().getShengShiQu(stringStringMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody o) throws IOException, JSONException {
                        ShiBean shiBean;
                        if (o != null) {
                            try {
                                Gson gson = new Gson();
                                String string = o.string();
                                new JSONObject(string);
                                shiBean = gson.fromJson(string, ShiBean.class);
                               //城市级别
                                shiBeanList.clear();
                                shiBeanList.addAll(shiBean.getMsg());
                                shiAdapter.notifyDataSetChanged();
                                // When new cities arrive the district list is hidden. quBeanList
                                // still holds the districts of a city from the previous province
                                // until a new city is tapped.
                                rv1.setVisibility(View.VISIBLE);
                                rv2.setVisibility(View.VISIBLE);
                                rv3.setVisibility(View.GONE);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Requests the districts of one city. The list is cleared (and its column told) first and
     * again on reply, so earlier results do not pile up.
     */
    private void initQuData(String CId) {
        quBeanList.clear();
        quAdapter.notifyDataSetChanged();
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("flag", "qu");
        stringStringMap.put("CityID", CId);
        RetrofitManager.createRetrofitApi().getShengShiQu(stringStringMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody o) throws IOException, JSONException {
                        QuBean quBean;
                        if (o != null) {
                            try {
                                Gson gson = new Gson();
                                String string = o.string();
                                new JSONObject(string);
                                quBean = gson.fromJson(string, QuBean.class);
                                //区县级别
                                quBeanList.clear();
                                quBeanList.addAll(quBean.getMsg());
                                quAdapter.notifyDataSetChanged();

                                // All three lists are shown once districts are available.
                                rv1.setVisibility(View.VISIBLE);
                                rv2.setVisibility(View.VISIBLE);
                                rv3.setVisibility(View.VISIBLE);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Closes this screen when a child started with request code 111 reports 112, the same code
     * this screen sets after a district is picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==111&&resultCode==112){
            finish();
        }

    }
}
