/*
 * Wires the views of the shop search layout into the fields of a MyShopSearchActivity and sends
 * clicks on three of them to its onViewClicked. The constructor looks up each required view in
 * source and casts it to the field's type. It keeps the three clickable views in private fields so
 * that unbind can remove their listeners. unbind then clears the target's fields and drops target,
 * so a second unbind throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShopSearchActivity_ViewBinding<T extends MyShopSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_search view so unbind can remove its click listener; the next two fields do the
   * same for show_dialog and iv_bc2.
   */
  private View view2131232028;

  private View view2131231661;

  private View view2131231071;

  @UiThread
  public MyShopSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The view is looked up once, then both cast into the field and given the listener, so the
    // field and the click source are the same object.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131232028 = view;
    // ButterKnife's debouncing listener ignores clicks that follow one before the main thread
    // re-enables it, so a quick double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views share onViewClicked and pass the clicked view, so the activity
        // can tell them apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    // The class passed here, not the field name, fixes the type: llAll must be a RelativeLayout in
    // the layout, and llShowiv below must be a RecyclerView.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llShowiv = Utils.findRequiredViewAsType(source, R.id.ll_showiv, "field 'llShowiv'", RecyclerView.class);
    target.ivValue = Utils.findRequiredViewAsType(source, R.id.iv_value, "field 'ivValue'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_dialog, "field 'showDialog' and method 'onViewClicked'");
    target.showDialog = Utils.castView(view, R.id.show_dialog, "field 'showDialog'", LinearLayout.class);
    view2131231661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bc2, "field 'ivBc2' and method 'onViewClicked'");
    target.ivBc2 = Utils.castView(view, R.id.iv_bc2, "field 'ivBc2'", ImageView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.searchMll = Utils.findRequiredViewAsType(source, R.id.search_mll, "field 'searchMll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard makes any repeat call fail loudly
    // rather than silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.rv = null;
    target.srl = null;
    target.tvOk = null;
    target.rl_root = null;
    target.llAll = null;
    target.llBottom = null;
    target.llShowiv = null;
    target.ivValue = null;
    target.showDialog = null;
    target.ivBc2 = null;
    target.tvLine = null;
    target.searchMll = null;

    // Removing the listeners drops the anonymous classes' references to target, so these views no
    // longer point back at the activity.
    view2131232028.setOnClickListener(null);
    view2131232028 = null;
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;

    this.target = null;
  }
}
