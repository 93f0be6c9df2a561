/*
 * Reports a load result as either a Bitmap or an error; EmptyCallback ignores both events.
 */
package com.melbetor.library.helper.ImageLoader.depend;

import android.graphics.Bitmap;

public interface Callback {

    void onSuccess(Bitmap bitmap);
    void onError();

    class EmptyCallback  implements Callback {
        @Override
        public void onSuccess(Bitmap bitmap) {
        }
        @Override
        public void onError() {
        }
    }
}
