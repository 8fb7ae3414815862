/*
 * Builds JPEG thumbnails in the app cache directory for images and videos, and returns each file
 * with its pixel size. For images, the bounds are read first without decoding pixels, and
 * computeScaledSize picks a target of at most 512 pixels per side. A power-of-two sample size then
 * lowers the decoding cost, and the decoded bitmap is scaled to the exact target.
 */
package com.lornelin.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.media.ThumbnailUtils
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import com.lornelin.chat.message.ThumbnailDetail
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.roundToInt

internal fun createImageThumbnail(context: Context, image: File): ThumbnailDetail {
    var orientation = 0
    try {
        orientation = ExifInterface(image.absolutePath).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_UNDEFINED
        )
    } catch (exception: IOException) {
        // Keep the undefined orientation
    }

    val bounds = Options()
    bounds.inJustDecodeBounds = true
    BitmapFactory.decodeFile(image.absolutePath, bounds)

    var widthTmp = bounds.outWidth
    var heightTmp = bounds.outHeight

    val scaledSize = computeScaledSize(widthTmp, heightTmp)

    // Example: 4000x3000 targets 512x384; the loop halves to 2000x1500, 1000x750 and 500x375,
    // leaving scale at 8.
    var scale = 1
    while (widthTmp > scaledSize[0] && heightTmp > scaledSize[1]) {
        widthTmp = widthTmp shr 1
        heightTmp = heightTmp shr 1
        scale = scale shl 1
    }

    // Stepping back one halving keeps the decoded bitmap above the target, here 1000x750 at scale
    // 4, so createScaledBitmap shrinks it rather than enlarging it.
    scale = if (scale == 1) scale else scale shr 1

    val options = Options()
    options.inSampleSize = scale

    val bm = BitmapFactory.decodeFile(image.absolutePath, options)

    val bitmap = Bitmap.createScaledBitmap(
        bm,
        scaledSize[0],
        scaledSize[1],
        true
    )

    val thumbnailFile = File(context.cacheDir, System.nanoTime().toString() + ".jpg")
    FileOutputStream(thumbnailFile).use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, it)
    }

    // Restore exif orientation to thumbnail
    val exif = ExifInterface(thumbnailFile.absolutePath)
    // A JPEG written by Bitmap.compress carries no EXIF data and its pixels are not rotated, so
    // the source orientation tag is written back for viewers to apply.
    exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
    exif.saveAttributes()

    return ThumbnailDetail(
        thumbnailFile,
        bitmap.width,
        bitmap.height
    )
}

fun computeScaledSize(imageWidth: Int, imageHeight: Int): IntArray {
    var scaledWidth = imageWidth
    var scaledHeight = imageHeight
    val maxDimension = 512
    // Images within 512 pixels on both sides keep their size; otherwise the larger side becomes
    // 512 and the other keeps the aspect ratio, e.g. 3000x4000 gives 384x512.
    if (imageWidth > maxDimension || imageHeight > maxDimension) {
        if ((imageWidth.toDouble() / maxDimension) >
            (imageHeight.toDouble() / maxDimension)
        ) {
            scaledWidth = maxDimension
            scaledHeight = (imageHeight / (imageWidth.toDouble() / maxDimension)).roundToInt()
        } else {
            scaledWidth = (imageWidth / (imageHeight.toDouble() / maxDimension)).roundToInt()
            scaledHeight = maxDimension
        }
    }
    return intArrayOf(scaledWidth, scaledHeight)
}

internal fun createVideoThumbnail(context: Context, video: File): ThumbnailDetail {
    val bitmap =
        ThumbnailUtils.createVideoThumbnail(video.absolutePath, MediaStore.Video.Thumbnails.MINI_KIND)
    val thumbnailFile = File(context.cacheDir, System.nanoTime().toString() + ".jpg")
    FileOutputStream(thumbnailFile).use {
        // createVideoThumbnail can return null; the file is then left empty and the reported size
        // is 0x0.
        bitmap?.compress(Bitmap.CompressFormat.JPEG, 75, it)
    }

    return ThumbnailDetail(
        thumbnailFile,
        bitmap?.width ?: 0,
        bitmap?.height ?: 0
    )
}
