/*
 * Data binding adapters that fill ImageViews from URIs, URL strings, files, bitmaps and resources,
 * and tint their drawables. Remote and file content goes through GlideRequestFactory as a chained
 * request ending in into(view). Most adapters do nothing when given null, and the URI and file
 * adapters skip both memory and disk caching.
 */
package com.lornelin.feature.shared.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.ViewTarget
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.tintDrawable
import java.io.File
import java.security.MessageDigest

@BindingAdapter("type", "uri")
internal fun loadImage(imageView: ImageView, type: String?, uri: Uri?) {
    // Only "group" and "announcement" get their own placeholder; every other type, null included,
    // falls back to the user avatar.
    val errorDrawable = when (type) {
        "group" ->
            R.drawable.ic_chat_group_placeholder
        "announcement" ->
            R.drawable.ic_chat_announcement_placeholder
        else ->
            R.drawable.ic_chat_user_avatar
    }

    // Without a uri, group and announcement load an empty string, while any other type passes the
    // type string itself as the load model.
    val url: Any? = if (uri != null) {
        uri
    } else {
        if (type == "group" || type == "announcement")
            ""
        else type
    }

    GlideRequestFactory
        .with(imageView)
        .load(url)
        .error(errorDrawable)
        .into(imageView)
}

@BindingAdapter("android:src")
internal fun setImageResourceId(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

/**
 * Resolves the colour resource to a colour int, then hands it to setTint.
 */
@BindingAdapter("drawableTint")
internal fun ImageView.setDrawableTint(@ColorRes colorRes: Int): ImageView {
    return this.setTint(this.context.getColorCompat(colorRes))
}

@BindingAdapter("imageUri")
internal fun loadUri(imageView: ImageView, uri: Uri?): ViewTarget<ImageView, Drawable>? =
    uri?.let {
        // Skipping both caches makes the same uri load its current content again on every bind,
        // rather than an earlier cached result.
        GlideRequestFactory
            .with(imageView)
            .load(it)
            .centerCrop()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(object : Key {
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                    // Only reads the uri; the digest is left unchanged.
                    it.toString()
                }
            })
            .into(imageView)
    }

@BindingAdapter("imageUrl")
internal fun loadUrl(imageView: ImageView, url: String?): Unit? = url?.let {
    // An empty string is ignored and keeps the current image; a null url returns null without
    // touching the view.
    if (it.isNotEmpty()) {
        GlideRequestFactory.with(imageView).load(url).into(imageView)
    }
}

@BindingAdapter("circularImageUrl")
internal fun loadCircularUrl(imageView: ImageView, url: String?): Unit? = url?.let {
    if (it.isNotEmpty()) {
        // Crops to fill the view first, then rounds the corners with a 14 pixel radius.
        GlideRequestFactory.with(imageView).load(url).transform(CenterCrop(), RoundedCorners(14)).into(imageView)
    }
}


/**
 * The call inside resolves to ImageView's own setImageBitmap, since Kotlin members win over
 * extensions, so there is no recursion; a null bitmap keeps the current image.
 */
@BindingAdapter("imageBitmap")
internal fun ImageView.setImageBitmap(bitmap: Bitmap?) =
    bitmap?.let { setImageBitmap(it) }

/**
 * Loads a file with no caching, so rebinding the same path shows its current content.
 */
@BindingAdapter("drawableFile")
internal fun ImageView.setImageFile(file: File?): ViewTarget<ImageView, Drawable>? =
    file?.let {
        GlideRequestFactory
            .with(this)
            .load(it)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(object : Key {
                override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                    // Only reads the modification time; the digest is left unchanged.
                    it.lastModified()
                }
            })
            .into(this)
    }

/**
 * Replaces the drawable that is currently set with its tinted version and returns the view so
 * calls can be chained.
 */
internal fun ImageView.setTint(color: Int): ImageView {
    this.setImageDrawable(this.drawable.tintDrawable(color))
    return this
}
