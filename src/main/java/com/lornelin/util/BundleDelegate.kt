/*
 * Property delegates that read and write typed values in a Bundle under a fixed key, so Bundle
 * properties can be declared with `by`. Only the constructor key addresses the Bundle; the
 * property name is ignored. A missing key reads differently per class: string and list delegates
 * return empty, nullable ones return null, IntDelegate returns 0, and ParcelableDelegate throws.
 */
package com.lornelin.util

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KProperty

/**
 * The key is the only link between a property and its Bundle entry, so two delegates given the
 * same key read and overwrite one entry.
 */
sealed class BundleDelegate<T>(protected val key: String) {

    class StringDelegate(key: String) : BundleDelegate<String>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): String {
            return thisRef.getString(key).orEmpty()
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: String) {
            thisRef.putString(key, value)
        }
    }

    /**
     * There is no setValue, so this can back only a val; an absent key reads as 0 through
     * Bundle.getInt.
     */
    class IntDelegate(key: String) : BundleDelegate<Int>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): Int {
            return thisRef.getInt(key)
        }
    }

    class NullableIntDelegate(key: String) : BundleDelegate<Int?>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): Int? {
            // containsKey is what tells an absent entry apart from a stored 0, which getInt alone
            // would return for both.
            return if (thisRef.containsKey(key)) thisRef.getInt(key) else null
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: Int?) {
            // Null removes the key, so the property reads back as null.
            if (value != null) thisRef.putInt(key, value) else thisRef.remove(key)
        }
    }

    class ParcelableDelegate<T : Parcelable>(key: String) : BundleDelegate<T>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): T {
            // An absent or null entry throws KotlinNullPointerException instead of returning null;
            // NullableParcelableDelegate covers values that may be missing.
            return thisRef.getParcelable<T>(key) ?: throw KotlinNullPointerException()
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
            thisRef.putParcelable(key, value)
        }
    }

    class ParcelableListDelegate<T : Parcelable>(key: String) : BundleDelegate<ArrayList<T>>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): ArrayList<T> {
            // An absent list yields a fresh empty ArrayList that is not put back, so adding to it
            // leaves the Bundle unchanged until the property is assigned.
            return thisRef.getParcelableArrayList(key) ?: ArrayList()
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: ArrayList<T>) {
            thisRef.putParcelableArrayList(key, value)
        }
    }

    class SerializableDelegate<T : Serializable>(key: String) : BundleDelegate<T>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): T {
            return thisRef.getSerializable(key) as T
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: T) {
            thisRef.putSerializable(key, value)
        }
    }

    class NullableSerializableDelegate<T : Serializable>(key: String) : BundleDelegate<T>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): T? {
            return thisRef.getSerializable(key) as T?
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
            // Null is stored as a null entry rather than removing the key, so containsKey stays
            // true, unlike NullableIntDelegate.
            thisRef.putSerializable(key, value)
        }
    }

    class NullableParcelableDelegate<T : Parcelable>(key: String) : BundleDelegate<T>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): T? {
            return thisRef.getParcelable(key)
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
            thisRef.putParcelable(key, value)
        }
    }

    class StringListDelegate(key: String) : BundleDelegate<ArrayList<String>>(key) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): ArrayList<String> {
            return thisRef.getStringArrayList(key) ?: ArrayList()
        }

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: ArrayList<String>) {
            thisRef.putStringArrayList(key, value)
        }
    }
}
