/*
 * Looks up eighteen views for HotleOneFragment by id in a root view and assigns them to its
 * fields, then nulls them all in unbind.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotleOneFragment_ViewBinding<T extends HotleOneFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotleOneFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view is not of the
    // given class, so the layout must contain every id below.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_sx_all = Utils.findRequiredViewAsType(source, R.id.ll_sx_all, "field 'll_sx_all'", LinearLayout.class);
    target.ll_sx_popup = Utils.findRequiredViewAsType(source, R.id.ll_sx_popup, "field 'll_sx_popup'", LinearLayout.class);
    target.ll_sx = Utils.findRequiredViewAsType(source, R.id.ll_sx, "field 'll_sx'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_date1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tv_date1'", TextView.class);
    target.tv_date2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tv_date2'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.tv_sx_city = Utils.findRequiredViewAsType(source, R.id.tv_sx_city, "field 'tv_sx_city'", TextView.class);
    target.tv_now_address = Utils.findRequiredViewAsType(source, R.id.tv_now_address, "field 'tv_now_address'", TextView.class);
    // The field name and id differ here: backgroundview is the view with id view, found as a plain
    // View without a type check.
    target.backgroundview = Utils.findRequiredView(source, R.id.view, "field 'backgroundview'");
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ll_rturn = Utils.findRequiredViewAsType(source, R.id.ll_rturn, "field 'll_rturn'", LinearLayout.class);
    // ivBack1 and ivShare1 take the ids iv_back_1 and iv_share_1.
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'ivBack1'", ImageView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share_1, "field 'ivShare1'", ImageView.class);
    // TagFlowLayout comes from the flowlayout library imported above.
    target.flowlayout1 = Utils.findRequiredViewAsType(source, R.id.flowlayout1, "field 'flowlayout1'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.ll_top = null;
    target.ll_sx_all = null;
    target.ll_sx_popup = null;
    target.ll_sx = null;
    target.tv_title = null;
    target.tv_date1 = null;
    target.tv_date2 = null;
    target.tv_reset = null;
    target.tv_ok = null;
    target.tv_sx_city = null;
    target.tv_now_address = null;
    target.backgroundview = null;
    target.smart = null;
    target.ll_rturn = null;
    target.ivBack1 = null;
    target.ivShare1 = null;
    target.flowlayout1 = null;

    this.target = null;
  }
}
