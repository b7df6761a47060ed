/*
 * Connects a HotelDetailActivity to the 33 views of its layout and releases them again. The
 * constructor looks up each id in the source view and assigns the result to a field of the target.
 * Most lookups also check the view's class. unbind sets each of the same 33 fields back to null
 * and drops the target, so the activity's fields no longer point into a view hierarchy that is
 * gone. The constructor must run before the activity touches any of these fields. unbind may be
 * called only once, because a second call finds target null and throws IllegalStateException.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cb.ratingbar.CBRatingBar;
import com.example.administrator.myonetext.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotelDetailActivity_ViewBinding<T extends HotelDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * Must run on the main thread, because it reads views from the layout. All lookups finish before
   * the constructor returns, so a failed one leaves later fields unassigned.
   */
  @UiThread
  public HotelDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of a different class throws an exception whose message names the
    // field in the description string.
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'ivBack1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share_1, "field 'ivShare1'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ll_dh = Utils.findRequiredViewAsType(source, R.id.ll_dh, "field 'll_dh'", LinearLayout.class);
    target.ll_more_comment = Utils.findRequiredViewAsType(source, R.id.ll_more_comment, "field 'll_more_comment'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // The three tab layouts are separate views with their own ids; the order of these lookups has
    // no effect on the result.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tablayout3 = Utils.findRequiredViewAsType(source, R.id.tablayout3, "field 'tablayout3'", TabLayout.class);
    target.tablayout2 = Utils.findRequiredViewAsType(source, R.id.tablayout2, "field 'tablayout2'", TabLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // These four fields use findRequiredView, which returns a plain View with no class check, so
    // any widget type in the layout will fit them.
    target.viewWydp = Utils.findRequiredView(source, R.id.view_wydp, "field 'viewWydp'");
    target.viewJdzb = Utils.findRequiredView(source, R.id.view_jdzb, "field 'viewJdzb'");
    target.viewLjd = Utils.findRequiredView(source, R.id.view_ljd, "field 'viewLjd'");
    target.viewJdss = Utils.findRequiredView(source, R.id.view_jdss, "field 'viewJdss'");
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.rvPj = Utils.findRequiredViewAsType(source, R.id.rv_pj, "field 'rvPj'", RecyclerView.class);
    target.rvNear = Utils.findRequiredViewAsType(source, R.id.rv_near, "field 'rvNear'", RecyclerView.class);
    // TagFlowLayout and, below, CBRatingBar come from third-party libraries. The layout must
    // declare those exact classes, or the typed lookup fails.
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    target.tvPf = Utils.findRequiredViewAsType(source, R.id.tv_pf, "field 'tvPf'", TextView.class);
    target.tvBq1 = Utils.findRequiredViewAsType(source, R.id.tv_bq1, "field 'tvBq1'", TextView.class);
    target.tvBq2 = Utils.findRequiredViewAsType(source, R.id.tv_bq2, "field 'tvBq2'", TextView.class);
    // Four separate progress bars, each found under its own id, progress_1 to progress_4.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress1'", ProgressBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress2'", ProgressBar.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress_3, "field 'progress3'", ProgressBar.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress_4, "field 'progress4'", ProgressBar.class);
    target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
    target.tvHotelAddress = Utils.findRequiredViewAsType(source, R.id.tv_hotel_address, "field 'tvHotelAddress'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.iv_message = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'iv_message'", ImageView.class);
    target.cbRatingbar = Utils.findRequiredViewAsType(source, R.id.cb_ratingbar, "field 'cbRatingbar'", CBRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The nulling order matches the binding order, which makes it easy to check that each bound
    // field is released.
    target.ivBack1 = null;
    target.tvTitle = null;
    target.tvJl = null;
    target.cb = null;
    target.ivShare1 = null;
    target.llTop = null;
    target.ll_dh = null;
    target.ll_more_comment = null;
    target.ivPic = null;
    target.tablayout = null;
    target.tablayout3 = null;
    target.tablayout2 = null;
    target.rv = null;
    target.viewWydp = null;
    target.viewJdzb = null;
    target.viewLjd = null;
    target.viewJdss = null;
    target.scrollview = null;
    target.rvPj = null;
    target.rvNear = null;
    target.flowlayout = null;
    target.tvPf = null;
    target.tvBq1 = null;
    target.tvBq2 = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.tvHotelName = null;
    target.tvHotelAddress = null;
    target.ivPhone = null;
    target.iv_message = null;
    target.cbRatingbar = null;

    // Once target is null, the object cannot bind again; a new binding needs a new instance.
    this.target = null;
  }
}
