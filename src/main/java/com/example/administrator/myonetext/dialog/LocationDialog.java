/*
 * Lets the user pick a province, city and district from three linked number pickers, then hands
 * the chosen names and ids to a listener. The caller supplies three starting lists. Names are
 * copied into area1-3 and ids into areaid1-3 at matching positions, so one picker index selects
 * both. When the province picker stops, that province's cities are fetched over HTTP, and that
 * fetch then loads the first city's districts; when the city picker stops, only districts are
 * fetched. Replies are moved to the main thread before lists or pickers change, and saving maps
 * the three picker indexes back into the id lists.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.CityBean;
import com.example.administrator.myonetext.bean.DowntownBean;
import com.example.administrator.myonetext.bean.ProvinceData;
import com.example.administrator.myonetext.myview.NumberPickerView;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationDialog extends Dialog implements View.OnClickListener {
    private Context mcontext;
    private NumberPickerView npLoad1Edit;
    private NumberPickerView npLoad2Edit;
    private NumberPickerView npLoad3Edit;

    /**
     * Supplied by the caller. cityData is replaced by each successful city reload, provinceData is
     * read in onCreate and by the province listener, and the areaBean field is read only in
     * onCreate.
     */
    private List<ProvinceData> provinceData;
    private List<CityBean> cityData;
    private List<DowntownBean> areaBean;
    /**
     * Display names per level. Each runs parallel to the areaid list with the same number, so
     * index i in both refers to one entry.
     */
    private List<String> area1 = new ArrayList<>();
    private List<String> area2 = new ArrayList<>();
    private List<String> area3 = new ArrayList<>();
    private List<String> areaid1 = new ArrayList<>();
    private List<String> areaid2 = new ArrayList<>();
    private List<String> areaid3 = new ArrayList<>();
    /**
     * Stays null until setOnDataSelectedListener is called; a save then closes the dialog without
     * reporting anything.
     */
    private DataSelectedListener mSListener = null;

    /**
     * Only stores the lists. Views and picker contents are built in onCreate, so all three lists
     * must be non-null by the time the dialog is shown.
     */
    public LocationDialog(@NonNull Context mcontext, List<ProvinceData> provinceData, List<CityBean> cityData, List<DowntownBean> areaBean) {
        super(mcontext, R.style.DialogStyleBottom);
        this.mcontext = mcontext;
        this.provinceData = provinceData;
        this.cityData = cityData;
        this.areaBean = areaBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loction_select);

        // The pickers are looked up here. The scroll listeners that start network loads are
        // attached below, so no callback can touch a picker before it is set.
        npLoad1Edit = findViewById(R.id.np_load1_edit);
        npLoad2Edit = findViewById(R.id.np_load2_edit);
        npLoad3Edit = findViewById(R.id.np_load3_edit);

        // Keeps the caller's order; for example, a province at index 2 of provinceData gets its
        // name at area1 index 2 and its id at areaid1 index 2.
        for (int i = 0; i < provinceData.size(); i++) {
            area1.add(provinceData.get(i).getPname());
            areaid1.add(provinceData.get(i).getPid());
        }

        for (int i = 0; i < cityData.size(); i++) {
            area2.add(cityData.get(i).getCname());
            areaid2.add(cityData.get(i).getCid());
        }

        for (int i = 0; i < areaBean.size(); i++) {
            area3.add(areaBean.get(i).getAname());
            areaid3.add(areaBean.get(i).getAid());
        }


        // A sized array gives the picker a String[] with exactly one entry per list element; an
        // empty list yields an empty array.
        npLoad1Edit.refreshByNewDisplayedValues(area1.toArray(new String[area1.size()]));
        //设置默认值
        npLoad1Edit.setValue(0);
        npLoad2Edit.refreshByNewDisplayedValues(area2.toArray(new String[area2.size()]));
        npLoad2Edit.setValue(0);
        npLoad3Edit.refreshByNewDisplayedValues(area3.toArray(new String[area3.size()]));
        npLoad3Edit.setValue(0);

        findViewById(R.id.tv_dial_logcation_weight_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dial_logcation_weight_save).setOnClickListener(this);

        //省滑动监听
        npLoad1Edit.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                // 0: scrolling has stopped
                if (scrollState == 0) {
                    int value = view.getValue();
                    // The picker value is used directly as an index into provinceData. That list
                    // is never reloaded and the province picker was built from it, so the index
                    // stays in range.
                    String provinceId = provinceData.get(value).getPid();
                    // Both lower levels are emptied before the request, so no old id is saved while
                    // the new lists load. The city response fills area2 and then loads districts
                    // into area3, each clearing its lists again first.
                    area2.clear();
                    areaid2.clear();
                    area3.clear();
                    areaid3.clear();
                    initAdressShiData(provinceId);
                }
            }
        });

        //市滑动监听
        npLoad2Edit.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                // 0: scrolling has stopped
                // cityData is empty while a city reload is pending or after it failed, and the
                // picker may still show the old cities then; such a scroll is ignored.
                if (scrollState == 0 && view.getValue() < cityData.size()) {
                    int value = view.getValue();
                    area3.clear();
                    areaid3.clear();
                    String cid = cityData.get(value).getCid();
                    initAdressQuData(cid);
                }
            }
        });
    }

    /**
     * Receives the chosen province, city and district names, followed by their ids in the same
     * order.
     */
    public  interface  DataSelectedListener{
        void dataSelected(String snpLoad1,String snpLoad2,String snpLoad3,String sid1,String sid2,String sid3);
    }


    public void setOnDataSelectedListener(DataSelectedListener sl) {
        this.mSListener = sl;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dial_logcation_weight_cancel:
                dismiss();
                break;
            case R.id.tv_dial_logcation_weight_save:
                // Each picker value is read once, so the names and ids below come from the same
                // selection; the values are positions in the parallel lists.
                int snpLoad1 = npLoad1Edit.getValue();
                int snpLoad2 = npLoad2Edit.getValue();
                int snpLoad3 = npLoad3Edit.getValue();
                if (String.valueOf(snpLoad2)==null||String.valueOf(snpLoad1)==null||String.valueOf(snpLoad3)==null){
                    ToastUtils.showToast(mcontext, "请选择正确的社区");
                    return;
                }
                // Names are taken from what the pickers show and ids from the areaid lists, so
                // they match only while both were built from the same data.
                String pName = npLoad1Edit.getContentByCurrValue();
                String cName = npLoad2Edit.getContentByCurrValue();
                String aName = npLoad3Edit.getContentByCurrValue();
                // The shown text is checked at every level, so a placeholder entry at any picker
                // keeps the dialog open with a toast instead of saving.
                if (TextUtils.equals("请选择", pName) || TextUtils.equals("请选择", cName) || TextUtils.equals("请选择", aName)) {
                    ToastUtils.showToast(mcontext, "请选择正确的社区");
                    return;
                }

                // Province ids never change after onCreate, so this index is read without a range
                // check.
                String pId = areaid1.get(snpLoad1);
                // The city and district ids are read only when the indexes are in range (a list is
                // empty while its reload is pending or after it failed). Otherwise the listener is
                // not called, but the dialog still closes.
                if (snpLoad2 < areaid2.size() && snpLoad3 < areaid3.size()) {
                    String cId = areaid2.get(snpLoad2);
                    String aId = areaid3.get(snpLoad3);

                    if (mSListener != null) {
                        mSListener.dataSelected(pName,cName, aName,pId,cId, aId);
                    }
                }



                // Reached after every save that passes the placeholder check, whether or not the
                // listener fired.
                dismiss();
                break;
        }

    }


    //  获取市地址
    private void initAdressShiData(String provinceId) {
        // Loads the cities of a province asynchronously. On success it refills the city picker on
        // the main thread, selects the first city and starts a district load for it. Failures and
        // non-success responses are ignored without feedback.
        String url = "Http://app.sample-shop.example/api/app/ShengShiQu.ashx?flag=shi&ProviceID=" + provinceId;
        // A new client is made for each request. The call is enqueued, so this method returns
        // before any data arrives, and the callbacks run off the main thread.
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET", null);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the callback thread, and only the resulting string is
                    // handed to the main thread.
                    final String body = response.body().string();
                    // The lists and pickers are only touched on the main thread.
                    npLoad2Edit.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Clears the list object currently held, which on the first reload
                                // is the list passed to the constructor, and then points the field
                                // at the newly parsed list. If parsing throws before that
                                // assignment, cityData stays empty, which the city scroll check
                                // relies on.
                                cityData.clear();
                                JSONObject jsonObject = new JSONObject(body);
                                // The reply must be a JSON object whose "msg" array holds the
                                // entries. A missing or non-array msg throws JSONException, which
                                // is only printed.
                                JSONArray msgArray = jsonObject.getJSONArray("msg");
                                cityData = JSONUtils.jsonArrayToListBean(CityBean.class, msgArray);

                                // Cleared again here, so the replies of two quick scrolls don't
                                // add up.
                                area2.clear();
                                areaid2.clear();
                                for (int i = 0; i < cityData.size(); i++) {
                                    area2.add(cityData.get(i).getCname());
                                    areaid2.add(cityData.get(i).getCid());
                                }
                                npLoad2Edit.refreshByNewDisplayedValues(area2.toArray(new String[area2.size()]));
                                // Resets the picker to index 0, so the city it shows matches the
                                // one whose districts are requested just below.
                                npLoad2Edit.setValue(0);
                                // The first city, if any, is preselected, so its districts are
                                // loaded next.
                                if (!cityData.isEmpty()) {
                                    String cityid = cityData.get(0).getCid();
                                    initAdressQuData(cityid);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    //  获取区、县地址
    private void initAdressQuData(String cityId) {
        // Loads the districts of a city and puts them in area3/areaid3 on the main thread, in place
        // of what they held.
        String url = "Http://app.sample-shop.example/api/app/ShengShiQu.ashx?flag=qu&CityID=" + cityId;
        OkHttpClient client = new OkHttpClient();
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET", null);
        Request request = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String body = response.body().string();
                    // Posted to the district picker so the lists and picker change on the main
                    // thread.
                    npLoad3Edit.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                JSONArray msgArray = jsonObject.getJSONArray("msg");
                                // This local list shadows the field, so the areaBean field keeps
                                // the caller's original list.
                                List<DowntownBean> areaBean = JSONUtils.jsonArrayToListBean(DowntownBean.class, msgArray);

                                // Cleared only after parsing succeeds, so a JSON error leaves
                                // these lists as the scroll listeners left them before the
                                // request.
                                area3.clear();
                                areaid3.clear();
                                for (int i = 0; i < areaBean.size(); i++) {
                                    area3.add(areaBean.get(i).getAname());
                                    areaid3.add(areaBean.get(i).getAid());
                                }
                                npLoad3Edit.refreshByNewDisplayedValues(area3.toArray(new String[area3.size()]));
                                // Selects index 0, which a save then maps to areaid3.get(0).
                                npLoad3Edit.setValue(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }




}
