/*
 * Maps a user's role and NHSP trust flag, read from UserPreferences, to the home screen's tabs.
 * HomePage is a sealed hierarchy with one nested sealed family per role (basic, NHSP basic, bank
 * admin, contractor, NHSP bank admin). Each family's singleton objects carry an integer pageId and
 * build a fresh fragment on demand. The companion turns preferences into a menu resource, into the
 * pageId of a given tab or the default tab, and turns an index back into a page object. Every
 * resolver branches first on userType, then on isUserInNhspTrust for BANK_ADMIN and BASIC, while
 * NURSE and DOCTOR share the contractor family.
 */
package com.lornelin.feature.home

import com.lornelin.feature.home.chat.list.MessagesFragment
import com.lornelin.feature.home.directory.DirectoryFragment
import com.lornelin.feature.home.news.NewsFeedPageFragment
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.feature.home.settings.SettingsFragment
import com.lornelin.feature.home.shift.list.ShiftPagesFragment
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R

/**
 * pageId is the tab's key within its own family, counting up from 0 with no gaps. The same number
 * means different tabs for different users: for example, 0 is the news feed for contractors but
 * the directory for bank admins.
 */
sealed class HomePage<T : HomeFragment>(val pageId: Int) {

    /**
     * Each call builds a new fragment instance; the page objects are singletons and keep no
     * reference to the fragment they create.
     */
    abstract fun createFragment(): T

    /**
     * Built from a family prefix plus pageId, so it tells pages apart only within one family or
     * across families whose prefixes differ.
     */
    abstract val pageName: String

    /**
     * Tabs for BASIC users outside an NHSP trust: news feed, offers, messages and directory at ids
     * 0 to 3.
     */
    sealed class BasicPage<T : HomeFragment>(pageId: Int) : HomePage<T>(pageId) {
        override val pageName: String
            get() = "BasicPage$pageId"

        object BasicNewsFeedPage : BasicPage<NewsFeedPageFragment>(0) {
            override fun createFragment(): NewsFeedPageFragment {
                return NewsFeedPageFragment()
            }
        }

        object BasicOfferPage : BasicPage<OfferPagesFragment>(1) {
            override fun createFragment(): OfferPagesFragment {
                return OfferPagesFragment()
            }
        }

        object BasicMessagesPage : BasicPage<MessagesFragment>(2) {
            override fun createFragment(): MessagesFragment {
                return MessagesFragment()
            }
        }

        object BasicDirectoryPage : BasicPage<DirectoryFragment>(3) {
            override fun createFragment(): DirectoryFragment {
                return DirectoryFragment()
            }
        }
    }

    sealed class NhspBasicPage<T : HomeFragment>(pageId: Int) : HomePage<T>(pageId) {
        /**
         * Uses the same "BasicPage" prefix as BasicPage, so NhspBasicOfferPage and BasicOfferPage
         * both report the name "BasicPage1".
         */
        override val pageName: String
            get() = "BasicPage$pageId"

        object NhspBasicNewsFeedPage : NhspBasicPage<NewsFeedPageFragment>(0) {
            override fun createFragment(): NewsFeedPageFragment {
                return NewsFeedPageFragment()
            }
        }

        object NhspBasicOfferPage : NhspBasicPage<OfferPagesFragment>(1) {
            override fun createFragment(): OfferPagesFragment {
                return OfferPagesFragment()
            }
        }

        object NhspBasicMessagesPage : NhspBasicPage<MessagesFragment>(2) {
            override fun createFragment(): MessagesFragment {
                return MessagesFragment()
            }
        }

        object NhspBasicDirectoryPage : NhspBasicPage<DirectoryFragment>(3) {
            override fun createFragment(): DirectoryFragment {
                return DirectoryFragment()
            }
        }
    }

    /**
     * Five tabs for bank admins outside an NHSP trust, the only family with a shift page (id 3);
     * the directory comes first at 0 and settings last at 4.
     */
    sealed class BankAdminPage<T : HomeFragment>(pageId: Int) : HomePage<T>(pageId) {
        override val pageName: String
            get() = "BankAdminPage$pageId"

        object BankAdminDirectoryPage : BankAdminPage<DirectoryFragment>(0) {
            override fun createFragment(): DirectoryFragment {
                return DirectoryFragment()
            }
        }

        object BankAdminNewsFeedPage : BankAdminPage<NewsFeedPageFragment>(1) {
            override fun createFragment(): NewsFeedPageFragment {
                return NewsFeedPageFragment()
            }
        }

        object BankAdminMessagesPage : BankAdminPage<MessagesFragment>(2) {
            override fun createFragment(): MessagesFragment {
                return MessagesFragment()
            }
        }

        object BankAdminShiftPage : BankAdminPage<ShiftPagesFragment>(3) {
            override fun createFragment(): ShiftPagesFragment {
                return ShiftPagesFragment()
            }
        }

        object BankAdminSettingsPage : BankAdminPage<SettingsFragment>(4) {
            override fun createFragment(): SettingsFragment {
                return SettingsFragment()
            }
        }
    }

    /**
     * Shared by NURSE and DOCTOR users, in the same order as the basic families, with the news
     * feed at 0 and the directory at 3.
     */
    sealed class ContractorPage<T : HomeFragment>(pageId: Int) : HomePage<T>(pageId) {
        override val pageName: String
            get() = "ContractorPage$pageId"

        object ContractorNewsFeedPage : ContractorPage<NewsFeedPageFragment>(0) {
            override fun createFragment(): NewsFeedPageFragment {
                return NewsFeedPageFragment()
            }
        }

        object ContractorOfferPage : ContractorPage<OfferPagesFragment>(1) {
            override fun createFragment(): OfferPagesFragment {
                return OfferPagesFragment()
            }
        }

        object ContractorMessagesPage : ContractorPage<MessagesFragment>(2) {
            override fun createFragment(): MessagesFragment {
                return MessagesFragment()
            }
        }

        object ContractorDirectoryPage : ContractorPage<DirectoryFragment>(3) {
            override fun createFragment(): DirectoryFragment {
                return DirectoryFragment()
            }
        }
    }

    /**
     * Four tabs for NHSP bank admins, in BankAdminPage order up to messages but with no shift
     * page, so settings moves down to id 3.
     */
    sealed class NhspBankAdminPage<T : HomeFragment>(pageId: Int) : HomePage<T>(pageId) {
        override val pageName: String
            get() = "NhspBankAdminPage$pageId"

        object NhspBankAdminDirectoryPage : NhspBankAdminPage<DirectoryFragment>(0) {
            override fun createFragment(): DirectoryFragment {
                return DirectoryFragment()
            }
        }

        object NhspBankAdminNewsFeedPage : NhspBankAdminPage<NewsFeedPageFragment>(1) {
            override fun createFragment(): NewsFeedPageFragment {
                return NewsFeedPageFragment()
            }
        }

        object NhspBankAdminMessagesPage : NhspBankAdminPage<MessagesFragment>(2) {
            override fun createFragment(): MessagesFragment {
                return MessagesFragment()
            }
        }

        object NhspBankAdminSettingsPage : NhspBankAdminPage<SettingsFragment>(3) {
            override fun createFragment(): SettingsFragment {
                return SettingsFragment()
            }
        }
    }

    companion object {

        /**
         * Returns a menu resource id, the kind of value HomeBottomNavigation.inflateMenu takes. A
         * NONE user throws here, so the user type must be resolved before the bar is built.
         * Example: BANK_ADMIN with isUserInNhspTrust true gives home_navigation_nhsp_bank_admin.
         */
        fun getNavigationMenu(sharedPreferencesManager: UserPreferences): Int {
            val isNhsp = sharedPreferencesManager.isUserInNhspTrust
            val userType = sharedPreferencesManager.userType
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                    R.menu.home_navigation_nhsp_bank_admin
                else
                    R.menu.home_navigation_bank_admin

                // NURSE and DOCTOR share one menu and ignore the NHSP flag.
                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> R.menu.home_navigation_contractor
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp)
                    R.menu.home_navigation_nhsp_basic
                else
                    R.menu.home_navigation_basic

                com.lornelin.core.data.model.user.BaseUser.UserType.NONE -> throw IllegalArgumentException("No user type available")
            }
        }

        /**
         * Each type gets the id of its own directory page: 0 for bank users, 3 for the others.
         */
        fun getDirectoryPageId(sharedPreferencesManager: UserPreferences): Int {
            // Unlike getPageId, which returns the same numbers, this throws for a NONE user.
            val isNhsp = sharedPreferencesManager.isUserInNhspTrust
            val userType = sharedPreferencesManager.userType
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                    HomePage.NhspBankAdminPage.NhspBankAdminDirectoryPage.pageId
                else
                    HomePage.BankAdminPage.BankAdminDirectoryPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> HomePage.ContractorPage.ContractorDirectoryPage.pageId
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp)
                    NhspBasicPage.NhspBasicDirectoryPage.pageId
                else
                    BasicPage.BasicDirectoryPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NONE -> throw IllegalArgumentException("No user type available")
            }
        }

        /**
         * Returns the same directory ids as getDirectoryPageId, but goes through resolvePageId,
         * which has no NONE branch that throws.
         */
        fun getPageId(sharedPreferencesManager: UserPreferences): Int {
            return resolvePageId(sharedPreferencesManager.isUserInNhspTrust, sharedPreferencesManager.userType)
        }

        /**
         * The else branch covers NURSE, DOCTOR and NONE, and all three get
         * ContractorDirectoryPage's id 3. A NONE user therefore gets 3 here instead of an
         * exception.
         */
        private fun resolvePageId(isNhsp: Boolean, userType: com.lornelin.core.data.model.user.BaseUser.UserType): Int {
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                    HomePage.NhspBankAdminPage.NhspBankAdminDirectoryPage.pageId
                else
                    HomePage.BankAdminPage.BankAdminDirectoryPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp)
                    NhspBasicPage.NhspBasicDirectoryPage.pageId
                else
                    BasicPage.BasicDirectoryPage.pageId

                else -> ContractorPage.ContractorDirectoryPage.pageId
            }
        }

        /**
         * Picks a role's starting tab. Traced through: a non-NHSP BANK_ADMIN gets 3 (shift), an
         * NHSP BANK_ADMIN gets 0 (directory), NURSE or DOCTOR gets 0 (news feed), BASIC gets 0
         * (news feed) either way, and NONE throws. This differs from getDefaultPageId, which gives
         * contractors and basic users the offers tab, id 1.
         */
        fun getPageIdForType(userType: com.lornelin.core.data.model.user.BaseUser.UserType, isNhsp: Boolean): Int {
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                //As we don't have a Shift tab for NHSP we set as default directory page.
                    NhspBankAdminPage.NhspBankAdminDirectoryPage.pageId
                else
                    BankAdminPage.BankAdminShiftPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> ContractorPage.ContractorNewsFeedPage.pageId
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp)
                    NhspBasicPage.NhspBasicNewsFeedPage.pageId
                else
                    BasicPage.BasicNewsFeedPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NONE -> throw IllegalArgumentException("No user type available")
            }
        }

        /**
         * Reads both preference values and delegates, so it matches getPageIdForType in every
         * case, including throwing on NONE.
         */
        fun getPageIdForManager(sharedPreferencesManager: UserPreferences): Int {
            return getPageIdForType(
                sharedPreferencesManager.userType,
                sharedPreferencesManager.isUserInNhspTrust
            )
        }

        /**
         * Every family puts messages at id 2, so all branches other than NONE return 2. Each
         * branch still names its own family's messages object, so moving that tab in one family
         * changes only that branch's result.
         */
        fun getMessagesPageId(sharedPreferencesManager: UserPreferences): Int {
            val isNhsp = sharedPreferencesManager.isUserInNhspTrust
            val userType = sharedPreferencesManager.userType
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                    NhspBankAdminPage.NhspBankAdminMessagesPage.pageId
                else
                    BankAdminPage.BankAdminMessagesPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> ContractorPage.ContractorMessagesPage.pageId
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp)
                    NhspBasicPage.NhspBasicMessagesPage.pageId
                else
                    BasicPage.BasicMessagesPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NONE -> throw IllegalArgumentException("No user type available")
            }
        }

        /**
         * Returns 1 for bank admins whether NHSP or not, and 0 for contractors and basic users.
         * NONE is checked first and throws.
         */
        fun getNewsFeedPageId(sharedPreferencesManager: UserPreferences): Int {
            val isNhsp = sharedPreferencesManager.isUserInNhspTrust
            val userType = sharedPreferencesManager.userType
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.NONE -> throw IllegalArgumentException("No user type available")
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (isNhsp)
                    NhspBankAdminPage.NhspBankAdminNewsFeedPage.pageId
                else
                    BankAdminPage.BankAdminNewsFeedPage.pageId

                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> ContractorPage.ContractorNewsFeedPage.pageId
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (isNhsp) NhspBasicPage.NhspBasicNewsFeedPage.pageId
                else BasicPage.BasicNewsFeedPage.pageId
            }
        }

        /**
         * Gets the home page at the given index for the user's type.
         *
         * @param index position of the page in the [HomePage]s list.
         */
        fun getPageForIndex(index: Int, sharedPreferencesManager: UserPreferences): HomePage<*> {
            // The NHSP flag is read only inside the BANK_ADMIN and BASIC branches. Each branch
            // compares index with the pageId values of the user's family, so index must be one of
            // those ids. Example: for a non-NHSP bank admin, 3 gives BankAdminShiftPage; for an
            // NHSP bank admin, 3 gives NhspBankAdminSettingsPage and 4 throws.
            val userType = sharedPreferencesManager.userType
            // This when is used as a statement, not a value; every named branch returns, and NONE
            // reaches the else and throws.
            when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> {
                    // The NHSP case returns early; otherwise control falls through to the non-NHSP
                    // table below.
                    if (sharedPreferencesManager.isUserInNhspTrust) {
                        return when (index) {
                            HomePage.NhspBankAdminPage.NhspBankAdminDirectoryPage.pageId -> HomePage.NhspBankAdminPage.NhspBankAdminDirectoryPage
                            HomePage.NhspBankAdminPage.NhspBankAdminNewsFeedPage.pageId -> HomePage.NhspBankAdminPage.NhspBankAdminNewsFeedPage
                            HomePage.NhspBankAdminPage.NhspBankAdminMessagesPage.pageId -> HomePage.NhspBankAdminPage.NhspBankAdminMessagesPage
                            HomePage.NhspBankAdminPage.NhspBankAdminSettingsPage.pageId -> HomePage.NhspBankAdminPage.NhspBankAdminSettingsPage
                            else -> throw IllegalArgumentException("Nhsp Bank admins don't have a screen with index: $index.")
                        }
                    }

                    return when (index) {
                        BankAdminPage.BankAdminDirectoryPage.pageId -> BankAdminPage.BankAdminDirectoryPage
                        BankAdminPage.BankAdminNewsFeedPage.pageId -> BankAdminPage.BankAdminNewsFeedPage
                        BankAdminPage.BankAdminMessagesPage.pageId -> BankAdminPage.BankAdminMessagesPage
                        BankAdminPage.BankAdminShiftPage.pageId -> BankAdminPage.BankAdminShiftPage
                        BankAdminPage.BankAdminSettingsPage.pageId -> BankAdminPage.BankAdminSettingsPage
                        else -> throw IllegalArgumentException("Bank admins don't have a screen with index: $index.")
                    }
                }
                com.lornelin.core.data.model.user.BaseUser.UserType.NURSE, com.lornelin.core.data.model.user.BaseUser.UserType.DOCTOR -> return when (index) {
                    ContractorPage.ContractorNewsFeedPage.pageId -> ContractorPage.ContractorNewsFeedPage
                    ContractorPage.ContractorOfferPage.pageId -> ContractorPage.ContractorOfferPage
                    ContractorPage.ContractorMessagesPage.pageId -> ContractorPage.ContractorMessagesPage
                    ContractorPage.ContractorDirectoryPage.pageId -> ContractorPage.ContractorDirectoryPage
                    else -> throw IllegalArgumentException("Contractors don't have a screen with index: $index.")
                }
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> {
                    // Same early-return pattern as the bank admin branch: NHSP basic users are
                    // resolved here, and the rest fall through to the BasicPage table.
                    if (sharedPreferencesManager.isUserInNhspTrust) {
                        return when (index) {
                            NhspBasicPage.NhspBasicNewsFeedPage.pageId -> NhspBasicPage.NhspBasicNewsFeedPage
                            NhspBasicPage.NhspBasicOfferPage.pageId -> NhspBasicPage.NhspBasicOfferPage
                            NhspBasicPage.NhspBasicMessagesPage.pageId -> NhspBasicPage.NhspBasicMessagesPage
                            NhspBasicPage.NhspBasicDirectoryPage.pageId -> NhspBasicPage.NhspBasicDirectoryPage
                            else -> throw IllegalArgumentException("Basic/Undefined users don't have a screen with index: $index.")
                        }
                    }

                    return when (index) {
                        BasicPage.BasicNewsFeedPage.pageId -> BasicPage.BasicNewsFeedPage
                        BasicPage.BasicOfferPage.pageId -> BasicPage.BasicOfferPage
                        BasicPage.BasicMessagesPage.pageId -> BasicPage.BasicMessagesPage
                        BasicPage.BasicDirectoryPage.pageId -> BasicPage.BasicDirectoryPage
                        else -> throw IllegalArgumentException("Basic/Undefined users don't have a screen with index: $index.")
                    }
                }
                else -> throw IllegalArgumentException("No user type available")
            }
        }

        /**
         * Returns the id of the default page for the user's type.
         */
        fun getDefaultPageId(sharedPreferencesManager: UserPreferences): Int {
            // Non-NHSP bank users get 3 (shift). NHSP bank users have no shift page, so they
            // get their directory page, id 0.
            // USER_TYPE_UNKNOWN falls into else and yields 1 without throwing.
            val userType = sharedPreferencesManager.userType
            // NURSE, DOCTOR and NONE all reach the else branch and get the contractor offers id 1.
            // Basic users also get 1 from either basic family, so only bank admins get anything
            // other than 1.
            return when (userType) {
                com.lornelin.core.data.model.user.BaseUser.UserType.BANK_ADMIN -> if (sharedPreferencesManager.isUserInNhspTrust)
                    NhspBankAdminPage.NhspBankAdminDirectoryPage.pageId
                else
                    BankAdminPage.BankAdminShiftPage.pageId
                com.lornelin.core.data.model.user.BaseUser.UserType.BASIC -> if (sharedPreferencesManager.isUserInNhspTrust)
                    NhspBasicPage.NhspBasicOfferPage.pageId
                else
                    BasicPage.BasicOfferPage.pageId

                else -> ContractorPage.ContractorOfferPage.pageId
            }
        }
    }

}
