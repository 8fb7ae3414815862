/*
 * Country extends DataObject with a code string that is carried through both Gson and Android
 * parcels; a shared worldwide entry and a create helper build ready-made instances.
 */
package com.lornelin.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Country(source: Parcel? = null) : DataObject(source = source) {

  @SerializedName("code") var code: String = ""

  /**
   * This block sits after the code initializer, so a parcel value replaces the empty default
   * instead of being overwritten by it. The superclass init has already read id, name, order and
   * createdAt.
   */
  init {
    source?.apply {
      code = readString() ?: ""
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(code)
  }

  companion object {

    @JvmField val GLOBAL_COUNTRY = Country().apply {
      id = "worldwide"
      name = "Worldwide"
    }

    @JvmField val CREATOR: Parcelable.Creator<Country> =
      object : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country = Country(parcel)
        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
      }

    // Creates a country option with the given code and name.
    fun create(countryCode: String, countryName: String) =
      Country().apply {
        name = countryName
        code = countryCode
      }
  }
}
