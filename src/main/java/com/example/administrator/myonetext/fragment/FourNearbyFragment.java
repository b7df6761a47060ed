/*
 * Lists all categories in a grid and opens FoodAndProductActivity for the one tapped. initView
 * builds the adapter over wholeData, sets up refresh and requests the list. Each successful
 * response replaces wholeData and notifies the adapter. Refresh and load-more both fetch the same
 * full list again, so load-more brings no extra page.
 */
package com.example.administrator.myonetext.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.WholeAdapter;
import com.example.administrator.myonetext.bean.WholeDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.FoodAndProductActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FourNearbyFragment extends MyBaseFragment {
  private WholeAdapter adapter;//全部分类适配器
  private SmartRefreshLayout refreshLayout;//刷新布局
  private WholeDataRes wholeDataRes;
  /**
   * Categories shown in the grid and passed to the adapter; only replaced as a whole after a
   * successful response.
   */
  private List<WholeDataRes.MessageBean> wholeData = new ArrayList<>();


  @Override
  protected void initView(View view) {
    GridView gv_whole = (GridView) view.findViewById(R.id.gv_whole);//全部分类
    refreshLayout =  (SmartRefreshLayout) view.findViewById(R.id.srl);
    adapter = new WholeAdapter(
        getActivity(), wholeData);
    gv_whole.setAdapter(adapter);//把适配器放进来
    initSmartRefresh(view);
    gv_whole.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();
        i.setClass(getActivity(), FoodAndProductActivity.class);
        // The tapped item's CId is sent under the extra key "FoodAndProductActivity".
        i.putExtra("FoodAndProductActivity",((WholeDataRes.MessageBean)wholeData.get(position)).getCId());
        startActivity(i);
      }
    });
    // Runs after the adapter is set, so the response can notify it.
    initWholeData();
  }
  //智能刷新
  private void initSmartRefresh(View view) {
    setMaterialHeader(refreshLayout);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        // Both handlers fetch the whole list again. finishRefresh(2000) and finishLoadmore(2000)
        // stop the indicators after two seconds, since the response handler does not stop them.
        initWholeData();
        refreshlayout.finishRefresh(2000);
      }
    });
    refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(RefreshLayout refreshlayout) {
        initWholeData();
        refreshlayout.finishLoadmore(2000);
      }
    });
  }

  //获取全部数据
  private void initWholeData() {
    Map<String, String> map = new HashMap<>();
    map.put("flag", "gettype");
    map.put("appkey", "YOUR_APP_KEY");
    // Runs on an IO thread; the response is handled on the main thread.
    RetrofitManager.createRetrofitApi().systemMsg(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DefaultObserver<ResponseBody>() {
          @Override
          public void onSuccess(ResponseBody responseBody) throws IOException {
            Gson gson = new Gson();
            try {
              String s = responseBody.string();
              Log.d("string", "全部分类onResponse:--------------------------> " + s);
              if(s != null){
                JSONObject json = new JSONObject(s);
                // Here success is an integer "status" of 1. A missing key or bad JSON throws
                // JSONException, which is printed and leaves the list as it was.
                int status = json.getInt("status");
                if(status == 1){
                  wholeDataRes = gson.fromJson(s, WholeDataRes.class);
                  // Clearing before addAll replaces the list instead of appending, so repeated
                  // refreshes show each category once.
                  wholeData.clear();
                  wholeData.addAll(wholeDataRes.getMessage());
                  adapter.notifyDataSetChanged();

                }
              }

            } catch (IOException e) {
              e.printStackTrace();
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
  }

  @Override
  protected void initData() {

  }

  @Override
  protected int setView() {
    return R.layout.fragment_whole;
  }
}
