/*
 * Connects ProductFragment's view fields to a root view and wires its click handling, using
 * ButterKnife. The constructor looks up each view by id, casts it to the field's type and stores
 * it on the target. Ten of those views also get a debounced click listener, and all ten forward to
 * the same target.onViewClicked, which has to tell them apart by the view passed in. unbind
 * reverses all of this and can only be called once per binding.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.youth.banner.Banner;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared by unbind, which uses null here
   * to detect a second call.
   */
  protected T target;

  /**
   * Each of these view fields is kept only so unbind can detach its click listener; there is one
   * per clickable view.
   */
  private View view2131231544;

  private View view2131231472;

  private View view2131231036;

  private View view2131230785;

  private View view2131230739;

  private View view2131231259;

  private View view2131231335;

  private View view2131231257;

  private View view2131231096;

  private View view2131231938;

  @UiThread
  public ProductFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first so the same object can be cast
    // into the field and also saved for unbind.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.product_details_banner, "field 'banner'", Banner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.surplusNumber = Utils.findRequiredViewAsType(source, R.id.surplus_number, "field 'surplusNumber'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.integral = Utils.findRequiredViewAsType(source, R.id.integral, "field 'integral'", TextView.class);
    // The quoted text also names onViewClicked, so a failed lookup here reports both the field and
    // the method that needed it.
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'onViewClicked'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", TextView.class);
    view2131231544 = view;
    // DebouncingOnClickListener drops repeat clicks that come in before the next main-thread post
    // runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked must branch on its id to know which of the ten
        // was pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.number, "field 'number' and method 'onViewClicked'");
    target.number = Utils.castView(view, R.id.number, "field 'number'", TextView.class);
    view2131231472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.increase, "field 'increase' and method 'onViewClicked'");
    target.increase = Utils.castView(view, R.id.increase, "field 'increase'", TextView.class);
    view2131231036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views looked up with findRequiredViewAsType, like this one, get no listener and never reach
    // onViewClicked.
    target.collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'collection'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_to_car, "field 'addToCar' and method 'onViewClicked'");
    target.addToCar = Utils.castView(view, R.id.add_to_car, "field 'addToCar'", TextView.class);
    view2131230785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Immediately_Order, "field 'ImmediatelyOrder' and method 'onViewClicked'");
    target.ImmediatelyOrder = Utils.castView(view, R.id.Immediately_Order, "field 'ImmediatelyOrder'", TextView.class);
    view2131230739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as BackScrollView, so the layout must use that class for this id or binding fails when
    // the constructor runs.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", BackScrollView.class);
    target.CustomerService = Utils.findRequiredViewAsType(source, R.id.customer_service, "field 'CustomerService'", ImageView.class);
    target.shop = Utils.findRequiredViewAsType(source, R.id.shop, "field 'shop'", ImageView.class);
    target.tvProductType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvProductType'", TextView.class);
    target.tvPweight = Utils.findRequiredViewAsType(source, R.id.tv_pweight, "field 'tvPweight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "field 'llCustomerService' and method 'onViewClicked'");
    target.llCustomerService = Utils.castView(view, R.id.ll_customer_service, "field 'llCustomerService'", LinearLayout.class);
    view2131231259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    view2131231335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    view2131231257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_zgg = Utils.findRequiredViewAsType(source, R.id.ll_zgg, "field 'll_zgg'", LinearLayout.class);
    target.yPrice = Utils.findRequiredViewAsType(source, R.id.y_price, "field 'yPrice'", TextView.class);
    target.tvFw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tvFw'", TextView.class);
    target.tvWxts = Utils.findRequiredViewAsType(source, R.id.tv_wxts, "field 'tvWxts'", TextView.class);
    target.itemTvNumber = Utils.findRequiredViewAsType(source, R.id.item_tv_number, "field 'itemTvNumber'", TextView.class);
    target.tvRqNum = Utils.findRequiredViewAsType(source, R.id.tv_rq_num, "field 'tvRqNum'", TextView.class);
    // A clickable ImageView; it shares onViewClicked with the TextView and LinearLayout views, so
    // that method should take a plain View.
    view = Utils.findRequiredView(source, R.id.iv_helppay, "field 'iv_helppay' and method 'onViewClicked'");
    target.iv_helppay = Utils.castView(view, R.id.iv_helppay, "field 'iv_helppay'", ImageView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lyg, "field 'tv_lyg' and method 'onViewClicked'");
    target.tv_lyg = Utils.castView(view, R.id.tv_lyg, "field 'tv_lyg'", TextView.class);
    view2131231938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookup with no listener, like the other views not saved in a view field.
    target.ll_lyg = Utils.findRequiredViewAsType(source, R.id.ll_lyg, "field 'll_lyg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the check fail before any field is touched, so a second
    // call throws without side effects.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor set is cleared here; a field added to the constructor needs a
    // matching line, or the fragment keeps that view after unbinding.
    target.banner = null;
    target.price = null;
    target.surplusNumber = null;
    target.name = null;
    target.integral = null;
    target.reduce = null;
    target.number = null;
    target.increase = null;
    target.collection = null;
    target.addToCar = null;
    target.ImmediatelyOrder = null;
    target.scrollView = null;
    target.CustomerService = null;
    target.shop = null;
    target.tvProductType = null;
    target.tvPweight = null;
    target.llCustomerService = null;
    target.llShop = null;
    target.llCollection = null;
    target.ll_zgg = null;
    target.yPrice = null;
    target.tvFw = null;
    target.tvWxts = null;
    target.itemTvNumber = null;
    target.tvRqNum = null;
    target.iv_helppay = null;
    target.tv_lyg = null;
    target.ll_lyg = null;

    // Each anonymous listener holds target, so a listener left on a view would keep the fragment
    // reachable from that view.
    view2131231544.setOnClickListener(null);
    view2131231544 = null;
    view2131231472.setOnClickListener(null);
    view2131231472 = null;
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131230785.setOnClickListener(null);
    view2131230785 = null;
    view2131230739.setOnClickListener(null);
    view2131230739 = null;
    view2131231259.setOnClickListener(null);
    view2131231259 = null;
    view2131231335.setOnClickListener(null);
    view2131231335 = null;
    view2131231257.setOnClickListener(null);
    view2131231257 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231938.setOnClickListener(null);
    view2131231938 = null;

    // Cleared last; a later unbind finds null and throws "Bindings already cleared."
    this.target = null;
  }
}
