/*
 * Connects OnedetailActivity's annotated fields to views looked up by id in the source view and
 * routes clicks on ll_more, tv_more and iv_bc to its onViewClicked. The constructor does all
 * lookups and listener setup, keeping the three clickable views in fields so that unbind can later
 * detach their listeners. unbind nulls every bound field and the target, and a second call throws.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class OnedetailActivity_ViewBinding<T extends OnedetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds one clickable view so unbind can remove its listener.
   */
  private View view2131231070;

  private View view2131231301;

  private View view2131231948;

  @UiThread
  public OnedetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source or the view has a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llShow = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'llShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    view2131231301 = view;
    // The debouncing listener drops a tap that arrives too soon after another before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131231948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvsTitle = Utils.findRequiredViewAsType(source, R.id.tv_stitle, "field 'tvsTitle'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind, so calling it again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.llShow = null;
    target.llMore = null;
    target.tvShow = null;
    target.tvMore = null;
    target.rv = null;
    target.ivBc = null;
    target.tvsTitle = null;
    target.srl = null;

    // Clearing the listeners drops the references to the target held by the anonymous click
    // handlers.
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131231948.setOnClickListener(null);
    view2131231948 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;

    this.target = null;
  }
}
