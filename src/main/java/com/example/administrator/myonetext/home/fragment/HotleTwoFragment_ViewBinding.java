/*
 * Binds HotleTwoFragment's back image, tab layout and pager by resource id, and routes clicks on
 * the image to onViewClicked. The constructor requires each view to exist with the expected type.
 * unbind removes the click listener and clears the fields and target, so a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HotleTwoFragment_ViewBinding<T extends HotleTwoFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the clicked view so unbind can still remove its listener after the target's field has
   * been nulled.
   */
  private View view2131231184;

  @UiThread
  public HotleTwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    view2131231184 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbc = null;
    target.tablayout = null;
    target.vp = null;

    // Removing the listener drops the view's reference to the target through the anonymous
    // listener.
    view2131231184.setOnClickListener(null);
    view2131231184 = null;

    this.target = null;
  }
}
