/*
 * Calls Shop.start() and brings MainActivity through setup under Robolectric with native graphics.
 * After about three seconds, it lays out and draws the activity's window at 1080x1920, prints its
 * visible texts and saves a PNG. If MainActivity asked to start another activity, that activity is
 * built from the same intent and captured too.
 */
package com.dradenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not one of the tests): the shop stand-in server up, MainActivity
 * launched, and each screen it shows printed as its visible texts and saved as a PNG under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Shop.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs for three seconds of wall-clock time: each pass calls Shop.idleUntil with an
        // always-true condition and sleeps 100 ms, about thirty passes in all.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Shop.idleUntil(() -> true);
            Thread.sleep(100);
        }
        show(main, "start-main");
        // Robolectric records started intents instead of launching them, so the next activity is
        // built here by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get(), "start-over-main");
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed, exact size gives every capture the same layout and the same pixel dimensions as
        // the bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        File out = new File("target", name + ".png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("saved " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
