/*
 * Edits one line of text and returns it to the caller as an activity result. The "title" extra
 * picks the mode: the shop-signature title shows tvUname, prefilled from "msg", and any other
 * title shows tvUname1 instead. Pressing the toolbar's right button returns either "uname" with
 * result code 1 or "shopmsg" with result code 102. The clear icon empties both fields.
 */
package com.example.administrator.myonetext.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.utils.ToastUtils;

public class ChangeUnameActivity extends BaseActivity {
    @BindView(R.id.tv_uname)
    EditText tvUname;
    @BindView(R.id.tv_uname1)
    EditText tvUname1;
    @BindView(R.id.iv_null)
    ImageView ivNull;

    @Override
    protected void initToobar() {
        // The title decides both which field is shown here and which result the confirm button
        // sends back, so the two title checks below must match what callers pass.
        String title = getIntent().getStringExtra("title");
        String msg = getIntent().getStringExtra("msg");
        setToolbarTitle(title, "");
        if ("旺店签名".equals(title)) {
            if (TextUtils.isEmpty(msg)) {
                tvUname.setHint("旺店签名最多可以展示50个字符");
            } else {
                tvUname.setText(msg);
                // Moves the cursor to the end of the prefilled text; for example, "abc" puts it at
                // position 3.
                tvUname.setSelection(tvUname.length());
            }
        } else {
            tvUname.setVisibility(View.GONE);
            tvUname1.setVisibility(View.VISIBLE);

        }
        TextView rightTextView = getRightTextView();
        rightTextView.setText("确定");
        rightTextView.setTextColor(getResources().getColor(R.color.black));
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the nickname title checks for empty input. Every other title goes to the
                // else branch and returns tvUname's text, even when that text is empty.
                if ("修改昵称".equals(title)){
                    if (TextUtils.isEmpty(tvUname1.getText().toString().trim())) {
                        ToastUtils.showToast(ChangeUnameActivity.this, "昵称不能为空");
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("uname", tvUname1.getText().toString().trim());
                        // Result code 1 carries the trimmed nickname under "uname".
                        setResult(1, intent);
                        finish();
                    }
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("shopmsg", tvUname.getText().toString().trim());
                    // Result code 102 carries the trimmed signature under "shopmsg".
                    setResult(102, intent);
                    finish();
                }
                // finish() does not end this method, so the keyboard is hidden after either result
                // is set. It is also hidden when the empty-nickname toast keeps the screen open.
                KeyboardUtils.hideSoftInput(ChangeUnameActivity.this);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_null)
    public void onViewClicked() {
        // Clears both fields because the same icon serves whichever field is visible.
        tvUname.setText("");
        tvUname1.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_uname;
    }
}
