/*
 * Field injectors for SurveySubmitWorker: injectClient writes the TimeFormatter into dateHandler
 * and injectRepository writes the SurveyApi into surveyService, each by direct field access.
 */
package com.lornelin.component.integration.survey;

import com.lornelin.data.api.SurveyApi;
import com.lornelin.util.TimeFormatter;

public final class SurveySubmitWorkerInjector {

    public static void injectClient(SurveySubmitWorker injectionTarget, TimeFormatter repository) {
        injectionTarget.dateHandler = repository;
    }

    public static void injectRepository(SurveySubmitWorker injectionTarget, SurveyApi repository) {
        injectionTarget.surveyService = repository;
    }
}
