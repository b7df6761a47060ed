/*
 * Binds and later releases the 21 view fields of ItemStoreAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each view by id in the inflated row and casts it to the field's type.
 * unbind nulls the same fields and then the held target. The constructor must run first, and
 * unbind may be called at most once.
 */
package com.example.administrator.myonetext.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ItemStoreAdapter$ViewHolder_ViewBinding<T extends ItemStoreAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled here; unbind sets this to null to mark the binding as
   * cleared.
   */
  protected T target;

  @UiThread
  public ItemStoreAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", TextView.class);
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
    target.ivPf1 = Utils.findRequiredViewAsType(source, R.id.iv_pf_1, "field 'ivPf1'", ImageView.class);
    target.ivPf2 = Utils.findRequiredViewAsType(source, R.id.iv_pf_2, "field 'ivPf2'", ImageView.class);
    target.ivPf3 = Utils.findRequiredViewAsType(source, R.id.iv_pf_3, "field 'ivPf3'", ImageView.class);
    target.ivPf4 = Utils.findRequiredViewAsType(source, R.id.iv_pf_4, "field 'ivPf4'", ImageView.class);
    target.ivPf5 = Utils.findRequiredViewAsType(source, R.id.iv_pf_5, "field 'ivPf5'", ImageView.class);
    target.llType3 = Utils.findRequiredViewAsType(source, R.id.ll_type3, "field 'llType3'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so its fields can be cleared before the member itself is
    // nulled.
    T target = this.target;
    // A second unbind finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled in the same order they were bound, so each bound view is released.
    target.ivProductImage = null;
    target.tvCommodityName = null;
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
    target.ivPf1 = null;
    target.ivPf2 = null;
    target.ivPf3 = null;
    target.ivPf4 = null;
    target.ivPf5 = null;
    target.llType3 = null;
    target.linearLayout = null;

    // Clearing this reference drops the binding's hold on the holder and arms the null check
    // above.
    this.target = null;
  }
}
