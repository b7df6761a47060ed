/*
 * Shows one member's shop header and a paged two-column product grid. For one's own shop, the
 * owner can also edit the signature, change the background and open product management. dlno keys
 * both the product requests and two SPUtils entries: "shopmsg" plus dlno for the signature and
 * "shopbg" plus dlno for the background path. Products load 12 per page into one shared list.
 * Refresh and a reload result reset the page to 1 and clear the list, load-more raises the page,
 * and each reply appends. Changing the background goes through the permission dispatcher before
 * the picker opens.
 */
package com.example.administrator.myonetext.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.activity.ProductActivity;
import com.example.administrator.myonetext.mine.adapter.NewProductAdapter;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.example.administrator.myonetext.utils.RegulsrUtils;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.foamtrace.photopicker.SelectModel;
import com.foamtrace.photopicker.intent.PhotoPickerIntent;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * A member's shop ("dlno" extra) and its products. On one's own shop ("mydlno" = "111") the menu
 * adds, removes or searches products (ManageShopActivity, MyShopSearchActivity; result 22
 * reloads), the signature is edited in ChangeUnameActivity (result 102) and the background picture
 * is picked from the gallery or camera. Signature and background are kept on this device.
 */
@RuntimePermissions
public class MyAutositeActivity extends BaseActivity {

    /**
     * Request code shared by the add, remove and search screens; together with RESULT_REFRESH it
     * triggers a full reload.
     */
    private static final int REQUEST_MANAGE = 21;
    /**
     * Request and result codes for the signature editor; both must match before the new text is
     * stored.
     */
    private static final int REQUEST_SIGN = 101;
    /**
     * Request code for the background picker, whose result must also be RESULT_OK.
     */
    private static final int REQUEST_BACKGROUND = 103;
    private static final int RESULT_REFRESH = 22;
    private static final int RESULT_SIGN = 102;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_uname)
    TextView tvUname;
    @BindView(R.id.tv_ushow)
    TextView tvUshow;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_backgroud)
    ImageView ivBackgroud;
    @BindView(R.id.bc_srcollview)
    BackScrollView bcSrcollview;
    @BindView(R.id.srco_ll)
    LinearLayout srcoLl;
    @BindView(R.id.tv_move)
    TextView tvMove;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ll_all)
    RelativeLayout ll_all;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.iv_null)
    ImageView iv_null;

    private String dlno;
    /**
     * True only when the "mydlno" extra is exactly "111"; a missing extra gives false, which is
     * the visitor view.
     */
    private boolean mine;
    private String upicurl;
    /**
     * Page requested by the next loadProducts call, starting at 1. Refresh and reload reset it,
     * and load-more raises it first.
     */
    private int page = 1;
    /**
     * Shared with the adapter: replies append here and resets clear it, each followed by
     * notifyDataSetChanged.
     */
    private List<ProductDataBean.MsgBean> products = new ArrayList<>();
    private NewProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_autosite;
    }

    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected void initView() {
        dlno = getIntent().getStringExtra("dlno");
        mine = "111".equals(getIntent().getStringExtra("mydlno"));
        upicurl = getIntent().getStringExtra("upicurl");
        // An own shop gets a fixed title; any other shop shows its number after the label.
        tvUname.setText(mine ? "我的旺店" : "旺店 " + dlno);
        tvBack.setText(mine ? "我的旺店" : "旺店");
        CommonUtils.imageUrl(this, upicurl, ivUser);
        ivMore.setVisibility(mine ? View.VISIBLE : View.GONE);
        if (mine) {
            // Both entries are keyed by dlno, so each shop number has its own pair. An empty
            // signature shows an invitation to edit, and an empty background leaves the layout's
            // own image.
            String sign = SPUtils.getInstance().getString("shopmsg" + dlno);
            tvUshow.setText(TextUtils.isEmpty(sign) ? "点击编辑旺店签名" : sign);
            String background = SPUtils.getInstance().getString("shopbg" + dlno);
            if (!TextUtils.isEmpty(background)) {
                CommonUtils.imageUrl(this, background, ivBackgroud);
            }
            tvUshow.setOnClickListener(v -> {
                Intent intent = new Intent(this, ChangeUnameActivity.class);
                intent.putExtra("title", "旺店签名");
                // Reads the stored signature again at tap time, so the editor opens with the
                // latest saved text.
                intent.putExtra("msg", SPUtils.getInstance().getString("shopmsg" + dlno));
                startActivityForResult(intent, REQUEST_SIGN);
            });
            ivMore.setOnClickListener(this::showMenu);
        } else {
            tvUshow.setText("欢迎光临我的旺店");
        }
        // The top bar turns opaque once the header has scrolled away; the button to the top shows then.
        bcSrcollview.setOnScrollListener(scrollY -> {
            // Example: with a 300 px header, the bar turns white and the top button shows once
            // scrollY passes 150; both turn back below that.
            boolean away = scrollY > ll_user.getHeight() / 2;
            srcoLl.setBackgroundColor(getResources().getColor(away ? R.color.white : R.color.transparent));
            tvMove.setVisibility(away ? View.VISIBLE : View.GONE);
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        // With nested scrolling off, the grid moves with the outer scroll view rather than
        // scrolling on its own.
        rv.setNestedScrollingEnabled(false);
        adapter = new NewProductAdapter(R.layout.item_myshop_product, products, this, upicurl);
        adapter.setOnItemClickListener((a, view, position) -> {
            // A tap proceeds only when RegulsrUtils.isFastClick returns true.
            if (!RegulsrUtils.isFastClick()) {
                return;
            }
            Intent intent = new Intent(this, ProductActivity.class);
            // The product id is sent as text by joining it with an empty string, and the shop
            // number goes along with it.
            intent.putExtra("pid", products.get(position).getPid() + "");
            intent.putExtra("dlno", dlno);
            startActivity(intent);
        });
        rv.setAdapter(adapter);
        setMaterialHeader(srl);
        srl.setOnRefreshListener(refreshLayout -> {
            // A refresh empties the grid at once and then refetches page 1.
            page = 1;
            products.clear();
            adapter.notifyDataSetChanged();
            loadProducts();
        });
        srl.setOnLoadmoreListener(refreshLayout -> {
            // page rises before the request is sent, so the reply is appended after what is
            // already shown.
            page++;
            loadProducts();
        });
    }

    @Override
    protected void initData() {
        loadProducts();
    }

    private void showMenu(View anchor) {
        PopupMenu menu = new PopupMenu(this, anchor);
        menu.getMenu().add("添加产品");
        menu.getMenu().add("删除产品");
        menu.getMenu().add("搜索产品");
        menu.setOnMenuItemClickListener(item -> {
            String title = item.getTitle().toString();
            // Search opens MyShopSearchActivity, while add and remove both open
            // ManageShopActivity, which gets the tapped title as the "name" extra. All three use
            // REQUEST_MANAGE, so any of them can ask for a reload.
            Intent intent = new Intent(this, "搜索产品".equals(title) ? MyShopSearchActivity.class : ManageShopActivity.class);
            intent.putExtra("name", title);
            intent.putExtra("dlno", dlno);
            startActivityForResult(intent, REQUEST_MANAGE);
            return true;
        });
        menu.show();
    }

    @OnClick({R.id.iv_backgroud, R.id.tv_move, R.id.tv_bc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_backgroud:
                // For a visitor, tapping the background does nothing. For the owner, the
                // dispatcher checks camera and storage permission before calling openCameraTest.
                if (mine) {
                    MyAutositeActivityPermissionsDispatcher.openCameraTestWithPermissionCheck(this);
                }
                break;
            case R.id.tv_move:
                bcSrcollview.smoothScrollTo(0, 0);
                break;
            case R.id.tv_bc:
                finish();
                break;
        }
    }

    private void loadProducts() {
        Map<String, String> map = new HashMap<>();
        map.put("flag", "myshop");
        map.put("page", page + "");
        map.put("pageSize", "12");
        map.put("appkey", "YOUR_APP_KEY");
        // Joining with an empty string turns a missing dlno into the text "null" rather than a
        // null map value.
        map.put("dlno", dlno + "");
        RetrofitManager.createRetrofitApi().member(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException, JSONException {
                        String string = body.string();
                        JSONObject object = new JSONObject(string);
                        // Status "1" appends the page's products. Any other status adds nothing,
                        // and a message is shown only on page 1 and only when the status is not
                        // "0".
                        if ("1".equals(object.getString("Status"))) {
                            products.addAll(new Gson().fromJson(string, ProductDataBean.class).getMsg());
                        } else if (page == 1 && !"0".equals(object.getString("Status"))) {
                            ToastUtils.showToast(MyAutositeActivity.this, object.optString("Msg"));
                        }
                        // Both finish calls run on every successful reply, so whichever of refresh
                        // or load-more is active stops. The empty picture shows while the list
                        // holds nothing.
                        adapter.notifyDataSetChanged();
                        iv_null.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                        srl.finishRefresh();
                        srl.finishLoadmore();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload from the management screens works the same way as a pull-to-refresh.
        if (requestCode == REQUEST_MANAGE && resultCode == RESULT_REFRESH) {
            page = 1;
            products.clear();
            adapter.notifyDataSetChanged();
            loadProducts();
        } else if (requestCode == REQUEST_SIGN && resultCode == RESULT_SIGN && data != null) {
            String sign = data.getStringExtra("shopmsg");
            // The new signature is saved under this shop's key before it is shown, so it is also
            // the text the next edit starts from.
            SPUtils.getInstance().put("shopmsg" + dlno, sign);
            tvUshow.setText(TextUtils.isEmpty(sign) ? "点击编辑旺店签名" : sign);
        } else if (requestCode == REQUEST_BACKGROUND && resultCode == RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            if (paths != null && !paths.isEmpty()) {
                // Only the first picked path is stored under this shop's key and shown.
                SPUtils.getInstance().put("shopbg" + dlno, paths.get(0));
                CommonUtils.imageUrl(this, paths.get(0), ivBackgroud);
            }
        }
    }

    /** Picks the shop's background picture, from the gallery or the camera. */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openCameraTest() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setSelectModel(SelectModel.SINGLE);
        // Single selection with a camera entry, so the owner can take a new picture or choose an
        // existing one.
        intent.setShowCarema(true);
        startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showWhy(final PermissionRequest request) {
        // Confirming lets the dispatcher go on to the system request; cancelling ends in
        // showDenied.
        new AlertDialog.Builder(this)
                .setMessage("更换背景需要相机和存储权限")
                .setPositiveButton("确定", (dialog, which) -> request.proceed())
                .setNegativeButton("取消", (dialog, which) -> request.cancel())
                .show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDenied() {
        ToastUtils.showToast(this, "未获得相机和存储权限，无法更换背景");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNever() {
        ToastUtils.showToast(this, "请在系统设置中开启相机和存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call openCameraTest when permission is
        // granted, showDenied when it is refused, or onNever when further prompts are blocked.
        MyAutositeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
