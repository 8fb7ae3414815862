package com.lornelin.feature.home

import android.content.Context
import android.util.AttributeSet
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat

/**
 * Styling is applied once in init, so every instance looks the same whether it is built in code or
 * inflated from XML through the overloaded constructors.
 */
class HomeBottomNavigation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AHBottomNavigation(context, attrs, defStyleAttr) {

    init {
        defaultBackgroundColor = getColorCompat(context, R.color.primary)
        accentColor = getColorCompat(context, android.R.color.white)
        inactiveColor = getColorCompat(context, R.color.home_inactive_page_icon)
        // The bar is not translated off screen when content scrolls.
        isBehaviorTranslationEnabled = false
        setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
    }

    /**
     * Sets the badge count on a page.
     * @param pagePosition the position of the nav item to place the badge on.
     * @param badgeCount the number to display in the badge.
     */
    fun setBadgeCount(pagePosition: Int, badgeCount: Int) {
        // Positions at or beyond itemsCount are silently ignored, so this does nothing before
        // inflateMenu has added the items.
        if (pagePosition < itemsCount) {
            val badge = AHNotification.Builder()
            badge.setBackgroundColor(getColorCompat(context, R.color.accent_secondary))
            badge.setText(badgeCount.toString())
            // The text is always set, even for a count of 0. For 0 this color matches the one
            // passed above; only positive counts use a different color.
            badge.setTextColor(
                if (badgeCount > 0) getColorCompat(context, R.color.text_primary_dark)
                else getColorCompat(context, R.color.accent_secondary)
            )

            setNotification(badge.build(), pagePosition)
        }
    }

    /**
     * Clears the count badge from the specified page position.
     * @param pagePosition the position of the page to clear.
     */
    fun clearBadge(pagePosition: Int) {
        if (pagePosition < itemsCount) {
            // An empty AHNotification replaces whatever badge the position had.
            setNotification(AHNotification(), pagePosition)
        }
    }

    /**
     * Inflate a menu layout and display its items.
     * @param activity the activity used to inflate the menu.
     * @param bottomNavigationMenu ID of the navigation menu.
     */
    fun inflateMenu(activity: HomeActivity, bottomNavigationMenu: Int) {
        AHBottomNavigationAdapter(activity, bottomNavigationMenu).setupWithBottomNavigation(this)
    }
}
