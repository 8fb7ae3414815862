// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

/** The header of an ExpandableGroup; it is handed the group so that it can toggle it. */
public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup onToggleListener);
}
