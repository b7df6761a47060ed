/*
 * Looks up nine views in a FeedbackActivity layout by id and assigns them to the activity's
 * fields, checking each view's class. unbind() sets all nine back to null. No click listeners are
 * attached here, so any event handling on these views must be set up by the activity itself.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is not of the stated class, so the layout
   * must contain all nine views with matching types.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.feedRbOne = Utils.findRequiredViewAsType(source, R.id.feed_rb_one, "field 'feedRbOne'", RadioButton.class);
    target.feedRbTwo = Utils.findRequiredViewAsType(source, R.id.feed_rb_two, "field 'feedRbTwo'", RadioButton.class);
    target.feedRbThree = Utils.findRequiredViewAsType(source, R.id.feed_rb_three, "field 'feedRbThree'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.feedEt = Utils.findRequiredViewAsType(source, R.id.feed_et, "field 'feedEt'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // tv_add is bound as a plain TextView with no click handling attached here.
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the activity's references to the view tree.
    target.feedRbOne = null;
    target.feedRbTwo = null;
    target.feedRbThree = null;
    target.rg = null;
    target.rvPhoto = null;
    target.feedEt = null;
    target.etPhone = null;
    target.tvNumber = null;
    target.tv_add = null;

    // Clearing target is what makes a later unbind call fail the guard above.
    this.target = null;
  }
}
