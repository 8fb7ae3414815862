/*
 * Collection helpers that rewrite contents in place, null-tolerant emptiness checks and a joiner
 * for DataObject names.
 */
package com.lornelin.util.extensions2

import com.lornelin.profile.DataObject

fun <T> MutableCollection<T>.replace(newCollection: Collection<T>) {
    this.clear()
    this.addAll(newCollection)
}

fun <T> MutableCollection<T>.removeDuplicates() {
    // The HashSet uses equals and hashCode of T, and the rebuilt collection follows the set's
    // iteration order, not the original order.
    val cleanedAll: Collection<T> = HashSet<T>().apply { addAll(this@removeDuplicates) }
    this.replace(cleanedAll)
}

fun <T> MutableList<T>.replaceElement(newElement: T, findPredicate: (T) -> Boolean) {
    // Only the first element that matches the predicate is replaced, and when none matches the
    // list is left unchanged.
    val element: T? = this.find { findPredicate(it) }
    element?.let {
        val index = this.indexOf(element)
        this.remove(element)
        this.add(index, newElement)
    }
}

fun <T> Collection<T>?.isNullOrEmpty(): Boolean = this?.isEmpty() ?: true

fun <T> Collection<T>?.isNotEmpty(): Boolean = this?.isEmpty()?.not() ?: false

fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = isNotEmpty()

// Joins the names with the separator, or returns the empty text when there are none
fun List<DataObject>?.joinNames(
    separator: String,
    empty: String
): String {
    val namesList = ArrayList<String>()
    this?.forEach { namesList.add(it.name) }
    return if (namesList.isEmpty()) empty else namesList.joinToString(separator)
}
