/*
 * Connects ExtensionSearchActivity's view fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor finds each required view by id in source,
 * casts it and assigns it to the target's field. ivbc and tv_search also get debouncing click
 * listeners that forward to onViewClicked. unbind clears those fields and listeners, and it may
 * only run once.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExtensionSearchActivity_ViewBinding<T extends ExtensionSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View ivbcClick;
  private View tvSearchClick;

  @UiThread
  public ExtensionSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from source, so every
    // listed view must exist in the layout.
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    ivbcClick = view;
    // The debouncing listener forwards the click to the activity's shared handler, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sr = Utils.findRequiredViewAsType(source, R.id.srl, "field 'sr'", SmartRefreshLayout.class);
    target.searchMll = Utils.findRequiredViewAsType(source, R.id.search_mll, "field 'searchMll'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbc = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tvLine = null;
    target.rv = null;
    target.sr = null;
    target.searchMll = null;
    target.rl_root = null;
    target.fl = null;

    // Removing the listeners drops their references to the target, along with the fields cleared
    // above.
    ivbcClick.setOnClickListener(null);
    ivbcClick = null;
    tvSearchClick.setOnClickListener(null);
    tvSearchClick = null;

    this.target = null;
  }
}
