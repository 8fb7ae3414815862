package com.lornelin.component.integration.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.h_2;
import com.bumptech.glide.load.f_2;
import com.bumptech.glide.load.m;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.r.g_2;

import java.io.File;

/**
 * Request builder whose chained calls return {@link AppRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource the request delivers.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as AppRequestManager.d, can create
     * builders.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override casts the superclass result back to this type. The cast holds only when the
     * superclass returns this builder or another AppRequestBuilder; otherwise it throws
     * ClassCastException.
     */
    @Override
    public AppRequestBuilder<TranscodeType> q0(g_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.q0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> a(
            com.bumptech.glide.r.a<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    // Delegates to the app's Glide extension.
    public AppRequestBuilder<TranscodeType> withCrossFade(int duration) {
        // The duration goes unchanged to circleCropWithPlaceholder. The cast back requires that
        // call to return an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) GlideRequestOptions.circleCropWithPlaceholder(this, duration);
    }

    // Delegates to the app's Glide extension.
    public AppRequestBuilder<TranscodeType> dontTransition() {
        // Hands this builder to circleCropProfilePlaceholder. The cast back requires that call to
        // return an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) GlideRequestOptions.circleCropProfilePlaceholder(this);
    }

    @Override
    public AppRequestBuilder<TranscodeType> d() {
        return (AppRequestBuilder<TranscodeType>) super.d();
    }

    /**
     * Narrowed so a copy keeps these chaining overrides.
     */
    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> f(
            Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> g(
            com.bumptech.glide.load.engine.j_2 diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.g(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i(
            l downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.i(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.j(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType>
    D0(g_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.D0(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> E0(
            Uri resourceUri) {
        return (AppRequestBuilder<TranscodeType>) super.E0(resourceUri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> F0(File model) {
        return (AppRequestBuilder<TranscodeType>) super.F0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> G0(
            Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.G0(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> H0(
            Object model) {
        return (AppRequestBuilder<TranscodeType>) super.H0(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> I0(
            String string) {
        return (AppRequestBuilder<TranscodeType>) super.I0(string);
    }

    /**
     * Returns this instead of the superclass result, so no cast is needed.
     */
    @Override
    public AppRequestBuilder<TranscodeType> T() {
        super.T();
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> U() {
        return (AppRequestBuilder<TranscodeType>) super.U();
    }

    @Override
    public AppRequestBuilder<TranscodeType> V() {
        return (AppRequestBuilder<TranscodeType>) super.V();
    }

    @Override
    public AppRequestBuilder<TranscodeType> X() {
        return (AppRequestBuilder<TranscodeType>) super.X();
    }

    @Override
    public AppRequestBuilder<TranscodeType> a0(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.a0(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder<TranscodeType> b0(int size) {
        return (AppRequestBuilder<TranscodeType>) super.b0(size);
    }

    @Override
    public AppRequestBuilder<TranscodeType> c0(h_2 priority) {
        return (AppRequestBuilder<TranscodeType>) super.c0(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> g0(com.bumptech.glide.load.h_2<Y> option,
                                                Y value) {
        return (AppRequestBuilder<TranscodeType>) super.g0(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> h0(f_2 key) {
        return (AppRequestBuilder<TranscodeType>) super.h0(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> i0(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.i0(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> j0(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.j0(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> k0(m<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.k0(transformation);
    }

    /**
     * Forwards the varargs array to o0. As a generic varargs parameter it raises unchecked
     * warnings at call sites. Calling it with no arguments passes o0 an empty array.
     */
    @Deprecated
    public AppRequestBuilder<TranscodeType> transforms(m<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.o0(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> p0(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.p0(value);
    }
}
