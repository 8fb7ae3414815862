/*
 * Base activity that injects itself and its fragments through Dagger. It shows a periodic survey
 * dialog whenever the shared SurveyManager publishes a survey. A survey reaches showSurveyDialog
 * either from the observer set in onCreate or from showSurveyIfNeeded. showSurveyDialog clears the
 * pending value and then replaces any earlier survey dialog with a new one.
 */
package com.lornelin.feature

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.core.data.model.survey.Survey
import com.lornelin.feature.shared.survey.PeriodicalSurveyDialogFragment
import com.lornelin.util.managers.SurveyManager
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class InjectableRyaltoActivity : RyaltoActivity(), HasSupportFragmentInjector {

    @Inject
    internal lateinit var  supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject lateinit var surveyManager: SurveyManager


    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return supportFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that surveyManager and the fragment injector are
        // ready when restored fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The null written back by showSurveyDialog also reaches this observer and is ignored.
        surveyManager.surveyLiveData.observe(this) { observed ->
            observed?.let {
                showSurveyDialog(it)
            }
        }

    }



    /**
     * Shows the survey that is already waiting in surveyLiveData, if any (screens reopened through
     * onNewIntent do not get a fresh observer call).
     */
    protected fun showSurveyIfNeeded() {
        surveyManager.surveyLiveData.value?.let { showSurveyDialog(it) }
    }

    private fun showSurveyDialog(survey: Survey) {
        if ( !isFinishing ) {
            // Clearing the value first keeps the same survey from being shown again by the
            // observer or by showSurveyIfNeeded.
            surveyManager.surveyLiveData.value = null
            val ft = supportFragmentManager.beginTransaction()
            val prev = supportFragmentManager.findFragmentByTag("surveyDialog")
            FirebaseCrashlytics.getInstance().log("SURVEY_TAG: previous instance is $prev")
            // Any old dialog tagged surveyDialog is removed in the same transaction. The back
            // stack entry lets Back pop the new dialog.
            prev?.let { ft.remove(it) }
            ft.addToBackStack(null)
            val newSurvey = PeriodicalSurveyDialogFragment.newInstance(survey)
            FirebaseCrashlytics.getInstance().log("SURVEY_TAG: current instance is $newSurvey")
            FirebaseCrashlytics.getInstance().log("SURVEY_TAG: showing the survey from $this")
            Log.d("SURVEY_TAG", "InjectableRyaltoActivity: showing the survey from $this")
            if (newSurvey.isAdded) {
                FirebaseCrashlytics.getInstance().recordException(IllegalStateException("SurveyFragment already in the backstack"))
                return
            }
            newSurvey.surveyManager = this.surveyManager
            FirebaseCrashlytics.getInstance().log("SURVEY_TAG: Showing the survey dialog")
            // show commits the transaction, and it throws IllegalStateException once the activity
            // state has been saved. That error is reported to Crashlytics instead of crashing.
            try {
                newSurvey.show(ft, "surveyDialog")
            }
            catch (ise: IllegalStateException){
                FirebaseCrashlytics.getInstance().recordException(ise)
            }
        }


    }
}
