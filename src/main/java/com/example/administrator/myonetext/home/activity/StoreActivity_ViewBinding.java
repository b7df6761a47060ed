/*
 * Binds the store screen's views into StoreActivity's fields and sends clicks on four of them to
 * the activity, and unbind undoes all of it. The constructor looks up every view as required, so
 * it must run after the layout exists in source. The four clickable views are also kept in this
 * class's own fields so unbind can detach their listeners. Unbind clears the target's fields, then
 * those listeners, then the target, and can succeed only once.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the back button's click listener; the other three ViewRef
   * fields do the same for their views.
   */
  private View reClickBackViewRef;

  private View ivShareViewRef;

  private View storeTvScViewRef;

  private View homeLlSearchViewRef;

  @UiThread
  public StoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because it is used twice: cast into the field and given a
    // listener. The description string names both the field and the method, for the error raised
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", ImageView.class);
    reClickBackViewRef = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the clicked view to onViewClicked so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step, and this class keeps no
    // reference to them.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.storePicture = Utils.findRequiredViewAsType(source, R.id.storePicture, "field 'storePicture'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeTy = Utils.findRequiredViewAsType(source, R.id.store_ty, "field 'storeTy'", TabLayout.class);
    target.storeVp = Utils.findRequiredViewAsType(source, R.id.store_vp, "field 'storeVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.store_tv_sc, "field 'storeTvSc' and method 'onViewClicked'");
    target.storeTvSc = Utils.castView(view, R.id.store_tv_sc, "field 'storeTvSc'", TextView.class);
    storeTvScViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPf1 = Utils.findRequiredViewAsType(source, R.id.iv_pf_1, "field 'ivPf1'", ImageView.class);
    target.ivPf2 = Utils.findRequiredViewAsType(source, R.id.iv_pf_2, "field 'ivPf2'", ImageView.class);
    target.ivPf3 = Utils.findRequiredViewAsType(source, R.id.iv_pf_3, "field 'ivPf3'", ImageView.class);
    target.ivPf4 = Utils.findRequiredViewAsType(source, R.id.iv_pf_4, "field 'ivPf4'", ImageView.class);
    target.ivPf5 = Utils.findRequiredViewAsType(source, R.id.iv_pf_5, "field 'ivPf5'", ImageView.class);
    target.tvFs = Utils.findRequiredViewAsType(source, R.id.tv_fs, "field 'tvFs'", TextView.class);
    target.flLl = Utils.findRequiredViewAsType(source, R.id.fl_ll, "field 'flLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_ll_search, "field 'homeLlSearch' and method 'onViewClicked'");
    target.homeLlSearch = Utils.castView(view, R.id.home_ll_search, "field 'homeLlSearch'", LinearLayout.class);
    homeLlSearchViewRef = view;
    // Unlike the other three clickable views, the search row calls the no-argument onViewClicked
    // overload, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ivAx1 = Utils.findRequiredViewAsType(source, R.id.iv_ax_1, "field 'ivAx1'", ImageView.class);
    target.ivAx2 = Utils.findRequiredViewAsType(source, R.id.iv_ax_2, "field 'ivAx2'", ImageView.class);
    target.ivAx3 = Utils.findRequiredViewAsType(source, R.id.iv_ax_3, "field 'ivAx3'", ImageView.class);
    target.ivAx4 = Utils.findRequiredViewAsType(source, R.id.iv_ax_4, "field 'ivAx4'", ImageView.class);
    target.ivAx5 = Utils.findRequiredViewAsType(source, R.id.iv_ax_5, "field 'ivAx5'", ImageView.class);
    target.llType1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'llType1'", LinearLayout.class);
    target.ivZs1 = Utils.findRequiredViewAsType(source, R.id.iv_zs_1, "field 'ivZs1'", ImageView.class);
    target.ivZs2 = Utils.findRequiredViewAsType(source, R.id.iv_zs_2, "field 'ivZs2'", ImageView.class);
    target.ivZs3 = Utils.findRequiredViewAsType(source, R.id.iv_zs_3, "field 'ivZs3'", ImageView.class);
    target.ivZs4 = Utils.findRequiredViewAsType(source, R.id.iv_zs_4, "field 'ivZs4'", ImageView.class);
    target.ivZs5 = Utils.findRequiredViewAsType(source, R.id.iv_zs_5, "field 'ivZs5'", ImageView.class);
    target.llType2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'llType2'", LinearLayout.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set by the constructor is nulled so the activity no longer holds its views after
    // unbinding.
    target.reClickBack = null;
    target.etSearch = null;
    target.storePicture = null;
    target.storeName = null;
    target.ivShare = null;
    target.storeTy = null;
    target.storeVp = null;
    target.storeTvSc = null;
    target.ivPf1 = null;
    target.ivPf2 = null;
    target.ivPf3 = null;
    target.ivPf4 = null;
    target.ivPf5 = null;
    target.tvFs = null;
    target.flLl = null;
    target.homeLlSearch = null;
    target.ivAx1 = null;
    target.ivAx2 = null;
    target.ivAx3 = null;
    target.ivAx4 = null;
    target.ivAx5 = null;
    target.llType1 = null;
    target.ivZs1 = null;
    target.ivZs2 = null;
    target.ivZs3 = null;
    target.ivZs4 = null;
    target.ivZs5 = null;
    target.llType2 = null;
    target.llType3 = null;

    // Listeners are removed through the stored views because the target's own fields were just
    // cleared.
    reClickBackViewRef.setOnClickListener(null);
    reClickBackViewRef = null;
    ivShareViewRef.setOnClickListener(null);
    ivShareViewRef = null;
    storeTvScViewRef.setOnClickListener(null);
    storeTvScViewRef = null;
    homeLlSearchViewRef.setOnClickListener(null);
    homeLlSearchViewRef = null;

    this.target = null;
  }
}
