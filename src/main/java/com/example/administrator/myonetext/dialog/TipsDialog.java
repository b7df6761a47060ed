package com.example.administrator.myonetext.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.example.administrator.myonetext.R;

/**
 * Shows the two withdrawal notes of the wallet, the invite one first, with a button that closes
 * the dialog.
 */
public class TipsDialog extends Dialog {
    private String text;
    private String textInvite;

    public TipsDialog(Activity context, String text, String textInvite) {
        super(context, R.style.BaseDialog);
        this.text = text;
        this.textInvite = textInvite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        ((TextView) findViewById(R.id.tv_tips)).setText(text);
        ((TextView) findViewById(R.id.tv_tips_invite)).setText(textInvite);
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());
        setCancelable(true);
    }
}
