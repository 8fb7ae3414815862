/*
 * A generic wrapper over getParcelableExtra where the caller's expected type selects T.
 */
package com.lornelin.util.extensions

import android.content.Intent
import android.os.Parcelable

fun <T : Parcelable?> Intent.getParcelable(name: String): T? = getParcelableExtra(name)
