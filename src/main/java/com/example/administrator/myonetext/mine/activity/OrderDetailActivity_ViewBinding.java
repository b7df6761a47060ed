/*
 * Binds 27 required views of the order detail layout into fields of an OrderDetailActivity, and
 * unbind sets each one back to null. The constructor only looks up and casts views; it attaches no
 * listeners, so it keeps no view references of its own. unbind clears target last, so a later call
 * trips the guard at its start.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids throws while binding; a new
    // field needs both a lookup here and a null in unbind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llKf = Utils.findRequiredViewAsType(source, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
    target.ll1Qxdd = Utils.findRequiredViewAsType(source, R.id.ll_1_qxdd, "field 'll1Qxdd'", LinearLayout.class);
    target.ll1Fk = Utils.findRequiredViewAsType(source, R.id.ll_1_fk, "field 'll1Fk'", LinearLayout.class);
    target.llAll1Dzf = Utils.findRequiredViewAsType(source, R.id.llAll1_dzf, "field 'llAll1Dzf'", LinearLayout.class);
    target.ll2Sqtk = Utils.findRequiredViewAsType(source, R.id.ll_2_sqtk, "field 'll2Sqtk'", LinearLayout.class);
    target.ll2Txfh = Utils.findRequiredViewAsType(source, R.id.ll_2_txfh, "field 'll2Txfh'", LinearLayout.class);
    target.llAll2Dfh = Utils.findRequiredViewAsType(source, R.id.llAll2_dfh, "field 'llAll2Dfh'", LinearLayout.class);
    target.ll3Ckkd = Utils.findRequiredViewAsType(source, R.id.ll_3_ckkd, "field 'll3Ckkd'", LinearLayout.class);
    target.ll3Qrsh = Utils.findRequiredViewAsType(source, R.id.ll_3_qrsh, "field 'll3Qrsh'", LinearLayout.class);
    target.llAll3Dsh = Utils.findRequiredViewAsType(source, R.id.llAll3_dsh, "field 'llAll3Dsh'", LinearLayout.class);
    target.ll4Ckkd = Utils.findRequiredViewAsType(source, R.id.ll_4_ckkd, "field 'll4Ckkd'", LinearLayout.class);
    target.ll4Sqtk = Utils.findRequiredViewAsType(source, R.id.ll_4_sqtk, "field 'll4Sqtk'", LinearLayout.class);
    target.ll4Pj = Utils.findRequiredViewAsType(source, R.id.ll_4_pj, "field 'll4Pj'", LinearLayout.class);
    target.ll4Wpj = Utils.findRequiredViewAsType(source, R.id.ll_4_wpj, "field 'll4Wpj'", LinearLayout.class);
    target.llAll4Ywc = Utils.findRequiredViewAsType(source, R.id.llAll4_ywc, "field 'llAll4Ywc'", LinearLayout.class);
    target.ll5Ywc = Utils.findRequiredViewAsType(source, R.id.ll_5_ywc, "field 'll5Ywc'", LinearLayout.class);
    target.llAll5Dsh = Utils.findRequiredViewAsType(source, R.id.llAll5_dsh, "field 'llAll5Dsh'", LinearLayout.class);
    target.ll5Dsh = Utils.findRequiredViewAsType(source, R.id.ll_5_dsh, "field 'll5Dsh'", LinearLayout.class);
    target.iv_bc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
    // Field names and ids do not always match: iv_sharetop is bound from the id iv_share_top.
    target.iv_sharetop = Utils.findRequiredViewAsType(source, R.id.iv_share_top, "field 'iv_sharetop'", ImageView.class);
    target.tv_show1 = Utils.findRequiredViewAsType(source, R.id.tv_show1, "field 'tv_show1'", TextView.class);
    target.tv_vxppq = Utils.findRequiredViewAsType(source, R.id.tv_vxppq, "field 'tv_vxppq'", TextView.class);
    target.tv_vxhy = Utils.findRequiredViewAsType(source, R.id.tv_vxhy, "field 'tv_vxhy'", TextView.class);
    target.tv_vxq = Utils.findRequiredViewAsType(source, R.id.tv_vxq, "field 'tv_vxq'", TextView.class);
    // sm and fl_share are the only fields here that are neither LinearLayout, ImageView, TextView
    // nor RecyclerView, so their layout types must stay SmartRefreshLayout and FrameLayout.
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.fl_share = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'fl_share'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the activity holding no views from this layout after unbind.
    target.rv = null;
    target.llKf = null;
    target.ll1Qxdd = null;
    target.ll1Fk = null;
    target.llAll1Dzf = null;
    target.ll2Sqtk = null;
    target.ll2Txfh = null;
    target.llAll2Dfh = null;
    target.ll3Ckkd = null;
    target.ll3Qrsh = null;
    target.llAll3Dsh = null;
    target.ll4Ckkd = null;
    target.ll4Sqtk = null;
    target.ll4Pj = null;
    target.ll4Wpj = null;
    target.llAll4Ywc = null;
    target.ll5Ywc = null;
    target.llAll5Dsh = null;
    target.ll5Dsh = null;
    target.iv_bc = null;
    target.iv_sharetop = null;
    target.tv_show1 = null;
    target.tv_vxppq = null;
    target.tv_vxhy = null;
    target.tv_vxq = null;
    target.sm = null;
    target.fl_share = null;

    this.target = null;
  }
}
