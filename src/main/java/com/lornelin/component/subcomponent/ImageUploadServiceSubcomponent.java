/*
 * AndroidInjector typed to ImageUploadService, whose field setters are in
 * ImageUploadService_MembersInjector.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.component.ImageUploadService;

import dagger.android.AndroidInjector;

public interface ImageUploadServiceSubcomponent extends AndroidInjector<ImageUploadService> {
}
