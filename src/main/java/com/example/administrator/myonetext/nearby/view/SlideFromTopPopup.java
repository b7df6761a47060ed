/*
 * Builds its whole UI in code: a white RecyclerView over a shaded view that takes the remaining
 * height, inside a full-screen transparent popup. The four adapters share that one RecyclerView,
 * and setVis swaps which one it shows. Options of filters 1, 3 and 4 come from fixed tables built
 * once in the constructor, while filter 2 stays empty until initData fills it from the server. On
 * a tap the listener gets the id held at the tapped row's position in a parallel table or list.
 */
package com.example.administrator.myonetext.nearby.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.nearby.adapter.ScreenAdapter1;
import com.example.administrator.myonetext.nearby.adapter.ScreenAdapter2;
import com.example.administrator.myonetext.nearby.adapter.ScreenAdapter3;
import com.example.administrator.myonetext.nearby.adapter.ScreenAdapter4;
import com.example.administrator.myonetext.nearby.bean.DataTypeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The nearby map's filter panel, dropped down under the filter bar: 1 distance (id: range in km,
 * "0" = any), 2 sub-category of the chosen category (id: its cId), 3 order, 4 more filters. A tap
 * on an option marks it, hands type, id and name to the listener and closes the panel; a tap on
 * the shaded area below closes it too.
 */
public class SlideFromTopPopup extends PopupWindow {
    /**
     * Each row is {id, label}. The constructor turns the labels into beans in table order, and a
     * tap looks up the id by the same index, so row order here is the order shown.
     */
    private static final String[][] DISTANCES = {{"0", "全部"}, {"1", "1km"}, {"3", "3km"}, {"5", "5km"}, {"10", "10km"}};
    private static final String[][] ORDERS = {{"1", "推荐排序"}, {"2", "距离最近"}, {"3", "评分最高"}};
    private static final String[][] MORE = {{"0", "全部商家"}, {"1", "支持红包支付"}};

    private final Activity activity;
    private final SelectInterface selectInterface;
    private final RecyclerView recyclerView;

    private final List<DataTypeBean.JuliBean> juli = new ArrayList<>();
    private final List<DataTypeBean.FtypeBean> ftype = new ArrayList<>();
    private final List<DataTypeBean.PaixuBean> paixu = new ArrayList<>();
    private final List<DataTypeBean.MoreBean> more = new ArrayList<>();
    /**
     * Ids of the sub-category rows, index-aligned with ftype; addFtype is the one method that adds
     * to either, so the two always grow together.
     */
    private final List<String> ftypeIds = new ArrayList<>();
    private final ScreenAdapter1 adapter1;
    private final ScreenAdapter2 adapter2;
    private final ScreenAdapter3 adapter3;
    private final ScreenAdapter4 adapter4;

    public interface SelectInterface {
        void onSelectListener(int type, String id, String title);
    }

    public SlideFromTopPopup(Activity activity, SelectInterface selectInterface) {
        super(activity);
        this.activity = activity;
        this.selectInterface = selectInterface;

        // All select flags start false, so no option is marked until the first tap.
        for (String[] d : DISTANCES) {
            DataTypeBean.JuliBean bean = new DataTypeBean.JuliBean();
            bean.setName(d[1]);
            juli.add(bean);
        }
        for (String[] o : ORDERS) {
            DataTypeBean.PaixuBean bean = new DataTypeBean.PaixuBean();
            bean.setName(o[1]);
            paixu.add(bean);
        }
        for (String[] m : MORE) {
            DataTypeBean.MoreBean bean = new DataTypeBean.MoreBean();
            bean.setName(m[1]);
            more.add(bean);
        }
        adapter1 = new ScreenAdapter1(R.layout.item_screen, juli);
        adapter2 = new ScreenAdapter2(R.layout.item_screen, ftype);
        adapter3 = new ScreenAdapter3(R.layout.item_screen, paixu);
        adapter4 = new ScreenAdapter4(R.layout.item_screen, more);
        // Marks only the tapped row and clears the rest. Example: tapping position 2 gives type 1,
        // id "3" and title "3km".
        adapter1.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < juli.size(); i++) {
                juli.get(i).setSelect(i == position);
            }
            chosen(a, 1, DISTANCES[position][0], juli.get(position).getName());
        });
        adapter2.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < ftype.size(); i++) {
                ftype.get(i).setSelect(i == position);
            }
            // The id comes from ftypeIds because these rows are loaded at runtime; position 0 is
            // always the category's own cid.
            chosen(a, 2, ftypeIds.get(position), ftype.get(position).getName());
        });
        adapter3.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < paixu.size(); i++) {
                paixu.get(i).setSelect(i == position);
            }
            chosen(a, 3, ORDERS[position][0], paixu.get(position).getName());
        });
        adapter4.setOnItemClickListener((a, v, position) -> {
            for (int i = 0; i < more.size(); i++) {
                more.get(i).setSelect(i == position);
            }
            chosen(a, 4, MORE[position][0], more.get(position).getName());
        });

        // The list wraps its content and the shade has weight 1, so the shade fills all the height
        // below the options, and a tap on it dismisses.
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setBackgroundColor(Color.WHITE);
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(activity);
        shade.setBackgroundColor(Color.parseColor("#80000000"));
        shade.setOnClickListener(v -> dismiss());
        content.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, with outside touch and focus enabled, lets a tap outside the
        // popup or the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Distance is shown until a caller picks another filter.
        setVis(1);
    }

    /**
     * The adapter is told to redraw the new marks before dismissing, and the listener is called
     * last, after the popup has closed.
     */
    private void chosen(BaseQuickAdapter adapter, int type, String id, String title) {
        adapter.notifyDataSetChanged();
        dismiss();
        selectInterface.onSelectListener(type, id, title);
    }

    /**
     * Loads the sub-categories of category cid; the first option, "全部分类", is cid itself.
     */
    public void initData(final String cid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "gettypetwo");
        // cid goes to the server as the parent category and is also kept as the first option's id
        // in the callback.
        map.put("cId", cid);
        map.put("appkey", Contant.APPKEY);
        RetrofitManager.createRetrofitApi().getAllType(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    // Runs on the main thread because of observeOn, so the lists and the adapter
                    // can be changed here directly.
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException, JSONException {
                        // A body that is not a JSON object makes this throw JSONException, which
                        // onSuccess declares and passes on to DefaultObserver.
                        JSONObject jsonObject = new JSONObject(responseBody.string());
                        // Both lists are emptied together before the refill, so a new load
                        // replaces the old options and their select flags instead of appending to
                        // them.
                        ftype.clear();
                        ftypeIds.clear();
                        addFtype(cid, "全部分类");
                        JSONArray message = jsonObject.optJSONArray("message");
                        // When message is missing or is not an array, only the 全部分类 row remains.
                        if (message != null) {
                            for (int i = 0; i < message.length(); i++) {
                                JSONObject type = message.getJSONObject(i);
                                // getString throws if an entry lacks cId or cName, ending the loop
                                // at that entry.
                                addFtype(type.getString("cId"), type.getString("cName"));
                            }
                        }
                        adapter2.notifyDataSetChanged();
                    }
                });
    }

    private void addFtype(String id, String name) {
        DataTypeBean.FtypeBean bean = new DataTypeBean.FtypeBean();
        bean.setName(name);
        ftype.add(bean);
        ftypeIds.add(id);
    }

    /**
     * Chooses which filter the panel shows (1 to 4).
     */
    public void setVis(int type) {
        // Any number other than 2, 3 or 4, including 1, shows the distance list.
        switch (type) {
            case 2:
                recyclerView.setAdapter(adapter2);
                break;
            case 3:
                recyclerView.setAdapter(adapter3);
                break;
            case 4:
                recyclerView.setAdapter(adapter4);
                break;
            default:
                recyclerView.setAdapter(adapter1);
                break;
        }
    }

    /**
     * Drops the panel down under the view anchorViewId of the activity.
     */
    public void showPopupWindow(int anchorViewId) {
        View anchor = activity.findViewById(anchorViewId);
        // If the activity has no view with that id, nothing is shown.
        if (anchor != null) {
            showAsDropDown(anchor);
        }
    }
}
