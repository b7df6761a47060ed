/*
 * Looks up the four views of one sub-order row inside the row view and stores them into the fields
 * of an ItemlistAdapter.ViewHolder, then sets them back to null on unbind. Unbind can run only
 * once, because it clears the stored target and a later call throws IllegalStateException.
 */
package com.example.administrator.myonetext.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.MyListView;

public class ItemlistAdapter$ViewHolder_ViewBinding<T extends ItemlistAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemlistAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the field name in the
    // message.
    target.my_lv = Utils.findRequiredViewAsType(source, R.id.my_lv, "field 'my_lv'", MyListView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_yf = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tv_yf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, which is reported as an error rather than ignored.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.my_lv = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_yf = null;

    this.target = null;
  }
}
