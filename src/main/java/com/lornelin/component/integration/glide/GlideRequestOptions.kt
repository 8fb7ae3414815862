/*
 * Helpers, exposed to Java as GlideRequestOptions, that add circle cropping and a placeholder
 * drawable to Glide options: either a given resource or the profile one.
 */
@file:JvmName("GlideRequestOptions")

package com.lornelin.component.integration.glide

import com.bumptech.glide.request.BaseRequestOptions
import com.lornelin.rightnurse.R

fun circleCropWithPlaceholder(
    options: BaseRequestOptions<*>,
    placeholder: Int
): BaseRequestOptions<*> =
    options.circleCrop().placeholder(placeholder)

fun circleCropProfilePlaceholder(options: BaseRequestOptions<*>): BaseRequestOptions<*> =
    options.circleCrop().placeholder(R.drawable.img_placeholder_profile_72dp)
