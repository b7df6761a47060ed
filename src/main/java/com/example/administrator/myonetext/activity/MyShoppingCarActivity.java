/*
 * Sets the shopping-car layout when the activity is created. initView looks up the ListView by its
 * id and stores it in shappingCarList.
 */
package com.example.administrator.myonetext.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.example.administrator.myonetext.R;

public class MyShoppingCarActivity extends AppCompatActivity {

    private Context context;
    ListView shappingCarList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_shopping_car);
    }

    /**
     * The lookup finds the ListView only after setContentView has run in onCreate; before that,
     * findViewById returns null.
     */
    public void initView() {
        shappingCarList = (ListView) findViewById(R.id.shappingCarList);
    }
}
