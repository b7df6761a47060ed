/*
 * Shows each PeopleMessageBean's name, phone and ID-card number in three editable fields. When a
 * field loses focus, its text is copied back into the same bean. So the bean list holds a field's
 * typed value only after focus has left that field, and text in a field that still has focus is
 * not yet in the list.
 */
package com.example.administrator.myonetext.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.home.bean.PeopleMessageBean;

import java.util.List;

public class PeopleMessageAdapter extends BaseQuickAdapter<PeopleMessageBean, BaseViewHolder> {
    Context context;

    public PeopleMessageAdapter(int layoutResId,@Nullable List<PeopleMessageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleMessageBean item) {
        helper.setText(R.id.et_name,item.getName());
        helper.setText(R.id.et_phone,item.getPhone());
        helper.setText(R.id.et_idcard,item.getIdCard());
        ((EditText)helper.getView(R.id.et_name)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String s = ((EditText) helper.getView(R.id.et_name)).getText().toString();
                    // Empty text is ignored, so clearing a field and leaving it keeps the bean's
                    // previous value; for example, a phone of 123 erased to "" stays 123.
                    if(!TextUtils.isEmpty(s)){
                        item.setName(s);
                    }
                }
            }
        });
        ((EditText)helper.getView(R.id.et_phone)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String s = ((EditText) helper.getView(R.id.et_phone)).getText().toString();
                    if(!TextUtils.isEmpty(s)){
                        item.setPhone(s);
                    }
                }
            }
        });
        ((EditText)helper.getView(R.id.et_idcard)).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    String s = ((EditText) helper.getView(R.id.et_idcard)).getText().toString();
                    if(!TextUtils.isEmpty(s)){
                        item.setIdCard(s);
                    }
                }
            }
        });
    }
}
