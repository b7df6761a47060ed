/*
 * Shows a bottom dialog where the user picks one gender label from a wheel picker, and reports
 * that label through GenderSelectedListener. The constructor keeps the supplied Sexbean list, and
 * onCreate copies each entry's label into the picker in list order, starting at index 0. On save,
 * if the label under the current index is the placeholder prompt, a toast asks for a choice and
 * the dialog stays open. Otherwise the listener, when set, receives the label and the dialog
 * closes.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.Sexbean;
import com.example.administrator.myonetext.myview.NumberPickerView;
import com.example.administrator.myonetext.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GenderDialog extends Dialog implements View.OnClickListener {
    private Context mcontext;
    private List<Sexbean> sexbeen;
    /**
     * Picker labels in the same order as sexbeen, so picker index i shows the label of
     * sexbeen.get(i).
     */
    private List<String> area1 = new ArrayList<>();
    /**
     * Optional; when it is null, a valid save still dismisses the dialog but reports nothing.
     */
    private GenderSelectedListener mSListener = null;
    private NumberPickerView npLoad1Edit;

    public GenderDialog(@NonNull Context context, List<Sexbean> sexbean) {
        super(context, R.style.DialogStyleBottom);

        mcontext = context;
        sexbeen = sexbean;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backaddress_select);
        npLoad1Edit = findViewById(R.id.np_load1_edit);


        // sexbeen is read here, so it must be non-null by the time the dialog is first shown.
        for (int i = 0; i < sexbeen.size(); i++) {
            area1.add(sexbeen.get(i).getSex());
        }
        npLoad1Edit.refreshByNewDisplayedValues(area1.toArray(new String[area1.size()]));

        // Index 0 is preselected, so if the first label is the prompt, saving without scrolling
        // only shows the toast.
        npLoad1Edit.setValue(0);

        findViewById(R.id.tv_dial_logcation_weight_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dial_logcation_weight_save).setOnClickListener(this);
        npLoad1Edit.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                if (scrollState == 0) {
                    // 滚动停止后实时监听当前所选内容
                    int intValue = view.getValue();
                }
            }
        });
    }

    public void setOnDataSelectedListener(GenderSelectedListener listener) {
        mSListener = listener;
    }


    public interface GenderSelectedListener {
        void dataSelected(String message);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dial_logcation_weight_cancel:
                dismiss();
                break;
            case R.id.tv_dial_logcation_weight_save:
                String src1edit = String.valueOf(npLoad1Edit.getValue());
                if (null == src1edit) {
                    ToastUtils.showToast(mcontext, "请选择性别");
                    return;
                }
                // Uses the displayed text rather than the index: for labels [prompt, A, B] at
                // index 2, the listener receives "B".
                String messages = npLoad1Edit.getContentByCurrValue();
                if (TextUtils.equals("请选择", messages)) {
                    ToastUtils.showToast(mcontext, "请选择性别");
                } else {
                    if (mSListener != null) {
                        mSListener.dataSelected(messages);
                    }
                    dismiss();
                }

                break;
        }
    }
}
