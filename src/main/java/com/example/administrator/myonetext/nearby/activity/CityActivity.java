/*
 * Lists the cities of one province and hands the picked city back to the caller. initView takes
 * the province id from the intent and requests the city list with flag "shi". The response's "msg"
 * array becomes CityBean objects, whose names fill the ListView through AddressAdapter. Picking a
 * row posts a TestEvent with the city id and name on the default EventBus, sets result code 112
 * and closes the screen. The request is bound to the activity lifecycle, runs on the IO scheduler
 * and delivers on the main thread, so the views are touched only on the UI thread.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.nearby.adapter.AddressAdapter;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.RegulsrUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityActivity extends BaseActivity {

    @BindView(R.id.lv_city)
    ListView lvCity;
    /**
     * Parsed cities, filled when the response arrives; the click handler reads rows from this list
     * by their list position.
     */
    private List<CityBean> cityData;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("市","返回");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The province id arrives as the string extra "id" and is sent to the server as ProviceID.
        String id = intent.getStringExtra("id");
        initAdressShiData(id);
    }

    private void initAdressShiData(String id) {
        Map<String,String> map = new HashMap<>();
        map.put("flag", "shi");
        map.put("ProviceID", id);
        RetrofitManager.createRetrofitApi().getShengShiQu(map)
                .compose(this.<ResponseBody>bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>(){
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        if (responseBody != null) {
                            // string() consumes the body, so the text is read once and kept in
                            // strJson.
                            String strJson = responseBody.string();
                            JSONObject json_data = new JSONObject(strJson);
                            // A missing or non-array "msg" throws JSONException, which leaves
                            // onSuccess before the list is built.
                            JSONArray provice_data = json_data.getJSONArray("msg");
                            if(!"".equals(provice_data)) {
                                List<CityBean> listBean = JSONUtils.jsonArrayToListBean(CityBean.class, provice_data);
                                cityData = listBean;
                                if (cityData != null) {
                                    // Names are added in cityData order, so a list position maps
                                    // straight back to the same CityBean.
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < cityData.size(); i++) {
                                        String cname = cityData.get(i).getCname();
                                        list.add(cname);
                                    }
                                    AddressAdapter addressAdapter = new AddressAdapter(CityActivity.this, list); //城市列表的适配器
                                    lvCity.setAdapter(addressAdapter);
                                    lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            if (!RegulsrUtils.isFastClick()) { //判断重复点击
                                                return;
                                            }
                                            String cname = cityData.get(position).getCname();
                                            // Row 0 is always refused, as is any city named "请选择",
                                            // so the first entry can never be returned.
                                            if ("请选择".equals(cname) || position == 0) {
                                                Toast.makeText(mApplication, "请选择好市", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // The picked city goes out as an event rather than
                                                // in a result intent; result code 112 only marks
                                                // that a choice was made.
                                                EventBus.getDefault().post(new TestEvent(cityData.get(position).getCid(), cityData.get(position).getCname()));
                                                setResult(112);
                                                finish();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

    }
}
