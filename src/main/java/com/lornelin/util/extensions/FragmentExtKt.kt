/*
 * Fragment helpers that act through the hosting activity: building a scene-transition options
 * bundle, opening the support chat and removing a content layout listener. Each does nothing, or
 * returns null, when the fragment is not attached to an activity, so callers can use them safely
 * after detach.
 */
package com.lornelin.util.extensions

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.analytics.SupportTopic

/**
 * Adds the status bar and navigation bar backgrounds to [pairs] and builds the scene transition bundle.
 */
fun Fragment.makeSceneTransitionAnimationFromPairs(pairs: MutableList<Pair<View, String>>): Bundle? {
  // Callers must accept a null bundle when the fragment is detached.
  val activity = this.activity ?: return null
   // Bars missing from the window are skipped; [pairs] is changed in place, so the caller's list
   // grows by up to two entries.
   activity.findViewById<View>(android.R.id.statusBarBackground)?.let {
    pairs.add(Pair.create(it, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
  }
  activity.findViewById<View>(android.R.id.navigationBarBackground)?.let {
   pairs.add(Pair.create(it, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
  }
  // The spread passes each pair as its own vararg argument.
  return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray()).toBundle()
}

fun RyaltoFragment.openSupportChat(user: User, openedFrom: SupportTopic) {
  // Both the readiness check and the activity type check must pass, otherwise the call is silently
  // dropped.
  if (isFragmentReady() && activity is RyaltoActivity) {
    // The getter-backed activity can't be smart-cast after the `is` check, so it is cast
    // explicitly.
    val activity = activity as RyaltoActivity
    activity.openSupportChat(user, openedFrom)
  }
}

fun Fragment.removeContentGlobalLayoutListener(onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
  activity?.let { activity ->
    activity.removeContentGlobalLayoutListener(onGlobalLayoutListener)
  }
}
