/*
 * Renders second-level categories, each with its title and a nested three-column grid of its
 * third-level categories. Tapping a grid cell flips that category's select flag in the bean and
 * reports the change to the host through SelectInterFace, with "add" or "delete" and the category
 * id. The flag lives in the bean list, so selections survive rebinding even though each bind
 * builds a fresh inner adapter.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.mine.bean.Type2Bean;

import java.util.List;

public class SxRightAdapter extends BaseQuickAdapter<Type2Bean.MessageBean, BaseViewHolder>{
    Context context;
    SelectInterFace selectInterFace;
    List<String> cidList;
    public SxRightAdapter(SelectInterFace selectInterFace, Context context, int layoutResId, @Nullable List<Type2Bean.MessageBean> data, List<String> cidList) {
        super(layoutResId, data);
        this.context = context;
        this.selectInterFace = selectInterFace;
        this.cidList = cidList;
    }

    @Override
    protected void convert(BaseViewHolder helper, Type2Bean.MessageBean item) {
        helper.setText(R.id.tv_title,item.getCName());
        List<Type2Bean.MessageBean.PCateThrBean> pCateThr = item.getPCateThr();
        RecyclerView recyclerView = helper.getView(R.id.rv_right_inner);
        // A new inner adapter is built on every bind over this item's own list, so its clicks
        // always refer to this row's categories.
        RightInnerTwoTypeAdapter adapter = new RightInnerTwoTypeAdapter(context, R.layout.adapter_sxright_item_layout, pCateThr);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // A selected cell becomes unselected and is reported as "delete". An unselected
                // cell becomes selected and is reported as "add".
                if (pCateThr.get(position).isSelect()){
                    pCateThr.get(position).setSelect(false);
                    selectInterFace.select("delete",pCateThr.get(position).getCId());
                }else {
                    pCateThr.get(position).setSelect(true);
                    selectInterFace.select("add",pCateThr.get(position).getCId());
                }
                // Redraws the inner grid so the changed flag shows.
                adapter.notifyDataSetChanged();

            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setAdapter(adapter);
    }
    /**
     * The host implements this callback; str is either "add" or "delete", and cid is the tapped
     * third-level category id.
     */
    public interface SelectInterFace{
        void select(String str,String cid);
    }
}
