/*
 * Field injectors for SurveySaveToDatabaseWorker: one writes the SurveyRepository into
 * surveyLocalSource and the other writes the Gson instance into gson, independently of each other.
 */
package com.lornelin.component.integration.survey;

import com.google.gson.Gson;
import com.lornelin.data.repository.SurveyRepository;

public final class SurveySaveWorkerInjector {

    public static void injectDatabase(SurveySaveToDatabaseWorker injectionTarget, SurveyRepository database) {
        injectionTarget.surveyLocalSource = database;
    }

    public static void injectGson(SurveySaveToDatabaseWorker injectionTarget, Gson gson) {
        injectionTarget.gson = gson;
    }
}
