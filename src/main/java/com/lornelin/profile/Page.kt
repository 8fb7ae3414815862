/*
 * Holds a paging offset and how many items each page contains.
 */
package com.lornelin.profile

data class Page(val offset: Int, val perPage: Int)
