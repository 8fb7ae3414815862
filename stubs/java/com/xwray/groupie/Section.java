// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list of groups shown one after another. */
public class Section extends NestedGroup {
    private final List<Group> children = new ArrayList<>();

    @Override
    protected List<Group> getVisibleGroups() {
        return children;
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void addAll(Collection<? extends Group> groups) {
        children.addAll(adopt(this, groups));
        notifyChanged();
    }

    /** Replaces the contents with the given groups. */
    public void update(Collection<? extends Group> groups) {
        children.clear();
        children.addAll(adopt(this, groups));
        notifyChanged();
    }
}
