// Stand-in for youth's Banner library (com.youth.banner, not served by any registry): the loader
// that draws a banner picture from its address into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
