/*
 * Writes the given SurveyRepository straight into the worker's surveyLocalSource field, which is
 * reachable from this package.
 */
package com.lornelin.component.integration.survey;

import com.lornelin.data.repository.SurveyRepository;

public final class SurveyDeleteWorkerInjector {

    public static void injectDatabase(SurveyDeleteFromDatabaseWorker injectionTarget, SurveyRepository database) {
        injectionTarget.surveyLocalSource = database;
    }
}
