/*
 * Renders each home-page section as a title over a horizontal strip of its products, and pages
 * more products in from the server when that strip scrolls to its end. Each bind builds a fresh
 * HomeBottomItemAdapter over the section bean's own product list, so appended pages live in the
 * bean and reappear on rebinding. The page counter also lives in the bean: it is raised before
 * each request and lowered again when the request fails, throws or returns a status other than 1.
 * A tap on fl_more opens HomeBottomMoreActivity with the section's id and name.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.HomeBottomMoreActivity;
import com.example.administrator.myonetext.home.bean.HomeBottomBean;
import com.example.administrator.myonetext.myview.CustomLoadMoreView2;
import com.example.administrator.myonetext.utils.JSONUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 首页----adapter
 */
public class HomeBottomAdapter extends BaseQuickAdapter<HomeBottomBean.MsgBean, BaseViewHolder> {
    private Context context;
    /**
     * Sent unchanged as the fshow parameter of every paging request made from any section.
     */
    private int fshow;

    public HomeBottomAdapter(int layoutResId, @Nullable List<HomeBottomBean.MsgBean> data, Context context, int fshow) {
        super(layoutResId, data);
        this.context = context;
        this.fshow = fshow;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBottomBean.MsgBean item) {
        helper.setText(R.id.tv_title, item.getCName());

        RecyclerView rvItem = helper.getView(R.id.rv_item);
        // A new layout manager and inner adapter are created on every bind, recycled rows
        // included; because the inner adapter wraps the bean's list, products already loaded are
        // not lost.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(linearLayoutManager);
        HomeBottomItemAdapter homeBottomItemAdapter = new HomeBottomItemAdapter(R.layout.home_bottom_item_product, item.getPros(), context);
        rvItem.setAdapter(homeBottomItemAdapter);
        homeBottomItemAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the map is built so the request asks for the next
                // page; a section at page 1 asks for page 2, and each failure path subtracts 1 so
                // a retry asks for page 2 again.
                item.setPage(item.getPage() + 1);

                Map map = new HashMap();
                map.put("flag", "typeproduct");
                map.put("page", item.getPage());
                // The page size of 3 is what the size % 3 check further down relies on to tell
                // whether more products may follow.
                map.put("pageSize", "3");
                map.put("pcid", "0");
                map.put("fshow", fshow);
                map.put("type", item.getCId());

                RetrofitManager.createRetrofitApi().productList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody responseBody) throws IOException {

                                Gson gson = new Gson();
                                try {
                                    String json = responseBody.string();
                                    if (null != json) {
                                        JSONObject object = new JSONObject(json);
                                        int status = object.getInt("Status");
                                        // Msg is parsed before Status is checked, so a reply
                                        // without a Msg array throws, and the catch fails the load.
                                        List<HomeBottomBean.MsgBean.ProsBean> pros =
                                                JSONUtils.jsonArrayToListBean(HomeBottomBean.MsgBean.ProsBean.class,
                                                        object.getJSONArray("Msg"));

                                        if (status == 1) {
                                            // New products are appended to the bean's list, which
                                            // the inner adapter displays; a status-1 reply with an
                                            // empty list ends paging through loadMoreEnd instead
                                            // of asking again.
                                            item.getPros().addAll(pros);
                                            if (pros.size() > 0) {
                                                homeBottomItemAdapter.loadMoreComplete();
                                            } else {
                                                homeBottomItemAdapter.loadMoreEnd();
                                            }

                                            homeBottomItemAdapter.notifyDataSetChanged();
                                        } else {
                                            // A status other than 1 is the server's empty page:
                                            // paging ends.
                                            item.setPage(item.getPage() - 1);
                                            homeBottomItemAdapter.loadMoreEnd();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Reading the body, parsing the JSON or a missing key all land
                                    // here; the page is rolled back and loadMoreFail lets the user
                                    // retry the same page.
                                    e.printStackTrace();
                                    item.setPage(item.getPage() - 1);
                                    homeBottomItemAdapter.loadMoreFail();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Transport and HTTP errors take the same rollback as a parse
                                // failure, so the page counter stays in step with what was
                                // actually loaded.
                                item.setPage(item.getPage() - 1);
                                homeBottomItemAdapter.loadMoreFail();
                            }
                        });
            }
        }, rvItem);

        homeBottomItemAdapter.setLoadMoreView(new CustomLoadMoreView2());
        // A count that is not a multiple of the page size means a short page has already arrived,
        // so no request is made: 5 products gives 5 % 3 = 2 and ends paging, while 6 or 0 products
        // leave it open.
        if (item.getPros().size() % 3 != 0) {
            homeBottomItemAdapter.loadMoreEnd();
        }

        // The more button passes the section id and name on to HomeBottomMoreActivity.
        helper.getView(R.id.fl_more).setOnClickListener(v -> {
            Intent intent = new Intent(context, HomeBottomMoreActivity.class);
            intent.putExtra("type", item.getCId());
            intent.putExtra("title", item.getCName());
            context.startActivity(intent);
        });
    }
}
