/*
 * Declares one inject method per survey worker type, in the members-injection style Dagger uses:
 * each takes a worker the caller has already created, so its dependencies are supplied after
 * construction rather than through its constructor.
 */
package com.lornelin.component.injection

import com.lornelin.component.integration.survey.SurveyDeleteFromDatabaseWorker
import com.lornelin.component.integration.survey.SurveyPollWorker
import com.lornelin.component.integration.survey.SurveySaveToDatabaseWorker
import com.lornelin.component.integration.survey.SurveySubmitWorker
import com.lornelin.util.managers.SurveyManager

interface WorkerInjector {
    fun injectDeleteFromDatabaseWorker(worker: SurveyDeleteFromDatabaseWorker)
    /**
     * Two of the worker types are nested in SurveyManager rather than living in the survey
     * integration package.
     */
    fun injectPeriodicSurveyWorker(worker: SurveyManager.PeriodicSurveyWorker)
    fun injectScheduleNextMondayWorker(worker: SurveyManager.ScheduleSurveyToNextMondayWorker)
    fun injectSaveToDatabaseWorker(worker: SurveySaveToDatabaseWorker)
    fun injectSurveyPollWorker(worker: SurveyPollWorker)
    fun injectSurveySubmitWorker(worker: SurveySubmitWorker)
}
