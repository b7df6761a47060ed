/*
 * Connects a RewardActivity to its layout. The constructor looks up each required view under
 * source, casts it and stores it in the activity's field. For the four clickable views it installs
 * a click listener that forwards to onViewClicked. Those four views are also kept here so that
 * unbind can remove their listeners. unbind clears every field and listener and drops the target,
 * and calling it a second time throws.
 */
package com.example.administrator.myonetext.mine.activity;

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

public class RewardActivity_ViewBinding<T extends RewardActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, and the null guards against a second unbind.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View ivBackView;

  private View ivSearchView;

  private View llLView;

  private View llRView;

  @UiThread
  public RewardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_bc, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a further click that arrives before the main thread has
    // handled the previous one. All four clickable views route to the same onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in a single step, and no reference to
    // them is kept here.
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_l, "field 'llL' and method 'onViewClicked'");
    target.llL = Utils.castView(view, R.id.ll_l, "field 'llL'", LinearLayout.class);
    llLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_r, "field 'llR' and method 'onViewClicked'");
    target.llR = Utils.castView(view, R.id.ll_r, "field 'llR'", LinearLayout.class);
    llRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.ivSearch = null;
    target.tvShow = null;
    target.llL = null;
    target.llR = null;
    target.rvLeft = null;
    target.rvRight = null;
    target.iv1 = null;
    target.iv2 = null;

    // Listeners are removed so the views no longer hold the listener objects that point back to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    llLView.setOnClickListener(null);
    llLView = null;
    llRView.setOnClickListener(null);
    llRView = null;

    this.target = null;
  }
}
