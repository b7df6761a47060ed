/*
 * Fills the fragment's three view fields from its inflated layout and clears them again later. The
 * constructor finds each id under the given root view and fails if it is missing or of the wrong
 * type. unbind sets the fields and the stored target to null, so calling it a second time throws
 * IllegalStateException.
 */
package com.example.administrator.myonetext.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("UnusedDeclaration")
public class CompletedOrderFragment_ViewBinding<T extends CompletedOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CompletedOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.orderlist = Utils.findRequiredViewAsType(source, R.id.orderlist, "field 'orderlist'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.orderlist = null;
        target.refreshLayout = null;
        target.llEmpty = null;

        this.target = null;
    }
}
