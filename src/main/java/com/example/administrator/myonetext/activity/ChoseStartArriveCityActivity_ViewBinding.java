/*
 * Binds the city-picker activity's views from its inflated layout into the activity's fields, and
 * routes back-button clicks to the activity's click handler. The constructor does every lookup at
 * once, so the fields are usable only after it returns. unbind reverses the work; it may run only
 * once, and afterwards the activity's fields are null.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ChoseStartArriveCityActivity_ViewBinding<T extends ChoseStartArriveCityActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View reClickBackView;

  @UiThread
  public ChoseStartArriveCityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an IllegalStateException naming the field if source lacks the id,
    // so a layout missing any of these ids fails here rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", RelativeLayout.class);
    reClickBackView = view;
    // The debouncing listener ignores rapid repeat clicks and passes the clicked view, so the
    // handler can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView_1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView_1'", RecyclerView.class);
    target.recyclerView_2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView_2'", RecyclerView.class);
    target.recyclerView_3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView_3'", RecyclerView.class);
    target.rvSelectedCities = Utils.findRequiredViewAsType(source, R.id.rv_selected_cities, "field 'rvSelectedCities'", RecyclerView.class);
    target.selectedCountry = Utils.findRequiredViewAsType(source, R.id.text_selected_country, "field 'selectedCountry'", TextView.class);
    target.re_selected_cities = Utils.findRequiredViewAsType(source, R.id.re_selected_cities, "field 're_selected_cities'", RelativeLayout.class);
    target.textCityNumber = Utils.findRequiredViewAsType(source, R.id.city_number, "field 'textCityNumber'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reClickBack = null;
    target.recyclerView_1 = null;
    target.recyclerView_2 = null;
    target.recyclerView_3 = null;
    target.rvSelectedCities = null;
    target.selectedCountry = null;
    target.re_selected_cities = null;
    target.textCityNumber = null;
    target.editSearch = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    reClickBackView.setOnClickListener(null);
    reClickBackView = null;

    this.target = null;
  }
}
