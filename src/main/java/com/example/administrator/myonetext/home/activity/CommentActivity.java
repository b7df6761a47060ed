/*
 * Shows the activity_comment layout and nothing else. It has no fields, data loading or listeners.
 */
package com.example.administrator.myonetext.home.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.myonetext.R;

public class CommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
    }
}
