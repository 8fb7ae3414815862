// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

/** A run of adapter rows: a single Item or a nested group of them. */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    /** The row of the item inside this group, or -1. */
    int getPosition(Item item);

    void registerGroupDataObserver(GroupDataObserver observer);
}
