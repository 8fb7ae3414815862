/*
 * Each trigger reads the stored counters and raises one. When enough events have passed since the
 * last prompt and the current version name is not the stored rated one, it posts SHOW to
 * dialogState. The counters are written back whether or not a prompt is due. An observer of
 * dialogState calls showRatingDialog, which clears the state first, and only its positive button
 * records the version.
 */
package com.lornelin.util.managers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.AppRatingBarBinding
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R

/**
 * Asks a user to rate the app once they use it: after every few booked shifts or read articles,
 * at most once per app version. The counters live in UserPreferences.appRating.
 */
class RatingPromptManager(private val context: Context, private val sharedPreferencesManager: UserPreferences) {

    enum class DialogState { SHOW }

    private val _dialogState = MutableLiveData<DialogState?>()

    /** Non-null while a prompt is due; showRatingDialog clears it. */
    val dialogState: LiveData<DialogState?> get() = _dialogState

    /** Whether the user has shifts, so booking prompts may be due. */
    var rated: Boolean
        get() = sharedPreferencesManager.appRating.userHasShifts
        set(value) {
            sharedPreferencesManager.appRating = sharedPreferencesManager.appRating.apply { userHasShifts = value }
        }

    /**
     * With SHIFTS_PER_PROMPT 3 and lastPresentedAtBookings 0, the third booking gives 3 - 0 >= 3.
     * The count 3 is then stored as the last prompt, so the next prompt falls due at 6. Nothing is
     * posted while userHasShifts is false.
     */
    fun onShiftBooked() {
        val rating = sharedPreferencesManager.appRating.apply { shiftCount++ }
        if (rating.userHasShifts && rating.shiftCount - rating.lastPresentedAtBookings >= SHIFTS_PER_PROMPT && !isRatedVersion(rating.latestRatedVersion)) {
            rating.lastPresentedAtBookings = rating.shiftCount
            // postValue lets the trigger run off the main thread; the value reaches observers
            // later, on the main thread.
            _dialogState.postValue(DialogState.SHOW)
        }
        sharedPreferencesManager.appRating = rating
    }

    /**
     * Works like onShiftBooked, with a gap of ten reads and no userHasShifts check.
     */
    fun onArticleRead() {
        val rating = sharedPreferencesManager.appRating.apply { articleCount++ }
        if (rating.articleCount - rating.lastPresentedAtArticles >= ARTICLES_PER_PROMPT && !isRatedVersion(rating.latestRatedVersion)) {
            rating.lastPresentedAtArticles = rating.articleCount
            _dialogState.postValue(DialogState.SHOW)
        }
        sharedPreferencesManager.appRating = rating
    }

    /**
     * Four stars or more lead to the store page; any answer marks this version as rated.
     */
    fun showRatingDialog(activity: Activity) {
        // Cleared at once, because LiveData hands its last value to an observer attached later,
        // which would open the prompt a second time.
        _dialogState.value = null
        val binding = AppRatingBarBinding.inflate(activity.layoutInflater)
        AlertDialog.Builder(activity, R.style.AlertDialog)
            .setTitle(R.string.app_rating_title)
            .setView(binding.root)
            .setPositiveButton(R.string.app_rating_rate) { _, _ ->
                sharedPreferencesManager.appRating = sharedPreferencesManager.appRating.apply { latestRatedVersion = appVersion() }
                if (binding.ratingBar.rating >= 4) openStore(activity)
            }
            .setNegativeButton(R.string.app_rating_not_now, null)
            .show()
    }

    private fun openStore(activity: Activity) {
        try {
            // The market: link opens a store app; where none handles it, the web page of the same
            // package opens instead.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        }
    }

    private fun isRatedVersion(version: String) = version.isNotEmpty() && version == appVersion()

    private fun appVersion(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    private companion object {
        const val SHIFTS_PER_PROMPT = 3
        const val ARTICLES_PER_PROMPT = 10
    }
}
