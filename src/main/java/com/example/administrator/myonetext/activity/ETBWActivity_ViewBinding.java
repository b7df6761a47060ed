/*
 * Binds the search-and-listing activity's views to its fields and attaches debounced click
 * handlers to three of them: more2, reClickBack and voice. The constructor does every lookup in
 * layout order, so a missing id or wrong view type fails at construction. unbind nulls the same
 * fields, detaches the three listeners through private references and clears target. A second
 * unbind call throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ETBWActivity_ViewBinding<T extends ETBWActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view gets its own private reference, kept only so unbind can remove that view's
   * listener.
   */
  private View more2View;

  private View reClickBackView;

  private View voiceView;

  @UiThread
  public ETBWActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.more2, "field 'more2' and method 'onViewClicked'");
    target.more2 = Utils.castView(view, R.id.more2, "field 'more2'", TextView.class);
    more2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler calls the no-argument onViewClicked overload, while the back and voice
        // views call the overload that takes the clicked view.
        target.onViewClicked();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.nearby_fragment_banner, "field 'banner'", Banner.class);
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'listView2'", MyListView.class);
    target.ly_head = Utils.findRequiredViewAsType(source, R.id.ly_head, "field 'ly_head'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The local view is reused for each clickable lookup, so its value is copied into the matching
    // private field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    // In this activity reClickBack is cast to TextView; castView throws if the view at that id has
    // another type.
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", TextView.class);
    reClickBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'onViewClicked'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Taking a local copy first lets a repeated unbind fail with the exception instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.more2 = null;
    target.banner = null;
    target.listView1 = null;
    target.listView2 = null;
    target.ly_head = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.reClickBack = null;
    target.search = null;
    target.voice = null;
    target.ll_more = null;

    // Listeners are removed through the private references because the activity's fields were
    // already set to null above.
    more2View.setOnClickListener(null);
    more2View = null;
    reClickBackView.setOnClickListener(null);
    reClickBackView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;

    this.target = null;
  }
}
