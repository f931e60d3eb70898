/*
 * Drives the big-image screen with an intent carrying three image paths, a title and start
 * position 2. It then checks the title text, the pager's page count and current page, and passes
 * each pager child image to Rows.loaded.
 */
package com.dradenor.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradenor.app.activity.TaskBigImgActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TaskBigImgTest {
    @BeforeClass
    public static void server() throws Exception {
        Shop.start();
    }

    @Test
    public void showsThePathsFromThePositionUnderTheTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskBigImgActivity.class);
        // The paths come in three shapes: a full URL, a path wrapped in literal double quotes, and
        // a bare path.
        intent.putStringArrayListExtra("paths", new ArrayList<>(Arrays.asList("https://www.shop.example/img/b1.jpg", "\"/img/b2.jpg\"", "/img/b3.jpg")));
        intent.putExtra("title", "图片");
        intent.putExtra("position", 2);
        TaskBigImgActivity screen = Robolectric.buildActivity(TaskBigImgActivity.class, intent).setup().get();
        assertEquals("图片", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Position 2 is the last of three pages, so the pager holds two children: page 2 and its
        // neighbour, page 1.
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            Rows.loaded((ImageView) pager.getChildAt(i));
        }
    }
}
