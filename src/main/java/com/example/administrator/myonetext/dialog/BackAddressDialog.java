/*
 * Bottom dialog with a single scroll wheel of names taken from a list of BackBean. onCreate fills
 * parallel name and id lists, so wheel index i matches id i. Save rejects the "请选择" entry with a
 * toast. Otherwise it sends the chosen name and id to whichever of the two listeners are set, then
 * closes. Cancel only closes.
 */
package com.example.administrator.myonetext.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.bean.BackBean;
import com.example.administrator.myonetext.myview.NumberPickerView;
import com.example.administrator.myonetext.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/*
 * 底部滚轮选择弹窗，选中后回调监听器
 *
 * */
public class BackAddressDialog extends Dialog implements View.OnClickListener {
    private NumberPickerView npLoad1Edit;
    private Context mcontext;
    /**
     * area1 and areaid1 are filled in the same loop, so the two lists always have equal length and
     * matching order.
     */
    private List<String> area1 = new ArrayList<>();//显示的名称
    private List<String> areaid1 = new ArrayList<>();//对应的id
    private List<BackBean> backBeen;

    public BackAddressDialog(@NonNull Context context, List<BackBean> backBeen) {
        super(context, R.style.DialogStyleBottom);
        this.mcontext = context;
        this.backBeen = backBeen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_backaddress_select);
        npLoad1Edit = (NumberPickerView) findViewById(R.id.np_load1_edit);
        for (int i = 0; i < backBeen.size(); i++) {
            area1.add(backBeen.get(i).getBname());
            areaid1.add(backBeen.get(i).getBid()+"");
        }

        npLoad1Edit.refreshByNewDisplayedValues(area1.toArray(new String[area1.size()]));
        // Selects the first entry when the dialog opens.
        npLoad1Edit.setValue(0);
        findViewById(R.id.tv_dial_logcation_weight_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dial_logcation_weight_save).setOnClickListener(this);
        npLoad1Edit.setOnScrollListener(new NumberPickerView.OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPickerView view, int scrollState) {
                if (scrollState == 0) {
                    int value = view.getValue();
                    String 区域key = backBeen.get(value).getBid()+"";

                }
            }
        });
    }

    //声明一个接口记住监听器
    public interface DataSelectedListener {
        public void dataSelected(String area, String areaid);
    }

    /**
     * Both listener types have the same signature; when both are set, save calls both with the
     * same name and id.
     */
    public void setOnDataSelectedListener(DataSelectedListener listener) {
        mSListener = listener;
    }

    private DataSelectedListener mSListener = null;

    //声明一个接口记住监听器
    public interface BackDataSelectedListener {
        public void backdataSelected(String area, String areaid);
    }

    public void setOnBackDataSelectedListener(BackDataSelectedListener listener) {
        backDataSelectedListener = listener;
    }

    private BackDataSelectedListener backDataSelectedListener = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dial_logcation_weight_cancel: {
                dismiss();
                return;
            }
            case R.id.tv_dial_logcation_weight_save: {
                int value = npLoad1Edit.getValue();
                if (String.valueOf(value) == null) {
                    ToastUtils.showToast(mcontext, "请选择正确的银行");
                    return;
                } else {
                    // TextUtils.equals compares the shown text, so the "请选择" entry is refused by
                    // its text whatever its position.
                    String contentByCurrValue = npLoad1Edit.getContentByCurrValue();
                    boolean equals = TextUtils.equals("请选择", contentByCurrValue);
                    if (equals) {
                        ToastUtils.showToast(mcontext, "请选择正确的银行");
                        return;
                    } else {
                        // The wheel value doubles as the list index, e.g. value 2 gives the id of
                        // the third BackBean.
                        String s = areaid1.get(value);
                        if (mSListener != null) {
                            mSListener.dataSelected(contentByCurrValue, s);
                        }
                        if (backDataSelectedListener != null) {
                            backDataSelectedListener.backdataSelected(contentByCurrValue, s);
                        }
                        // The dialog closes only after a valid entry has been reported; refused
                        // entries keep it open.
                        dismiss();

                    }

                }
                break;
            }
        }
    }


}
