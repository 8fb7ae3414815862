package com.lornelin.feature

/**
 * The injectable screen base under its other name: same injection, fragment injector and survey
 * prompt.
 */
typealias InjectableActivity = InjectableRyaltoActivity
