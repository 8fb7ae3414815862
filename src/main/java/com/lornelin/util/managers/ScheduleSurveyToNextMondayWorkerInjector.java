package com.lornelin.util.managers;

import androidx.work.q;

public final class ScheduleSurveyToNextMondayWorkerInjector {
  /**
   * Stores the given instance in the worker's field without any check.
   */
  public static void injectWorkerParams(SurveyManager.ScheduleSurveyToNextMondayWorker instance,
      q workManager) {
    instance.workManager = workManager;
  }
}
