/*
 * Binds the wallet screen's views from the source view hierarchy onto fields of the target
 * activity and routes clicks on three of them to the activity's onViewClicked handlers. The
 * constructor looks up each required view by resource id and casts it to the field's type. For the
 * clickable views it also keeps the View in a private field so unbind can detach its listener
 * later. unbind nulls the activity's fields, clears the three listeners and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.github.mikephil.charting.charts.PieChart;

public class MyWallentActivity_ViewBinding<T extends MyWallentActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Keeps the clickable view so unbind can remove its listener; the next two fields serve the same
   * purpose.
   */
  private View view2131296510;

  private View view2131297184;

  private View view2131296566;

  @UiThread
  public MyWallentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so a mismatched layout fails here instead of leaving a null field.
    target.myallmoney = Utils.findRequiredViewAsType(source, R.id.myallmoney, "field 'myallmoney'", TextView.class);
    target.PromotingProfit = Utils.findRequiredViewAsType(source, R.id.PromotingProfit, "field 'PromotingProfit'", TextView.class);
    target.MoneyinCash = Utils.findRequiredViewAsType(source, R.id.MoneyinCash, "field 'MoneyinCash'", TextView.class);
    target.CashinCash = Utils.findRequiredViewAsType(source, R.id.CashinCash, "field 'CashinCash'", TextView.class);
    target.Refunds = Utils.findRequiredViewAsType(source, R.id.Refunds, "field 'Refunds'", TextView.class);
    // The untyped lookup followed by castView is needed because the plain view is also stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.AccountDetails, "field 'AccountDetails' and method 'onViewClicked'");
    target.AccountDetails = Utils.castView(view, R.id.AccountDetails, "field 'AccountDetails'", LinearLayout.class);
    view2131296510 = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_data, "field 'tv_upload_data' and method 'onViewClicked'");
    target.tv_upload_data = Utils.castView(view, R.id.tv_upload_data, "field 'tv_upload_data'", TextView.class);
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other two listeners, this one calls the no-argument onViewClicked, so the
        // handler does not receive the view.
        target.onViewClicked();
      }
    });
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes a repeated unbind fail at once instead of dereferencing the listener fields that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.myallmoney = null;
    target.PromotingProfit = null;
    target.MoneyinCash = null;
    target.CashinCash = null;
    target.Refunds = null;
    target.AccountDetails = null;
    target.tv_upload_data = null;
    target.ivBc = null;
    target.pieChart = null;

    // Removing the listeners drops the anonymous classes' reference to target, so these views no
    // longer keep the activity reachable.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    this.target = null;
  }
}
