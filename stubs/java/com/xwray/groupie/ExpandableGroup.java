// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A header row that shows or hides its child groups; it starts collapsed. */
public class ExpandableGroup extends NestedGroup {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean isExpanded = false;

    public ExpandableGroup(Group expandableItem) {
        this.parent = expandableItem;
        expandableItem.registerGroupDataObserver(this);
        ((ExpandableItem) expandableItem).setExpandableGroup(this);
    }

    @Override
    protected List<Group> getVisibleGroups() {
        List<Group> visible = new ArrayList<>();
        visible.add(parent);
        if (isExpanded) visible.addAll(children);
        return Collections.unmodifiableList(visible);
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        if (isExpanded) notifyChanged();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void onToggleExpanded() {
        isExpanded = !isExpanded;
        notifyChanged();
    }
}
