/*
 * Shows the enterprise dynamics screen by inflating its layout on creation; the activity holds no
 * state and handles no input.
 */
package com.example.administrator.myonetext.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.myonetext.R;

/**
 * 企业动态
 */
public class EnterpriseDynamicsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_dynamics);
    }
}
