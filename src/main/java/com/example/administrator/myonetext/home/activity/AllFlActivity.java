/*
 * Shows every category from a list passed in the starting intent as a five-column grid, and opens
 * FoodAndProductActivity for the tapped category. initView builds the grid, then initData fills it
 * from the intent extra and wires the click handler.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.adapter.HomeAllTypeAdapter;
import com.example.administrator.myonetext.home.bean.HomeTypeBean;

import java.util.List;

public class AllFlActivity extends BaseActivity {

    private RecyclerView rv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_fl;
    }

    @Override
    protected void initToobar() {
        setToolbarTitle("全部","");
    }

    @Override
    protected void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 5));
    }

    @Override
    protected void initData() {
        // Reads the list stored under "allfl". It is final so the click handler indexes into the
        // same list the adapter shows.
        final List<HomeTypeBean.MessageBean> messageBeanList = (List<HomeTypeBean.MessageBean>) getIntent().getSerializableExtra("allfl");
        HomeAllTypeAdapter homeAllTypeAdapter = new HomeAllTypeAdapter(R.layout.hometype_layout,messageBeanList,this);
        homeAllTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AllFlActivity.this, FoodAndProductActivity.class);
                // Position maps straight into messageBeanList, so tapping the third cell sends
                // that item's CId under the key "FoodAndProductActivity".
                intent.putExtra("FoodAndProductActivity", messageBeanList.get(position).getCId());
                startActivity(intent);
            }
        });
        // rv must already be set by initView before this runs.
        rv.setAdapter(homeAllTypeAdapter);
    }
}
