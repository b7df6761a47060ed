/*
 * Looks up twelve views in OneCyPtActivity's layout through ButterKnife and stores them in the
 * activity's fields. Three of them, the ivBc and ivCloose images and the tvChange text, send
 * clicks to the same onViewClicked method, which tells them apart by the view passed in. unbind
 * sets every field to null, removes the three listeners and clears the target, so it works only
 * once, after the constructor.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.search.FlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * target stays non-null from construction until unbind, and that is the only state unbind checks
 * before it tears down.
 */
public class OneCyPtActivity_ViewBinding<T extends OneCyPtActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept, because only they have listeners that unbind must
   * remove.
   */
  private View viewbf5;

  private View viewbf6;

  private View viewbf7;

  @UiThread
  public OneCyPtActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of the typed lookup because the plain View is also
    // needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    viewbf5 = view;
    // Each listener captures the final target, so it stays attached to the view until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler get a single typed lookup, which fails with the quoted
    // description if the id is missing or the type is wrong.
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewbf6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloose, "field 'ivCloose' and method 'onViewClicked'");
    target.ivCloose = Utils.castView(view, R.id.iv_cloose, "field 'ivCloose'", ImageView.class);
    viewbf7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rv_hot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'rv_hot'", RecyclerView.class);
    target.rv_country = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rv_country'", RecyclerView.class);
    target.rvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'rvAll'", RecyclerView.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.llRbtOne = Utils.findRequiredViewAsType(source, R.id.ll_rbt_one, "field 'llRbtOne'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    // searchFl is typed as the project's own FlowLayout, so the layout entry under this id must be
    // that class.
    target.searchFl = Utils.findRequiredViewAsType(source, R.id.search_fl, "field 'searchFl'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check is the only guard against a second unbind, which would otherwise reach the fields
    // of a binding already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views of a layout it has torn down.
    target.ivBc = null;
    target.tvShowName = null;
    target.tvChange = null;
    target.ivCloose = null;
    target.rv = null;
    target.rv_hot = null;
    target.rv_country = null;
    target.rvAll = null;
    target.radiogroup = null;
    target.llRbtOne = null;
    target.srl = null;
    target.searchFl = null;

    // Removing the listeners breaks the link from each view to the click classes that capture
    // target.
    viewbf5.setOnClickListener(null);
    viewbf5 = null;
    viewbf6.setOnClickListener(null);
    viewbf6 = null;
    viewbf7.setOnClickListener(null);
    viewbf7 = null;

    // target is cleared last, so a later unbind fails the check above rather than running the
    // clean-up again.
    this.target = null;
  }
}
