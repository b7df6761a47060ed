/*
 * Binds the five @BindView views of MyTeamActivity from its inflated layout into the activity's
 * fields, and unbind sets them back to null. No click listeners are attached here, because the
 * activity sets its own in initView. Each lookup throws if the layout lacks the id or the view has
 * another type. A second unbind throws because target is cleared at its end.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamActivity_ViewBinding<T extends MyTeamActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyTeamActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvYqhy = Utils.findRequiredViewAsType(source, R.id.tv_yqhy, "field 'tvYqhy'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbAll = null;
    target.tvYqhy = null;
    target.rv = null;
    target.refresh = null;
    target.tvSendMessage = null;

    this.target = null;
  }
}
