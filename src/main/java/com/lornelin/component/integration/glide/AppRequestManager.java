/*
 * Subclasses Glide's RequestManager so that every builder it hands out is an AppRequestBuilder and
 * every options object it stores is an AppRequestOptions. as() is the single place builders are
 * constructed. asBitmap, asDrawable, asFile and the load methods call into the superclass, which
 * builds through as(), and then narrow the result by cast. Options set on the manager pass through
 * setRequestOptions, which wraps other option types before storing them.
 */
package com.lornelin.component.integration.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps other options so that chained calls keep returning AppRequestOptions.
    @Override
    protected synchronized void setRequestOptions(RequestOptions options) {
        // Already the app type, so it is stored as is without an extra copy.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Copies the given options into a fresh AppRequestOptions so the stored options keep
            // the app type.
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            Class<ResourceType> resourceClass) {
        // Every builder made here is an AppRequestBuilder. The casts in asBitmap(), asDrawable(),
        // asFile() and load() below hold only if the superclass builds through this method.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The superclass creates the builder through as(Bitmap.class) and then adds bitmap
        // decoding, so the runtime object is an AppRequestBuilder.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> asDrawable() {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.asDrawable();
    }

    @Override
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> load(Uri uri) {
        // Starts a Drawable request through asDrawable(), then sets the Uri as the model.
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.load(uri);
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> load(File model) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.load(model);
    }

    /**
     * New names over load(Integer), load(Object) and load(String), not overrides. Each cast
     * depends on as() above.
     */
    public AppRequestBuilder<android.graphics.drawable.Drawable> loadResource(Integer resourceId) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.load(resourceId);
    }

    public AppRequestBuilder<android.graphics.drawable.Drawable> loadModel(Object model) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.load(model);
    }

    public AppRequestBuilder<android.graphics.drawable.Drawable> loadString(String string) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.load(string);
    }
}
