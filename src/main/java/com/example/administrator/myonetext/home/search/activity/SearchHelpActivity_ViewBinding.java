/*
 * Connects the layout's views to the nine annotated fields of a SearchHelpActivity and later
 * clears them. The constructor looks each view up by id in the given root and casts it to the
 * field's type. Unbind sets all of them and the target back to null.
 */
package com.example.administrator.myonetext.home.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchHelpActivity_ViewBinding<T extends SearchHelpActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHelpActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name is used in that error.
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.ivbc = Utils.findRequiredViewAsType(source, R.id.ivbc, "field 'ivbc'", ImageView.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.searchMll = Utils.findRequiredViewAsType(source, R.id.search_mll, "field 'searchMll'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fl = null;
        target.rv = null;
        target.ivbc = null;
        target.rl_root = null;
        target.tvLine = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.refreshLayout = null;
        target.searchMll = null;

        // Dropping the target marks the binding as cleared for the check above.
        this.target = null;
    }
}
