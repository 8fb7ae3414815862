package com.lornelin.component.integration.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.r.h_2;

/**
 * Request options whose chained calls return {@link AppRequestOptions}.
 */
public final class AppRequestOptions extends h_2 implements Cloneable {
    /**
     * Every override here casts the superclass result. The cast holds only if that result is this
     * instance or another AppRequestOptions; otherwise it throws ClassCastException.
     */
    @Override
    public AppRequestOptions a(com.bumptech.glide.r.a<?> requestOptions) {
        return (AppRequestOptions) super.a(requestOptions);
    }

    /**
     * Returns this instead of the superclass result, so the subclass type is kept without a cast.
     */
    @Override
    public AppRequestOptions T() {
        super.T();
        return this;
    }

    @Override
    public AppRequestOptions U() {
        return (AppRequestOptions) super.U();
    }

    @Override
    public AppRequestOptions V() {
        return (AppRequestOptions) super.V();
    }

    @Override
    public AppRequestOptions X() {
        return (AppRequestOptions) super.X();
    }

    @Override
    public AppRequestOptions d() {
        return (AppRequestOptions) super.d();
    }

    @Override
    public AppRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    /**
     * Narrowed to AppRequestOptions so a copy keeps these chaining overrides.
     */
    @Override
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    public AppRequestOptions a0(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.a0(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestOptions b0(int size) {
        return (AppRequestOptions) super.b0(size);
    }

    @Override
    public AppRequestOptions c0(com.bumptech.glide.h_2 priority) {
        return (AppRequestOptions) super.c0(priority);
    }

    /**
     * Y ties the option's type to the value's type, so a value of the wrong type fails to compile.
     */
    @Override
    public <Y> AppRequestOptions g0(com.bumptech.glide.load.h_2<Y> option,
                                 Y value) {
        return (AppRequestOptions) super.g0(option, value);
    }

    @Override
    public AppRequestOptions h0(f_2 key) {
        return (AppRequestOptions) super.h0(key);
    }

    @Override
    public AppRequestOptions i0(float sizeMultiplier) {
        return (AppRequestOptions) super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestOptions j0(boolean skipMemoryCache) {
        return (AppRequestOptions) super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestOptions k0(m<Bitmap> transformation) {
        return (AppRequestOptions) super.k0(transformation);
    }

    @Override
    public AppRequestOptions p0(boolean value) {
        return (AppRequestOptions) super.p0(value);
    }

    @Override
    public AppRequestOptions f(Class<?> resourceClass) {
        return (AppRequestOptions) super.f(resourceClass);
    }

    @Override
    public AppRequestOptions g(j_2 diskCacheStrategy) {
        return (AppRequestOptions) super.g(diskCacheStrategy);
    }

    @Override
    public AppRequestOptions i(l downsampleStrategy) {
        return (AppRequestOptions) super.i(downsampleStrategy);
    }

    @Override
    public AppRequestOptions j(int resourceId) {
        return (AppRequestOptions) super.j(resourceId);
    }
}
