package com.dradenor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.Gson;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test support: a list of rows on a screen, laid out, and what its rows show. */
final class Rows {
    private Rows() {
    }

    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static RecyclerView recycler(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    static <T extends AbsListView> T list(Activity host, T list, ListAdapter adapter) {
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    /** Row i of a RecyclerView, ListView or GridView, after laying the list out on a tall area. */
    static View row(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(i);
    }

    /** Beans from a JSON array, as the app's Gson reads them. */
    static <T> List<T> beans(String json, Class<T[]> type) {
        return new ArrayList<>(Arrays.asList(new Gson().fromJson(json, type)));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The texts of the views ids in row, joined by "|". */
    static String texts(View row, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(row, id));
        }
        return String.join("|", out);
    }

    static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    static int resOf(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** Waits until the image view shows a picture that Glide fetched. */
    static void loaded(final ImageView image) throws Exception {
        Shop.idleUntil(() -> image.getDrawable() instanceof GlideDrawable);
    }
}
