package com.dradenor.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/**
 * Test support for the goods lists: lay a list out, read its rows, pull it, find a tab by title.
 */
final class GoodsLists {
    private GoodsLists() {
    }

    /** Lays out the view (the refresh layout around a list) at 1080 x height. */
    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The text of view id in row i of the list. */
    static String row(RecyclerView list, int i, int id) {
        layout((View) list.getParent(), 1920);
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** A finger drag of dy over the refresh layout: up (negative) loads more, down refreshes. */
    static void pull(View refresh, float dy) {
        layout(refresh, 1920);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {900, 900 + dy / 2, 900 + dy, 900 + dy};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t, actions[i], 500, ys[i], 0);
            refresh.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The tab titled title under root (the tapped view around its text). */
    static View tab(View root, String title) {
        View v = text(root, title);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The view under root whose text is text, or null. */
    static View text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls the list (laid out 600 px high) down by 1500 px, checks the back-to-top icon shows,
     * taps it, and checks that the list scrolled back to its first item and the icon went.
     */
    static void backToTop(RecyclerView list, View icon) throws Exception {
        layout((View) list.getParent(), 600);
        list.scrollBy(0, 1500);
        assertEquals(View.VISIBLE, icon.getVisibility());
        Shop.click(icon);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, icon.getVisibility());
    }

    /** The view of the page fragment of type cls under activity. */
    static View page(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f.getView();
            }
        }
        return null;
    }
}
