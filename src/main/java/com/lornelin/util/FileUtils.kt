/*
 * Keeps captured media in the app's private files directory and classifies URIs as image or video.
 * Classification goes URI to MIME type, then MIME type to an extension through MimeTypeMap, then
 * to a FileExtension entry, and membership in a fixed image or video set decides the answer.
 * Images go in images/ as .jpg and videos in videos/ as .mp4, the same two folders
 * deleteMediaFolders removes.
 */
package com.lornelin.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.File

fun Context.deleteMediaFolders() {
    org.apache.commons.io.FileUtils.deleteDirectory(File(filesDir, "images"))
    org.apache.commons.io.FileUtils.deleteDirectory(File(filesDir, "videos"))
}

private fun getFileExtensionType(context: Context, uri: Uri): FileExtension {
    val mimeType = getMimeType(context, uri)
    val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
    // The extension must equal an enum value exactly; anything without a match becomes UNKNOWN,
    // which is in neither the image set nor the video set.
    return FileExtension.values().firstOrNull { it.getValue() == extension } ?: FileExtension.UNKNOWN
}

fun getImageFile(context: Context, filename: String): File {
    val imageDirectory = File(context.filesDir, "images")
    if (!imageDirectory.exists()) {
        // mkdir creates only this one level, under filesDir.
        imageDirectory.mkdir()
    }

    return File(imageDirectory, "$filename.${FileExtension.IMAGE_JPG.getValue()}")
}

fun getMimeType(context: Context, fileUri: Uri): String? {
    // Content URIs carry no usable extension, so their type comes from the ContentResolver. Other
    // URIs are typed from the extension in their string, lowercased first so "PNG" maps the same
    // as "png".
    return if (fileUri.scheme == ContentResolver.SCHEME_CONTENT) {
        context.contentResolver.getType(fileUri)
    } else {
        val extension: String = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
    }
}

fun getVideoFile(context: Context, filename: String): File {
    val videoDirectory = File(context.filesDir, "videos")
    if (!videoDirectory.exists()) {
        videoDirectory.mkdir()
    }

    return File(videoDirectory, "$filename.${FileExtension.VIDEO_MP4.getValue()}")

}

fun isImageUri(context: Context?, fileUri: Uri): Boolean {
    // Without a Context there is no resolver to ask, so the URI is reported as not an image.
    if (context == null) return false
    return listOf(
        FileExtension.IMAGE_BMP,
        FileExtension.IMAGE_JPG,
        FileExtension.IMAGE_JPEG,
        FileExtension.IMAGE_PNG,
        FileExtension.IMAGE_WEBP,
        FileExtension.IMAGE_GIF
    ).contains(getFileExtensionType(context, fileUri))
}

fun isVideoUri(context: Context?, fileUri: Uri): Boolean {
    if (context == null) return false
    return listOf(
        FileExtension.VIDEO_3GP,
        FileExtension.VIDEO_MKV,
        FileExtension.VIDEO_MP4,
        FileExtension.VIDEO_WEBM
    ).contains(getFileExtensionType(context, fileUri))
}
