/*
 * Helpers for activities: building scene-transition options, opening the chatbot page or support
 * chat, and removing layout listeners from the content view. Also sets a toolbar as the action bar
 * and starts a voice call, or blocks it for the trust's support user. Each function works on its
 * own and keeps no shared state.
 */
package com.lornelin.util.extensions

import android.app.Activity
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.lornelin.analytics.SupportTopic
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ErrorHandlingActivity
import com.lornelin.feature.home.voice.VoiceCallActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R

/**
 * Views with a null transition name are dropped, because a shared element needs a name to match in
 * the target activity. The rest are paired with their own names.
 */
fun Activity.makeSceneTransitionAnimation(vararg views: View): ActivityOptionsCompat {
    val namedViews =
        views.filter { it.transitionName != null }
            .map { Pair(it, it.transitionName) }
    return makeSceneTransitionAnimationFromPairs(namedViews.toMutableList())
}

/**
 * Adds to the caller's list in place, so the list passed in also gains the system bar entries.
 */
fun Activity.makeSceneTransitionAnimationFromPairs(pairs: MutableList<Pair<View, String>>): ActivityOptionsCompat {
    // Adds the status bar background as a shared element under the window's standard transition
    // name, so it takes part in the transition. It is skipped when this window has no such view.
    findViewById<View>(android.R.id.statusBarBackground)?.let { statusBar ->
        pairs.add(
            Pair.create(
                statusBar,
                Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME
            )
        )
    }
    // Does the same for the navigation bar background, which may also be absent.
    findViewById<View>(android.R.id.navigationBarBackground)?.let { navigationBar ->
        pairs.add(
            Pair.create(
                navigationBar,
                Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME
            )
        )
    }
    return ActivityOptionsCompat.makeSceneTransitionAnimation(this, *pairs.toTypedArray())
}

/**
 * Opens a fixed chatbot URL in a Custom Tab with the app's primary toolbar colour. It does not
 * check for a Custom Tabs provider first, unlike Context.openUrl.
 */
fun android.app.Activity.openChatbotPage() {
    val customTabsIntent =
        CustomTabsIntent.Builder()
    customTabsIntent.setToolbarColor(resources.getColor(R.color.primary))
    customTabsIntent.build()
        .launchUrl(
            this@openChatbotPage,
            Uri.parse("https://chatbot.example/web-bot/landing/BOT_ID_PLACEHOLDER?fbclid=FBCLID_PLACEHOLDER#/")
        )
}

/**
 * Starts SupportActivity for this user, passing the topic the chat was opened from.
 */
fun ErrorHandlingActivity.openSupportChat(user: User, openedFrom: SupportTopic) {
    startActivity(SupportActivity.createIntent(this@openSupportChat, user, openedFrom))
}

/**
 * The listener must have been added to the observer of the android.R.id.content view, or this
 * removal has no effect.
 */
fun Activity.removeContentGlobalLayoutListener(onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
    val content = findViewById<View>(android.R.id.content)
    content.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
}

fun AppCompatActivity.setToolbarAsActionBar(
    toolbar: Toolbar,
    homeAsUp: Boolean = true,
    closeIcon: Boolean = false,
    @StringRes titleRes: Int? = null
) {
    // Must run before supportActionBar is read, since that property reflects the toolbar set here.
    setSupportActionBar(toolbar)
    supportActionBar?.let {
        it.setDisplayShowHomeEnabled(true)
        it.setDisplayHomeAsUpEnabled(homeAsUp)
        // The close icon replaces the up arrow only when asked; otherwise the default indicator
        // stays.
        if (closeIcon) {
            it.setHomeAsUpIndicator(R.drawable.ic_close_24dp)
        }
    }
    // The title is changed only when a resource is given, so null keeps the current title.
    titleRes?.let { setTitle(it) }
}

fun ErrorHandlingActivity.startCall(user: User, otherUser: BaseUser) {
    // A call goes ahead unless the other user's id equals this user's trustSupportUser. In that
    // case a dialog explains that voice is disabled for support.
    if (user.trustSupportUser != otherUser.id) {
        startActivity(VoiceCallActivity.createIntent(this, otherUser))
    } else {
        val builder = AlertDialog.Builder(this, R.style.AlertDialog)

        builder.setMessage(R.string.voice_disabled_for_support)
        // A null listener means the OK button only dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null)
        builder.create().show()
    }
}
