/*
 * Sets the WorkManager field on a SurveyManager.ScheduleSurveyToNextMondayWorker with one direct
 * assignment.
 */
package com.lornelin.util.managers;

import androidx.work.WorkManager;

public final class ScheduleSurveyToNextMondayWorkerInjector {
  public static void injectWorkerParams(SurveyManager.ScheduleSurveyToNextMondayWorker instance,
      WorkManager workManager) {
    instance.workManager = workManager;
  }
}
