/*
 * Ward is a DataObject tied to an optional Hospital; the hospital is parceled after the base
 * fields, and wards are ordered by name alone.
 */
package com.lornelin.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.Hospital

class Ward(hospital: Hospital? = null, source: Parcel? = null) : DataObject(source = source),
  Parcelable {

  @SerializedName("hospital") var hospital: Hospital? = hospital

  init {
    source?.apply {
      // Hospital's class loader is passed so the nested parcelable can be recreated; a null
      // written by writeToParcel reads back as null.
      this@Ward.hospital = readParcelable(Hospital::class.java.classLoader)
    }
  }

  /**
   * Ignores the inherited order field.
   */
  override fun compareTo(other: DataObject): Int = name.compareTo(other.name)

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeParcelable(hospital, flags)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Ward> = object : Parcelable.Creator<Ward> {
      override fun createFromParcel(source: Parcel): Ward = Ward(source = source)
      override fun newArray(size: Int): Array<Ward?> = arrayOfNulls(size)
    }
  }
}
