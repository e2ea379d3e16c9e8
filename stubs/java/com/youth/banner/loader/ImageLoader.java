// Small working replacement for the youth Banner's ImageLoader: the app supplies displayImage, the banner supplies the ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
