/*
 * Gets the stages of a bitmap load: a placeholder while preparing, then either the bitmap with its
 * LoadedFrom value or an error drawable.
 */
package com.melbetor.library.helper.ImageLoader.depend;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface Target {

    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    void onBitmapFailed(Drawable errorDrawable);

    void onPrepareLoad(Drawable placeHolderDrawable);
}
