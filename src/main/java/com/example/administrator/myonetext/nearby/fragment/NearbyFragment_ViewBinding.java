/*
 * Binds NearbyFragment's view fields from an inflated view and clears them again. The constructor
 * looks up each resource id in source and stores the cast view in the matching field of target;
 * unbind sets the same fields to null and drops target, so it can run only once. Adding a view
 * field means adding one lookup in the constructor and one null assignment in unbind.
 */
package com.example.administrator.myonetext.nearby.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.nearby.view.DragFloatImageView;

public class NearbyFragment_ViewBinding<T extends NearbyFragment> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each lookup throws when the id is missing from source or the view has another type, and the
   * quoted field name appears in the error message.
   */
  @UiThread
  public NearbyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'tvPlace'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.llClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    target.rv_top = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rv_top'", RecyclerView.class);
    // The map view is bound like any other view; none of its lifecycle calls are made here.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.llTopAll = Utils.findRequiredViewAsType(source, R.id.ll_top_all, "field 'llTopAll'", LinearLayout.class);
    // design_bottom_sheet and design_bottom_sheet2 are looked up as RelativeLayout, so the layout
    // must declare them with that type.
    target.design_bottom_sheet = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet, "field 'design_bottom_sheet'", RelativeLayout.class);
    target.design_bottom_sheet2 = Utils.findRequiredViewAsType(source, R.id.design_bottom_sheet2, "field 'design_bottom_sheet2'", RelativeLayout.class);
    // iv_location is looked up as the custom DragFloatImageView, so the layout must use that class
    // for this id.
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", DragFloatImageView.class);
    target.llSxall = Utils.findRequiredViewAsType(source, R.id.ll_sxall, "field 'llSxall'", LinearLayout.class);
    // The field and id names differ here: fraBottomSheet is bound from coor_layout as a
    // CoordinatorLayout.
    target.fraBottomSheet = Utils.findRequiredViewAsType(source, R.id.coor_layout, "field 'fraBottomSheet'", CoordinatorLayout.class);
    // rvNearShop and llSxall are looked up in the fragment's own view, so they are different view
    // objects from the ones BaseFullBottomSheetFragment inflates, even though the ids match.
    target.rvNearShop = Utils.findRequiredViewAsType(source, R.id.rv_near_shop, "field 'rvNearShop'", RecyclerView.class);
    // The four rows ll_sx1 to ll_sx4 and their labels tv_sx1 to tv_sx4 are bound in matching
    // order.
    target.ll_sx1 = Utils.findRequiredViewAsType(source, R.id.ll_sx1, "field 'll_sx1'", LinearLayout.class);
    target.ll_sx2 = Utils.findRequiredViewAsType(source, R.id.ll_sx2, "field 'll_sx2'", LinearLayout.class);
    target.ll_sx3 = Utils.findRequiredViewAsType(source, R.id.ll_sx3, "field 'll_sx3'", LinearLayout.class);
    target.ll_sx4 = Utils.findRequiredViewAsType(source, R.id.ll_sx4, "field 'll_sx4'", LinearLayout.class);
    target.tv_sx1 = Utils.findRequiredViewAsType(source, R.id.tv_sx1, "field 'tv_sx1'", TextView.class);
    target.tv_sx2 = Utils.findRequiredViewAsType(source, R.id.tv_sx2, "field 'tv_sx2'", TextView.class);
    target.tv_sx3 = Utils.findRequiredViewAsType(source, R.id.tv_sx3, "field 'tv_sx3'", TextView.class);
    target.tv_sx4 = Utils.findRequiredViewAsType(source, R.id.tv_sx4, "field 'tv_sx4'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvShopScore = Utils.findRequiredViewAsType(source, R.id.tv_shop_score, "field 'tvShopScore'", TextView.class);
    target.ivShopDetail = Utils.findRequiredViewAsType(source, R.id.iv_shop_detail, "field 'ivShopDetail'", ImageView.class);
    target.tvHpay = Utils.findRequiredViewAsType(source, R.id.tv_hpay, "field 'tvHpay'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llShopDetail = Utils.findRequiredViewAsType(source, R.id.ll_shop_detail, "field 'llShopDetail'", LinearLayout.class);
    target.llDaoHang = Utils.findRequiredViewAsType(source, R.id.ll_daohang, "field 'llDaoHang'", LinearLayout.class);
    // rlShopType is bound from rl_show_type, so search by the id, not the field name.
    target.rlShopType = Utils.findRequiredViewAsType(source, R.id.rl_show_type, "field 'rlShopType'", RelativeLayout.class);
    // The lookups don't depend on each other, so their order only matters for which missing view
    // is reported first.
    target.ll_network = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'll_network'", LinearLayout.class);
    target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the fragment keeps no reference to the old view hierarchy;
    // each lookup in the constructor has a matching line here.
    target.tvPlace = null;
    target.et_search = null;
    target.llClose = null;
    target.rv_top = null;
    target.mapView = null;
    target.tv_bottom = null;
    target.llTopAll = null;
    target.design_bottom_sheet = null;
    target.design_bottom_sheet2 = null;
    target.iv_location = null;
    target.llSxall = null;
    target.fraBottomSheet = null;
    target.rvNearShop = null;
    target.ll_sx1 = null;
    target.ll_sx2 = null;
    target.ll_sx3 = null;
    target.ll_sx4 = null;
    target.tv_sx1 = null;
    target.tv_sx2 = null;
    target.tv_sx3 = null;
    target.tv_sx4 = null;
    target.tvShopName = null;
    target.tvDistance = null;
    target.tvShopScore = null;
    target.ivShopDetail = null;
    target.tvHpay = null;
    target.tvAddress = null;
    target.llShopDetail = null;
    target.llDaoHang = null;
    target.rlShopType = null;
    target.ll_network = null;
    target.tvNetwork = null;

    // target is cleared last, which marks this binding as used up.
    this.target = null;
  }
}
