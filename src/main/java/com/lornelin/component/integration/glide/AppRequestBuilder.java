/*
 * Subclasses Glide's RequestBuilder so that each chained option call returns AppRequestBuilder
 * rather than the base type, which keeps app methods such as withCrossFade reachable in the middle
 * of a chain. Every override forwards to the superclass and casts the result. The casts rely on
 * the superclass returning this builder or a clone of it, and a clone keeps the runtime class.
 * Builders are created by AppRequestManager.as, configured here, and given a model through one of
 * the load overloads. Two extra methods hand the builder to GlideRequestOptions and cast whatever
 * comes back.
 */
package com.lornelin.component.integration.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * Request builder whose chained calls return {@link AppRequestBuilder}.
 *
 * @param <TranscodeType> The type of resource the request delivers.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as AppRequestManager.as, can create
     * builders.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        // Adds this listener next to any added earlier, whereas listener() below replaces them.
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(
            com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // Merges the given options into this builder; values set in the argument override earlier
        // ones here.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    // Delegates to the app's Glide extension.
    public AppRequestBuilder<TranscodeType> withCrossFade(int duration) {
        // The cast holds only if GlideRequestOptions.circleCropWithPlaceholder returns an
        // AppRequestBuilder, such as the one passed in; duration is forwarded unchanged.
        return (AppRequestBuilder<TranscodeType>) GlideRequestOptions.circleCropWithPlaceholder(this, duration);
    }

    // Delegates to the app's Glide extension.
    public AppRequestBuilder<TranscodeType> dontTransition() {
        // Passes only this builder; as above, the cast depends on what
        // GlideRequestOptions.circleCropProfilePlaceholder returns.
        return (AppRequestBuilder<TranscodeType>) GlideRequestOptions.circleCropProfilePlaceholder(this);
    }

    @Override
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> clone() {
        // Gives a builder of the same class, so one configured request can be branched into
        // variants without reconfiguring from scratch.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public AppRequestBuilder<TranscodeType> decode(
            Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(
            com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> downsample(
            DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType>
    listener(RequestListener<TranscodeType> listener) {
        // Replaces any listeners added before, unlike addListener.
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(
            Uri resourceUri) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceUri);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(File model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(
            Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(
            Object model) {
        // Catch-all model overload; Java picks the typed overloads above whenever the argument's
        // static type matches one, so load("x") goes to load(String).
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(
            String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public AppRequestBuilder<TranscodeType> lock() {
        // Returns this directly instead of casting; once locked, the superclass refuses further
        // option changes on this builder, so take a clone() to keep configuring.
        super.lock();
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerCrop() {
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixes the decode size in pixels, used instead of the target view's measured size.
        return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder<TranscodeType> override(int size) {
        // Uses one value for both sides: override(100) behaves like override(100, 100).
        return (AppRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> AppRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option,
                                                Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public AppRequestBuilder<TranscodeType> signature(Key key) {
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public AppRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the loaded size by the factor, which Glide limits to 0 to 1; e.g. 0.5 on a
        // 200x100 target loads 100x50.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        // true keeps this request's result out of the memory cache.
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public AppRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Forwards the varargs array to super.transforms. As a generic varargs parameter it raises
     * unchecked warnings at call sites. Calling it with no arguments passes super.transforms an
     * empty array.
     */
    @Deprecated
    public AppRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }
}
