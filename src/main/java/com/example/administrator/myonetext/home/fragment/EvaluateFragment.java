/*
 * Builds the evaluation screen as a RecyclerView whose header holds a FlowLayout of filter tags.
 * Each tag is a TextView taken out of its own inflated row, styled, and given a click handler that
 * toasts its text. Only the first tag gets the highlighted look. The same fixed string list feeds
 * both the tags and the adapter, so the list shows one row per tag.
 */
package com.example.administrator.myonetext.home.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.MyBaseFragment;
import com.example.administrator.myonetext.home.adapter.EvaluateAdapter;
import com.example.administrator.myonetext.home.search.FlowLayout;
import com.example.administrator.myonetext.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateFragment extends MyBaseFragment {


    @Override
    protected int setView() {
        return R.layout.evaluate_layout;
    }

    @Override
    protected void initView(View view) {
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        View headeView = View.inflate(getActivity(), R.layout.evaluate_rvheader, null);
        final FlowLayout fl = (FlowLayout) headeView.findViewById(R.id.fl);
        // Fixed label strings; their count sets both the number of tags and the number of adapter
        // rows (six).
        List<String>list=new ArrayList<>();
        list.add("全部 663445345346");
        list.add("全部");
        list.add("全部 64444444466");
        list.add("全部 66455456");
        list.add("全部 6546466");
        list.add("全部 66666666");
        for (int i = 0; i < list.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) View.inflate(getActivity(), R.layout.pro_popu_text, null);
            final TextView tv_text = (TextView) linearLayout.findViewById(R.id.tv_text);
            // Index 0 gets white text on the pj2 background, and every other tag gets grey text on
            // the pj background, so the first tag looks selected.
            if (i==0){
                tv_text.setTextColor(Color.WHITE);
                tv_text.setBackground(getResources().getDrawable(R.drawable.pj2_radius_15));
            }else {
                tv_text.setTextColor(Color.parseColor("#666666"));
                tv_text.setBackground(getResources().getDrawable(R.drawable.pj_radius_15));
            }
            // A view can have only one parent, so tv_text must leave its inflated row before
            // fl.addView; otherwise that call throws.
            linearLayout.removeView(tv_text);
            tv_text.setText(list.get(i));
            // The listener reads the text at click time, so it toasts whatever label the tag
            // shows.
            tv_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showToast(getActivity(), tv_text.getText().toString());
                }
            });
            fl.addView(tv_text);
        }
        // The adapter receives the same list object as the tags, so each label becomes a row as
        // well.
        EvaluateAdapter evaluateAdapter = new EvaluateAdapter(R.layout.evaluate_item_layout, list);
        rv.setAdapter(evaluateAdapter);
        // The header view carrying the FlowLayout is attached after the adapter is set on the
        // RecyclerView.
        evaluateAdapter.addHeaderView(headeView);

    }

    @Override
    protected void initData() {

    }
}
