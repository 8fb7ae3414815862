/*
 * Field injectors for SurveyPollWorker: each writes one dependency, either the SurveyApi or the
 * Gson instance, straight into the worker's package-visible field.
 */
package com.lornelin.component.integration.survey;

import com.google.gson.Gson;
import com.lornelin.data.api.SurveyApi;

public final class SurveyPollWorkerInjector {

    public static void injectRepository(SurveyPollWorker injectionTarget, SurveyApi repository) {
        injectionTarget.surveyService = repository;
    }

    public static void injectGson(SurveyPollWorker injectionTarget, Gson gson) {
        injectionTarget.gson = gson;
    }
}
