/*
 * Reads a bundled JSON list of SSO organizations once, while the view model is being created, and
 * exposes it wrapped as recycler items. The read happens synchronously in init, so the LiveData
 * already holds a value before any observer attaches. A missing or unreadable asset is reported to
 * Crashlytics and yields an empty list instead of a crash.
 */
package com.lornelin.feature.authentication.sso.organization

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lornelin.feature.ScopedViewModel
import java.io.IOException

internal class OrganizationsViewModel(private val context: Context, private val gson: Gson) : ScopedViewModel() {

    private val organizations = MutableLiveData<List<SsoOrganizationRecyclerItem>>()

    init {
        organizations.value = loadOrganizations().map { SsoOrganizationRecyclerItem(it) }
    }

    fun getOrganizations(): LiveData<List<SsoOrganizationRecyclerItem>> = organizations

    private fun readOrganizationsJson(): String? {
        return try {
            context.assets.open("organizations_sso.json")
                .bufferedReader()
                .use { it.readText() }
        } catch (e: IOException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    private fun loadOrganizations(): List<SsoOrganization> {
        val json = readOrganizationsJson()
        return if (json != null) {
            // The TypeToken subclass keeps the List element type, so Gson builds SsoOrganization
            // objects rather than generic maps.
            gson.fromJson(json, OrganizationListType().type)
        } else listOf()
    }

    class OrganizationListType : TypeToken<List<SsoOrganization>>()

}
