/*
 * Walks the first start from WelcomeActivity through the consent dialog and guide pages to
 * HomeActivity, then starts WelcomeActivity again to reach SplashActivity. At each stop, show()
 * prints every visible text in the view tree and draws the window into a PNG under
 * target/screens/; the output is for people to look at, and nothing here asserts. NATIVE graphics
 * mode makes Canvas drawing produce real pixels. The qualifiers fix a 360x640dp xhdpi screen, so a
 * full window comes out at 720x1280 pixels.
 */
package com.example.administrator.myonetext;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.myonetext.login.activity.SplashActivity;
import com.example.administrator.myonetext.login.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start as a person sees it (README: mvn -q test -Dtest=StartScreens): the backend
 * stand-in on this machine, then the launcher, the consent dialog, the guide and the home tab;
 * then a later run's splash.
 * Prints what each screen shows and writes a PNG of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreens {

    @Test
    public void start() throws Exception {
        AppRun.startBackend();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        show("1-consent", consent.getWindow().getDecorView());
        consent.findViewById(R.id.tv_ok).performClick();
        show("2-guide", welcome.getWindow().getDecorView());
        ((ViewPager) welcome.findViewById(R.id.vp)).setCurrentItem(3, false);
        AppRun.waitFor("the last page laid out", () -> true);
        show("3-guide-last", welcome.getWindow().getDecorView());
        welcome.findViewById(R.id.view_go).performClick();
        HomeActivity home = AppRun.next(welcome, HomeActivity.class);
        AppRun.waitFor("the home tab", () -> home.findViewById(R.id.rv) != null);
        // A wall-clock pause, unlike the looper waits, so work on other threads, such as image
        // loading, gets time to finish before the home tab is drawn.
        Thread.sleep(2000);
        AppRun.waitFor("images", () -> true);
        show("4-home", home.getWindow().getDecorView());
        // a later run: the splash
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show("5-later-run-splash", AppRun.next(again, SplashActivity.class).getWindow().getDecorView());
    }

    /**
     * root must already be laid out, since createBitmap throws on a zero width or height. The file
     * is named after the step, so a second run overwrites the same PNGs.
     */
    private static void show(String name, View root) throws Exception {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("[" + name + "]" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Walks depth-first in child order. An INVISIBLE or GONE view drops its whole subtree, and
        // TextView subclasses such as buttons count as text too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
