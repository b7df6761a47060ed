/*
 * Connects fourteen view fields of MyAutositeActivity to views found by id under source, and sends
 * clicks on three views to its onViewClicked method. Each lookup fails at once if the view is
 * missing or of the wrong type. Click listeners are DebouncingOnClickListener instances, so a
 * click is dropped if another debounced click has just been handled and the main thread has not
 * yet run its next loop pass. unbind nulls every field, detaches the three listeners and clears
 * target, so calling it twice throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAutositeActivity_ViewBinding<T extends MyAutositeActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields keeps one clicked view only so unbind can remove its listener
   * later.
   */
  private View view2131231068;

  private View view2131231949;

  private View view2131231816;

  @UiThread
  public MyAutositeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need a listener: the raw View is kept before being cast or
    // stored.
    View view;
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvUshow = Utils.findRequiredViewAsType(source, R.id.tv_ushow, "field 'tvUshow'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // The lookup and the cast are split here so the uncast View can also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_backgroud, "field 'ivBackgroud' and method 'onViewClicked'");
    target.ivBackgroud = Utils.castView(view, R.id.iv_backgroud, "field 'ivBackgroud'", ImageView.class);
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked with the clicked view, so that method
        // has to tell the views apart itself.
        target.onViewClicked(p0);
      }
    });
    target.bcSrcollview = Utils.findRequiredViewAsType(source, R.id.bc_srcollview, "field 'bcSrcollview'", BackScrollView.class);
    target.srcoLl = Utils.findRequiredViewAsType(source, R.id.srco_ll, "field 'srcoLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onViewClicked'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", TextView.class);
    view2131231949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", RelativeLayout.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    // tv_bc has no field in the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_bc, "method 'onViewClicked'");
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so this stops a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUser = null;
    target.tvUname = null;
    target.tvUshow = null;
    target.ivMore = null;
    target.ivBackgroud = null;
    target.bcSrcollview = null;
    target.srcoLl = null;
    target.tvMove = null;
    target.tvBack = null;
    target.rv = null;
    target.srl = null;
    target.ll_all = null;
    target.ll_user = null;
    target.iv_null = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity through target.
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231949.setOnClickListener(null);
    view2131231949 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;

    this.target = null;
  }
}
