/*
 * Shows the activity_withdrawwals layout and closes the screen when re_clickBack is tapped.
 */
package com.example.administrator.myonetext.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.myonetext.R;

public class WithDrawwalsActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawwals);
        // The cast needs re_clickBack to be a TextView in that layout. A missing id gives null,
        // which fails on the next line.
        TextView reClickBack=(TextView)findViewById(R.id.re_clickBack);
        reClickBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
