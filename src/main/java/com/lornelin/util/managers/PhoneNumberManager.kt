/*
 * Parses, validates and splits phone numbers with libphonenumber, and maps between ISO country
 * codes and dialing codes. countryCodes and countryPhoneCodes come from two resource arrays and
 * are read by shared index, so they must stay the same length and order. countryNames is filled
 * once in init, in the same order, with names shown in the selected locale or UK English.
 */
package com.lornelin.util.managers

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import com.lornelin.locale.LocaleManager
import com.lornelin.rightnurse.R
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale

class PhoneNumberManager(
    val phoneNumberUtil: PhoneNumberUtil,
    private val context: Context,
    private val localeManager: LocaleManager
) {

    private val countryCodes: List<String> = context.resources.getStringArray(R.array.country_codes).asList()
    val countryPhoneCodes: List<String> = context.resources.getStringArray(R.array.country_phone_codes).asList()
    val countryNames: MutableList<String> = ArrayList(countryCodes.size)

    init {
        loadCountryNames()
    }

    /**
     * Joins the dialing code and the national number, treating null or empty parts as "", and
     * strips separators. It then parses with the region found for that dialing code, so "+44" and
     * "7911 123" become "+447911123". A parse failure gives null.
     */
    private fun parsePhoneNumber(phoneCode: String?, nationalNumber: String?): Phonenumber.PhoneNumber? {
        return try {

            val fullNumber = (if (TextUtils.isEmpty(phoneCode)) "" else phoneCode) +
                    (if (TextUtils.isEmpty(nationalNumber)) "" else nationalNumber)

            phoneNumberUtil.parse(
                PhoneNumberUtils.stripSeparators(fullNumber),
                getCountryCodeForPhoneCode(phoneCode)
            )
        } catch (e: NumberParseException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds one Locale per country code and adds its country name in the display locale, so list
     * positions match countryCodes.
     */
    private fun loadCountryNames() {
        countryNames.clear()

        countryCodes.map {
            Locale(localeManager.selectedLocale?.language ?: Locale.UK.language, it)
        }.forEach {
            val displayLocale = localeManager.selectedLocale ?: Locale.UK
            countryNames.add(it.getDisplayCountry(displayLocale))
        }
    }

    /**
     * A code that is not listed, null included, falls back to the country of the user's locale.
     */
    fun getCountryCodeForPhoneCode(phoneCode: String?): String {
        val position = countryPhoneCodes.indexOfFirst { it == phoneCode }
        return if (position != -1) {
            countryCodes[position]
        } else {
            localeManager.userLocale.country
        }
    }

    /**
     * Gives null when the user's country is not in the resource list.
     */
    fun getDefaultPhoneCode(): String? {
        val position = countryCodes.indexOf(localeManager.userLocale.country)
        return if (position != -1) countryPhoneCodes[position] else null
    }

    /**
     * A single leading "0" is removed, so "07911" is parsed as "7911". The number must parse and
     * the phone code must be non-null. The code must contain the parsed country code as text, e.g.
     * "+44" contains "44". libphonenumber must also judge the number both possible and valid.
     */
    fun isValidPhoneNumber(phoneCode: String?, nationalNumber: String?): Boolean {
        // A leading trunk prefix "0" is dropped before parsing
        val sanitizedNumber = if (nationalNumber != null && nationalNumber.startsWith("0")) {
            nationalNumber.substring(1)
        } else {
            nationalNumber ?: ""
        }
        val phoneNumber = parsePhoneNumber(phoneCode, sanitizedNumber)
        return !(phoneNumber == null
                || phoneCode == null
                || !phoneCode.contains(phoneNumber.countryCode.toString())
                || !phoneNumberUtil.isPossibleNumber(phoneNumber)
                || !phoneNumberUtil.isValidNumber(phoneNumber))
    }

    /**
     * Numbers without a "+" prefix are read with the user's country as the default region. The
     * result is "+" and the country code, plus the national digits. Null input or a parse failure
     * gives null.
     */
    fun splitPhoneNumber(phoneNumber: String?): Pair<String, String>? {
        if (phoneNumber != null) {
            var e164: Phonenumber.PhoneNumber? = null
            try {
                e164 = phoneNumberUtil.parse(phoneNumber, localeManager.userLocale.country)
            } catch (e: NumberParseException) {
                e.printStackTrace()
            }
            e164?.let { number ->
                return Pair("+" + number.countryCode, number.nationalNumber.toString().replace("\\p{P}".toRegex(), ""))
            }
        }
        return null
    }

    /**
     * Returns "" for null or empty input. Otherwise it keeps only digits, so "+44 (20)" becomes
     * "4420".
     */
    fun stripNonDigits(phoneNumber: String?): String {
        var stripped = ""

        if (phoneNumber != null && phoneNumber.isNotEmpty()) {
            stripped = phoneNumber.replace("[^\\d]".toRegex(), "")
        }

        return stripped
    }
}
