/*
 * Holds the item_loading layout resource id that the binder mapper uses as its key.
 */
package com.nortaza.typedrecyclerviewadapter;

public final class LayoutIds {
    public static final int ITEM_LOADING;

    static {
        ITEM_LOADING = 2131493045;
    }
}
