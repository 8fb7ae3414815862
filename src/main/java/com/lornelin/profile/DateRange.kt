/*
 * DateRange adds start and end timestamps to DataObject; they are written to parcels after the
 * base fields and read back in that same order.
 */
package com.lornelin.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class DateRange(
  startDate: Long = 0,
  endDate: Long = 0,
  source: Parcel? = null
) : DataObject(source = source), Parcelable {

  @SerializedName("start_date") var startDate: Long = startDate
  @SerializedName("end_date") var endDate: Long = endDate

  /**
   * This block comes after the property initializers, so the parcel's values replace the zero
   * defaults rather than the reverse.
   */
  init {
    source?.apply {
      this@DateRange.startDate = readLong()
      this@DateRange.endDate = readLong()
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeLong(startDate)
    dest.writeLong(endDate)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DateRange> = object : Parcelable.Creator<DateRange> {
      override fun createFromParcel(source: Parcel): DateRange = DateRange(source = source)
      override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
    }
  }
}
