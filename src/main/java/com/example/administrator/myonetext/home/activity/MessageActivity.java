/*
 * Lists the user's messages of one type, fetched six per page, and lets the user open, mark read
 * and swipe-delete them. Every request goes through homeMessage with a different "type" parameter:
 * 1 reads a page, 2 marks a message read, 3 deletes it. Pages are appended to itemBeanArrayList,
 * which the adapter displays directly, so each change to that list is followed by
 * notifyDataSetChanged. A reload from page 1 happens on pull-to-refresh, on every resume and after
 * each successful delete. listGeneration lets only the latest such reload and the pages loaded
 * after it reach the list.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.StatusMessageBean;
import com.example.administrator.myonetext.home.adapter.MessageAdapter;
import com.example.administrator.myonetext.home.bean.MessageBean;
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

public class MessageActivity extends BaseActivity {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_null)
    ImageView iv_null;


    private MessageAdapter messageAdapter;
    /**
     * Message type taken from the "type" extra in initToobar and sent as typeId on every page
     * request; stays null when there is no intent.
     */
    private String typeid;
    /**
     * Page number for the next list request; reset to 1 whenever the list is cleared, and raised
     * by one on each load-more.
     */
    private int page = 1;
    /**
     * Bumped by each page-1 request; a reply to an earlier list is dropped.
     */
    private int listGeneration = 0;
    private MessageBean messageBean;
    /**
     * Backing list shared with messageAdapter: appended by list replies, cleared before each
     * page-1 reload, and indexed by adapter position in the click and swipe handlers.
     */
    private ArrayList<MessageBean.MessageItemBean> itemBeanArrayList = new ArrayList<>();
    private String mid = "";
    /**
     * Holds the parsed reply of the last successful read mark or delete.
     */
    StatusMessageBean statusMessageBean;

    /**
     * Index of the last tapped item.
     */
    int position1;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected void initToobar() {
        Intent intent = getIntent();
        if (intent != null) {
            typeid = intent.getStringExtra("type");
            setToolbarTitle(intent.getStringExtra("title"),"");
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {


        //最新消息列表
        messageAdapter = new MessageAdapter(R.layout.item_message_layout, itemBeanArrayList);
        rv.setAdapter(messageAdapter);

        // ItemDragAndSwipeCallback feeds gestures from ItemTouchHelper to the adapter, and
        // enableSwipeItem turns swiping on, so swiping a row calls onItemSwiped below.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(messageAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rv);

        messageAdapter.enableSwipeItem();
        messageAdapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Reads the mid at the swiped position and asks the server to delete it; the list
                // is rebuilt from page 1 only when that reply has status 1.
                removeMessage(itemBeanArrayList.get(pos).getMid());
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float v, float v1, boolean b) {

            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh empties the list at once and requests page 1, which bumps
                // listGeneration so any reply still in flight for the old list is dropped.
                page = 1;
                itemBeanArrayList.clear();
                messageAdapter.notifyDataSetChanged();
                initMessageData(typeid);
                // The header closes after a 1000 ms delay whether or not the reply has arrived; a
                // successful reply can close it sooner through finishRefresh.
                srl.finishRefresh(1000);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page without bumping listGeneration, so its reply is
                // appended unless a page-1 reload starts first. Example: at page 2 a refresh sets
                // page to 1 and the generation from 3 to 4; the page-2 reply still carries 3 and
                // is discarded.
                page++;
                initMessageData(typeid);
                srl.finishLoadmore(1000);

            }
        });

        setMaterialHeader(srl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads every time the screen returns, from the first page, so read marks from other
        // screens show up.
        page = 1;
        // Uses messageAdapter, so it relies on initView having run before the first resume.
        itemBeanArrayList.clear();
        messageAdapter.notifyDataSetChanged();

        initMessageData(typeid);//消息列表
    }

    //消息列表
    protected void initMessageData(String Id) {

        // A raw Map, so page goes in as an Integer while the other values are strings.
        Map map = new HashMap<>();
        map.put("flag", "mymessage_PageOne");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("type", "1");
        map.put("page", page);
        map.put("pageSize", "6");
        map.put("typeId", Id);
        // Only page-1 requests start a new generation; later pages reuse the current one so they
        // are kept with the list they extend.
        if (page == 1) {
            listGeneration++;
        }
        final int generation = listGeneration;

        RetrofitManager.createRetrofitApi().homeMessage(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {

                Gson gson = new Gson();

                try {
                    // The body is read before the generation check, so a stale reply is still
                    // fully downloaded and then ignored.
                    String string = responseBody.string();
                    if (generation != listGeneration) {
                        return;
                    }
                    if (string != null) {
                        JSONObject object = new JSONObject(string);
                        int status = object.getInt("status");
                        Log.e("消息列表", "------------->" + status);
                        // Status 1 shows the list, parses the whole reply into messageBean and
                        // appends its message items after those already present.
                        if (status == 1) {//信息存在则执行
                            iv_null.setVisibility(View.GONE);
                            srl.setVisibility(View.VISIBLE);
                            messageBean = gson.fromJson(string, MessageBean.class);
                            itemBeanArrayList.addAll(messageBean.getMessage());

                            messageAdapter.notifyDataSetChanged();


                            // The listener reads itemBeanArrayList at click time, so it stays in
                            // step after later pages are appended.
                            messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    mid = itemBeanArrayList.get(position).getMid();
                                    // Sends the read mark before navigating; the response updates
                                    // the item with this mid.
                                    upDataMessage(mid);
                                    position1 = position;
                                    Intent intent = new Intent();

                                    String gotype = itemBeanArrayList.get(position).getGotype();

                                    // indexOf matches the marker anywhere in gotype, and replace
                                    // removes every occurrence. For example "p-128" opens
                                    // ProductActivity with pid "128" and "b-7" opens StoreActivity
                                    // with bid "7". A value with neither marker opens nothing,
                                    // though the read mark is still sent.
                                    if (gotype.indexOf("p-") > -1) {
                                        intent.setClass(context, ProductActivity.class);
                                        intent.putExtra("pid", gotype.replace("p-", ""));
                                        startActivity(intent);
                                    } else if (gotype.indexOf("b-") > -1) {
                                        intent.setClass(context, StoreActivity.class);
                                        intent.putExtra("bid", gotype.replace("b-", ""));
                                        startActivity(intent);
                                    }
                                }

                            });

                            // Closes both indicators as soon as data arrives, ahead of the delayed
                            // closes set in the listeners.
                            srl.finishRefresh();
                            srl.finishLoadmore();
                        }
                        // The empty view appears only if the list is empty. Otherwise, status 0
                        // leaves the list as it is.
                        if (status == 0 && itemBeanArrayList.isEmpty()) {
                            itemBeanArrayList.clear();
                            messageAdapter.notifyDataSetChanged();
                            iv_null.setVisibility(View.VISIBLE);
                            srl.setVisibility(View.GONE);
                            srl.finishRefresh();
                            srl.finishLoadmore();
                        }
                    }
                } catch (IOException e) {
                    // Read or parse failures are only printed; the list stays as it was.
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends a read mark (type 2) for mid s. On status 1 it sets bview to "1" on the matching
     * loaded items, so the list updates without a reload. Any other status shows the server's
     * message as a toast.
     */
    protected void upDataMessage(String s) {


        Map<String, String> params = new HashMap<>();
        params.put("flag", "mymessage");
        params.put("pid", getUserInfo().getUid());
        params.put("uflag", getUserInfo().getUflag());
        params.put("type", "2");
        params.put("mid", s);
        params.put("appkey", "YOUR_APP_KEY");

        RetrofitManager.createRetrofitApi().homeMessage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                Gson gson = new Gson();
                try {
                    String string = responseBody.string();
                    if (string != null) {
                        JSONObject object = new JSONObject(string);
                        if (object.getInt("status") == 1) {
                            statusMessageBean = gson.fromJson(string, StatusMessageBean.class);
                            Log.e("string", "签名串onResponse:--------------------------> " + string);

                            // A mid of "0" marks every loaded item as read; any other value marks
                            // only items whose mid equals it.
                            if ("0".equals(s)) {
                                for (MessageBean.MessageItemBean itemBean : itemBeanArrayList) {
                                    itemBean.setBview("1");
                                }
                            } else {
                                for (MessageBean.MessageItemBean itemBean : itemBeanArrayList) {
                                    if (s.equals(itemBean.getMid())) {
                                        itemBean.setBview("1");
                                    }
                                }
                            }
                            messageAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(context, object.getString("message"));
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

    /**
     * Deletes message mid on the server (type 3). On status 1 it toasts the server's message and
     * rebuilds the list from page 1, which also bumps listGeneration. Status 0 shows a fixed
     * failure toast, and other statuses show nothing.
     */
    protected void removeMessage(String mid) {

        Map<String, String> deleteMap = new HashMap<>();
        deleteMap.put("flag", "mymessage");
        deleteMap.put("appkey", "YOUR_APP_KEY");
        deleteMap.put("pid", getUserInfo().getUid());
        deleteMap.put("uflag", getUserInfo().getUflag());
        deleteMap.put("type", "3");
        deleteMap.put("mid", mid);

        RetrofitManager.createRetrofitApi().homeMessage(deleteMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        Gson gson = new Gson();
                        try {
                            String string = responseBody.string();
                            if (string != null) {
                                JSONObject object1 = new JSONObject(string);
                                int status = object1.getInt("status");
                                if (status == 1) {
                                    statusMessageBean = gson.fromJson(string, StatusMessageBean.class);
                                    ToastUtils.showToast(MessageActivity.this, statusMessageBean.getMessage());

                                    // Starting again from page 1 drops any load-more pages that
                                    // were shown, so after a delete the list holds only the first
                                    // page.
                                    page = 1;
                                    itemBeanArrayList.clear();
                                    messageAdapter.notifyDataSetChanged();
                                    initMessageData(typeid);

                                }else if(status == 0){
                                    ToastUtils.showToast(MessageActivity.this, "更新失败");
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
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }
}
