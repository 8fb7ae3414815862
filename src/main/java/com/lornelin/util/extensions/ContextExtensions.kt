/*
 * Context helpers for colours, drawables, dimensions, intents and opening URLs, paired with
 * top-level functions that take the Context as a parameter. Each extension and its top-level twin
 * would compile to the same JVM signature, so @JvmName gives the extension a distinct name. The
 * drawable, dimension and intent wrappers all delegate to drawable, pixelDimension and intent, so
 * a change to those reaches every caller.
 */
package com.lornelin.util.extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lornelin.component.customtabs.CustomTabsHelper
import com.lornelin.feature.shared.WebActivity
import com.lornelin.rightnurse.R
import kotlin.reflect.KClass

/**
 * Returns 0, a fully transparent colour, when no context is given, instead of throwing.
 */
fun getColorCompat(context: Context?, @ColorRes colorRes: Int): Int =
    if (context == null) 0 else ContextCompat.getColor(context, colorRes)

@JvmName("getColorCompatExt")
fun Context?.getColorCompat(@ColorRes colorRes: Int): Int = getColorCompat(this, colorRes)

/**
 * Returns a float that is not rounded, e.g. 8dp at density 2.0 gives 16.0f.
 */
fun Context.dpToPixel(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp, resources.displayMetrics
)

fun Context.drawable(@DrawableRes drawableRes: Int) = AppCompatResources.getDrawable(this, drawableRes)

fun Context.drawable(@DrawableRes drawableRes: Int, @ColorInt tintColor: Int): Drawable? = drawable(drawableRes).tintDrawable(tintColor)

fun Context.intent(cls: KClass<*>): Intent = Intent(this, cls.java)

/**
 * When a Custom Tabs provider exists, the URL opens in a titled tab with the primary toolbar
 * colour, tied to that provider's package. Otherwise it loads in the app's own WebActivity.
 */
fun Context.openUrl(url: String) {
    if (CustomTabsHelper.getPackageNameToUse(this, url) != null) {
        val customTabsIntent = CustomTabsIntent.Builder()

        customTabsIntent.setToolbarColor(getColorCompat(this, R.color.primary))
        customTabsIntent.setShowTitle(true)
        val customTabsIntentBuilt = customTabsIntent.build()
        val customTabsPackage = CustomTabsHelper.getPackageNameToUse(this, url)
        customTabsPackage?.let { customTabsIntentBuilt.intent.`package` = it }
        customTabsIntentBuilt.launchUrl(this, Uri.parse(url))
    } else {
        val webIntent = WebActivity.createIntent(this, url)
        startActivity(webIntent)
    }
}

/**
 * getDimensionPixelSize rounds the value to whole pixels.
 */
fun Context.pixelDimension(@DimenRes dimenRes: Int):Int = resources.getDimensionPixelSize(dimenRes)

/**
 * Does nothing when the context is null. The extras bundle is passed as the options argument of
 * startActivity and is not put into the intent.
 */
fun startActivityFor(context: Context?, cls: KClass<*>, extras: Bundle? = null) {
    context?.let {
        val intent = context.intent(cls)
        context.startActivity(intent, extras)
    }
}

@JvmName("getDrawableCompatExt")
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? = drawable(drawableRes)

fun getDrawableCompat(context: Context, @DrawableRes drawableRes: Int): Drawable? = context.drawable(drawableRes)

fun Context.getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt tintColor: Int): Drawable? = drawable(drawableRes, tintColor)

@JvmName("getPixelDimensionExt")
fun Context.getPixelDimension(@DimenRes dimenRes: Int): Int = pixelDimension(dimenRes)

fun getPixelDimension(context: Context, @DimenRes dimenRes: Int): Int = context.pixelDimension(dimenRes)

@JvmName("intentForExt")
fun Context.intentFor(cls: KClass<*>): Intent = intent(cls)

fun intentFor(context: Context, cls: KClass<*>): Intent = context.intent(cls)

/**
 * Inline and reified, so T's class is available at the call site without passing a KClass.
 */
@JvmName("intentForExt")
inline fun <reified T : Any> Context.intentFor(): Intent = intent(T::class)

inline fun <reified T : Any> intentFor(context: Context): Intent = context.intent(T::class)
