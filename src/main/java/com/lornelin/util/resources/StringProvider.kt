package com.lornelin.util.resources

import android.content.Context

class StringProvider (private val context: Context) {

    /**
     * Method returns localized string from res file.
     *
     * @param stringId - string id
     * @param formatArgs - java like string format arguments
     *
     * @return generated string
     */
    fun getString(stringId: Int, vararg formatArgs: Any): String {
        // Arguments fill the placeholders in order. A placeholder with no matching argument makes
        // formatting throw, so a resource with placeholders needs formatArgs.
        return context.getString(stringId, *formatArgs)
    }

    /**
     * Method returns localized quantity string from res file.
     *
     * @param quantityId - string id
     * @param quantity - countable quantity
     * @param quantityArgs - java like string format arguments
     *
     * @return generated string
     */
    fun getQuantityString(quantityId: Int, quantity: Int, vararg quantityArgs: Any): String {
        // The quantity only selects the plural form. To print the number it must also be passed in
        // quantityArgs, e.g. getQuantityString(id, 3, 3).
        return context.resources.getQuantityString(quantityId, quantity, *quantityArgs)
    }
}
