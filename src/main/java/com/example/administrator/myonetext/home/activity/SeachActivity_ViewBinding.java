/*
 * Connects SeachActivity's annotated fields to views in its layout and sends clicks on the back
 * icon, the search text and the clear text to its onViewClicked. The constructor looks up every
 * view, failing if one is missing or of the wrong type, and keeps the three clickable views so
 * unbind can detach their listeners. unbind nulls the activity's fields and these references; a
 * second call throws because target is already null.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.search.FlowLayout;

public class SeachActivity_ViewBinding<T extends SeachActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set in the constructor; the two fields below serve
   * the same purpose.
   */
  private View ivbcClickView;

  private View tvSearchClickView;

  private View tvClearClickView;

  @UiThread
  public SeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    ivbcClickView = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops a click that follows
    // another too closely, then reach the shared handler that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field gets no listener, so it is looked up and cast in one step.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchFl = Utils.findRequiredViewAsType(source, R.id.search_fl, "field 'searchFl'", FlowLayout.class);
    target.searchLl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'searchLl'", LinearLayout.class);
    target.searchMll = Utils.findRequiredViewAsType(source, R.id.search_mll, "field 'searchMll'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearClickView = view;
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
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbc = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.searchFl = null;
    target.searchLl = null;
    target.searchMll = null;
    target.ivSearch = null;
    target.tvClear = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    ivbcClickView.setOnClickListener(null);
    ivbcClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
    tvClearClickView.setOnClickListener(null);
    tvClearClickView = null;

    this.target = null;
  }
}
