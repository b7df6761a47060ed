/*
 * Shows the signed-in user's collected products in a swipeable list, 12 per page, and lets the
 * user remove one through a right-side swipe menu and a confirm dialog. initView loads page 1, or
 * opens login when no user is stored, and wires pull-to-refresh and load-more. initData builds the
 * swipe menu, the adapter and the row click that opens ProductActivity. Every load appends server
 * rows to productData, the list the adapter shows, and the page field picks which page is
 * requested; a successful removal clears the list and reloads from page 1.
 */
package com.example.administrator.myonetext.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.adapter.PuductAdapter;
import com.example.administrator.myonetext.bean.PuductDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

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

public class PuductFragment extends MyBaseFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_layout)
    LinearLayout linearLayout;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    Unbinder unbinder;
    private PuductAdapter adapter;
    private PuductDataRes puductDataRes;
    /**
     * Backing list handed to PuductAdapter; it is changed in place and followed by
     * notifyDataSetChanged, and positions from row clicks and swipe menus index into it.
     */
    private List<PuductDataRes.MessageBean> productData = new ArrayList<>();
    /**
     * One-based page number sent with each load; refresh and a successful removal set it back to
     * 1, load-more adds 1.
     */
    private int page = 1;

    @Override
    protected int setView() {
        return R.layout.productfragment;
    }

    @Override
    protected void initView(View view) {
        // With a stored user the first page is fetched at once; otherwise LoginActivity is started
        // and the list stays empty until a later refresh or load-more.
        if (hasUserInfo()) {
            initPuductData();
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
        // The refresh listeners are attached in both branches, so pulling down later still
        // triggers a load.
        initSmartRefresh(view);
    }

    @Override
    protected void initData() {
        // 选择侧滑菜单：
        rv.setLongPressDragEnabled(false); // 长按拖拽，默认关闭。
        rv.setItemViewSwipeEnabled(false); // 侧滑删除，默认关闭。
        // Each row gets one right-side menu item, a red "删除" button as wide as R.dimen.dp_80 and
        // as tall as the row; the left menu gets nothing.
        rv.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_80);
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setText("删除");
                deleteItem.setTextSize(15);
                deleteItem.setBackgroundColor(getResources().getColor(R.color.red));
                deleteItem.setTextColor(Color.WHITE);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        });
        // 菜单项点击监听。
        rv.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The handler goes on only when RegulsrUtils.isFastClick() returns true; otherwise
                // the tap is dropped and the menu stays open.
                if (!RegulsrUtils.isFastClick())return;
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                // Final so the confirm listener below can read it; it picks the row whose pid is
                // sent for removal.
                final int adapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
                int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                //设置自定义对话框的内容
                LinearLayout linear_layout = (LinearLayout) View.inflate(getActivity(), R.layout.sc_alertdialog_layout, null);
                final TextView tv_cancel = (TextView) linear_layout.findViewById(R.id.tv_cancel);
                TextView tv_confirm = (TextView) linear_layout.findViewById(R.id.tv_confirm);
                builder.setView(linear_layout);
                final android.app.AlertDialog alertDialog = builder.create();
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pid is read when confirm is pressed, from the list as it stands
                        // then, and the dialog closes right after the request is sent, before any
                        // reply arrives.
                        initQxProductCollection(productData.get(adapterPosition).getPid());
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });

        // The adapter is given productData itself, so each later clear or addAll on that list
        // shows up once notifyDataSetChanged runs.
        adapter = new PuductAdapter(R.layout.productitem, productData,getActivity());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!RegulsrUtils.isFastClick())return;
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                // The numeric pid is turned into a String before it is put under the "pid" extra.
                intent.putExtra("pid", productData.get(position).getPid() + "");
                startActivity(intent);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

    }

    /**
     * Requests one page of the user's collection with flag "myconllection", type "1", page size
     * "12", the current page and the stored uid and uflag; the call runs on an IO thread, answers
     * on the main thread and is tied to the fragment's lifecycle by bindToLifecycle.
     */
    private void initPuductData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("flag", "myconllection");
        paramsMap.put("pid", getUserInfo().getUid());
        paramsMap.put("page", page);
        paramsMap.put("pageSize", "12");
        paramsMap.put("type", "1");
        paramsMap.put("appkey", "YOUR_APP_KEY");
        paramsMap.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().member(paramsMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        if (null != body) {
                            Gson gson = new Gson();
                            // body.string() reads the whole response once; that text is parsed
                            // twice, first as a JSONObject for the status and then by Gson into
                            // PuductDataRes.
                            String jsonString = body.string();
                            try {
                                JSONObject object = new JSONObject(jsonString);
                                int status = object.getInt("status");
                                // Status 1 appends the page. Status 0 hides the list and shows
                                // ll_all only while nothing is loaded; a status 0 on page 3 after
                                // 24 rows falls to the last branch and just toasts the message.
                                // Status 9 opens LoginActivity, finishes the host activity and
                                // toasts.
                                if (status == 1) {
                                    puductDataRes = gson.fromJson(jsonString, PuductDataRes.class);
                                    if (null != puductDataRes) {
                                        productData.addAll(puductDataRes.getMessage());
                                    }
                                } else if (status == 0 && productData.size() < 1) {
                                    ll_all.setVisibility(View.VISIBLE);
                                    refreshLayout.setVisibility(View.GONE);
                                } else if (9 == status) {
                                    ActivityUtils.startActivity(LoginActivity.class);
                                    getActivity().finish();
                                    ToastUtils.showToast(getActivity(), object.getString("message"));
                                } else {
                                    ToastUtils.showToast(getActivity(), object.getString("message"));
                                }
                                // Runs after every parsed status, the non-success branches
                                // included.
                                adapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                // A body that is not valid JSON is only logged; no rows are added
                                // and the list is not redrawn.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void initSmartRefresh(View view) {
        setMaterialHeader(refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied and redrawn before the new request, so old rows do not stay
                // on screen while page 1 loads.
                page = 1;
                productData.clear();
                adapter.notifyDataSetChanged();
                initPuductData();
                // The header closes after 2000 ms on a timer, not when the response arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The stored user is checked again; without one LoginActivity opens and page stays
                // as it was. After page 1, a load-more asks for page 2 and its rows follow the
                // first 12.
                if (PuductFragment.this.hasUserInfo()) {
                    page += 1;
                    initPuductData();
                } else {
                    Intent intent1 = new Intent();
                    intent1.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent1);
                }
                // The footer closes after 1000 ms, whatever the request is doing.
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    /**
     * Removes one product from the user's collection by posting flag "qxCollection" with the
     * user's uid as "pid" and the product's id as "productid".
     */
    private void initQxProductCollection(int pid) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("flag", "qxCollection");
        paramsMap.put("pid", getUserInfo().getUid());
        paramsMap.put("productid", pid);
        paramsMap.put("appkey", "YOUR_APP_KEY");
        paramsMap.put("uflag", getUserInfo().getUflag());
        RetrofitManager.createRetrofitApi().productList(paramsMap)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {

                        Gson gson = new Gson();
                        String jsonString = body.string();
                        try {
                            JSONObject object = new JSONObject(jsonString);
                            // This reply is read from a "state" key, while the list load reads
                            // "status"; a body without "state" throws JSONException and is only
                            // logged.
                            int state = object.getInt("state");
                            if (state == 1) {
                                // Clears every row, then reloads from page 1.
                                page = 1;
                                productData.clear();
                                adapter.notifyDataSetChanged();
                                ToastUtils.showToast(getActivity(), object.getString("message"));
                                // The reload asks for page 1 only, so after a removal the list
                                // holds at most the first 12 rows, however many pages were loaded
                                // before.
                                initPuductData();
                            } else {
                                // Any other state shows the server message and leaves the list
                                // untouched.
                                ToastUtils.showToast(getActivity(), object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
