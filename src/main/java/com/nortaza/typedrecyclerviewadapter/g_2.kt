package com.nortaza.typedrecyclerviewadapter

/**
 * A list of mixed item types without paging.
 */
open class g_2 : k<h_2>(i_2())
