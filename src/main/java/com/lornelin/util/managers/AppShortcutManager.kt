package com.lornelin.util.managers

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions2.isNurseOrDoctor

/**
 * The launcher shortcuts (long press on the app icon), one set per user type. Contractors get
 * their messages, open and upcoming shifts and the calendar; basic users their messages. Messages
 * are offered to verified users only, as the chat is.
 */
class AppShortcutManager(private val context: Context) {

    enum class AppShortcut(@StringRes val label: Int) {
        CONTRACTOR_MESSAGES(R.string.shortcut_messages),
        BASIC_MESSAGES(R.string.shortcut_messages),
        NHSP_BASIC_MESSAGES(R.string.shortcut_messages),
        CONTRACTOR_OPEN_SHIFTS(R.string.shortcut_open_shifts),
        CONTRACTOR_UPCOMING_SHIFTS(R.string.shortcut_upcoming_shifts),
        CONTRACTOR_CALENDAR(R.string.shortcut_calendar)
    }

    /**
     * Replaces the dynamic shortcuts with the set of this user type; labels are read again, so a
     * locale change relabels them.
     */
    fun updateShortcuts(userType: BaseUser.UserType, verified: Boolean, isNhspUser: Boolean) {
        val shortcuts = when {
            userType.isNurseOrDoctor() -> listOfNotNull(
                AppShortcut.CONTRACTOR_MESSAGES.takeIf { verified },
                AppShortcut.CONTRACTOR_OPEN_SHIFTS,
                AppShortcut.CONTRACTOR_UPCOMING_SHIFTS,
                AppShortcut.CONTRACTOR_CALENDAR
            )
            userType == BaseUser.UserType.BASIC && verified ->
                listOf(if (isNhspUser) AppShortcut.NHSP_BASIC_MESSAGES else AppShortcut.BASIC_MESSAGES)
            else -> emptyList()
        }
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts.map { shortcut ->
            ShortcutInfoCompat.Builder(context, shortcut.name)
                .setShortLabel(context.getString(shortcut.label))
                .setIntent(createIntent(shortcut).setAction(Intent.ACTION_VIEW))
                .build()
        })
    }

    fun reportUsed(shortcut: AppShortcut) {
        ShortcutManagerCompat.reportShortcutUsed(context, shortcut.name)
    }

    /**
     * On logout: no shortcut may lead into the signed-out account.
     */
    fun disableAll() {
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
    }

    private fun createIntent(shortcut: AppShortcut): Intent = when (shortcut) {
        AppShortcut.CONTRACTOR_MESSAGES, AppShortcut.BASIC_MESSAGES, AppShortcut.NHSP_BASIC_MESSAGES ->
            HomeActivity.getStartIntent(context, HomePage.ContractorPage.ContractorMessagesPage.pageId)
        AppShortcut.CONTRACTOR_OPEN_SHIFTS ->
            HomeActivity.getOfferTabIntent(context, HomeActivity.OfferListTab.OPEN.value)
        AppShortcut.CONTRACTOR_UPCOMING_SHIFTS ->
            HomeActivity.getOfferTabDetailIntent(context, HomeActivity.OfferListTab.UPCOMING.value)
        AppShortcut.CONTRACTOR_CALENDAR -> HomeActivity.getCalendarIntent(context)
    }
}
