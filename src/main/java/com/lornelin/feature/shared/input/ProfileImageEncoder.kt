/*
 * Runs as a CallableTask that decodes the image at a content uri and returns its JPEG bytes as a
 * Base64 string. Instances come only from the companion factory, which defaults quality to 100.
 * Decoding uses ImageDecoder on API 28 and later and MediaStore.Images.Media.getBitmap below that.
 * A null uri, an IOException or a null bitmap all fall through to the empty-string return.
 */
package com.lornelin.feature.shared.input

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import com.lornelin.feature.shared.CallableTask
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.Callable

// Encodes the image behind the uri as a Base64 JPEG; yields an empty string if it can't be read
class ProfileImageEncoder private constructor(
    private val contentResolver: ContentResolver,
    private val imageUri: Uri?,
    private val quality: Int
) : CallableTask<String>() {

    override fun createCallable() = object : Callable<String> {
        override fun call(): String {
            if (imageUri != null) {
                var bitmap: Bitmap? = null
                try {
                    // SDK_INT above O_MR1 means API 28 or later, where ImageDecoder exists.
                    bitmap = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        val source = ImageDecoder.createSource(contentResolver, imageUri)
                        ImageDecoder.decodeBitmap(source)
                    } else {
                        MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                if (bitmap != null) {
                    val baos = ByteArrayOutputStream()
                    // quality is the JPEG quality from 0 to 100. JPEG has no alpha channel, so any
                    // transparency in the source image is lost.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                    // Base64.DEFAULT wraps the output with line breaks every 76 characters.
                    return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT)
                }
            }
            return ""
        }
    }

    companion object ProfileImageEncoderFactory {
        fun create(contentResolver: ContentResolver, uri: Uri?, quality: Int = 100): ProfileImageEncoder {
            return ProfileImageEncoder(contentResolver, uri, quality)
        }
    }
}
