// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

/** Told when a group's rows change, up to the adapter. */
public interface GroupDataObserver {
    void onChanged(Group group);
}
