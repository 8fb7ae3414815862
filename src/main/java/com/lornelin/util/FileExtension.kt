/*
 * Lowercase file extensions for the image and video formats the media helpers recognise, plus
 * UNKNOWN for anything unmatched.
 */
package com.lornelin.util

enum class FileExtension(private val value: String) {
    IMAGE_BMP("bmp"),
    IMAGE_JPG("jpg"),
    IMAGE_JPEG("jpeg"),
    IMAGE_PNG("png"),
    IMAGE_WEBP("webp"),
    IMAGE_GIF("gif"),
    VIDEO_3GP("3gp"),
    VIDEO_MP4("mp4"),
    VIDEO_WEBM("webm"),
    VIDEO_MKV("mkv"),
    UNKNOWN("unknownFileExtension");

    fun getValue() = value
}
