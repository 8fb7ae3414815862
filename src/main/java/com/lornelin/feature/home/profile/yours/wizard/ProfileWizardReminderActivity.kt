/*
 * Shows a reminder screen that either closes itself or opens the profile wizard, and records when
 * it was shown. The companion decides from stored times whether the reminder is due again. The
 * close and primary buttons only finish. The secondary button starts ProfileWizardActivity and
 * then finishes, so the reminder leaves the back stack.
 */
package com.lornelin.feature.home.profile.yours.wizard

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lornelin.ButtonRowBinding
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.binding.setBackgroundDrawableTint
import com.lornelin.rightnurse.R
import javax.inject.Inject

class ProfileWizardReminderActivity : InjectableRyaltoActivity() {
    private lateinit var binding: ButtonRowBinding
    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    override fun getSnackbarAnchor(): View
        = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ButtonRowBinding>(this, R.layout.activity_profile_wizard_reminder)
        binding.closeButton.setOnClickListener { dismissReminder() }
        binding.primaryButton.setOnClickListener { dismissReminder() }
        binding.secondaryButton.setBackgroundDrawableTint(R.color.white)
        binding.secondaryButton.setOnClickListener {
            startActivity(ProfileWizardActivity.createIntent(this))
            finish()
        }
        // Stored in whole seconds, the unit shouldRemind expects for lastReminderTime, since it
        // divides time differences by 60 to get minutes.
        sharedPreferencesManager.profileWizardLastReminderTime = System.currentTimeMillis() / 1000
    }

    private fun dismissReminder() {
        finish()
    }

    companion object ReminderTimingPolicy {
        // The interval between reminders grows with the time elapsed since the start time.
        fun shouldRemind(startTime: Long, lastReminderTime: Long, nowTime: Long): Boolean {
            val startTimeMinutesFromNow = (nowTime - startTime) / 60
            val minutesInDay = 24 * 60
            // Integer arithmetic: 1440 * 365 / 12 = 43800 minutes, roughly a month.
            val minutesInMonth = minutesInDay * 365 / 12
            val minutesInWeek = minutesInDay * 7
            // Example: a start 10 days ago is 14400 minutes, which falls in the second range, so a
            // week (10080 minutes) must pass since the last reminder.
            val remindMinutes = when (startTimeMinutesFromNow) {
                in 0..minutesInDay -> minutesInDay
                in minutesInDay + 1..minutesInMonth -> minutesInWeek
                else -> minutesInMonth
            }
            val currentMinutesFromLastReminder = (nowTime - lastReminderTime) / 60

            // Nothing is shown within the first day. Because the first range only reaches exactly
            // 1440 here, the daily interval applies at that single minute. A future start time
            // gives a negative value and fails this check.
            return startTimeMinutesFromNow >= minutesInDay &&
                    currentMinutesFromLastReminder >= remindMinutes
        }
    }
}
