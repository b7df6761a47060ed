/*
 * Binds EvaluateActivity's image list, four rating bars, edit text and two text views from a root
 * view, and clears them on unbind. A second unbind throws because target is already null.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cb.ratingbar.CBRatingBar;
import com.example.administrator.myonetext.R;

public class EvaluateActivity_ViewBinding<T extends EvaluateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EvaluateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or the view has another class, so the
    // layout must hold all eight views.
    target.rv_tp = Utils.findRequiredViewAsType(source, R.id.rv_tp, "field 'rv_tp'", RecyclerView.class);
    target.cbRatingbar1 = Utils.findRequiredViewAsType(source, R.id.cb_ratingbar1, "field 'cbRatingbar1'", CBRatingBar.class);
    target.cbRatingbar2 = Utils.findRequiredViewAsType(source, R.id.cb_ratingbar2, "field 'cbRatingbar2'", CBRatingBar.class);
    target.cbRatingbar3 = Utils.findRequiredViewAsType(source, R.id.cb_ratingbar3, "field 'cbRatingbar3'", CBRatingBar.class);
    target.cbRatingbar4 = Utils.findRequiredViewAsType(source, R.id.cb_ratingbar4, "field 'cbRatingbar4'", CBRatingBar.class);
    target.etShow = Utils.findRequiredViewAsType(source, R.id.et_show, "field 'etShow'", EditText.class);
    target.tvShow = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShow'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  /**
   * Overrides must call super so these fields are released too.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_tp = null;
    target.cbRatingbar1 = null;
    target.cbRatingbar2 = null;
    target.cbRatingbar3 = null;
    target.cbRatingbar4 = null;
    target.etShow = null;
    target.tvShow = null;
    target.tv_name = null;

    // Dropping target marks the binding as used up, which the null check above relies on.
    this.target = null;
  }
}
