/*
 * Shows a bottom-sheet dialog that lists nearby shops, sizes it from a top offset and peek height
 * supplied by the caller, and fills its list from a paged server request. The caller sets
 * setTopOffset and setInterface before the dialog starts, because onStart reads both values and
 * the sheet callback forwards every state change and slide to the interface. onStart builds the
 * adapter, header and list that getNearData later appends into, so getNearData has to run after
 * onStart. Results are parsed on the main thread and added to the shared messageBeanArrayList, and
 * the header count is updated.
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.ScreenUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.nearby.adapter.NearShopAdapter;
import com.example.administrator.myonetext.nearby.bean.NearDateBean;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Header text view created in onStart and set to the total shop count on each successful
     * response.
     */
    private TextView tvShopNum;
    /**
     * Behavior of the dialog's sheet frame; stays null if onStart can't find that frame.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Filter row, shown when the sheet is fully expanded and hidden once the user starts dragging.
     */
    private LinearLayout ll_sxall;
    private RecyclerView rvNearShop;
    /**
     * Page number sent with each request; nothing here changes it, so each call asks for page 1
     * and appends the results to what the list already holds.
     */
    private int page = 1;
    private NearShopAdapter nearShopAdapter;
    /**
     * Backing list handed to the adapter; responses append to it and never clear it.
     */
    private ArrayList<NearDateBean.MessageBean> messageBeanArrayList = new ArrayList<>();
    /**
     * Pixels between the screen top and the sheet top; it stays 0 until setTopOffset is called,
     * which gives a sheet of full screen height.
     */
    private int topOffset = 0;
    /**
     * Peek height in pixels for the collapsed sheet; 0 unless setTopOffset supplies it.
     */
    private int csHeight = 0;

    /**
     * Receiver for sheet callbacks; they call it without a null check, so it must be set before
     * the sheet can move.
     */
    BehaviorInterface behaviorInterface;

    public void setInterface(BehaviorInterface behaviorInterface) {
        this.behaviorInterface = behaviorInterface;
    }

    public BaseFullBottomSheetFragment() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // Without an attached context the themed dialog can't be built, so the default dialog is
        // returned instead.
        if (getContext() == null) return super.onCreateDialog(savedInstanceState);


        // onStart later casts this dialog to BottomSheetDialog to reach its design_bottom_sheet
        // frame.
        return new YourBottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the list and the filter row are looked up here; the adapter is attached later, in
        // onStart.
        View view = inflater.inflate(R.layout.near_shop_layout, container, false);
        rvNearShop = (RecyclerView) view.findViewById(R.id.rv_near_shop);
        ll_sxall = (LinearLayout) view.findViewById(R.id.ll_sxall);

        return view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The sheet frame comes from the dialog's delegate; if it is missing, sizing and callbacks
        // are skipped but the list is still set up below.
        FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // The height is written into the existing params before the behavior is obtained, so
            // the sheet is laid out at screen height minus topOffset.
            layoutParams.height = getHeight();
            behavior = BottomSheetBehavior.from(bottomSheet);

            behavior.setState(BottomSheetBehavior.STATE_DRAGGING);

            // The collapsed height comes from the second argument of setTopOffset.
            behavior.setPeekHeight(csHeight);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Each state is forwarded first and then the filter row is updated; states
                    // other than expanded and dragging leave its visibility as it was.
                    behaviorInterface.onStateChanged(bottomSheet, newState);

                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        ll_sxall.setVisibility(View.VISIBLE);
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        ll_sxall.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    behaviorInterface.onSlide(bottomSheet, slideOffset);

                }
            });


        }

        // This runs on every onStart, so each start makes a new adapter over the same
        // messageBeanArrayList and a new header, and tvShopNum then points at the newest header.
        rvNearShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        nearShopAdapter = new NearShopAdapter(R.layout.item_stor_new, messageBeanArrayList, getActivity());
        View viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_fj, null);
        tvShopNum = viewHeader.findViewById(R.id.tv_shop_num);
        nearShopAdapter.setHeaderView(viewHeader);
        rvNearShop.setAdapter(nearShopAdapter);
    }

    // 底部菜单高度为屏幕高度减去顶部偏移
    private int getHeight() {
        int deviceHeight = ScreenUtils.getScreenHeight();
        if (getContext() != null) {
            WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            Point outPoint = new Point();
            if (null != manager) {
                manager.getDefaultDisplay().getSize(outPoint);
                int offsetDefault = getTopOffset();
                // 底部 dialog 高度
                deviceHeight = ScreenUtils.getScreenHeight() - offsetDefault;
            }
        }
        return deviceHeight;
    }


    //获取布局顶部距离屏幕顶部的高度
    public int getTopOffset() {
        return topOffset;
    }

    //设置顶部偏移和折叠高度
    public void setTopOffset(int topOffset, int height) {
        this.topOffset = topOffset;
        this.csHeight = height;
    }

    /**
     * Returns null until onStart has found the sheet frame.
     */
    public BottomSheetBehavior<FrameLayout> getBehavior() {
        return behavior;
    }

    /**
     * Receives the raw BottomSheetBehavior state constants and slide offsets of this sheet.
     */
    public interface BehaviorInterface {
        void onStateChanged(@NonNull View bottomSheet, int newState);

        void onSlide(@NonNull View bottomSheet, float slideOffset);
    }


    /**
     * Arguments go into the query map unchanged, with the page size fixed at 5; a null argument is
     * stored as a null value.
     */
    public void getNearData(String cname, String wdpt, String jdpt, String type, String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", "mapbusinessthr");
        params.put("page", page);
        params.put("pageSize", "5");
        params.put("cname", cname);
        params.put("type", type);
        params.put("wdpt", wdpt);// 纬度
        params.put("jdpt", jdpt);// 经度
        params.put("keyword", keyword);

        params.put("fanwei", "0");// 范围

        params.put("orderby", "1");
        params.put("otherby", "0");// 默认为0
        RetrofitManager.createRetrofitApi()
                .getNearDate(params)
                .subscribeOn(Schedulers.io()) //指定事件的产生在子线程
                .observeOn(AndroidSchedulers.mainThread()) //指定通知回调在主线程
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // A null body ends the call with no change to the list.
                        if (responseBody == null) {
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            // The body is read once into a string, since an OkHttp body can be
                            // consumed only once, and that same string then feeds both JSONObject
                            // and Gson.
                            String responseBodyString = responseBody.string();

                            JSONObject jobot = new JSONObject(responseBodyString);
                            // A missing or non-integer status throws JSONException, which the
                            // catch below handles, so nothing is shown; only status 1 updates the
                            // list.
                            int status = jobot.getInt("status");
                            if (status == 1) {
                                final NearDateBean nearDateBean = gson.fromJson(responseBodyString, NearDateBean.class);
                                List<NearDateBean.MessageBean> messageBeans = nearDateBean.getMessage();
                                // The header shows the server's total count, not the number of
                                // items loaded so far.
                                tvShopNum.setText("您的附近的商家 " + nearDateBean.getBcnt());
                                messageBeanArrayList.addAll(messageBeans);
                                // The adapter is notified before the coordinate loop, so a bad
                                // coordinate later on doesn't stop the list from updating.
                                nearShopAdapter.notifyDataSetChanged();
                                for (int i = 0; i < messageBeans.size(); i++) {
                                    if (TextUtils.isEmpty(messageBeans.get(i).getBmap()))
                                        continue;

                                    // bmap is split as longitude then latitude: "120.15,30.28"
                                    // gives longitude 120.15 and latitude 30.28.
                                    String[] strBmap = messageBeans.get(i).getBmap().split(",");
                                    // Fewer than two parts, or an empty part, skips the shop; a
                                    // non-numeric part throws NumberFormatException, which ends
                                    // the whole loop through the catch.
                                    if (strBmap.length > 1 && !TextUtils.isEmpty(strBmap[0]) && !TextUtils.isEmpty(strBmap[1])) {
                                        double latitude = Double.parseDouble(strBmap[1]);//纬度
                                        double longitude = Double.parseDouble(strBmap[0]);//经度
                                        LatLng latLng = new LatLng(latitude, longitude);
                                        // The marker icon is rendered from an inflated layout that
                                        // holds the shop name, and the snippet carries getBid().
                                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_map, null, false);
                                        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                                        tvName.setText(messageBeans.get(i).getBname());
                                        MarkerOptions markerOptions = new MarkerOptions()
                                                .position(latLng)//欲在地图上添加此图标的位置。
                                                .icon(BitmapDescriptorFactory.fromView(view))
                                                .title(messageBeans.get(i).getBname())
                                                .snippet(messageBeans.get(i).getBid())
                                                .draggable(true);

                                    }

                                }

                            }


                        } catch (Exception e) {
                            // Any I/O, JSON or number error is only printed, and the list keeps
                            // what it already had.
                            e.printStackTrace();
                        }

                    }
                });


    }

}
