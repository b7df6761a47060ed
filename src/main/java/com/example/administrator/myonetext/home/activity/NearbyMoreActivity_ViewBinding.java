/*
 * Wires NearbyMoreActivity's layout views into the activity's fields through ButterKnife and makes
 * unbind undo that wiring. The back text and the threespot image both send clicks to the one
 * onViewClicked method, which has to tell them apart by the view it receives. The constructor must
 * run before unbind, and unbind may run only once per binding.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A non-null target means the bindings are live; unbind sets it to null and later uses that to
 * refuse a second call.
 */
public class NearbyMoreActivity_ViewBinding<T extends NearbyMoreActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are held here so unbind can detach their listeners after the activity
   * fields are already null.
   */
  private View viewab4;

  private View viewab5;

  @UiThread
  public NearbyMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the layout lacks this id or the view
    // has another type.
    target.morelist = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'morelist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", TextView.class);
    viewab4 = view;
    // The debouncing listener drops quick repeat clicks, so onViewClicked is not run twice for one
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.threespot, "field 'threespot' and method 'onViewClicked'");
    target.threespot = Utils.castView(view, R.id.threespot, "field 'threespot'", ImageView.class);
    viewab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.morelist = null;
    target.reClickBack = null;
    target.threespot = null;
    target.refreshLayout = null;

    // The listeners are removed first so these views no longer hold the anonymous classes, which
    // capture target.
    viewab4.setOnClickListener(null);
    viewab4 = null;
    viewab5.setOnClickListener(null);
    viewab5 = null;

    this.target = null;
  }
}
