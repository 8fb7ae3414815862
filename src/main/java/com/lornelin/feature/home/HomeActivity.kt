/*
 * Runs the signed-in home screen. A bottom navigation bar swaps fragments inside one container,
 * the toolbar shows a round profile avatar, and unread-chat and news badges sit on their tabs.
 * onCreate wires up the view model, the chat connection and the observers. The view model's
 * ReloadHome event then calls restoreState, which builds the menu from user preferences, picks the
 * starting tab from the intent or the saved state, and applies the offer-tab and calendar extras.
 * Tab changes go through onTabSelected to showPage, which commits the fragment and stores the page
 * in viewModel.selectedPage. Badge logic and currentPage both read that stored page.
 */
package com.lornelin.feature.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.lornelin.HomeBinding
import com.lornelin.chat.ChatCommand
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RyaltoApplication
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomePage.BasicPage
import com.lornelin.feature.home.HomePage.ContractorPage
import com.lornelin.feature.home.HomePage.NhspBasicPage
import com.lornelin.feature.home.news.NewsBadgeManager
import com.lornelin.feature.home.offer.OfferPagesFragment
import com.lornelin.feature.home.offer.nhsp.NhspLoginFragment
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateActivity
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity
import com.lornelin.feature.shared.BadgeDrawable
import com.lornelin.feature.shared.profile.navigation.ProfileNavigationBottomSheet
import com.lornelin.rightnurse.R
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.analytics.SupportTopic
import com.lornelin.analytics.UserProperties
import com.lornelin.locale.UserPreferences
import com.lornelin.util.Result
import com.lornelin.util.extensions.startActivityFor
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.removeContentGlobalLayoutListener
import com.lornelin.util.extensions.scheduleDiskToUISingle
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.managers.AppShortcutManager
import com.lornelin.util.managers.DeepLinkManager
import com.lornelin.util.managers.SessionManager
import dagger.android.AndroidInjection
import io.branch.referral.Branch
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException
import javax.inject.Inject

class HomeActivity : InjectableRyaltoActivity(), HomeFragment.HomeHost,
        AHBottomNavigation.OnTabSelectedListener {
    @Inject
    lateinit var analyticsManager: AnalyticsTracker
    @Inject
    lateinit var sharedPreferencesManager: UserPreferences
    @Inject
    lateinit var deepLinkManager: DeepLinkManager
    @Inject
    lateinit var appShortcutManager: AppShortcutManager
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var newsFeedUpdater: NewsBadgeManager
    @Inject
    lateinit var coroutineDispatchers: DispatcherProvider

    private lateinit var binding: HomeBinding
    private lateinit var viewModel: HomeViewModel

    /**
     * Created once in onCreate. It is registered with chatManager in onResume and unregistered in
     * onPause, so chat updates only refresh the badge while the screen is in the foreground.
     */
    private var chatListener: ChatCommand? = null
    /**
     * Kept so that onDestroy can detach the keyboard-visibility listener added in onCreate.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Built on the first avatar image. Later images only swap the picture, so the loading-badge
     * observer is added just once.
     */
    private var profileToolbarView: BadgeDrawable? = null

    /**
     * Holds the unread-count subscriptions started by updateMessagesBadgeCount. They are all
     * disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    companion object {
        // Returns null when given a null intent. "currentPage" is the key that restoreState and
        // onNewIntent read.
        fun putCurrentPage(intent: Intent?, page: Int): Intent? = intent?.putExtra("currentPage", page)

        // isLogin is only added when it is non-null. trackLoginEvent checks that the key exists,
        // not its value, so passing false still counts as a login.
        fun getStartIntent(context: Context, page: Int, isLogin: Boolean? = null): Intent = Intent(context, HomeActivity::class.java).putExtra("currentPage", page).apply {
            isLogin?.let { putExtra("isLogin", it) }
        }

        // These builders open a given page with extras. "currentOfferTab" is routed to
        // selectOfferTab and "calendarMode" is copied into preferences, both in restoreState and
        // in onNewIntent.
        fun getOfferTabIntent(context: Context, offerTab: Int): Intent = getStartIntent(context, NhspBasicPage.NhspBasicOfferPage.pageId).putExtra("currentOfferTab", offerTab)
        fun getCalendarIntent(context: Context): Intent = getStartIntent(context, ContractorPage.ContractorOfferPage.pageId).putExtra("calendarMode", true)
        fun getOffersCalendarIntent(context: Context): Intent = getStartIntent(context, NhspBasicPage.NhspBasicOfferPage.pageId).putExtra("calendarMode", true)
        fun getOfferTabDetailIntent(context: Context, offerTab: Int): Intent = getStartIntent(context, ContractorPage.ContractorOfferPage.pageId).putExtra("currentOfferTab", offerTab)
    }

    /**
     * value is the int carried in the offerTab extras; for example, UPCOMING travels as 1.
     */
    enum class OfferListTab(val value: Int) {
        OPEN(0),
        UPCOMING(1),
        COMPLETED(2),
        TO_APPROVE(3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout binding and this activity share one HomeViewModel, fetched from this
        // activity's viewModelStore through the injected factory.
        binding = DataBindingUtil.setContentView<HomeBinding>(this, R.layout.activity_home).apply {
            viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(HomeViewModel::class.java).also {
                this@HomeActivity.viewModel = it
            }
        }
        // Guarded so the lifecycle callbacks are not registered a second time when the tracker is
        // already running.
        if (!newsFeedUpdater.isTracking) newsFeedUpdater.registerLifecycleCallbacks()
        // The remembered news-feed tab is set to -1 on every creation of this screen.
        sharedPreferencesManager.lastSelectedNewsFeedTab = -1
        // After a bank admin signs up, the user is saved to the session and handed to the view
        // model. A later SignedUpBankAdmin event restarts the screen without this extra.
        if (intent.extras?.containsKey("signedUpBankAdmin") == true) {
            intent.getParcelableExtra<SearchUser>("signedUpBankAdmin")?.also { bankAdmin ->
                sessionManager.saveUserSession(bankAdmin)
                viewModel.signedUpBankAdmin.postValue(bankAdmin)
            }
        }
        viewModel.chatManager.connect()
        viewModel.setFirstRun(true)
        binding.newConversation.setOnClickListener { viewModel.emitNavigate() }
        // The command's callback recomputes the messages badge whenever the chat manager invokes
        // it.
        chatListener = viewModel.chatManager.createCommand {
            updateMessagesBadgeCount(sharedPreferencesManager)
        }

        if (viewModel.signedUpBankAdmin.hasActiveObservers()) {
            binding.stateLayout.animationEnabled = false
        }
        prepareProfileDrawable()
        // savedInstanceState is captured here so that a later ReloadHome event can hand it to
        // restoreState.
        observeNavigationEvents(savedInstanceState)
        observeSessionReset()
        viewModel.loadUser()
        viewModel.observeBusEvents()
        fetchRemoteConfig()

        // Hides the bottom navigation while the soft keyboard shrinks the content view
        val soundButtonBottomMinHeight = binding.homeBottomNav.layoutParams.height
        // Tracks the tallest content height seen so far. When the content shrinks by more than the
        // bottom bar's layout height, the keyboard is assumed open and the bar is hidden. Example:
        // with a 56px bar, a drop from 1800 to 1100 is a 700px shrink, so the bar is hidden; a
        // return to 1800 shows it again.
        val contentView = findViewById<View>(android.R.id.content)
        var previousContentHeight = 0
        var maxContentHeight = 0
        val keyboardVisibilityListener = ViewTreeObserver.OnGlobalLayoutListener {
            val currentContentHeight = contentView.height
            // Layout passes that do not change the height are skipped, so visibility is only
            // recomputed on real resizes.
            if (previousContentHeight != currentContentHeight) {
                previousContentHeight = currentContentHeight
                if (previousContentHeight >= maxContentHeight) {
                    maxContentHeight = previousContentHeight
                }
                // A height of 0 (not yet measured) always leaves the bar visible.
                if (previousContentHeight != 0 && maxContentHeight > previousContentHeight &&
                        maxContentHeight - previousContentHeight > soundButtonBottomMinHeight) {
                    binding.homeBottomNav.visibility = View.GONE
                } else {
                    binding.homeBottomNav.visibility = View.VISIBLE
                }
            }
        }
        // The same listener is stored below, so onDestroy can remove it.
        contentView?.let { rView ->
            rView.viewTreeObserver?.let { vto ->
                vto.addOnGlobalLayoutListener(keyboardVisibilityListener)
            }
        }
        globalLayoutListener = keyboardVisibilityListener
    }

    @SuppressLint("ResourceType")
    private fun observeNavigationEvents(savedInstanceState: Bundle?) {
        viewModel.navigationEvents.observe(this, Observer { event ->
            event?.let { navigationEvent ->
                when (navigationEvent) {
                    HomeViewModel.NavigationEvent.SignedUpBankAdmin -> {
                        // Restarts the screen with its own intent after removing the sign-up
                        // extra. The flags clear the task, so this instance is not returned to.
                        startActivity(intent.apply { removeExtra("signedUpBankAdmin") }.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                    // Rebuilds the navigation using the bundle that onCreate received.
                    HomeViewModel.NavigationEvent.ReloadHome -> restoreState(savedInstanceState)
                    HomeViewModel.NavigationEvent.ProfileWizardReminder -> startActivityFor(this, ProfileWizardReminderActivity::class)
                    is HomeViewModel.NavigationEvent.ServerErrorWithAction -> {
                        handleServerErrorWithAction(navigationEvent.exception) {
                            viewModel.onErrorActionClicked(navigationEvent.action)
                        }
                    }
                    is HomeViewModel.NavigationEvent.ServerError -> {
                        handleServerError(null, navigationEvent.exception)
                    }
                    is HomeViewModel.NavigationEvent.HospitalUpdate -> {
                        HospitalUpdateActivity.showRequiredDialog(this@HomeActivity)
                    }
                }
            }
        })
        // The support chat only opens once a user is loaded; events that arrive earlier are
        // dropped.
        viewModel.conversationEvent.observe(this, Observer { event ->
            if (event != null) {
                val user = viewModel.currentUser
                if (user != null && event == HomeViewModel.ConversationEvent.OpenConversations) {
                    openSupportChat(user, SupportTopic.HOME)
                }
            }
        })
    }

    /**
     * Shows a placeholder avatar straight away. Its job is handed to handleProfileImageUrl, which
     * cancels it when a real image loads, so a slow placeholder cannot overwrite the real picture.
     * URLs equal to the one already displayed are ignored.
     */
    private fun prepareProfileDrawable() {
        val initialDrawableJob = GlobalScope.launch(coroutineDispatchers.mainThread) {
            viewModel.profileImage.value = HomeViewModel.ProfileImage(null, loadProfileImage(R.drawable.img_placeholder_profile_72dp))
        }
        viewModel.profileImageUrl.observe(this, Observer { profileImageUrl ->
            if (profileImageUrl != null) {
                if (viewModel.profileImage.value?.imageUrl != profileImageUrl) {
                    handleProfileImageUrl(profileImageUrl, initialDrawableJob)
                }
            }
        })
    }

    private fun observeSessionReset() {
        viewModel.sessionResetEvents.observe(this, Observer { event ->
            if (event == HomeViewModel.SessionEvent.Reset) {
                // Reset order matters: view models are cleared, the application graph is rebuilt and
                // this activity injected from it before recreate(). The back stack is then emptied and the
                // selected tab is shown again on the fresh graph.
                viewModelStore.clear()
                (application as RyaltoApplication).reinitialize()
                AndroidInjection.inject(this)
                recreate()
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                // The selected page is shown again on the freshly inflated menu, with state loss
                // allowed.
                selectTab(viewModel.selectedPage.requireValue())
            }
        })
        // Called after the Reset observer is registered, so a reset triggered by this refresh is
        // handled.
        viewModel.refreshSession()
    }

    /**
     * If the page is the preferences' home page (getPageId), its tagged fragment is reused when
     * present and added to the back stack under its name. Any other page gets a new fragment and
     * no back-stack entry. allowStateLoss is true when selectTab calls this.
     */
    private fun showPage(page: Int, allowStateLoss: Boolean = false) {
        val homeScreenPage = HomePage.getPageForIndex(page, sharedPreferencesManager)
        val transaction = if (homeScreenPage.pageId == HomePage.getPageId(sharedPreferencesManager)) {
            val fragmentTag = homeScreenPage.pageName
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
                replace(R.id.home_fragment_container, supportFragmentManager.findFragmentByTag(fragmentTag)
                        ?: homeScreenPage.createFragment(), fragmentTag)
                addToBackStack(fragmentTag)
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
                replace(R.id.home_fragment_container, homeScreenPage.createFragment())
                disallowAddToBackStack()
            }
        }
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()

        // Stored after the commit; currentPage and the badge checks read this value.
        viewModel.selectedPage.value = page
        onPageDisplayed()
    }

    /**
     * Reloads the last known avatar URL without a placeholder job, so nothing is cancelled.
     */
    private fun loadPendingProfileImageUrl() {
        viewModel.profileImageUrl.value?.let { imageUrl ->
            GlobalScope.launch(coroutineDispatchers.mainThread) { handleProfileImageUrl(imageUrl) }
        }
    }

    /**
     * Fragments listening on the bus switch tab through the posted event. The tab also leaves
     * calendar mode and is remembered as the last offer tab.
     */
    private fun selectOfferTab(offerTab: Int) {
        viewModel.bus.post(OfferPagesFragment.OfferTypeChangedEvent(Offer.fromValue(offerTab)))
        sharedPreferencesManager.isOfferListInCalendarMode = false
        sharedPreferencesManager.lastSelectedOfferTab = offerTab
    }

    private fun setupProfileToolbar(profileImageDrawable: Drawable) {
        if (profileToolbarView == null) {
            profileToolbarView = BadgeDrawable.create(this, profileImageDrawable)
            viewModel.loading.observe(this, Observer { visible ->
                visible?.let { profileToolbarView?.setBadgeVisible(it) }
            })
        } else {
            profileToolbarView?.setBadgeImage(profileImageDrawable)
        }
        // Without an action bar, the drawable is still kept and updated but not shown.
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeAsUpIndicator(profileToolbarView)
    }

    /**
     * The default settings are applied and local defaults are set, so getString has a value before
     * any fetch. The fetched version is stored only when fetch-and-activate succeeds and the
     * screen is not finishing.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().build())
        }
        remoteConfig.setDefaultsAsync(mapOf("release_version" to "2.123.9", "release_changes" to ""))
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful && !isFinishing) {
                        sharedPreferencesManager.setSoftUpdateVersion(remoteConfig.getString("release_version"))
                    }
                }
    }

    /**
     * Runs only for intents carrying "isLogin". Bank admins are reported from the plain user; any
     * other role is cast to DetailedUser to include its positions.
     */
    private fun trackLoginEvent(user: User) {
        intent.extras?.takeIf { it.containsKey("isLogin") }?.also {
            when (user.roleType) {
                BaseUser.UserType.BANK_ADMIN -> analyticsManager.setUserProperty(UserProperties.fromUser(user))
                else -> analyticsManager.setUserProperty(UserProperties.fromContractorWithPositions(user as DetailedUser))
            }
            analyticsManager.trackLoginSuccess()
        }
    }

    /**
     * While the news-feed tab is open, the badge is always cleared, even when show is true.
     */
    fun setBadgeCount(show: Boolean, badgeCount: Int = 0) {
        if (show && currentPage != HomePage.getNewsFeedPageId(sharedPreferencesManager)) {
            binding.homeBottomNav.setBadgeCount(HomePage.getNewsFeedPageId(sharedPreferencesManager), badgeCount)
        } else {
            binding.homeBottomNav.clearBadge(HomePage.getNewsFeedPageId(sharedPreferencesManager))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val url = viewModel.surveyLink?.url ?: ""
        // The tag check stops repeated taps from stacking several bottom sheets. A missing survey
        // link is passed as an empty string.
        if (supportFragmentManager.findFragmentByTag("profileNavigationTag") == null) {
            ProfileNavigationBottomSheet
                    .newInstance(url).show(supportFragmentManager, "profileNavigationTag")
        }
        return true
    }

    override fun getSnackbarAnchor(): View = binding.homeFragmentContainer

    override fun onTabSelected(position: Int, tabReselected: Boolean): Boolean {
        // Reselecting a tab refreshes its fragment, but only if the fragment's view exists. Any
        // other selection shows the page. Opening messages clears the messages badge, opening news
        // clears the news badge, and messages pages are reported to the app-shortcut manager.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container) as HomeFragment?
        if (tabReselected && currentFragment != null) {
            if (currentFragment.view != null) {
                currentFragment.refreshContent()
            }
        } else {
            showPage(position)
        }
        when {
            isNewConversationTab(sharedPreferencesManager, position) -> binding.homeBottomNav.clearBadge(HomePage.getMessagesPageId(sharedPreferencesManager))
            isBadgeTab(sharedPreferencesManager, position) -> setBadgeCount(false)
        }
        with(HomePage.getPageForIndex(position, sharedPreferencesManager)) {
            when (this) {
                ContractorPage.ContractorMessagesPage -> appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.CONTRACTOR_MESSAGES)
                BasicPage.BasicMessagesPage -> appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.BASIC_MESSAGES)
                NhspBasicPage.NhspBasicMessagesPage -> appShortcutManager.reportUsed(AppShortcutManager.AppShortcut.NHSP_BASIC_MESSAGES)
                else -> Unit
            }
        }
        // Returning true accepts the selection.
        return true
    }

    override fun attachToolbar(toolbar: Toolbar) {
        setToolbarAsActionBar(toolbar)
        // Old observers are removed first, so repeated toolbar attachments do not stack them.
        // LiveData then replays the current image to the new toolbar.
        viewModel.profileImage.removeObservers(this)
        viewModel.profileImage.observe(this, Observer {
            it?.let { profileImage -> setupProfileToolbar(profileImage.drawable) }
        })
    }

    /**
     * Replaces the current page with the NHSP login fragment; nothing is added to the back stack.
     */
    override fun onFragmentResumed() {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in_short, R.anim.fade_out_short)
            replace(R.id.home_fragment_container, NhspLoginFragment())
        }.commit()
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.home_fragment_container) as HomeFragment?
        if (fragment?.shouldHideToolbar() == true) {
            // Do nothing
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        chatListener = null
        // Removes the keyboard listener so it stops firing on this destroyed activity's content
        // view.
        globalLayoutListener?.let { listener -> removeContentGlobalLayoutListener(listener) }
        disposables.dispose()
        viewModel.disposeConversations()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads, including trackLoginEvent, see the new extras. A
        // missing page falls back to the directory page.
        setIntent(intent)
        val newPage = this.intent.getIntExtra("currentPage", HomePage.getDirectoryPageId(sharedPreferencesManager))
        // Passing true to setCurrentItem runs the tab listener, which shows the page through
        // onTabSelected.
        if (newPage != currentPage) binding.homeBottomNav.setCurrentItem(newPage, true)

        if (intent.hasExtra("currentOfferTab")) {
            selectOfferTab(intent.getIntExtra("currentOfferTab", sharedPreferencesManager.lastSelectedOfferTab))
        }
        if (getIntent().hasExtra("calendarMode")) {
            sharedPreferencesManager.isOfferListInCalendarMode = intent.getBooleanExtra("calendarMode", false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistered while paused, so badge refreshes only happen in the foreground; onResume
        // registers it again.
        chatListener?.let { viewModel.chatManager.unregisterCommand(it) }
    }

    override fun onResume() {
        super.onResume()
        chatListener?.let { viewModel.chatManager.registerCommand(it) }
        // An avatar URL that was pending while the screen was away is loaded again on resume.
        if (viewModel.shouldLoadProfileImage) {
            loadPendingProfileImageUrl()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bar's current item is saved here and read back by restoreState after recreation.
        outState.putInt("currentPage", binding.homeBottomNav.currentItem)
    }

    override fun onStart() {
        super.onStart()
        val branch = Branch.getInstance()
        // A Branch session starts on every start for the current intent data. A deep link is
        // handled only when there is no error and the params mark a clicked Branch link.
        branch.initSession(Branch.BranchReferralInitListener { referringParams, error ->
            if (error == null) {
                if (referringParams?.optBoolean("+clicked_branch_link") == true) {
                    deepLinkManager.handleDeepLink(this, referringParams)
                }
            }
        }, intent.data, this)
    }

    /**
     * Reads the page stored by showPage, onTabSelected or restoreState.
     */
    val currentPage: Int
        get() = viewModel.selectedPage.requireValue()

    /**
     * Re-inflates the menu from current preferences and shows the page with state loss allowed,
     * then injects this activity again.
     */
    override fun selectTab(page: Int) {
        binding.homeBottomNav.inflateMenu(this, HomePage.getNavigationMenu(sharedPreferencesManager))
        showPage(page, true)
        AndroidInjection.inject(this)
    }

    override fun onPageDisplayed() {
        // The new-conversation button shows only on the messages tab while chat is connected;
        // showPage calls this after every page change.
        binding.newConversation.visibility = if (isNewConversationTab(sharedPreferencesManager, viewModel.selectedPage.requireValue()) && viewModel.chatManager.isConnected()) View.VISIBLE else View.GONE
    }

    private fun isNewConversationTab(userPrefs: UserPreferences, currentTabId: Int): Boolean = currentTabId == HomePage.getMessagesPageId(userPrefs)

    private fun isBadgeTab(userPrefs: UserPreferences, badgeTabId: Int): Boolean = badgeTabId == HomePage.getNewsFeedPageId(userPrefs)

    /**
     * On success, the missing flag is cleared, the placeholder job is cancelled and the image is
     * published with its URL, which the toolbar observer picks up. On failure, the image is
     * flagged missing and the current avatar stays.
     */
    private fun handleProfileImageUrl(url: String, initialProfileImageJob: Job? = null) {
        GlobalScope.launch(coroutineDispatchers.mainThread) {
            val loadedProfileImage = loadProfileImage(url)
            if (loadedProfileImage != null) {
                viewModel.setProfileImageMissing(false)
                initialProfileImageJob?.cancel()
                viewModel.profileImage.value = HomeViewModel.ProfileImage(url, loadedProfileImage)
            } else {
                viewModel.setProfileImageMissing(true)
            }
        }
    }

    /**
     * Loads conversations, then recomputes the messages badge each time the chat connection
     * reports connected.
     */
    private fun observeUnreadMessages() {
        viewModel.getConversations()
        viewModel.chatManager.connectionEvents.observe(this, Observer { connected ->
            if (connected == true) {
                updateMessagesBadgeCount(sharedPreferencesManager)
            }
        })
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // Does nothing until a user is loaded. The tab listener is attached here, so tab selection
        // works only after this runs.
        viewModel.currentUser?.let { user ->
            binding.homeBottomNav.apply {
                inflateMenu(this@HomeActivity, HomePage.getNavigationMenu(sharedPreferencesManager))
                setOnTabSelectedListener(this@HomeActivity)
            }
            // On a fresh start, the page comes from the intent. Unread tracking starts only when
            // that page is not the messages tab, whose badge would be cleared anyway.
            if (savedInstanceState == null) {
                val newPage = intent.getIntExtra("currentPage", HomePage.getDirectoryPageId(sharedPreferencesManager))
                binding.homeBottomNav.setCurrentItem(newPage, true)
                if (!isNewConversationTab(sharedPreferencesManager, newPage)) {
                    observeUnreadMessages()
                }
            } else if (savedInstanceState.containsKey("currentPage")) {
                val savedPage = savedInstanceState.getInt("currentPage")
                binding.homeBottomNav.setCurrentItem(savedPage, true)
                viewModel.selectedPage.value = savedPage
                if (isNewConversationTab(sharedPreferencesManager, savedPage)) {
                    binding.newConversation.visibility = View.VISIBLE
                }
            }
            // A news count that came back before the bar was built could not be shown then.
            newsFeedUpdater.showBadge(this)

            if (intent.hasExtra("currentOfferTab")) {
                selectOfferTab(intent.getIntExtra("currentOfferTab", sharedPreferencesManager.lastSelectedOfferTab))
            }
            if (getIntent().hasExtra("calendarMode")) {
                sharedPreferencesManager.isOfferListInCalendarMode = getIntent().getBooleanExtra("calendarMode", false)
            }
            // Shortcuts are rebuilt from the user's role, verification and NHSP status each time
            // the state is restored.
            appShortcutManager.updateShortcuts(user.roleType, user.verified, user.isNhspUser())
            trackLoginEvent(user)
        }
    }

    @SuppressLint("ResourceType")
    private suspend fun loadProfileImage(placeholderDrawable: Int): Drawable = withContext(coroutineDispatchers.diskIO) {
        val iconSmall = resources.getDimensionPixelSize(R.dimen.icon_small)
        GlideRequestFactory.with(this@HomeActivity)
                .load(placeholderDrawable)
                .circleCrop()
                .submit(iconSmall, iconSmall)
                .get()
    }

    /**
     * Loads on the network dispatcher. A failed or interrupted request becomes null, which
     * handleProfileImageUrl treats as a missing image.
     */
    private suspend fun loadProfileImage(profileImageUrl: String): Drawable? = withContext(coroutineDispatchers.networkIO) {
        val iconSmall = resources.getDimensionPixelSize(R.dimen.icon_small)
        try {
            GlideRequestFactory.with(this@HomeActivity)
                    .load(profileImageUrl)
                    .circleCrop()
                    .submit(iconSmall, iconSmall)
                    .get()
        } catch (e: ExecutionException) {
            null
        } catch (e: InterruptedException) {
            null
        }
    }

    private fun updateMessagesBadgeCount(sharedPreferencesManager: UserPreferences) {
        // The unread count is fetched off the UI thread and delivered on it. Only a successful,
        // positive count is shown, and never while the messages tab is open; errors are ignored.
        // Example: 3 unread on the news tab puts 3 on the messages tab.
        disposables += rxSingle { viewModel.chatManager.getUnreadCount() }
                .scheduleDiskToUISingle(viewModel.schedulers)
                .subscribe({
                    if (it is Result.Success && it.data > 0) {
                        if (currentPage != HomePage.getMessagesPageId(sharedPreferencesManager)) {
                            binding.homeBottomNav.setBadgeCount(HomePage.getMessagesPageId(sharedPreferencesManager), it.data)
                        }
                    }
                }, {})
    }
}
