/*
 * Works out which locale the app runs in and applies it to the JVM default locale, to the request
 * headers through ServiceManager.setLanguage, and to a Context's resource configuration. The user
 * locale is resolved once during construction, and the init block then narrows the device locale
 * to UK or US. Later, applyStoredLocale and applyCountryContext rebuild a Context from a stored or
 * given country code, and switchCountry sets the header language first and then updates the
 * Context.
 */
package com.lornelin.locale

import android.content.Context
import android.content.res.Configuration
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.lornelin.util.extensions2.LocaleCountries
import com.lornelin.util.extensions2.hasText
import java.util.Locale

class LocaleManager(
    private val context: Context,
    private val serviceManager: ServiceManager,
    private val sharedPreferencesManager: UserPreferences
) {

    /**
     * Resolved once during construction, before selectedLocale and the init block; after that only
     * setUserCountry changes it.
     */
    var userLocale: Locale = resolveUserLocale(context)
        private set(value) {
            field = value
        }

    var selectedLocale: Locale? = null
        private set

    companion object {
        val defaultCountryCode = LocaleCountries.usCountry
        val ukCountryCode = LocaleCountries.ukCountry
    }

    // Any country other than the UK falls back to the default country.
    fun toSupportedCountryCode(countryCode: String) = when (countryCode) {
        ukCountryCode -> countryCode

        else -> defaultCountryCode
    }

    private fun getPreferredCountryCode(): String {
        // A stored code wins over the device country. For example, with nothing stored on a device
        // set to FR, the code maps to defaultCountryCode.
        val code = sharedPreferencesManager.userLanguageCode ?: Locale.getDefault().country
        return toSupportedCountryCode(code)
    }

    private fun createLocale(countryCode: String?) =
        Locale(Locale.getDefault().language, countryCode ?: Locale.getDefault().country)

    /**
     * Fallback order is the stored country code, then the SIM country, then the network country
     * (not on CDMA phones), then the device locale as it is. The language always comes from the
     * device default, so SIM "gb" with device language en gives en_GB.
     */
    private fun resolveUserLocale(context: Context): Locale {
        var userLocale = Locale.getDefault()

        if (sharedPreferencesManager.userCountryCode.hasText()) {
            userLocale = createLocale(sharedPreferencesManager.userCountryCode)
        } else {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            telephonyManager?.let {

                if (!TextUtils.isEmpty(it.simCountryIso)) {
                    userLocale = Locale(
                        Locale.getDefault().language,
                        it.simCountryIso.uppercase(Locale.getDefault())
                    )
                } else if (it.phoneType != TelephonyManager.PHONE_TYPE_CDMA && !TextUtils.isEmpty(
                        it.networkCountryIso
                    )
                ) {
                    userLocale = Locale(
                        Locale.getDefault().language,
                        it.networkCountryIso.uppercase(Locale.getDefault())
                    )
                }
            }
        }
        return userLocale
    }

    /**
     * A null locale is still stored but is not sent to serviceManager, so the header keeps its
     * earlier language.
     */
    private fun setSelectedLocale(locale: Locale?) {
        locale?.let { serviceManager.setLanguage(it) }
        selectedLocale = locale
    }

    /**
     * Locale equality needs both language and country to match, so en_GB stays while fr_FR or
     * cy_GB becomes en_US. serviceManager receives the device locale first and then the final one,
     * and the JVM default is switched to match.
     */
    init {
        setSelectedLocale(Locale.getDefault())

        // UK and US keep the device locale, anything else becomes US.
        setSelectedLocale(if (selectedLocale == Locale.UK
                || selectedLocale == Locale.US
            ) Locale.getDefault() else Locale.US)

        selectedLocale?.let { Locale.setDefault(it) }
    }

    private fun applyLocaleToContext(base: Context?, countryCode: String?): Context? {
        val overrideLocale = if (countryCode == ukCountryCode) {
            Locale.UK
        } else {
            Locale.US
        }

        // Returns early when the context already shows the target locale, which also skips
        // Locale.setDefault.
        if (base?.resources?.configuration?.locale?.equals(overrideLocale) == true) return base

        // With a null base, the default locale still changes and null is returned.
        Locale.setDefault(overrideLocale)
        return if (base != null) {
            base.applicationContext?.resources
                ?.updateConfiguration(Configuration(base.resources.configuration).also {
                    it.locale = overrideLocale
                }, base.resources.displayMetrics)

            base.createConfigurationContext(Configuration(base.resources?.configuration).also {
                it.setLocale(overrideLocale)
            })
        } else {
            base
        }
    }

    fun applyStoredLocale(base: Context?) =
        applyLocaleToContext(base, getPreferredCountryCode())

    fun applyCountryContext(base: Context, countryCode: String): Context? {
        // Stores the mapped code but passes the raw code on. Both give the same result, because
        // any code other than ukCountryCode selects Locale.US: "DE" is stored as
        // defaultCountryCode and yields en_US.
        sharedPreferencesManager.userLanguageCode = toSupportedCountryCode(countryCode)
        return applyLocaleToContext(base, countryCode)
    }

    fun setUserCountry(countryCode: String) {
        // Changes only the in-memory locale; userCountryCode in preferences is left unchanged.
        userLocale = Locale(userLocale.language, countryCode)
    }

    /**
     * The returned Context is discarded, so the change takes effect through the application
     * resources and the JVM default.
     */
    fun switchCountry(countryCode: String) {
        setSelectedLocale(
            if (countryCode == ukCountryCode) Locale.UK else Locale.US
        )
        applyCountryContext(context, countryCode)
    }
}
