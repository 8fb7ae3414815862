/*
 * Tints a menu item's icon white; a null item passes a null icon on.
 */
package com.lornelin.util.extensions

import android.content.Context
import android.view.MenuItem

fun MenuItem?.tintMenuIcon(context: Context?) {
  val icon = this?.icon
  icon.tintDrawable(context.getColorCompat(android.R.color.white))
}
