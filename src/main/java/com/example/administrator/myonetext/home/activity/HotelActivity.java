/*
 * Shows a hotel screen with three tabs, each a fragment. The three radio buttons switch between
 * three fragments that share one container. initView shrinks each button's top icon, creates the
 * fragments in button order, and shows the first one. It then installs a listener that maps rb_1,
 * rb_2 and rb_3 to list positions 0, 1 and 2. The second and third tabs need stored user info;
 * without it the first tab is re-checked and the login screen opens. changeFragment adds a
 * fragment only the first time it is shown and otherwise just hides and shows them. onNewIntent
 * reuses the same listener path by checking rb_2.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.global.BaseActivity;
import com.example.administrator.myonetext.home.fragment.HotleOneFragment;
import com.example.administrator.myonetext.home.fragment.HotleThreeFragment;
import com.example.administrator.myonetext.home.fragment.HotleTwoFragment;
import com.example.administrator.myonetext.login.activity.LoginActivity;

import java.util.ArrayList;

public class HotelActivity extends BaseActivity {
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    /**
     * Indexes 0 to 2 must stay in the same order as rb_1 to rb_3, because the listener passes
     * those positions to changeFragment.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();


    @Override
    protected void initToobar() {
        setToolbarTitleGone();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_haa_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent (after a hotel payment) shows the orders: checking rb_2 runs its listener.
        rb2.setChecked(true);
    }

    @Override
    protected void initView() {
        // Each button must have a top compound drawable, because index 1 is read below without a
        // null check.
        RadioButton[] rboptions = new RadioButton[]{rb1, rb2, rb3};

        for (RadioButton rb : rboptions) {
            Drawable[] drawables = rb.getCompoundDrawables();
            // Shrinks the top icon to four fifths of its minimum size with integer division; for
            // example, 60 by 45 becomes 48 by 36. setCompoundDrawables uses whatever bounds are
            // set, so setBounds has to come first.
            Rect r = new Rect(0, 0, drawables[1].getMinimumWidth() * 4 / 5, drawables[1].getMinimumHeight() * 4 / 5);
            drawables[1].setBounds(r);
            rb.setCompoundDrawables(null, drawables[1], null, null);
        }

        fragmentArrayList.add(new HotleOneFragment());
        fragmentArrayList.add(new HotleTwoFragment());
        fragmentArrayList.add(new HotleThreeFragment());
        // The first fragment is shown directly, before the listener exists, so the screen has
        // content whether or not any button starts checked.
        changeFragment(0);
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_1) {
                    changeFragment(0);
                } else if (checkedId == R.id.rb_2) {
                    // Without user info, the check moves back to rb_1 and the first fragment is
                    // shown again, so the tab never stays selected before login.
                    if (!hasUserInfo()) {
                        rb1.setChecked(true);
                        changeFragment(0);
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        changeFragment(1);
                    }
                } else if (checkedId == R.id.rb_3) {
                    if (!hasUserInfo()) {
                        rb1.setChecked(true);
                        changeFragment(0);
                        ActivityUtils.startActivity(LoginActivity.class);
                    } else {
                        changeFragment(2);
                    }
                }
            }
        });
    }

    /**
     * Adds the chosen fragment only if it is not yet attached, because adding the same instance
     * twice is rejected. It then hides every fragment and shows the chosen one in the same
     * transaction, so the selected one ends up visible. Fragments stay alive between switches
     * instead of being recreated. A position outside 0 to 2 throws from the list lookup.
     */
    private void changeFragment(int position) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (!fragmentArrayList.get(position).isAdded()) {
            trans.add(R.id.framelayout, fragmentArrayList.get(position));
        }
        for (int i = 0; i < fragmentArrayList.size(); i++) {
            trans.hide(fragmentArrayList.get(i));
        }
        trans.show(fragmentArrayList.get(position));
        // commit is asynchronous, so the switch takes effect when the fragment manager next runs
        // its pending transactions.
        trans.commit();
    }

}
