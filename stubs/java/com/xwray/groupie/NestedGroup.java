// Stand-in for the groupie library (com.xwray.groupie, not served by any registry): only the members
// this app calls, working for real.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/** A group made of child groups, whose rows follow one another. */
public abstract class NestedGroup implements Group, GroupDataObserver {
    private GroupDataObserver parentObserver;

    /** The children whose rows are shown, in order. */
    protected abstract List<Group> getVisibleGroups();

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : getVisibleGroups()) count += group.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (Group group : getVisibleGroups()) {
            int size = group.getItemCount();
            if (position < previous + size) return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + previous + " items");
    }

    @Override
    public int getPosition(Item item) {
        int previous = 0;
        for (Group group : getVisibleGroups()) {
            int position = group.getPosition(item);
            if (position >= 0) return previous + position;
            previous += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        parentObserver = observer;
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    protected void notifyChanged() {
        if (parentObserver != null) parentObserver.onChanged(this);
    }

    protected static List<Group> adopt(NestedGroup parent, Iterable<? extends Group> groups) {
        List<Group> list = new ArrayList<>();
        for (Group group : groups) {
            group.registerGroupDataObserver(parent);
            list.add(group);
        }
        return list;
    }
}
