package com.melbetor.library.helper.ImageLoader.depend;

import android.graphics.Bitmap;

/**
 * Bitmap transform; the key tells one transformation apart from another.
 */
public interface Transformation {

    Bitmap transform(Bitmap source);

    /** Returns a unique key for the transformation. */
    String key();
}
