/*
 * Sets the WorkManager field on a SurveyManager.PeriodicSurveyWorker with one direct assignment.
 */
package com.lornelin.util.managers;

import androidx.work.WorkManager;

public final class PeriodicSurveyWorkerInjector {
  public static void injectWorkerParams(SurveyManager.PeriodicSurveyWorker instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
