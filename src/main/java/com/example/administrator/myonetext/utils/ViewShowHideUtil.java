package com.example.administrator.myonetext.utils;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;

/**
 * The store grade badges of a row: grade type 1, 2 and 3 show the rows ll_type1 (iv_ax_*),
 * ll_type2 (iv_zs_*) and ll_type3 (iv_pf_*); grade n from 1 to 4 shows the first n icons, any
 * other grade all five.
 */
public class ViewShowHideUtil {
    private static final int[] TYPE_ROWS = {R.id.ll_type1, R.id.ll_type2, R.id.ll_type3};
    private static final int[][] ICONS = {
            {R.id.iv_ax_1, R.id.iv_ax_2, R.id.iv_ax_3, R.id.iv_ax_4, R.id.iv_ax_5},
            {R.id.iv_zs_1, R.id.iv_zs_2, R.id.iv_zs_3, R.id.iv_zs_4, R.id.iv_zs_5},
            {R.id.iv_pf_1, R.id.iv_pf_2, R.id.iv_pf_3, R.id.iv_pf_4, R.id.iv_pf_5}};
    private View root;

    /** Points the util at a list row. */
    public void findView(BaseViewHolder holder) {
        root = holder.itemView;
    }

    /** Points the util at a view holding the badge rows. */
    public void findView2(View view) {
        root = view;
    }

    public void typeGone(String gradeType, String grade) {
        int type;
        try {
            type = Integer.parseInt(gradeType) - 1;
        } catch (NumberFormatException e) {
            type = -1;
        }
        int shown = 5;
        if ("1".equals(grade) || "2".equals(grade) || "3".equals(grade) || "4".equals(grade)) {
            shown = Integer.parseInt(grade);
        }
        for (int t = 0; t < TYPE_ROWS.length; t++) {
            View row = root.findViewById(TYPE_ROWS[t]);
            if (row != null) {
                row.setVisibility(t == type ? View.VISIBLE : View.GONE);
            }
            for (int i = 0; i < ICONS[t].length; i++) {
                ImageView icon = root.findViewById(ICONS[t][i]);
                if (icon != null) {
                    icon.setVisibility(t == type && i >= shown ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
}
