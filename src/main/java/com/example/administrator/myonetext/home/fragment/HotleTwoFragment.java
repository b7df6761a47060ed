/*
 * Hosts three order-list fragments in a ViewPager with matching tabs. On load it fetches one
 * server value and stores it in shared preferences. initView builds two parallel lists, titles and
 * fragments, which the inner adapter reads by position. initData sends flag "getustal" and, when
 * status is 1, saves the reply's "message" under the key "getustal" through SPUtils. Tapping the
 * back image finishes the hosting activity.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.DefaultObserver;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.global.RetrofitManager;
import com.example.administrator.myonetext.home.hotelorder.FirstOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.SecondOrderFragment;
import com.example.administrator.myonetext.home.hotelorder.ThirdOrderFragment;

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

public class HotleTwoFragment extends MyBaseFragment{

    @BindView(R.id.ivbc)
    ImageView ivbc;
    Unbinder unbinder;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab titles; entry i titles fragments entry i, and getCount uses this size, so both lists
     * must stay the same length and order.
     */
    private List<String> list;
    private List<Fragment> fragments;

    @Override
    protected int setView() {
        return R.layout.fragment_two_order;
    }

    @Override
    protected void initView(View rootView) {

        list=new ArrayList<>();
        list.add("待付款");
        list.add("已付款");
        list.add("已完成");

        fragments=new ArrayList<>();
        fragments.add(new FirstOrderFragment());
        fragments.add(new SecondOrderFragment());
        fragments.add(new ThirdOrderFragment());

        // The child fragment manager is used because the pages are nested inside this fragment.
        MyAdapter adapter = new MyAdapter(getChildFragmentManager());
        vp.setAdapter(adapter);

        // Builds one tab per page, taking each tab's text from getPageTitle.
        tablayout.setupWithViewPager(vp);
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("flag","getustal");
        RetrofitManager.createRetrofitApi().systemMsg(map)
                .compose(this.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) throws IOException {
                        // A null body stores nothing. A JSON error or a status other than 1 leaves
                        // any earlier stored value unchanged.
                        if (body!=null){
                            String json=body.string();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("status")==1){
                                    String message = jsonObject.getString("message");
                                    SPUtils.getInstance().put("getustal",message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Returns the prebuilt fragment instances by position instead of creating new ones in getItem.
     */
    class MyAdapter extends FragmentPagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return list.get(i);
        }

    }

    @OnClick(R.id.ivbc)
    public void onViewClicked() {
        // Closes the whole hosting activity rather than just leaving this fragment.
        getActivity().finish();
    }
}
