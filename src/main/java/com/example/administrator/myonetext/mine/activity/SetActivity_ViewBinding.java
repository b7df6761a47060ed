/*
 * Fills SetActivity's view fields from a root view, attaches click handling, and undoes both in
 * unbind. The constructor looks up each required id, casts it to the field's type and stores it on
 * the target. The ll_cache and ll_gy rows also get DebouncingOnClickListener instances that
 * forward to target.onViewClicked. unbind works once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the ll_cache row so unbind can detach its listener; view2131231282 does the same for
   * ll_gy.
   */
  private View view2131231244;

  private View view2131231282;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // reports every place that uses it.
    view = Utils.findRequiredView(source, R.id.ll_cache, "field 'llCache' and method 'onViewClicked'");
    target.llCache = Utils.castView(view, R.id.ll_cache, "field 'llCache'", LinearLayout.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gy, "field 'llGy' and method 'onViewClicked'");
    target.llGy = Utils.castView(view, R.id.ll_gy, "field 'llGy'", LinearLayout.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFwxy = Utils.findRequiredViewAsType(source, R.id.ll_fwxy, "field 'llFwxy'", LinearLayout.class);
    target.llYszc = Utils.findRequiredViewAsType(source, R.id.ll_yszc, "field 'llYszc'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCache = null;
    target.llCache = null;
    target.llGy = null;
    target.llFwxy = null;
    target.llYszc = null;

    // Listeners are removed before the references are dropped, so the rows stop forwarding clicks
    // to the released activity.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;

    this.target = null;
  }
}
