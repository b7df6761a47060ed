/*
 * Binds CommentAactivity's annotated view fields to views in a given root and clears them again.
 * The constructor fills each field by id. unbind resets them all to null and drops the target, so
 * a second unbind throws.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentAactivity_ViewBinding<T extends CommentAactivity> implements Unbinder {
  /**
   * The activity whose fields are bound. It is null once unbind has run.
   */
  protected T target;

  @UiThread
  public CommentAactivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // named class. The quoted text names the field in that error.
    target.tvPf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tvPf'", TextView.class);
    target.tvBq1 = Utils.findRequiredViewAsType(source, R.id.tv_bq1, "field 'tvBq1'", TextView.class);
    target.tvBq2 = Utils.findRequiredViewAsType(source, R.id.tv_bq2, "field 'tvBq2'", TextView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress1'", ProgressBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress2'", ProgressBar.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress_3, "field 'progress3'", ProgressBar.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress_4, "field 'progress4'", ProgressBar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrl = Utils.findRequiredViewAsType(source, R.id.smartrl, "field 'smartrl'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPf = null;
    target.tvBq1 = null;
    target.tvBq2 = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.tablayout = null;
    target.rv = null;
    target.smartrl = null;

    // Clearing target last is what makes a repeated call hit the check above.
    this.target = null;
  }
}
