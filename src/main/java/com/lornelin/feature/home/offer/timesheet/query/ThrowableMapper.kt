/*
 * Converts any Throwable from the submit chain into NetworkResult.Error carrying a
 * ServerErrorException, so onErrorReturn keeps the stream alive and delivers the failure as an
 * ordinary value.
 */
package com.lornelin.feature.home.offer.timesheet.query

import com.lornelin.core.data.model.business.timesheet.TimesheetRecord
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.data.result.NetworkResult
import io.reactivex.functions.Function

internal object ThrowableMapper: Function<Throwable, NetworkResult<TimesheetRecord>> {
    override fun apply(it: Throwable): NetworkResult<TimesheetRecord> {
        return NetworkResult.Error(it.toServerErrorException())
    }
}
