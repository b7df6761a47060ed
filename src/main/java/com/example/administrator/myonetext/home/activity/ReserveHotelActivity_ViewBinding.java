/*
 * Looks up the reserve-hotel screen's views under a root view and stores each one into a field of
 * a ReserveHotelActivity, then clears those same fields when released. The constructor does every
 * lookup at once, so the activity's view fields are usable only after it runs and before unbind.
 * The unbind method reverses the work and can run once per binding: it nulls the target reference,
 * so a second call throws.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.flipboard.bottomsheet.BottomSheetLayout;

/**
 * Typed on T so one binding fills the fields declared on ReserveHotelActivity for that class or
 * any subclass of it. It implements Unbinder so whoever holds it can release the fields through
 * that interface.
 */
public class ReserveHotelActivity_ViewBinding<T extends ReserveHotelActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Marked for the main thread because it touches views. The source must be a root that contains
   * every id looked up below.
   */
  @UiThread
  public ReserveHotelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // text names the field in the error ButterKnife raises when the id is missing. So a layout
    // lacking any one of these ids makes construction fail instead of leaving a null field.
    target.nsc = Utils.findRequiredViewAsType(source, R.id.nsc, "field 'nsc'", NestedScrollView.class);
    target.ivBack1 = Utils.findRequiredViewAsType(source, R.id.iv_back_1, "field 'ivBack1'", ImageView.class);
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    target.llRturn = Utils.findRequiredViewAsType(source, R.id.ll_rturn, "field 'llRturn'", LinearLayout.class);
    target.llDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    target.tv_r_title = Utils.findRequiredViewAsType(source, R.id.tv_r_title, "field 'tv_r_title'", TextView.class);
    target.tv_hhb_money = Utils.findRequiredViewAsType(source, R.id.tv_hhb_money, "field 'tv_hhb_money'", TextView.class);
    target.tvHotelDetail = Utils.findRequiredViewAsType(source, R.id.tv_hotel_detail, "field 'tvHotelDetail'", TextView.class);
    target.ivShare1 = Utils.findRequiredViewAsType(source, R.id.iv_share_1, "field 'ivShare1'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llRoomNum = Utils.findRequiredViewAsType(source, R.id.ll_room_num, "field 'llRoomNum'", LinearLayout.class);
    target.ll_ddsj = Utils.findRequiredViewAsType(source, R.id.ll_ddsj, "field 'll_ddsj'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    // The bottom sheet is the Flipboard bottomsheet class, so the layout must declare that class
    // at this id for the cast to succeed.
    target.bottomsheet = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomsheet'", BottomSheetLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tv_room_tip = Utils.findRequiredViewAsType(source, R.id.tv_room_tip, "field 'tv_room_tip'", TextView.class);
    target.tvAllTime = Utils.findRequiredViewAsType(source, R.id.tv_allTime, "field 'tvAllTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tv_kksm = Utils.findRequiredViewAsType(source, R.id.tv_kksm, "field 'tv_kksm'", TextView.class);
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.tv_all_money = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tv_all_money'", TextView.class);
    target.ll_room_select = Utils.findRequiredViewAsType(source, R.id.ll_room_select, "field 'll_room_select'", LinearLayout.class);
    target.iv_room_num = Utils.findRequiredViewAsType(source, R.id.iv_room_num, "field 'iv_room_num'", ImageView.class);
    // Stored as a CheckBox, so the view at cb_hhb must be a CheckBox or a subclass of it.
    target.cb_hhb = Utils.findRequiredViewAsType(source, R.id.cb_hhb, "field 'cb_hhb'", CheckBox.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tv_tj = Utils.findRequiredViewAsType(source, R.id.tv_tj, "field 'tv_tj'", TextView.class);
    target.tv_cate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tv_cate'", TextView.class);
    // etName, etPhone and etIdcard are EditText references, so their typed text can be read
    // through these fields until unbind clears them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
  }

  /**
   * Marked CallSuper so that an override in a subclass binding still has to call this method, or
   * these fields would stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first call nulls target, so any repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // holds the activity either.
    this.target = null;

    // Every field set in the constructor is reset to null here, one for one. A field added to the
    // constructor needs a matching line here, or it keeps its view after unbind.
    target.nsc = null;
    target.ivBack1 = null;
    target.rvRoom = null;
    target.llRturn = null;
    target.llDate = null;
    target.tv_r_title = null;
    target.tv_hhb_money = null;
    target.tvHotelDetail = null;
    target.ivShare1 = null;
    target.ivPic = null;
    target.llTop = null;
    target.llRoomNum = null;
    target.ll_ddsj = null;
    target.llDetail = null;
    target.bottomsheet = null;
    target.tvStartTime = null;
    target.tv_room_tip = null;
    target.tvAllTime = null;
    target.tvEndTime = null;
    target.tv_kksm = null;
    target.tv_yhj = null;
    target.tv_all_money = null;
    target.ll_room_select = null;
    target.iv_room_num = null;
    target.cb_hhb = null;
    target.iv_detail = null;
    target.tvRoomType = null;
    target.tvPrice = null;
    target.tv_tj = null;
    target.tv_cate = null;
    target.etName = null;
    target.etPhone = null;
    target.etIdcard = null;
    target.tvTime = null;
    target.iv_time = null;
  }
}
