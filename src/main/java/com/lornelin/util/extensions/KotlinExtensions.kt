package com.lornelin.util.extensions

/**
 * Makes a `when` used as a statement exhaustive: reading the value forces every branch to be listed.
 */
val <T> T.exhaustive: T
    get() = this
