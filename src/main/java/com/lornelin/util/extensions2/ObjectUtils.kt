/*
 * Extensions that ignore any receiver, null included, and return Unit.
 */
package com.lornelin.util.extensions2

fun Any?.consume() {}

fun Any?.toUnit() = Unit
