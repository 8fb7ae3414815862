/*
 * Checks that two collections hold equal elements with equal counts in any order; a null other
 * gives false.
 */
package com.lornelin.util.extensions

fun <T> Collection<T>.sameContentWith(other: Collection<T>?): Boolean {
    return other != null && this.size == other.size && this.groupingBy { it }.eachCount() == other.groupingBy { it }.eachCount()
}
