/*
 * Shows a full-width, bottom-anchored picker where the user chooses a head bank and then one of
 * its branches, scoped to the province and city ids given to the constructor. onCreate fills rv1
 * with head banks. Picking one stores bankName and loads that bank's branches into rv2. Typing in
 * the search box loads matching branches into rv3 instead. Picking a row in rv2 or rv3 passes
 * bankName and bankFullName to BankInterface.onSelectListener and dismisses the dialog. The three
 * lists are shared by reference with their adapters, so they are only changed in place and then
 * followed by notifyDataSetChanged.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.BankNameAdapter;
import com.example.administrator.myonetext.mine.adapter.SearchBankNameAdapter;
import com.example.administrator.myonetext.mine.adapter.TwoBankNameAdapter;
import com.example.administrator.myonetext.mine.bean.BankBean;
import com.example.administrator.myonetext.mine.bean.SearchBankBean;
import com.example.administrator.myonetext.mine.bean.TwoBeanBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class BankDialog extends Dialog {

    /**
     * tvSheng shows the chosen head bank and, when clicked, returns to the head-bank list. tvShi
     * shows the branch title and is revealed only after a head bank has been picked.
     */
    private TextView tvSheng, tvShi;
    /**
     * Each of these views is hidden once its own level has a choice.
     */
    private TextView lineSheng, lineShi;
    private ImageView ivCancel;
    /**
     * rv1 holds head banks, rv2 the chosen bank's branches and rv3 search hits; the listeners
     * below switch visibility among them.
     */
    private RecyclerView rv1, rv2, rv3;
    private EditText et_search;
    FrameLayout frame;
    /**
     * Receives the head bank name and the branch name; callers are passed bankName and
     * bankFullName, whatever the parameter names say.
     */
    public interface BankInterface {
        void onSelectListener(String provinceResult, String cityResult);
    }

    /**
     * Sent as the sheng and shi request parameters; they are taken from the constructor as given.
     */
    private String shengId,cityId;
    private BaseActivity context;
    private BankNameAdapter bankNameAdapter;
    private TwoBankNameAdapter twoBankNameAdapter;
    private SearchBankNameAdapter searchBankNameAdapter;
    BankInterface bankInterface;
    /**
     * bankName is set by a head-bank click and read by the branch request's stale check and by
     * searchBank. bankFullName is set just before the callback fires.
     */
    private String bankName, bankFullName;

    /**
     * s is the province id stored in shengId.
     */
    public BankDialog(@NonNull BaseActivity context, String s, String cityId, BankInterface BankInterface) {

        super(context, R.style.DialogStyleBottom);
        this.context = context;
        this.bankInterface = BankInterface;
        this.shengId = s;
        this.cityId=cityId;
    }

    /**
     * These lists are handed to the adapters in onCreate, so reassigning a field instead of
     * mutating the list would leave the adapter showing the old list.
     */
    List<BankBean.MessageBean> bankNameBeanList = new ArrayList<>();
    List<TwoBeanBean.MessageBean> twoBeanList = new ArrayList<>();
    List<SearchBankBean.MessageBean> searchBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_layout);
        //设置窗口大小及其位置
        {
            Window window = this.getWindow();
            //设置宽度充满父容器
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置位置
            window.setGravity(Gravity.BOTTOM);
        }


        tvSheng = (TextView) this.findViewById(R.id.tv_sheng);
        tvShi = (TextView) this.findViewById(R.id.tv_shi);
        lineSheng = (TextView) this.findViewById(R.id.tv_line_sheng);
        lineShi = (TextView) this.findViewById(R.id.tv_line_shi);
        ivCancel = (ImageView) this.findViewById(R.id.iv_cancel);
        rv1 = (RecyclerView) this.findViewById(R.id.rv1);
        rv2 = (RecyclerView) this.findViewById(R.id.rv2);
        rv3= (RecyclerView) this.findViewById(R.id.rv3);
        et_search = this.findViewById(R.id.et_search);
        frame=(FrameLayout)this.findViewById(R.id.frame); 

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change that leaves text starts a new search request and shows rv3.
                // Clearing the text returns to the branch list rv2, not to the head-bank list.
                if(charSequence.length()>0){
                    searchBank(charSequence.toString());
                    rv1.setVisibility(View.GONE);
                    rv2.setVisibility(View.GONE);
                    rv3.setVisibility(View.VISIBLE);
                }else{
                    rv1.setVisibility(View.GONE);
                    rv2.setVisibility(View.VISIBLE);
                    rv3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The request starts before the adapters exist. Its reply is delivered through observeOn
        // on the main thread, so it runs only after onCreate returns and bankNameAdapter is set.
        initAllBankData();
        bankNameAdapter = new BankNameAdapter(R.layout.changeaddress_item, this.bankNameBeanList);
        twoBankNameAdapter = new TwoBankNameAdapter(R.layout.changeaddress_item, this.twoBeanList);
        searchBankNameAdapter =new SearchBankNameAdapter(R.layout.changeaddress_item, this.searchBeanList);
        bankNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The first row of this list, and of the other two lists below, is never accepted;
                // tapping it only shows a toast.
                if (position == 0) {
                    ToastUtils.showShort("请选择正确的名称");
                    return;
                }
                // Keeps a single selection: only the tapped row's show flag ends up true.
                for (int i = 0; i < bankNameBeanList.size(); i++) {
                    if (position == i) {
                        bankNameBeanList.get(i).setShow(true);
                    } else {
                        bankNameBeanList.get(i).setShow(false);
                    }
                }
                bankNameAdapter.notifyDataSetChanged();
                bankName = bankNameBeanList.get(position).getBname();
                tvSheng.setText(bankNameBeanList.get(position).getBname());

                tvSheng.setTextColor(context.getResources().getColor(R.color.black));
                lineSheng.setVisibility(View.GONE);
                tvShi.setVisibility(View.VISIBLE);
                lineShi.setVisibility(View.VISIBLE);

                // Passes the same name just stored in bankName, so the stale check in the branch
                // reply accepts this request.
                initTwoBank(bankNameBeanList.get(position).getBname());
            }
        });
        twoBankNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    ToastUtils.showShort("请选择正确的名称");
                    return;
                }
                for (int i = 0; i < twoBeanList.size(); i++) {
                    if (position == i) {
                        twoBeanList.get(i).setShow(true);
                    } else {
                        twoBeanList.get(i).setShow(false);
                    }
                }
                twoBankNameAdapter.notifyDataSetChanged();
                bankFullName = twoBeanList.get(position).getBname();
                tvShi.setText(twoBeanList.get(position).getBname());
                tvShi.setTextColor(context.getResources().getColor(R.color.black));
                lineShi.setVisibility(View.GONE);
                // bankName comes from the earlier head-bank click; the dialog closes right after
                // reporting.
                bankInterface.onSelectListener(bankName, bankFullName);
                dismiss();
            }
        });
        searchBankNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    ToastUtils.showShort("请选择正确的地址");
                    return;
                }
                for (int i = 0; i < searchBeanList.size(); i++) {
                    if (position == i) {
                        searchBeanList.get(i).setShow(true);
                    } else {
                        searchBeanList.get(i).setShow(false);
                    }
                }
                searchBankNameAdapter.notifyDataSetChanged();
                // This path sets only bankFullName, so the callback pairs it with whichever head
                // bank was picked last.
                bankFullName = searchBeanList.get(position).getBname();
                tvShi.setText(searchBeanList.get(position).getBname());
                tvShi.setTextColor(context.getResources().getColor(R.color.black));
                lineShi.setVisibility(View.GONE);
                bankInterface.onSelectListener(bankName, bankFullName);
                dismiss();
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv3.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(bankNameAdapter);
        rv2.setAdapter(twoBankNameAdapter);
        rv3.setAdapter(searchBankNameAdapter);
        tvSheng.setOnClickListener(view -> {
            // Clearing the text fires onTextChanged with empty text, which makes rv2 visible. The
            // visibility calls below must stay after this line so that rv1 ends up the only list
            // shown.
            et_search.setText("");
            frame.setVisibility(View.GONE);
            rv1.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.GONE);
            rv3.setVisibility(View.GONE);
            tvShi.setVisibility(View.GONE);
            lineShi.setVisibility(View.GONE);
            // Puts the branch title back to its placeholder text in red, so a branch from the
            // abandoned bank is not left displayed.
            tvShi.setText("选择分行");
            tvShi.setTextColor(context.getResources().getColor(R.color.red));
        });
        // Closes without calling BankInterface, the same as the cancel icon.
        tvShi.setOnClickListener(view -> {

            dismiss();
        });
        ivCancel.setOnClickListener(view -> {

            dismiss();
        });

    }

    /**
     * Fetches head banks for the province and appends them to bankNameBeanList. It is called once
     * from onCreate, so addAll does not pile up duplicates. An empty reply leaves rv1 empty with
     * no message.
     */
    private void initAllBankData() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "bankname");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("sheng", shengId);
        RetrofitManager.createRetrofitApi().getAllBank(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {

                        if (responseBody != null) {
                            String resultData = responseBody.string();
                            Log.e("string","开户总行onResponse:--------------------------> " + resultData);
                            BankBean bankBean = new Gson().fromJson(resultData, BankBean.class);
                            if (bankBean.getMessage().size() > 0) {
                                bankNameBeanList.addAll(bankBean.getMessage());
                                bankNameAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the branches of bankName within the province and city. A non-empty reply replaces
     * twoBeanList, swaps rv1 for rv2 and shows frame. An empty reply shows a toast and leaves rv1
     * in place, so another bank can be chosen.
     */
    private void initTwoBank(final String bankName) {
        // Cleared first, and again on reply, so a newly chosen bank's branches replace the old
        // ones instead of joining them.
        twoBeanList.clear();
        twoBankNameAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("flag", "banksubname");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("sheng", shengId);
        map.put("shi", cityId);
        map.put("bankname", bankName);
        RetrofitManager.createRetrofitApi().getAllBank(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {

                        if (responseBody != null) {
                            String resultData = responseBody.string();
                            Log.e("string","开户分行onResponse:--------------------------> " + resultData);
                            TwoBeanBean twoBeanBean = new Gson().fromJson(resultData, TwoBeanBean.class);
                            // Replies for a bank other than the current pick are dropped.
                            if (!TextUtils.equals(bankName, BankDialog.this.bankName)) {
                                return;
                            }
                            // For example, a reply with zero branches reaches the else branch, so
                            // the head-bank list stays visible.
                            if (twoBeanBean.getMessage().size() > 0) {
                                twoBeanList.clear();
                                twoBeanList.addAll(twoBeanBean.getMessage());
                                twoBankNameAdapter.notifyDataSetChanged();
                                rv1.setVisibility(View.GONE);
                                rv2.setVisibility(View.VISIBLE);
                                frame.setVisibility(View.VISIBLE);
                            }else {
                                ToastUtils.showLong("暂无支行信息，请选择其它银行");
                            }
                        }
                    }
                });
    }
    /**
     * Runs a fuzzy branch search for the typed text, sent as fhcx. The search is scoped to the
     * province, the city and the current bankName, and its results fill rv3.
     */
    private void searchBank(String searchData){
        // Clearing at once keeps rv3 from showing hits for older text while this request is in
        // flight.
        searchBeanList.clear();
        searchBankNameAdapter.notifyDataSetChanged();
        Map<String, String> map = new HashMap<>();
        map.put("flag", "select_fhbank_msg");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("sheng", shengId);
        map.put("shi", cityId);
        map.put("bankname", bankName);
        map.put("fhcx", searchData);
        RetrofitManager.createRetrofitApi().getAllBank(map)
                .compose(context.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {

                        if (responseBody != null) {
                            String resultData = responseBody.string();
                            Log.e("string","银行分行模糊查询onResponse:--------------------------> " + resultData);
                            SearchBankBean searchBankBean = new Gson().fromJson(resultData, SearchBankBean.class);
                            // Drops replies for text that is no longer in the box. Typing a then
                            // ab sends two requests; if the reply for a arrives after ab is typed,
                            // a differs from ab and that reply is ignored.
                            if (!searchData.equals(et_search.getText().toString())) {
                                return;
                            }
                            // An empty reply leaves rv3 empty, because the list was already
                            // cleared when the request was sent.
                            if (searchBankBean.getMessage().size() > 0) {
                                searchBeanList.clear();
                                searchBeanList.addAll(searchBankBean.getMessage());
                                searchBankNameAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
}
