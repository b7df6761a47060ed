/*
 * Binds views from an inflated layout into a ThreeNearbyFragment's fields and routes clicks on
 * more2 to its onViewClicked method. The constructor looks up each view by id and assigns it to
 * the target. unbind clears those fields and the click listener, and may run only once per
 * binding.
 */
package com.example.administrator.myonetext.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ThreeNearbyFragment_ViewBinding<T extends ThreeNearbyFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after target.more2 has been nulled.
   */
  private View more2View;

  @UiThread
  public ThreeNearbyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2View = view;
    // The debouncing listener suppresses rapid repeat clicks, so onViewClicked is not fired twice
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.nearby_fragment_banner, "field 'banner'", Banner.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'listView2'", MyListView.class);
    target.ly_head = Utils.findRequiredViewAsType(source, R.id.ly_head, "field 'ly_head'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call lands here because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.more2 = null;
    target.banner = null;
    target.listView1 = null;
    target.listView2 = null;
    target.ly_head = null;
    target.scrollView = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer holds the fragment.
    more2View.setOnClickListener(null);
    more2View = null;

    this.target = null;
  }
}
