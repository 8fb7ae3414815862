/*
 * Property delegates for properties whose receiver is an Intent, each bound to one extra key that
 * it reads with the matching getXExtra call and writes with putExtra. The subclasses differ mainly
 * in what a missing extra turns into: an empty string, null, false, a thrown exception or an
 * unchecked cast.
 */
package com.lornelin.util

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KProperty

sealed class IntentExtraProperty<T>(protected val key: String) {
    class StringExtraProperty(key: String) : IntentExtraProperty<String>(key) {
        /**
         * A missing key reads as an empty string, so an absent value and an empty one cannot be
         * told apart.
         */
        operator fun getValue(thisRef: Intent, property: KProperty<*>): String =
            thisRef.getStringExtra(key).orEmpty()

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: String) {
            thisRef.putExtra(key, value)
        }
    }

    class NullableStringExtraProperty(key: String) : IntentExtraProperty<String>(key) {
        /**
         * Unlike the string delegate above, a missing key stays null here.
         */
        operator fun getValue(thisRef: Intent, property: KProperty<*>): String? =
            thisRef.getStringExtra(key)

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: String?) {
            thisRef.putExtra(key, value)
        }
    }

    class BooleanExtraProperty(key: String) : IntentExtraProperty<Boolean>(key) {
        /**
         * A missing key reads as false.
         */
        operator fun getValue(thisRef: Intent, property: KProperty<*>): Boolean =
            thisRef.getBooleanExtra(key, false)

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: Boolean) {
            thisRef.putExtra(key, value)
        }
    }

    class ParcelableExtraProperty<U : Parcelable>(key: String) : IntentExtraProperty<Parcelable>(key) {
        /**
         * The non-null assertion throws a NullPointerException when no Parcelable is stored under
         * the key.
         */
        operator fun getValue(thisRef: Intent, property: KProperty<*>): Parcelable =
            thisRef.getParcelableExtra<Parcelable>(key)!!

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: Parcelable) {
            thisRef.putExtra(key, value)
        }
    }

    class GenericParcelableExtraProperty<U : Parcelable>(key: String) : IntentExtraProperty<Parcelable>(key) {
        operator fun getValue(thisRef: Intent, property: KProperty<*>): U? =
            thisRef.getParcelableExtra(key)

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: Parcelable?) {
            thisRef.putExtra(key, value)
        }
    }


    class SerializableExtraProperty<U : Serializable>(key: String) : IntentExtraProperty<U>(key) {
        /**
         * The cast to U is unchecked under type erasure, so this line does not check the stored
         * object against U.
         */
        operator fun getValue(thisRef: Intent, property: KProperty<*>): U =
            thisRef.getSerializableExtra(key) as U

        operator fun setValue(thisRef: Intent, property: KProperty<*>, value: U) {
            thisRef.putExtra(key, value)
        }
    }
}
