package com.lornelin.feature.shared.profile.update.picture;

import android.net.Uri;

import image.loader.request.core.ImageLoadManager;
import image.loader.request.core.ImageLoadOptions;

public class PictureLoader {

  private final ImageLoadManager manager;
  private final ImageLoadOptions options;

  PictureLoader(ImageLoadManager manager, ImageLoadOptions options) {
    this.manager = manager;
    this.options = options;
  }

  /**
   * Each call starts a fresh request, always with the options given at construction.
   */
  public void load(Uri uri) {
    manager.newRequest()
        .withOptions(options)
        .load(uri);
  }
}
