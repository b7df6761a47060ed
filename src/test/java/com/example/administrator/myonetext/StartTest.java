/*
 * Checks the launcher path to HomeActivity on the local backend: the consent dialog, the four
 * guide pages, the home feed loaded from the server, a later launch going to SplashActivity, and
 * the four bottom tabs.
 */
package com.example.administrator.myonetext;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.myonetext.login.activity.LoginActivity;
import com.example.administrator.myonetext.login.activity.SplashActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: launcher to HomeActivity, the home tab filled from the backend, the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.startBackend();
    }

    @Test
    public void firstRunThroughConsentAndGuideToHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_ok).performClick();
        ViewPager guide = welcome.findViewById(R.id.vp);
        assertEquals(4, guide.getAdapter().getCount());
        // The last of the four pages is index 3, counting from 0, and view_go is clicked there.
        guide.setCurrentItem(3);
        welcome.findViewById(R.id.view_go).performClick();

        HomeActivity home = AppRun.next(welcome, HomeActivity.class);
        // The feed counts as filled only with more than one item; it fills after the server
        // replies, so the test polls.
        AppRun.waitFor("the home feed", () -> {
            RecyclerView feed = home.findViewById(R.id.rv);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1;
        });

        // a later run: splash, then home
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With consent and the guide already done, launching WelcomeActivity again starts
        // SplashActivity next.
        assertEquals(SplashActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the four tabs; my tab asks to log in
        home.findViewById(R.id.nearby).performClick();
        home.findViewById(R.id.order).performClick();
        home.findViewById(R.id.my).performClick();
        // No user has logged in during this test, and the my tab starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home).performClick();
        assertNotNull(home.findViewById(R.id.framelayout));
    }
}
