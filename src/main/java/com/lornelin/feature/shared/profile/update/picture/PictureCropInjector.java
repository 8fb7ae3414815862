/*
 * Hands a CropActivity its RxSchedulers by writing the given instance straight into the activity's
 * schedulers field.
 */
package com.lornelin.feature.shared.profile.update.picture;

import com.lornelin.component.RxSchedulers;

public final class PictureCropInjector {
  public static void bind(CropActivity cropActivity, final RxSchedulers component) {
    cropActivity.schedulers = component;
  }
}
