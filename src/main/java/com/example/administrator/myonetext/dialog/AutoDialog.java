/*
 * Bottom-sheet dialog that lists products and lets the user remove them one by one before
 * confirming. setData must come before the dialog is shown, because onCreate reads its context and
 * list. The list is kept as the caller's reference, so removals change the caller's list.
 * Confirming passes that list to the ShowListChange listener set by setChange, and removing the
 * last item closes the dialog without calling it.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.CommonUtils;
import com.example.administrator.myonetext.mine.bean.ProductDataBean;

import java.util.List;

/*
 * 购物车，显示车内的联单商品
 *
 * */
public class AutoDialog extends Dialog implements View.OnClickListener {
    /**
     * Set only by setData and separate from the Dialog's own context; the layout manager and image
     * loading use it.
     */
    private Context context;
    private ImageView ivBack;
    private RecyclerView rv;
    private TextView tvOk;
    private List<ProductDataBean.MsgBean> list;
    public void setChange(ShowListChange change) {
        this.change = change;
    }

    private ShowListChange change;

    public AutoDialog(@NonNull Context context) {
        super(context, R.style.DialogStyleBottom);
    }

    public void setData(@NonNull Context context, List<ProductDataBean.MsgBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_dialog);
        // Full width, content height and bottom gravity make the window sit as a sheet along the
        // bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        ivBack = (ImageView) findViewById(R.id.iv_bc);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this same list, so the removal below changes its rows as well.
        OnlyAutosAdapter adapter = new OnlyAutosAdapter(R.layout.item_product_autos, list, context);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With 3 items, tapping position 1 removes that item and animates its row out,
                // then refreshes every row; once the list is empty the dialog closes.
                list.remove(position);
                adapter.notifyItemRemoved(position);
                adapter.notifyDataSetChanged();
                if (list.size()<1){
                    AutoDialog.this.dismiss();
                }
            }
        });
        rv.setAdapter(adapter);
        ivBack.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bc:
                dismiss();
                break;
            case R.id.tv_ok:
                // change must be set before confirming; it receives the list after any removals.
                change.listChange(list);
                dismiss();
                break;
        }
    }

    private class OnlyAutosAdapter extends BaseQuickAdapter<ProductDataBean.MsgBean, BaseViewHolder> {
        private Context context;

        private OnlyAutosAdapter(@LayoutRes int layoutResId, @Nullable List<ProductDataBean.MsgBean> data, Context context) {
            super(layoutResId, data);
            this.context = context;
        }

        /**
         * Binds name and a yen-prefixed price, and registers iv_add as a child click so the
         * dialog's OnItemChildClickListener, which removes the row, receives it.
         */
        @Override
        protected void convert(BaseViewHolder helper, ProductDataBean.MsgBean item) {
        //helper获取视图
            helper.setText(R.id.tv_name, item.getPname()).setText(R.id.tv_price, "\u00a5" + item.getShopprice())
                    .addOnClickListener(R.id.iv_add);
            ImageView ivAdd = (ImageView) helper.getView(R.id.iv_add);
            ivAdd.setImageResource(R.drawable.icon_jh);
            ImageView ivShow= (ImageView)helper.getView(R.id.iv_show);
            CommonUtils.imageUrlRadius(context, item.getPicurl(), ivShow, 5, false, false, false, false);

        }
    }

    /**
     * Callback that receives the remaining products when the user confirms.
     */
    public interface ShowListChange {
        public void listChange(List<ProductDataBean.MsgBean> list);
    }
}
