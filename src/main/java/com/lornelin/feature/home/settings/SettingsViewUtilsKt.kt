/*
 * Routes a settings screen's view-model events to Android actions. observeSettings receives each
 * SettingsEvent on the host's lifecycle and sends it to system settings, child activities, support
 * pages, a share chooser or a logout flow. The share path goes through performShare, which builds
 * a chooser off the main thread and uses buildShareIntents and isDirectMessageApp to tailor the
 * text for each target app. Logout goes through showLogoutDialog, which treats the view model's
 * position counter as shared busy state.
 */
package com.lornelin.feature.home.settings

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.lornelin.analytics.SupportTopic
import com.lornelin.component.customtabs.CustomTabsHelper
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RyaltoApplication
import com.lornelin.component.ShareReceiver
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.feature.RyaltoActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.settings.changepassword.ChangePasswordActivity
import com.lornelin.feature.onboarding.LandingActivity
import com.lornelin.feature.shared.WebActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.feature.shared.tutorial.TutorialActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.openSupportChat
import com.lornelin.util.extensions.openUrl
import com.lornelin.util.managers.SessionManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Finds every activity that accepts the share intent and returns one LabeledIntent per target,
 * each with its own component and message text. The passed intent is reused and changed on each
 * pass, so after the loop it carries the last target's component and EXTRA_TEXT. Email apps are
 * found by a second query for a message/rfc822 send intent and are matched by package name.
 */
private fun buildShareIntents(context: Context, userName: String, type: BaseUser.UserType, intent: Intent): Array<LabeledIntent> {
    val targetedShareIntents = arrayListOf<LabeledIntent>()
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.type = "message/rfc822"
    val appLink = context.getString(R.string.settings_app_link)
    val packageManager = context.packageManager
    val resInfo = packageManager.queryIntentActivities(intent, 0)
    val emailResInfo = packageManager.queryIntentActivities(emailIntent, 0)
    val emails = emailResInfo.map { it.activityInfo.packageName }
    for (resolveInfo in resInfo) {
        val packageName = resolveInfo.activityInfo.packageName
        intent.component = ComponentName(packageName, resolveInfo.activityInfo.name)
        // Branch order picks the text. A package whose name contains twitter gets the Twitter text
        // even if it also handles email, and direct-message apps take priority over email apps.
        when {
            packageName.contains("twitter") -> intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_share_extra_text_twitter, appLink))
            isDirectMessageApp(context, packageName) -> intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_share_extra_text_direct_message, appLink))
            // Bank admins get their own email wording, and every other user type gets the
            // contractor wording.
            emails.contains(packageName) -> intent.putExtra(Intent.EXTRA_TEXT, context.getString(
                    if (type == BaseUser.UserType.BANK_ADMIN) R.string.settings_share_extra_text_mail_bank_admin
                    else R.string.settings_share_extra_text_mail_contractor, userName, appLink))
            else -> intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.settings_share_extra_text_default, userName, appLink))
        }
        targetedShareIntents.add(LabeledIntent(intent, packageName, resolveInfo.loadLabel(packageManager), resolveInfo.icon))
    }
    return targetedShareIntents.toTypedArray()
}

/**
 * Returns true only when a default SMS app exists and the package is that app or a name containing
 * facebook.orca or skype. On a device with no default SMS package, Skype falls through to the
 * email or default text.
 */
private fun isDirectMessageApp(context: Context, packageName: String): Boolean {
    val smsApp = Telephony.Sms.getDefaultSmsPackage(context)
    return smsApp != null && (packageName == smsApp || packageName.contains("facebook.orca") || packageName.contains("skype"))
}

/**
 * Asks for confirmation, then logs out. viewModel.position acts as a busy counter where 0 means
 * idle and entering raises it to 1. Cancelling, dismissing, having no network or a failed logout
 * each lower it again, while success leaves it raised because the activity stack is finished.
 */
private fun showLogoutDialog(settingsView: SettingsView, viewModel: SettingsViewModel) {
    // Only one logout flow may be active at a time
    if (viewModel.position != 0) {
        return
    }
    viewModel.position++
    val context = settingsView.getContext() ?: return
    // Shows a progress dialog that cannot be cancelled, then checks for an active or connecting
    // network before calling SessionManager.logout. Without a network it offers a retry snackbar
    // instead.
    fun performLogout() {
        val progressDialogBuilder = AlertDialog.Builder(context, R.style.AlertDialog)
        progressDialogBuilder.setView(R.layout.view_logout_progress)
        val progressDialog = progressDialogBuilder.create()
        progressDialog.setCancelable(false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.show()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting) {
            viewModel.sessionManager.logout(object : SessionManager.SessionCallback {
                override fun onSuccess() {
                    progressDialog.dismiss()

                    // Clears local state before leaving: the chat state, the application's own
                    // state via reinitialize, and the WebView session cookies.
                    viewModel.chatManager.reset()
                    (context.applicationContext as RyaltoApplication).reinitialize()
                    CookieManager.getInstance().removeSessionCookies(null)

                    viewModel.trackLogout()
                    (context as RyaltoActivity).finishAffinity()
                    context.startActivity(context.intentFor<LandingActivity>())
                }

                override fun onFailure() {
                    viewModel.position--
                    progressDialog.dismiss()
                    settingsView.showMessage(R.string.something_went_wrong, Snackbar.LENGTH_SHORT)
                }
            })
        } else {
            viewModel.position--
            progressDialog.dismiss()
            settingsView.showSnackbarAction(R.string.connection_error, R.string.try_again,
                    View.OnClickListener {
                        // Retry raises again the counter that the no-network branch lowered,
                        // restoring the busy state before the next attempt.
                        viewModel.position++
                        performLogout()
                    })
        }
    }
    val builder = AlertDialog.Builder(context, R.style.AlertDialog)
    builder.setMessage(R.string.settings_are_you_sure_log_out)
    // Confirming keeps position at 1 while logout runs, and the negative button and the cancel
    // listener release it.
    builder.setPositiveButton(R.string.settings_log_out) { _, _ -> performLogout() }
    builder.setNegativeButton(R.string.cancel) { _, _ -> viewModel.position-- }
    builder.setOnCancelListener { viewModel.position-- }
    builder.create().show()
}

/**
 * Opens the FAQ page in a Custom Tab when a supporting browser package is found, adding a menu
 * entry that opens SupportActivity for the event's user. Otherwise it falls back to the in-app
 * WebActivity support screen.
 */
private fun showSupport(context: Context, event: SettingsViewModel.SettingsEvent.FAQ) {
    val faqUrl = context.getString(R.string.faq_url)
    val chromeUrl = CustomTabsHelper.getPackageNameToUse(context, faqUrl)
    if (chromeUrl != null) {
        val builder = CustomTabsIntent.Builder()
        // The menu item fires a PendingIntent built on the application context with request code 0
        // and no flags.
        builder.addMenuItem(context.getString(R.string.message_ask_support),
                PendingIntent.getActivity(context.applicationContext, 0, SupportActivity.IntentArgs.createIntent(context, event.user), 0, null))
        builder.setToolbarColor(context.getColorCompat(R.color.primary))
        builder.setShowTitle(true)
        val customTabsIntent = builder.build()
        customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(context, faqUrl))
        customTabsIntent.launchUrl(context, Uri.parse(faqUrl))
    } else {
        ContextCompat.startActivity(context, WebActivity.getSupportIntent(context, faqUrl, event.user), null)
    }
}

/**
 * Observes settings events while the host's lifecycle allows. settingsContext must also be a
 * LifecycleOwner, or the cast throws. Events that arrive while the host has no context are
 * dropped.
 */
fun observeSettings(settingsContext: SettingsView, settingsViewModel: SettingsViewModel) {
    settingsViewModel.events.observe(settingsContext as LifecycleOwner, Observer<SettingsViewModel.SettingsEvent> { event ->
        val context = settingsContext.getContext() ?: return@Observer
        when (event) {
            SettingsViewModel.SettingsEvent.OpenNotificationSettings -> {
                with(Intent()) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // From Android O the package is passed with EXTRA_APP_PACKAGE, and older
                    // releases read the app_package and app_uid extras instead.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    } else {
                        putExtra("app_package", context.packageName)
                        putExtra("app_uid", context.applicationInfo.uid)
                    }
                    context.startActivity(this)
                }
            }
            // Request code 5 here and 6 for the tutorial separate the two results that come back
            // to the host.
            SettingsViewModel.SettingsEvent.ChangePassword -> settingsContext.startActivityForResult(context.intentFor<ChangePasswordActivity>(), 5)
            is SettingsViewModel.SettingsEvent.SupportChat -> {
                // Hosts that are neither type ignore the support-chat event.
                when (settingsContext) {
                    is RyaltoActivity -> settingsContext.openSupportChat(event.user, SupportTopic.SETTINGS)
                    is RyaltoFragment -> settingsContext.openSupportChat(event.user, SupportTopic.SETTINGS)
                }
            }
            is SettingsViewModel.SettingsEvent.OpenTutorial -> settingsContext.startActivityForResult(context.intentFor<TutorialActivity>(), 6)
            is SettingsViewModel.SettingsEvent.FAQ -> showSupport(context, event)
            is SettingsViewModel.SettingsEvent.Share -> performShare(context, event.userName, event.userType, settingsViewModel.coroutineDispatchers)
            is SettingsViewModel.SettingsEvent.WebPage -> context.openUrl(event.url)
            SettingsViewModel.SettingsEvent.Logout -> showLogoutDialog(settingsContext, settingsViewModel)
        }
    })
}

/**
 * Builds the share chooser on the computation dispatcher, because package queries can be slow,
 * then starts it on the main dispatcher. The coroutine runs in GlobalScope, so it is not cancelled
 * with the screen.
 */
fun performShare(context: Context?, userName: String, userType: BaseUser.UserType, coroutineDispatchers: DispatcherProvider) {
    GlobalScope.launch(coroutineDispatchers.mainThread) {
        val chooserDeferred = async(coroutineDispatchers.computation) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
            }
            if (context != null) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.settings_share_subject, userName))
                val targetedShareIntents = buildShareIntents(context, userName, userType, shareIntent)
                // From Lollipop MR1 the chooser also gets an IntentSender from ShareReceiver,
                // which the system notifies with the component the user picks.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val chooser = Intent.createChooser(shareIntent, context.getString(R.string.settings_share_via),
                            ShareReceiver.PendingIntentFactory.createPendingIntent(context, "action.share.app").intentSender)
                    // putExtra returns the chooser itself, so this branch's last expression
                    // becomes the async result.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents)
                } else {
                    val chooser = Intent.createChooser(shareIntent, context.getString(R.string.settings_share_via))
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents)
                }
            } else {
                null
            }
        }
        // Wrapping the single result in a list and dropping nulls means nothing starts when
        // context was null.
        listOf(chooserDeferred.await()).mapNotNull { it }.forEach { context?.startActivity(it) }
    }
}
