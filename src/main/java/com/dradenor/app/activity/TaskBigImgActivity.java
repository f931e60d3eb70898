/*
 * Pages through the images in the "paths" extra and opens on the "position" extra, 0 by default.
 * Each page is a new ImageView that Glide loads and that is added to the container. The same view
 * is returned as the page's key object, and destroyItem removes it again. Paths that don't start
 * with "http" lose their quotes and backslashes and are prefixed with the site origin.
 */
package com.dradenor.app.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dradenor.app.R;
import com.dradenor.app.base.TitleActivity;

import java.util.List;

/**
 * The images of the "paths" extra, one a page, starting at "position", under the "title" extra.
 * Paths not starting with http are on the shop's site, as the image grids load them.
 */
public class TaskBigImgActivity extends TitleActivity {
    @Override
    protected String title() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_task_big_img);
    }

    @Override
    protected void initData() {
        super.initData();
        final List<String> paths = getIntent().getStringArrayListExtra("paths");
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the size of the paths list, so the list must be present in the
                // intent.
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity check works because instantiateItem returns the view itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(TaskBigImgActivity.this);
                String path = paths.get(position);
                if (!path.startsWith("http")) {
                    path = "https://www.shop.example" + path.replace("\"", "").replace("\\", "");
                }
                Glide.with(TaskBigImgActivity.this).load(path).dontAnimate().into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page's view keeps only the pages ViewPager currently holds in the
                // container.
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

}
