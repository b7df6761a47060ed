/*
 * Binds the activity's lvSheng field to the ListView with id lv_sheng inside the given source
 * view, and unbind() clears that field again.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ShengActivity_ViewBinding<T extends ShengActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShengActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lvSheng = Utils.findRequiredViewAsType(source, R.id.lv_sheng, "field 'lvSheng'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSheng = null;

    this.target = null;
  }
}
