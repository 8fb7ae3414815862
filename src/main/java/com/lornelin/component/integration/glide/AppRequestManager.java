package com.lornelin.component.integration.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.l;
import com.bumptech.glide.manager.q;
import com.bumptech.glide.r.h_2;

import java.io.File;

/**
 * Request manager whose builders are AppRequestBuilder. GlideRequestFactory casts Glide's managers
 * to this type.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, l lifecycle, q treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Wraps other options so that chained calls keep returning AppRequestOptions.
    @Override
    protected void C(h_2 options) {
        // Options that are already AppRequestOptions are passed on as given, so they are not
        // wrapped a second time.
        if (options instanceof AppRequestOptions) {
            super.C(options);
        } else {
            super.C(new AppRequestOptions().a(options));
        }
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> d(
            Class<ResourceType> resourceClass) {
        // Every builder made here is an AppRequestBuilder. The casts in i(), m(), o(), t() and u()
        // hold only if the superclass builds through this method.
        return new AppRequestBuilder<>(e, this, resourceClass, f);
    }

    @Override
    public AppRequestBuilder<Bitmap> i() {
        return (AppRequestBuilder<Bitmap>) super.i();
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> m() {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.m();
    }

    @Override
    public AppRequestBuilder<File> o() {
        return (AppRequestBuilder<File>) super.o();
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> t(Uri uri) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.t(uri);
    }

    @Override
    public AppRequestBuilder<android.graphics.drawable.Drawable> u(File model) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.u(model);
    }

    /**
     * New names over v, w and x, not overrides. Each cast depends on d() above.
     */
    public AppRequestBuilder<android.graphics.drawable.Drawable> loadResource(Integer resourceId) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.v(resourceId);
    }

    public AppRequestBuilder<android.graphics.drawable.Drawable> loadModel(Object model) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.w(model);
    }

    public AppRequestBuilder<android.graphics.drawable.Drawable> loadString(String string) {
        return (AppRequestBuilder<android.graphics.drawable.Drawable>) super.x(string);
    }
}
