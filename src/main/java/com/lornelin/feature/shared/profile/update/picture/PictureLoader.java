/*
 * Loads an image Uri into a Scissors CropView, decoding it with the BitmapLoader fixed at
 * construction.
 */
package com.lornelin.feature.shared.profile.update.picture;

import android.net.Uri;

import com.lyft.android.scissors.BitmapLoader;
import com.lyft.android.scissors.CropView;

public class PictureLoader {

  private final CropView manager;
  private final BitmapLoader options;

  /**
   * Package-private, so only code in this package can build one.
   */
  PictureLoader(CropView manager, BitmapLoader options) {
    this.manager = manager;
    this.options = options;
  }

  /**
   * Each call reuses the same stored BitmapLoader through the view's extensions.
   */
  public void load(Uri uri) {
    manager.extensions()
        .using(options)
        .load(uri);
  }
}
