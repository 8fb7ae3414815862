package com.lornelin.feature.shared.listeners

import com.google.android.material.tabs.TabLayout

/**
 * Empty defaults for all three TabLayout callbacks let an implementer override just one. Callbacks
 * that are not overridden do nothing.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {
    /**
     * Implement this event receiver if you only need the selection callback.
     *
     * Subclasses need to implement this method for it to take effect.
     */
    override fun onTabSelected(tab: TabLayout.Tab) { /* No-op. */
    }

    /**
     * Implement this event receiver if you only need the unselection callback.
     *
     * Subclasses need to implement this method for it to take effect.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) { /* No-op. */
    }

    /**
     * Implement this event receiver if you only need the reselection callback.
     *
     * Subclasses need to implement this method for it to take effect.
     */
    override fun onTabReselected(tab: TabLayout.Tab) { /* No-op. */
    }
}
