/*
 * Connects DetailsFragment's annotated view fields to the inflated layout. The constructor looks
 * up each id in the source view and stores the result in the matching field. unbind sets those
 * fields and the kept target back to null, so the binding can be cleared only once.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class DetailsFragment_ViewBinding<T extends DetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", LinearLayout.class);
    target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tvPweight = Utils.findRequiredViewAsType(source, R.id.tv_pweight, "field 'tvPweight'", TextView.class);
    target.tvPpaoz = Utils.findRequiredViewAsType(source, R.id.tv_ppaoz, "field 'tvPpaoz'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picture = null;
    target.name = null;
    target.score = null;
    target.adress = null;
    target.phone = null;
    target.num = null;
    target.tvPweight = null;
    target.tvPpaoz = null;
    target.tl = null;
    target.vp = null;

    // Dropping the reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
