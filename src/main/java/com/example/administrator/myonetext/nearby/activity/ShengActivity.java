/*
 * Shows the provinces from the getShengShiQu request (flag "sheng") as names in a ListView and
 * acts on a tapped province in one of three ways. If the starting intent carries a non-empty
 * "type" extra, the province id and name are returned as result 666. Otherwise the four
 * municipalities post a TestEvent and close, and any other province opens CityActivity for result
 * 111. A result of 112 for that request closes this screen too, so finishing the city step also
 * ends this one.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.ProvinceData;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShengActivity extends BaseActivity {


    @BindView(R.id.lv_sheng)
    ListView lvSheng;
    private List<ProvinceData> provinceData;
    /**
     * Read from the starting intent's "type" extra in initData. getStringExtra gives null when the
     * extra is absent, and TextUtils.isEmpty treats null the same as the empty default.
     */
    private String type="";

    @Override
    protected void initToobar() {
        setToolbarTitle("省", "返回");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sheng;
    }

    @Override
    protected void initView() {

        initAdressShengData();
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
    }

    /**
     * The response is read as raw JSON, and its "msg" array becomes ProvinceData beans. The
     * adapter and click listener are set up only after that list arrives, so taps are possible
     * only after loading. A JSONException from a missing "msg" propagates out of onSuccess.
     */
    private void initAdressShengData() {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("flag", "sheng");
        RetrofitManager.createRetrofitApi().getShengShiQu(stringStringMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody o) throws IOException, JSONException {
                        if (o != null) {
                            String string = o.string();
                            JSONObject jsonObject = new JSONObject(string);

                            JSONArray msg = jsonObject.getJSONArray("msg");
                            if (!"".equals(msg)) {
                                List<ProvinceData> data = JSONUtils.jsonArrayToListBean(ProvinceData.class, msg);
                                provinceData = data;
                                if (provinceData != null) {
                                    // Names are copied in order, so a ListView position indexes
                                    // both the shown name and provinceData. For example, row 2
                                    // shows the Pname of provinceData.get(2).
                                    List<String> provinceNames = new ArrayList<>();
                                    for (int i = 0; i < provinceData.size(); i++) {
                                        provinceNames.add(provinceData.get(i).getPname());
                                    }
                                    AddressAdapter addressAdapter = new AddressAdapter(ShengActivity.this, provinceNames);
                                    lvSheng.setAdapter(addressAdapter);

                                    lvSheng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                            // The tap is handled only when
                                            // RegulsrUtils.isFastClick returns true; otherwise it
                                            // is dropped.
                                            if (!RegulsrUtils.isFastClick()) {
                                                return;
                                            }
                                            String province = provinceData.get(position).getPname();
                                            // Row 0 and any entry named "请选择" are refused with a
                                            // toast.
                                            if (!"请选择".equals(province) && position != 0) {
                                                // The type check comes first, so when a type is set
                                                // even the four municipalities are returned as a
                                                // result instead of posting an event.
                                                if(!TextUtils.isEmpty(type)){
                                                    //选择单个省
                                                    Intent intent = new Intent();
                                                    intent.putExtra("id",provinceData.get(position).getPid());
                                                    intent.putExtra("name",province);
                                                    setResult(666,intent);
                                                    finish();
                                                }else if (province.equals("北京市") || province.equals("天津市") || province.equals("上海市") || province.equals("重庆市")) {
                                                    //直接选择区
                                                    EventBus.getDefault().post(new TestEvent(provinceData.get(position).getPid(), province));
                                                    finish();
                                                } else {
                                                    //选择城市
                                                    Intent intent = new Intent(ShengActivity.this, CityActivity.class);
                                                    intent.putExtra("id", provinceData.get(position).getPid());
                                                    // Request code 111 pairs with the check in
                                                    // onActivityResult, which closes this screen when
                                                    // the city screen returns 112.
                                                    startActivityForResult(intent, 111);
                                                }
                                            } else {

                                                Toast.makeText(mApplication, "请选择好省", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }

    @Subscribe
    public void onTestEvent() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 112) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
