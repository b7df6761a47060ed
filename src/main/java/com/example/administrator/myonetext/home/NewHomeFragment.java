/*
 * Drives a home screen built from a horizontal category strip, a TabLayout and a ViewPager. The
 * pages are a local JxFragment first, then one HomeTopFragment per category fetched from the
 * server, and click handlers open search, QR scanning, messages, red packets and a personal data
 * page. initView wires the strip and click streams and sets isNet, so the first initData call
 * loads the categories and, for a logged-in user, the unread-message badge; later calls reload
 * only after an offline pass has set isNet again. topDataBeans and fragmentArrayList are shared by
 * the strip adapter, MyAdapter and the tab titles, so they must stay index-aligned. The dlno saved
 * by the personal-data request is what the QR scanner later receives.
 */
package com.example.administrator.myonetext.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.activity.ScanQRCodeActiviity;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.MyDataRes;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.global.jiguang.Contant;
import com.example.administrator.myonetext.home.activity.SeachActivity;
import com.example.administrator.myonetext.home.adapter.TopDataAdapter;
import com.example.administrator.myonetext.home.bean.TopDataBean;
import com.example.administrator.myonetext.home.fragment.HomeTopFragment;
import com.example.administrator.myonetext.home.fragment.JxFragment;
import com.example.administrator.myonetext.home.message.AllMeassageActivity;
import com.example.administrator.myonetext.home.message.MessageAllBean;
import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.mine.activity.MyAutositeActivity;
import com.example.administrator.myonetext.mine.activity.RedPacketActivity;
import com.example.administrator.myonetext.utils.NetworkUtil;
import com.example.administrator.myonetext.utils.ToastUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class NewHomeFragment extends MyBaseFragment {
    /**
     * Click opens the QR scanner, but only through the generated permission check.
     */
    @BindView(R.id.ll_sign)
    LinearLayout homeLlSign;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.rv_top)
    RecyclerView rvTop;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Offline banner: initData shows it when there is no connection and hides it once loading
     * starts; onHiddenChanged treats it being null as views not yet bound.
     */
    @BindView(R.id.ll_network)
    LinearLayout ll_network;

    TopDataAdapter topDataAdapter;
    @BindView(R.id.ll_home_top)
    LinearLayout ll_home_top;
    /**
     * Holds the last message list whose status was "1"; it stays null until then, and the message
     * button opens the message list only once it is set.
     */
    MessageAllBean messageNumBean;

    @BindView(R.id.tv_network)
    TextView tvNetwork;
    @BindView(R.id.ll_gif)
    LinearLayout ll_gif;
    /**
     * Click loads the user's personal data through initMyData, or sends a guest to login.
     */
    @BindView(R.id.iv_wd)
    ImageView ivWd;
    @BindView(R.id.iv_gif)
    ImageView ivGif;

    /**
     * Category titles for both the strip and the tab titles; after a load, index 0 is the local
     * "商城" entry and index i matches page i of fragmentArrayList.
     */
    List<TopDataBean.MessageBean> topDataBeans = new ArrayList();
    /**
     * Pages handed to MyAdapter; initTop rebuilds the whole list on each successful load.
     */
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * True means categories still need loading: initView sets it for the first load and any
     * offline initData sets it again; it is cleared once a load has been issued.
     */
    private boolean isNet = false;
    /**
     * Position of the last selected tab, written by the listener that initData installs.
     */
    private int showPage = 0;
    /**
     * Kept so initData can remove the previous listener before adding a new one; initData runs on
     * every show and retry, and without the removal each run would stack another listener.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private boolean isAllowPermissions = false;

    /**
     * Re-runs initData whenever the fragment becomes visible. A null ll_network means the views
     * are not bound yet, so initData, which touches them, is skipped.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (ll_network == null) {
                return;
            }
            initData();
        }

    }

    @Override
    protected void initView(View view) {
        // Horizontal layout so the categories scroll sideways as a strip.
        LinearLayoutManager supplierLayoutManager = new LinearLayoutManager(getActivity());
        supplierLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTop.setLayoutManager(supplierLayoutManager);
        // The strip shows topDataBeans, which initTop clears and refills before notifying this
        // adapter.
        topDataAdapter = new TopDataAdapter(R.layout.layout_rvtop_item, topDataBeans, getActivity());
        rvTop.setAdapter(topDataAdapter);
        // A strip tap shows the page of that index: strip and pager share topDataBeans' order.
        topDataAdapter.setOnItemChildClickListener((adapter, view1, position) -> vp.setCurrentItem(position));
        initListener();

        // Keeps one page on each side of the current one alive.
        vp.setOffscreenPageLimit(1);

        // Marks categories as not yet loaded, so the first initData call fetches them.
        isNet = true;

    }


    /**
     * Starts loading when online and a load is pending, shows the offline banner otherwise, and
     * then resets the tab listener. Example: the first call online, with isNet true from initView,
     * requests messages (if logged in) and categories and sets isNet false. A later online call
     * only re-adds the listener. An offline call sets isNet true, so the next online call reloads.
     */
    @Override
    protected void initData() {

        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "当前网络不可用");
            ll_network.setVisibility(View.VISIBLE);
            isNet = true;
        } else {
            if (isNet) {
                if (hasUserInfo()) {
                    getMessage();
                }
                initTop();
                // Cleared as soon as the requests are issued, whatever their outcome; only another
                // offline pass sets it again.
                isNet = false;
                ll_network.setVisibility(View.GONE);
            }
        }

        if (tabSelectedListener != null) {
            tablayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage = tablayout.getSelectedTabPosition();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tablayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * Refreshes the red-packet entry on each resume: for a logged-in user showRed decides its
     * visibility, while a guest always sees it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (hasUserInfo()) {
            showRed();
        }else{
            ll_gif.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Subscribes to each clickable view's clicks and hands every subscription to addDisposable.
     * All actions except the retry and sign ones check the connection first and only show a toast
     * when offline; openCamera does its own check.
     */
    private void initListener() {


        // The retry link re-runs initData; isNet is still true from the offline pass, so a retry
        // made while connected reloads.
        addDisposable(RxView.clicks(tvNetwork).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            initData();
        }));

        addDisposable(RxView.clicks(ll_gif).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtils.showToast(getActivity(), "当前网络不可用");
            } else {
                ActivityUtils.startActivity(RedPacketActivity.class);
            }
        }));
        addDisposable(RxView.clicks(llSearch).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtils.showToast(getActivity(), "当前网络不可用");
            } else {
                Intent intent = new Intent(getActivity(), SeachActivity.class);
                intent.putExtra("from", "home");
                startActivity(intent);
            }
        }));
        addDisposable(RxView.clicks(homeLlSign).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            // The generated dispatcher runs openCamera directly when both permissions are already
            // held; otherwise it requests them and routes the outcome to the annotated methods
            // below.
            NewHomeFragmentPermissionsDispatcher.openCameraWithPermissionCheck(NewHomeFragment.this);

        }));

        addDisposable(RxView.clicks(ivWd).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtils.showToast(getActivity(), "当前网络不可用");
            } else {
                // A logged-in user's data page needs the personalCenter reply first; guests go to
                // login instead.
                if (GouhuiUser.getInstance().hasUserInfo(getActivity())) {
                    initMyData();
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        }));
        addDisposable(RxView.clicks(llMessage).throttleFirst(0, TimeUnit.SECONDS).subscribe(o -> {
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                ToastUtils.showToast(getActivity(), "当前网络不可用");
            } else {
                if (hasUserInfo()) {
                    // messageNumBean is non-null only after getMessage has parsed a reply with
                    // status "1".
                    if (messageNumBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AllMeassageActivity.class);
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast(getActivity(),"暂无消息");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

            }


        }));
    }

    /**
     * Fetches the category list and, on status 1, rebuilds the strip and the pager from it.
     * Example: three categories returned give topDataBeans [商城, c0, c1, c2] and fragmentArrayList
     * [JxFragment, three HomeTopFragments], so four tabs. Any other status leaves the lists and
     * pages as they were, and exceptions are only printed.
     */
    private void initTop() {
        Map<String, String> params = new HashMap();
        params.put("flag", "gettypefirst");
        params.put("appkey", "YOUR_APP_KEY");
        RetrofitManager.createRetrofitApi()
                .getTopDate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {

                            Gson gson = new Gson();
                            // The body is read once as a string so it can be parsed both by
                            // JSONObject for the status and by Gson for the bean.
                            String value = responseBody.string();
                            JSONObject jsonObject = new JSONObject(value);
                            int status = jsonObject.getInt("status");

                            if (status == 1) {
                                TopDataBean topDataBean = gson.fromJson(value, TopDataBean.class);
                                // Both lists are rebuilt together, once the reply is here, to keep
                                // titles and pages aligned; until then the pager keeps what it
                                // shows. JxFragment goes in first, under the "商城" title.
                                List<Fragment> oldFragments = new ArrayList<>(fragmentArrayList);
                                topDataBeans.clear();
                                fragmentArrayList.clear();
                                fragmentArrayList.add(new JxFragment());
                                TopDataBean.MessageBean messageBean = new TopDataBean.MessageBean();
                                messageBean.setCName("商城");
                                topDataBeans.add(messageBean);
                                // Server categories follow "商城", so category k sits at index k+1
                                // in both lists.
                                topDataBeans.addAll(topDataBean.getMessage());

                                // The strip marks "商城", the page that shows first.
                                messageBean.setChack(true);
                                topDataAdapter.notifyDataSetChanged();

                                //首页Fragment
                                for (int i = 0; i < topDataBean.getMessage().size(); i++) {
                                    HomeTopFragment homeTopFragment = new HomeTopFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("cId", topDataBean.getMessage().get(i).getCId());
                                    bundle.putString("cName", topDataBean.getMessage().get(i).getCName());
                                    // position is the index within the server list, one less than
                                    // the page index; the third category gets position 2 and shows
                                    // on page index 3.
                                    bundle.putInt("position", i);
                                    homeTopFragment.setArguments(bundle);
                                    fragmentArrayList.add(homeTopFragment);
                                }
                                // The adapter and the TabLayout link are created only once. Later
                                // loads reuse them, drop the old pages and notify.
                                if (adapter == null) {
                                    adapter = new MyAdapter(getChildFragmentManager());
                                    vp.setAdapter(adapter);
                                    // setupWithViewPager builds tabs from the adapter's count and
                                    // getPageTitle and rebuilds them whenever the adapter
                                    // notifies.
                                    tablayout.setupWithViewPager(vp);
                                } else {
                                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                                    // destroyItem does nothing, so the previous pages would
                                    // otherwise stay in the child FragmentManager; they are
                                    // removed here before the adapter adds the new ones.
                                    for (Fragment oldFragment : oldFragments) {
                                        transaction.remove(oldFragment);
                                    }
                                    // Committed synchronously so the removals finish before
                                    // notifyDataSetChanged makes the pager instantiate new pages;
                                    // allowing state loss lets the commit run even after the
                                    // fragment's state has been saved, which a late reply can hit.
                                    transaction.commitNowAllowingStateLoss();
                                    // A new generation gives every page a new item id, so
                                    // FragmentPagerAdapter, which looks pages up by a tag built
                                    // from that id, asks getItem for the fresh fragments instead
                                    // of finding removed ones.
                                    pageGeneration++;
                                    // switching the tab mode around the refresh forces the tabs to be rebuilt
                                    tablayout.setTabMode(TabLayout.MODE_FIXED);
                                    adapter.notifyDataSetChanged();
                                    tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /***********************************我的经销******************************************************/
    String dlno = "";

    /**
     * Requests the user's personal-center data and, on state 1, stores dlno for later QR scans and
     * opens MyAutositeActivity with it. This reply is checked under "state", not "status" as in
     * initTop. dlno keeps its initial value until this succeeds, and a scan started before then
     * passes that value.
     */
    private void initMyData() {
        Map<String, String> params = new HashMap();
        params.put("appkey", "YOUR_APP_KEY");
        params.put("uflag", getUserInfo().getUflag());
        params.put("uid", getUserInfo().getUid());
        RetrofitManager.createRetrofitApi()
                .personalCenter(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {

                        try {
                            Gson gson = new Gson();
                            String value = responseBody.string();
                            JSONObject jsonObject = new JSONObject(value);
                            int state = jsonObject.getInt("state");
                            if (state == 1) {
                                MyDataRes myDataRes = gson.fromJson(value, MyDataRes.class);
                                if (myDataRes != null) {
                                    dlno = myDataRes.getDlno();
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), MyAutositeActivity.class);
                                    intent.putExtra("dlno", myDataRes.getDlno());
                                    intent.putExtra("mydlno", "111");
                                    startActivity(intent);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }


    /**
     * Loads the first page of the logged-in user's messages and shows the tvNum badge only when
     * some message has a nonzero view count.
     */
    private void getMessage() {
        HashMap<String, String> map = new HashMap();
        map.put("flag", "mymessage_PageOne");
        map.put("appkey", Contant.APPKEY);
        map.put("pid", getUserInfo().getUid());
        map.put("uflag", getUserInfo().getUflag());
        map.put("type", "0");

        RetrofitManager.createRetrofitApi()
                .homeMessage(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            Gson gson = new Gson();
                            String value = responseBody.string();
                            JSONObject jsonObject = new JSONObject(value);
                            // Read with getString and compared as text, so a numeric 1 in the JSON
                            // also matches, since getString converts numbers to strings.
                            String status = jsonObject.getString("status");
                            if ("1".equals(status)) {
                                messageNumBean = gson.fromJson(value, MessageAllBean.class);
                                // The loop keeps the first nonzero count and stops. Counts [0, 0,
                                // 3, 5] end with a = 3 and the badge shown; an empty list or all
                                // zeros leave a = 0 and hide it.
                                int a = 0;
                                for (int i = 0; i < messageNumBean.getMessage().size(); i++) {
                                    a = messageNumBean.getMessage().get(i).getBViewCnt();
                                    if (a != 0) {
                                        break;
                                    }
                                }
                                if (a == 0) {
                                    tvNum.setVisibility(View.GONE);
                                } else {
                                    tvNum.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /*
       红包
      * */

    private void showRed() {
        // Asks with flag "isqd" whether to show the red-packet entry: state 2 hides ll_gif and any
        // other state shows it, while a null body or a parse failure leaves it as it was.
        Map<String, String> map = new HashMap<>();
        map.put("flag", "isqd");
        map.put("pid", getUserInfo().getUid());
        map.put("appkey", "YOUR_APP_KEY");
        map.put("uflag", getUserInfo().getUflag());

        RetrofitManager.createRetrofitApi().member(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String value = responseBody.string();
                                JSONObject jsonObject = new JSONObject(value);
                                int status = jsonObject.getInt("state");
                                if (status == 2) {
                                    ll_gif.setVisibility(View.GONE);
                                } else {
                                    ll_gif.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }



    /**********************************申请权限**************************/

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void openCamera() {
        // Called by the generated dispatcher only once camera and storage reads are granted; it
        // still requires a connection, then opens the scanner with the dlno saved by initMyData.
        if (!NetworkUtil.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), "当前网络不可用");
        } else {
            Intent intent = new Intent(getActivity().getApplication(), ScanQRCodeActiviity.class);
            intent.putExtra("mydlno", dlno);
            startActivity(intent);
        }


    }

    /**
     * Shown when the system advises explaining the request. Only the positive button calls
     * proceed, so dismissing the dialog another way leaves the request unanswered and openCamera
     * does not run.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showWhy(final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setMessage("说明：你必须给权限才能正常运行")
                .setPositiveButton("立即允许", (dialog, i) -> {
                    request.proceed();
                })
                .show();
    }

    /**
     * Called after a refusal. The dialog can't be cancelled, and its only button opens this app's
     * system settings page, addressed by a package URI.
     */
    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDenied() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Same dialog as showDenied, for when the user chose not to be asked again; the settings page
     * is then the only place left to grant the permissions.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void onNever() {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.parse("package:" + getActivity().getPackageName());
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setCancelable(false)
                .setMessage("说明：你必须给权限才能正常运行")
                .setTitle(R.string.notifyTitle)
                .show();
    }

    /**
     * Forwards the result to the dispatcher, which matches requestCode and calls openCamera,
     * showDenied or onNever; without this forwarding, a grant from the system dialog would not
     * start the scanner.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        NewHomeFragmentPermissionsDispatcher.onRequestPermissionsResult(NewHomeFragment.this, requestCode, grantResults);
    }


    /**
     * Null until the first successful initTop; that null check decides whether pages are set up
     * for the first time or refreshed.
     */
    MyAdapter adapter;
    /**
     * Counts category reloads after the first, so each reload gets its own page ids.
     */
    private int pageGeneration = 0;
    /**
     * Pager adapter over fragmentArrayList, with titles taken from topDataBeans. Generation-based
     * ids, POSITION_NONE and the empty destroyItem together make every notify replace all pages:
     * each existing page is reported gone, and new pages are looked up under the new generation's
     * ids.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public FragmentManager fm;


        public MyAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }


        /**
         * Called only when no fragment with the current item id is found, so it hands back the
         * prebuilt fragment at that index.
         */
        @Override
        public Fragment getItem(int i) {
            return fragmentArrayList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

        /**
         * Packs the generation into the high 32 bits and the position into the low ones.
         * Generation 2, position 3 gives 2 × 2^32 + 3 = 8589934595, which never equals an id from
         * generation 0 or 1.
         */
        @Override
        public long getItemId(int position) {
            return ((long) pageGeneration << 32) + position;
        }

        /**
         * POSITION_NONE tells ViewPager on every notify that each current page is gone, so it
         * re-instantiates all of them from the new list.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Index-aligned with fragmentArrayList; position 0 returns the local "商城" title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return topDataBeans.get(position).getCName();
        }

        // pages are never destroyed, so their fragments stay alive
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }
    }


    /**
     * Layout resource for this fragment, holding the views bound above.
     */
    @Override
    protected int setView() {
        return R.layout.new_homefragment;
    }

}
