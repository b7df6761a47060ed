/*
 * Shows the user's team members as a paged list with pull-to-refresh and load-more, lets members
 * be selected one at a time or all at once, and opens TeamSendMessageActivity with the selected
 * ids. initView wires the listeners and an adapter over messageBeanArrayList, and the network
 * callback later appends to that same list. initData requests the first page. getTeamData sends
 * the current page with a page size of 8. In the callback, refreshCount and page decide whether a
 * reply is applied, dropped as stale, or undoes a page step.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.TeamBean;
import com.example.administrator.myonetext.dialog.TeamShareDialog;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.mine.adapter.TeamAdapter;
import com.example.administrator.myonetext.utils.ToastUtils;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {
    
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_yqhy)
    TextView tvYqhy;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_send_message)
    TextView tvSendMessage;
    TeamAdapter teamAdapter;
    /**
     * One-based page number sent with each request: refresh resets it to 1 and load-more raises it
     * before the request goes out.
     */
    int page = 1;
    /**
     * Counts refreshes, so a response to a request sent before the latest refresh is ignored.
     */
    int refreshCount = 0;
    /**
     * Stays null until the first response with status 1, so the invite button opens no share dialog
     * before then.
     */
    TeamBean teamBean;
    /**
     * The adapter holds this list by reference, so every change to it is followed by
     * notifyDataSetChanged.
     */
    ArrayList<TeamBean.MessageBean> messageBeanArrayList = new ArrayList<>();
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteam_layout;
    }
    
    @Override
    protected void initToobar() {
        setToolbarTitle("我的团队", "返回");
    }
    
    @Override
    protected void initView() {
        // The invite button does nothing until a status-1 reply has set teamBean.
        tvYqhy.setOnClickListener(view -> {
            if (teamBean != null) {
                new TeamShareDialog(this, teamBean).show();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Applies the box's new state to each member already loaded and redraws the list;
                // members appended by a later page are not changed by it.
                for (TeamBean.MessageBean bean : messageBeanArrayList) {
                    bean.setSelect(b);
                }
                teamAdapter.notifyDataSetChanged();
            }
        });
        teamAdapter = new TeamAdapter(this, R.layout.adapter_team_item_layout, messageBeanArrayList);
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TeamBean.MessageBean bean = messageBeanArrayList.get(position);
                // Toggles only the tapped member; cbAll is not updated to match.
                bean.setSelect(!bean.isSelect());
                teamAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);
        rv.setAdapter(teamAdapter);
        setMaterialHeader(refresh);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page, bumps refreshCount so any reply still in flight is ignored,
                // then clears the list before asking for page 1. Example: a load-more for page 3
                // was sent with count 0; the refresh sets the count to 1, so that page-3 reply no
                // longer matches and is dropped.
                page = 1;
                refreshCount++;
                messageBeanArrayList.clear();
                teamAdapter.notifyDataSetChanged();
                getTeamData();
                // The spinner is closed after a fixed 2000 ms delay, whether or not the reply has
                // arrived.
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and the failure paths in getTeamData step
                // it back.
                page++;
                getTeamData();
                refreshLayout.finishLoadmore(2000);
            }
        });
        tvSendMessage.setOnClickListener(view -> {
            ArrayList<TeamBean.MessageBean> selectBeanArrayList = new ArrayList<>();
            for (TeamBean.MessageBean bean : messageBeanArrayList) {
                if (bean.isSelect()) {
                    selectBeanArrayList.add(bean);
                }
            }
            if (selectBeanArrayList.size() == 0) {
                ToastUtils.showToast(this, "请选择团队成员");
            } else {
                // Builds a comma-terminated id string: members with pid 5 and 9 give "5,9,",
                // trailing comma included.
                String pids = "";
                for (TeamBean.MessageBean bean : selectBeanArrayList) {
                    pids += bean.getPid() + ",";
                }
                Intent intent = new Intent(this, TeamSendMessageActivity.class);
                intent.putExtra("pids", pids);
                startActivity(intent);
            }
        });
    }
    
    @Override
    protected void initData() {
        getTeamData();
    }
    
    private void getTeamData() {
        Map map = new HashMap();
        map.put("flag", "myteam");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());
        map.put("pid", getUserInfo().getUid());
        map.put("page", page + "");
        // Captures the refresh generation at send time so the callback can tell whether a refresh
        // happened while this request was in flight.
        final int requestRefreshCount = refreshCount;
        map.put("pageSize", 8 + "");
        // The reply is observed on the main thread, so the list, the adapter and page are only
        // touched there.
        RetrofitManager.createRetrofitApi().memberCommon(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        // A null body or null text skips parsing altogether and, unlike the other
                        // failure paths, does not step the page back.
                        if (responseBody != null) {
                            Gson gson = new Gson();
                            String json = responseBody.string();
                            if (json != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    int status = jsonObject.getInt("status");
                                    // Any status other than 1, or a JSON error, leaves the list
                                    // unchanged and steps a load-more's page back, so the next
                                    // load-more asks for that page again.
                                    if (status == 1 && requestRefreshCount == refreshCount) {
                                        // teamBean is replaced by each page's reply, so the share
                                        // dialog always gets the latest one.
                                        teamBean = gson.fromJson(json, TeamBean.class);
                                        messageBeanArrayList.addAll(teamBean.getMessage());
                                        teamAdapter.notifyDataSetChanged();
                                    } else if (requestRefreshCount == refreshCount && page > 1) {
                                        page--;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    if (requestRefreshCount == refreshCount && page > 1) page--;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error rolls the page back the same way, for example from 3
                        // to 2; the page > 1 check keeps a failed first page from going to 0.
                        if (requestRefreshCount == refreshCount && page > 1) page--;
                    }
                });
    }
}
