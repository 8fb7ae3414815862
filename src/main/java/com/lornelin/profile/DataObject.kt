/*
 * DataObject is a base record with an id, name, order and creation time that Gson fills from JSON
 * and Android parcels carry. Subclasses append their own fields: their writeToParcel calls this
 * one first, and their init blocks run after this one, so reads and writes keep the same parcel
 * order.
 */
package com.lornelin.profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class DataObject(
  id: String = "",
  name: String? = "",
  order: Int = 0,
  createdAt: Long = 0,
  source: Parcel? = null
) : Comparable<DataObject>, Parcelable {

  @SerializedName("id") var id: String = id
  @SerializedName("name") private var _name: String? = name
  @SerializedName("order") var order: Int = order
  @SerializedName("created_at") var createdAt: Long = createdAt

  /**
   * Exposes the nullable backing field as non-null by mapping null to an empty string.
   */
  var name: String
    get() = _name ?: ""
    set(value) {
      _name = value
    }

  init {
    source?.apply { // restores the fields from the parcel, if one is given
      this@DataObject.id = readString() ?: ""
      this@DataObject._name = readString()
      this@DataObject.order = readInt()
      this@DataObject.createdAt = readLong()
    }
  }

  /**
   * Sorts by order first, then by name. For example, order 1 sorts before order 2 whatever the
   * names, and two items that both have order 0 fall back to alphabetical name.
   */
  override fun compareTo(other: DataObject): Int = when {
    this.order > other.order -> 1
    this.order < other.order -> -1
    else -> this.name.compareTo(other.name)
  }

  /**
   * Identity is the id alone, and hashCode uses the same id, so hashed collections treat equal
   * items alike.
   */
  override operator fun equals(other: Any?): Boolean = when (other) {
    is DataObject -> other.id == this.id
    else -> false
  }

  override fun hashCode(): Int = id.hashCode()

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(name)
    dest.writeInt(order)
    dest.writeLong(createdAt)
  }

  override fun toString() = "DataObject[id = $id, name = $name]"

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<DataObject> = object : Parcelable.Creator<DataObject> {
      override fun createFromParcel(source: Parcel): DataObject = DataObject(source = source)
      override fun newArray(size: Int): Array<DataObject?> = arrayOfNulls(size)
    }
  }
}
