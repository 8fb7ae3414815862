/*
 * Holds the country codes of the US and UK locales.
 */
package com.lornelin.util.extensions2

import java.util.Locale

object LocaleCountries {
    val usCountry: String = Locale.US.country
    val ukCountry: String = Locale.UK.country
}
