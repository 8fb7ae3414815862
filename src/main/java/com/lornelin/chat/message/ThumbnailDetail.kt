/*
 * Pairs a thumbnail image file with its width and height.
 */
package com.lornelin.chat.message

import java.io.File

data class ThumbnailDetail(val file: File, val width: Int, val height: Int)
