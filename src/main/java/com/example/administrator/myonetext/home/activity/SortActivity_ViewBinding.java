/*
 * Binds SortActivity's back icon, all-products row and list view, routing clicks on the first two
 * to onViewClicked through debouncing listeners. unbind clears the activity's fields, detaches
 * both listeners and nulls target, so calling it twice throws IllegalStateException.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class SortActivity_ViewBinding<T extends SortActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; llProductallClickView serves the same purpose.
   */
  private View reClickBackClickView;

  private View llProductallClickView;

  @UiThread
  public SortActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type fails here with the given description.
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", ImageView.class);
    reClickBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_productall, "field 'llProductall' and method 'onViewClicked'");
    target.llProductall = Utils.castView(view, R.id.ll_productall, "field 'llProductall'", LinearLayout.class);
    llProductallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no listener here; SortActivity sets its item clicks after the categories
    // load.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reClickBack = null;
    target.llProductall = null;
    target.lv = null;

    reClickBackClickView.setOnClickListener(null);
    reClickBackClickView = null;
    llProductallClickView.setOnClickListener(null);
    llProductallClickView = null;

    this.target = null;
  }
}
