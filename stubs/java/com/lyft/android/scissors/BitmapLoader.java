/*
 * Stand-in for the crop view library's image loader hook (the library is not served by any
 * registry this build reaches). Only the member the app calls is declared.
 */
package com.lyft.android.scissors;

import android.widget.ImageView;

/**
 * Loads a model (a Uri, a file, a URL...) into the crop view; the app's loader hands it to Glide.
 */
public interface BitmapLoader {

    void load(Object model, ImageView imageView);
}
