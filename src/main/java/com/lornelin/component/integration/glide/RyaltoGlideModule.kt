/*
 * Registers the app's Glide module, which turns off Glide's manifest module scanning.
 */
package com.lornelin.component.integration.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class RyaltoGlideModule : AppGlideModule() {
    override fun isManifestParsingEnabled(): Boolean = false
}
