/*
 * Static pass-through to View.postOnAnimation, marked as targeting API 16.
 */
package com.melbetor.library.widget.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
