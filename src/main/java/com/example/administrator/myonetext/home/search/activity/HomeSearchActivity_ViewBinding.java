/*
 * Binds the search screen's back image, search field, search button, tab bar and pager to views in
 * the activity's layout, and clears them on unbind. All five are required views.
 */
package com.example.administrator.myonetext.home.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, and the fields bound before the failure stay
    // set.
    target.ivbc = Utils.findRequiredViewAsType(source, R.id.ivbc, "field 'ivbc'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran. It must run only once per binding.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All five fields are nulled so the activity keeps no view references after unbind.
    target.ivbc = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.tablayout = null;
    target.vp = null;

    // Clearing target is what makes a repeat call throw.
    this.target = null;
  }
}
