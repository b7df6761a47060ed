/*
 * Base of the app's fragments. onCreateView runs setView, the ButterKnife bind, initView and
 * initData in that order, then may register with EventBus. onDestroyView undoes those steps: the
 * bus, the collected disposables and the bindings. It also offers the logged-in user, a standard
 * refresh header and a place to collect Rx subscriptions.
 */
package com.example.administrator.myonetext.global;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.GouhuiUser;
import com.example.administrator.myonetext.bean.UserInfo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments: inflates setView(), binds it with ButterKnife, then runs initView
 * and initData. A fragment with @Subscribe methods that did not register itself is registered
 * with EventBus while its view exists.
 */
public abstract class MyBaseFragment extends RxFragment {
    private Unbinder unbinder;
    private CompositeDisposable compositeDisposable;
    /**
     * Set only when this class did the registering, so onDestroyView never unregisters a fragment
     * that registered itself.
     */
    private boolean busRegistered;

    protected abstract int setView();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setView(), container, false);
        // Bindings are made before initView and initData so @BindView fields are already set when
        // they run.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        initData();
        if (hasSubscribers() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
        return view;
    }

    private boolean hasSubscribers() {
        // getMethods lists only public methods, inherited ones included; a non-public @Subscribe
        // method does not trigger registration here.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (busRegistered) {
            EventBus.getDefault().unregister(this);
            busRegistered = false;
        }
        // clear disposes the held subscriptions but keeps the container usable, so addDisposable
        // still works when the view is created again.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public UserInfo getUserInfo() {
        // getActivity must not be null here, so this works only while the fragment is attached.
        return GouhuiUser.getInstance().getUserInfo(getActivity().getApplicationContext());
    }

    public boolean hasUserInfo() {
        return GouhuiUser.getInstance().hasUserInfo(getActivity());
    }

    protected void setMaterialHeader(SmartRefreshLayout smartRefreshLayout) {
        MaterialHeader materialHeader = new MaterialHeader(getActivity()).setShowBezierWave(false).setColorSchemeColors(getResources().getColor(R.color.text_bule));
        smartRefreshLayout.setRefreshHeader(materialHeader);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        // Content does not take touches while a refresh is running.
        smartRefreshLayout.setDisableContentWhenRefresh(true);
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    public void addDisposable(Disposable disposable) {
        // The container is made on first use; a fragment that never adds a disposable never
        // creates one.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }
}
