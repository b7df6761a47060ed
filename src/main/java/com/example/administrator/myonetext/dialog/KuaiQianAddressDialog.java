/*
 * A bottom-anchored dialog that lets the user pick an address in three steps: province, then city,
 * then district, each shown in its own RecyclerView and filled by the same getShengShiQu request
 * with a different "flag". Provinces load when the dialog is created. Tapping a province stores
 * its id and requests cities, and tapping a city requests districts. Tapping a district hands the
 * three header texts and the three stored ids to the AddressInterface callback and closes the
 * dialog. The header TextViews act as tabs: tapping one goes back to that level and resets the
 * levels below it.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.mine.adapter.KqAdapter;
import com.example.administrator.myonetext.mine.bean.KqBean;
import com.example.administrator.myonetext.nearby.adapter.ShengAdapter;
import com.example.administrator.myonetext.nearby.adapter.ShiAdapter;
import com.example.administrator.myonetext.nearby.bean.ShengBean;
import com.example.administrator.myonetext.nearby.bean.ShiBean;
import com.example.administrator.myonetext.tools.StringUtil;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Description :地址选择对话框
 */

public class KuaiQianAddressDialog extends Dialog {
    /**
     * Kept as a BaseActivity, not a plain Context, because the requests use its bindToLifecycle
     * transformer and the click handlers read colors from its resources.
     */
    private BaseActivity context;
    /**
     * Receives the finished selection. It is called only from the district click handler, right
     * before dismiss().
     */
    AddressInterface addressInterface;
    private RecyclerView rv1;
    private RecyclerView rv2;
    private RecyclerView rv3;
    private TextView tvSheng;
    private TextView tvShi;
    private TextView tvqu;
    private TextView lineSheng;
    private TextView lineShi;
    private TextView lineQu;
    private ImageView ivCancel;
    /**
     * These lists are passed to the adapters when they are built. The code then changes them in
     * place and calls notifyDataSetChanged on the matching adapter instead of setting new data.
     */
    List<ShengBean.MsgBean> shengBeanList=new ArrayList<>();
    List<ShiBean.MsgBean> shiBeanList=new ArrayList<>();
    List<KqBean.MessageBean> kqBeanList=new ArrayList<>();
    /**
     * Ids of the current province, city and district picks. They are only overwritten by later
     * picks; going back through the tabs does not reset them.
     */
    private String pId,cId,aId;
    private ShengAdapter shengAdapter;
    private ShiAdapter shiAdapter;
    private KqAdapter kqAdapter;

    /**
     * Applies the DialogStyleBottom theme, which works with the bottom gravity set in onCreate.
     */
    public KuaiQianAddressDialog(@NonNull BaseActivity context, AddressInterface addressInterface) {
        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.addressInterface=addressInterface;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changeaddress_layout2);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//控制大小
        window.setGravity(Gravity.BOTTOM);//外框对齐方式
        tvSheng = findViewById(R.id.tv_sheng);
        tvShi = findViewById(R.id.tv_shi);
        tvqu = findViewById(R.id.tv_qu);
        lineSheng = findViewById(R.id.tv_line_sheng);
        lineShi = findViewById(R.id.tv_line_shi);
        lineQu = findViewById(R.id.tv_line_qu);
        ivCancel = findViewById(R.id.iv_cancel);
        rv1 = findViewById(R.id.rv1);
        rv2 = findViewById(R.id.rv2);
        rv3 = findViewById(R.id.rv3);
        // The request starts before the adapters exist. Its reply is delivered on the main thread
        // through observeOn, after onCreate has returned, so shengAdapter is already set when
        // onSuccess calls notifyDataSetChanged.
        initShengData();
        shengAdapter = new ShengAdapter(R.layout.changeaddress_item,shengBeanList);
        shiAdapter = new ShiAdapter(R.layout.changeaddress_item,shiBeanList);
        kqAdapter = new KqAdapter(R.layout.changeaddress_item,kqBeanList);
        // Province tap: highlights the row, records pId, writes the name into the province tab,
        // reveals the city tab and loads that province's cities.
        shengAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Position 0 is refused with a toast. No highlight, id or request happens for it.
                // The city and district handlers below apply the same rule.
                if (i == 0){
                    ToastUtils.showShort("请选择正确的地址");
                    return;
                }else {
                    // Keeps exactly one row highlighted. For example, with 5 rows and a tap at
                    // position 3, row 3 gets setShow(true) and rows 0, 1, 2 and 4 get false.
                    for (int j = 0; j < shengBeanList.size(); j++) {
                        if (i==j){
                            shengBeanList.get(j).setShow(true);
                        }else {
                            shengBeanList.get(j).setShow(false);
                        }
                    }
                    shengAdapter.notifyDataSetChanged();
                }
                // pId must be set before initShiData runs, because that request's reply compares
                // its own argument against this field.
                pId = shengBeanList.get(i).getPid();
                tvSheng.setText(shengBeanList.get(i).getPname());
                tvSheng.setTextColor(context.getResources().getColor(R.color.black));

                // The province tab's underline is hidden and the city tab and its underline are
                // shown, moving the step indicator to the next level.
                lineSheng.setVisibility(View.GONE);
                tvShi.setVisibility(View.VISIBLE);
                lineShi.setVisibility(View.VISIBLE);
                initShiData(shengBeanList.get(i).getPid());
            }
        });
        // City tap: same highlight and header handling as the province handler, then records cId
        // and loads the district list.
        shiAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (i == 0){
                    ToastUtils.showShort("请选择正确的地址");
                    return;
                }else {
                    for (int j = 0; j < shiBeanList.size(); j++) {
                        if (i==j){
                            shiBeanList.get(j).setShow(true);
                        }else {
                            shiBeanList.get(j).setShow(false);
                        }
                    }
                    shiAdapter.notifyDataSetChanged();
                }
                cId = shiBeanList.get(i).getCid();
                tvShi.setText(shiBeanList.get(i).getCname());
                tvShi.setTextColor(context.getResources().getColor(R.color.black));

                lineShi.setVisibility(View.GONE);
                tvqu.setVisibility(View.VISIBLE);
                lineQu.setVisibility(View.VISIBLE);
                // The district request is keyed by the stored province id, which is the value
                // placed under "ProviceID" in initQuData.
                initQuData(pId);
            }
        });
        // District tap: the final step. It records the district id and reports all three levels.
        kqAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                if (i == 0){
                    ToastUtils.showShort("请选择正确的地址");
                    return;
                }else {
                    for (int j = 0; j < kqBeanList.size(); j++) {
                        if (i==j){
                            kqBeanList.get(j).setShow(true);
                        }else {
                            kqBeanList.get(j).setShow(false);
                        }
                    }
                    kqAdapter.notifyDataSetChanged();
                }
                // getCid() is turned into a String by concatenating it with "", so aId has the
                // same String type as pId and cId in the callback.
                aId = kqBeanList.get(i).getCid()+"";
                tvqu.setText(kqBeanList.get(i).getCname());
                tvqu.setTextColor(context.getResources().getColor(R.color.black));

                lineQu.setVisibility(View.GONE);
                // The names are read back from the three header TextViews, so they show whatever
                // each tab currently displays.
                addressInterface.onSelectListener(StringUtil.getTextString(tvSheng),StringUtil.getTextString(tvShi),StringUtil.getTextString(tvqu),pId,cId,aId);
                dismiss();
            }
        });

        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv3.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(shengAdapter);
        rv2.setAdapter(shiAdapter);
        rv3.setAdapter(kqAdapter);

        // Going back to the province level shows only rv1, hides the city and district tabs, and
        // puts their text back to the red "请选择" prompt.
        tvSheng.setOnClickListener(view ->{
            rv1.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.GONE);
            rv3.setVisibility(View.GONE);
            tvShi.setVisibility(View.GONE);
            lineShi.setVisibility(View.GONE);
            tvShi.setText("请选择");
            tvShi.setTextColor(context.getResources().getColor(R.color.red));
            tvqu.setVisibility(View.GONE);
            lineQu.setVisibility(View.GONE);
            tvqu.setText("请选择");
            tvqu.setTextColor(context.getResources().getColor(R.color.red));
        });
        // Going back to the city level shows rv2 and resets the city and district headers. The
        // province header and the loaded city list are left as they were.
        tvShi.setOnClickListener(view ->{
            rv1.setVisibility(View.GONE);
            rv2.setVisibility(View.VISIBLE);
            rv3.setVisibility(View.GONE);

            tvShi.setText("请选择");
            tvShi.setTextColor(context.getResources().getColor(R.color.red));
            tvqu.setVisibility(View.GONE);
            lineQu.setVisibility(View.GONE);
            tvqu.setText("请选择");
            tvqu.setTextColor(context.getResources().getColor(R.color.red));
        });
        ivCancel.setOnClickListener(view ->{
            dismiss();
        });
    }

    /**
     * Runs once per onCreate. addAll appends to shengBeanList without clearing it first.
     */
    private void initShengData() {
        Map<String,String> map=new HashMap<>();
        map.put("flag","sheng");
        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the lists and views are only touched on the UI thread.
        RetrofitManager.createRetrofitApi().getShengShiQu(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                ShengBean shengBean = new Gson().fromJson(string, ShengBean.class);
                                shengBeanList.addAll(shengBean.getMsg());
                                shengAdapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Loads the cities of the given province into rv2 and switches the view to it once they
     * arrive.
     */
    private void initShiData(String pId) {
        // Clearing before the request means that, while it is in flight, rv2 does not show the
        // previous province's cities.
        shiBeanList.clear();
        shiAdapter.notifyDataSetChanged();
        Map<String,String> map=new HashMap<>();
        map.put("flag","shi");
        map.put("ProviceID",pId);
        RetrofitManager.createRetrofitApi().getShengShiQu(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                ShiBean shiBean = new Gson().fromJson(string, ShiBean.class);
                                // Drops a reply that no longer matches the current province. For
                                // example, if the user taps province A and then province B before
                                // A's reply arrives, the field pId is B, so A's cities are
                                // discarded.
                                if (!TextUtils.equals(pId, KuaiQianAddressDialog.this.pId)) {
                                    return;
                                }
                                shiBeanList.clear();
                                shiBeanList.addAll(shiBean.getMsg());
                                shiAdapter.notifyDataSetChanged();

                                // The view switches to the city list only after data arrives, so
                                // on a failed request the province list stays visible.
                                rv1.setVisibility(View.GONE);
                                rv2.setVisibility(View.VISIBLE);
                                rv3.setVisibility(View.GONE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Loads the district list with the "kqcity" flag plus the app key, and shows rv3 when the
     * reply is parsed.
     */
    private void initQuData(String pId) {
        // Cleared before the request and again on reply, so districts from an earlier pick are
        // not appended to.
        kqBeanList.clear();
        kqAdapter.notifyDataSetChanged();
        Map<String,String> map=new HashMap<>();
        map.put("flag","kqcity");
        map.put("appkey", Contant.APPKEY);
        map.put("ProviceID",pId);
        RetrofitManager.createRetrofitApi().getShengShiQu(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String string = responseBody.string();
                                KqBean kqBean = new Gson().fromJson(string, KqBean.class);
                                // Clearing again on reply means that, if two replies arrive, the
                                // later one replaces the earlier one's rows instead of being added
                                // after them.
                                kqBeanList.clear();
                                kqBeanList.addAll(kqBean.getMessage());
                                kqAdapter.notifyDataSetChanged();

                                // Only after a successful parse does the view move to the district
                                // list. On failure, the city list stays on screen.
                                rv1.setVisibility(View.GONE);
                                rv2.setVisibility(View.GONE);
                                rv3.setVisibility(View.VISIBLE);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Callback for a completed pick. It receives the province, city and district names followed by
     * their ids, in the same order.
     */
    public interface AddressInterface {
         void onSelectListener(String sheng,String shi,String qu,String pId,String cId,String aId);
    }
}
