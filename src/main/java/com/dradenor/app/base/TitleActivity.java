package com.dradenor.app.base;

import android.view.View;
import android.widget.TextView;

import com.dradenor.app.R;

/**
 * A screen of the title bar with its name, and the text it is given, if any; a subclass may put
 * its own content under the bar.
 */
public abstract class TitleActivity extends BaseActivity {
    protected abstract String title();

    protected String text() {
        return null;
    }

    @Override
    protected void initUI() {
        setContentView(R.layout.activity_title_text);
    }

    @Override
    protected void initData() {
        TextView tvLeft = findViewById(R.id.tv_left);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        TextView content = findViewById(R.id.tv_content);
        if (content != null) { // a subclass's own layout may hold other content
            content.setText(text());
        }
    }

    @Override
    protected void initListener() {
    }
}
