/*
 * A compound phone entry view pairs a country-code field, which offers autocomplete suggestions,
 * with a national-number field that is reformatted as the user types. Once setPhoneNumberManager
 * runs, a NumberFormatWatcher feeds the current country code and the typed digits into a
 * libphonenumber AsYouTypeFormatter and writes the result back with the code removed. Typing in
 * the code field or picking an entry from the CountryAdapter dropdown keeps the watcher's code in
 * step. Focus on either field tints the shared hint, and an external listener can be chained in
 * through FocusChangeDelegate. Companion functions attach InverseBindingListener watchers so data
 * binding can observe both fields.
 */
package com.lornelin.feature.shared.profile.update.input

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import com.lornelin.TwoTextBinding
import com.lornelin.PhoneNumberUpdateBinding
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.inflateBinding
import com.lornelin.util.managers.PhoneNumberManager
import io.michaelrocks.libphonenumber.android.AsYouTypeFormatter

class PhoneInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin runs property initializers and the init block in declaration order, so this binding
     * exists before init configures its fields.
     */
    private val binding: PhoneNumberUpdateBinding =
        inflateBinding(
            R.layout.view_phone_input_layout,
            this
        )
    /**
     * Stays null until setPhoneNumberManager runs, so before that call getPhoneRegionalNumber
     * returns null and setPhoneRegionalNumber compares against null.
     */
    private var phoneNumberManager: PhoneNumberManager? = null
    /**
     * Assigned in init and shared by both fields; FocusChangeDelegate calls it first, so the hint
     * tint keeps working after an external listener replaces it on the fields.
     */
    private val focusChangeListener: OnFocusChangeListener

    // Save state of saved instance.
    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        // These keys must match the ones read back in onRestoreInstanceState.
        bundle.putParcelable("superSavedInstanceState", super.onSaveInstanceState());
        bundle.putString("countryCode", binding.countryCodeInput.text.toString())
        bundle.putString("phoneValue", binding.phoneNumberInput.text.toString())
        return bundle
    }

    // Restore state of saved instance.
    override fun onRestoreInstanceState(state: Parcelable) {
        // The cast relies on the state being the Bundle built in onSaveInstanceState.
        val bundle = state as Bundle
        // setText fires every text watcher already attached to the field, including any
        // country-code watcher added by setPhoneNumberManager.
        binding.countryCodeInput.setText(bundle.getString("countryCode"))
        binding.phoneNumberInput.setText(bundle.getString("phoneValue"))
        // The parent's state is restored from the parcelable nested under the same key it was
        // saved with.
        super.onRestoreInstanceState(bundle.getParcelable("superSavedInstanceState"))
    }

    fun setError(@StringRes error: Int) {
        // A resource id of 0 clears the error, so setError(0) removes any message shown.
        binding.phoneNumberInputLayout.error = if (error == 0) null else context.getString(error)
    }

    fun getPhoneCountryNumber(): String {
        return binding.countryCodeInput.text.toString()
    }

    fun getPhoneRegionalNumber(): String? {
        // Returns null until a PhoneNumberManager has been set.
        return phoneNumberManager?.stripNonDigits(binding.phoneNumberInput.text.toString())
    }

    fun setPhoneCountryNumber(phoneCountryNumber: String?) {
        if (phoneCountryNumber == null) {
            return
        }
        // Skipping setText when the text already matches avoids re-running the watchers and the
        // formatter reset on an unchanged value.
        if (!phoneCountryNumber.equals(
                other = binding.countryCodeInput.text.toString(),
                ignoreCase = true
            )
        ) {
            binding.countryCodeInput.setText(phoneCountryNumber)
        }
    }

    fun setPhoneInputFocusChangeListener(focusChangeListener: OnFocusChangeListener) {
        // One delegate serves both fields, so the external listener sees focus changes from either
        // one.
        val focusDelegate = FocusChangeDelegate(focusChangeListener)
        binding.phoneNumberInput.onFocusChangeListener = focusDelegate
        binding.countryCodeInput.onFocusChangeListener = focusDelegate
    }

    fun setPhoneNumberInputPadding(rightPadding: Float) {
        binding.phoneNumberInput.apply {
            // Only the right padding changes; the float is truncated, so 12.7 becomes 12 pixels.
            setPadding(paddingLeft, paddingTop, rightPadding.toInt(), paddingBottom)
        }
    }

    fun setPhoneNumberManager(phoneNumberManager: PhoneNumberManager) {
        this.phoneNumberManager = phoneNumberManager
        // The default code is written before the format watcher is attached, so setCountryCode
        // below primes the watcher from the field.
        binding.countryCodeInput.setText(phoneNumberManager.getDefaultPhoneCode())
        // countryCode, countryIso and formatter are lateinit, so setCountryCode must run before
        // the watcher sees its first text change.
        val numberFormatWatcher = NumberFormatWatcher(binding.phoneNumberInput, phoneNumberManager)
        numberFormatWatcher.setCountryCode(binding.countryCodeInput.getText().toString())
        binding.phoneNumberInput.addTextChangedListener(numberFormatWatcher)
        binding.countryCodeInput.addTextChangedListener(object : TextChangeListener {
            override fun afterTextChanged(editable: Editable) {
                numberFormatWatcher.setCountryCode(editable.toString())
            }
        })
        // Each call builds a new adapter and attaches another pair of watchers.
        val countryAdapter = CountryAdapter(phoneNumberManager)
        binding.countryCodeInput.setAdapter(countryAdapter)
        binding.countryCodeInput.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, j: Long) {
                // filteringEnabled stays false while the chosen code is written back;
                // performFiltering checks it and returns empty results while it is false.
                countryAdapter.setFilteringEnabled(false)
                // getItem returns null for an index at or past the filtered count, and the pick is
                // then ignored.
                val item: Country? = countryAdapter.getItem(itemIndex = i)
                if (item != null) {
                    binding.countryCodeInput.setText(item.countryPhoneCode)
                    binding.phoneNumberInput.requestFocus()
                    numberFormatWatcher.setCountryCode(item.countryPhoneCode)
                }
                countryAdapter.setFilteringEnabled(true)
            }
        }
    }

    fun setPhoneRegionalNumber(phoneRegionalNumber: String?) {
        val strippedInput = phoneNumberManager?.stripNonDigits(binding.phoneNumberInput.text.toString())
        // Compares digits only, so passing "07946" while the field shows "079 46" leaves the text
        // alone; if no manager is set, strippedInput is null and any non-null value is written.
        if (!phoneRegionalNumber.equals(strippedInput, ignoreCase = true)) {
            binding.phoneNumberInput.setText(phoneRegionalNumber)
        }
    }

    fun markHintRequired() {
        val hintText = binding.hint.text.toString()
        // A repeated call adds no second asterisk: "Phone" becomes "Phone*" once.
        if (!hintText.endsWith("*")) {
            binding.hint.text = "${hintText}*"
        }
    }

    fun focusPhoneNumber() {
        binding.phoneNumberInput.requestFocus()
    }

    init {
        binding.countryCodeInput.apply {
            dropDownWidth =
                this@PhoneInputLayout.resources.getDimensionPixelSize(R.dimen.phone_number_suggestion_width)
            // A threshold of 1 shows suggestions after the first character typed.
            threshold = 1
        }
        // Reads the current focus of both fields rather than hasFocus, so moving focus from one
        // field to the other keeps the accent colour instead of flickering to text_secondary.
        focusChangeListener = OnFocusChangeListener { _, _ ->
            binding.hint.setTextColor(context.getColorCompat(
                if (binding.countryCodeInput.isFocused) {
                    R.color.accent
                } else {
                    if (binding.phoneNumberInput.isFocused) R.color.accent else R.color.text_secondary
                }
            ))
        }
        binding.countryCodeInput.onFocusChangeListener = focusChangeListener
        binding.phoneNumberInput.onFocusChangeListener = focusChangeListener
        // IME Done in the code field moves focus to the number field; other actions return false
        // and get default handling.
        binding.countryCodeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                false
            } else {
                binding.phoneNumberInput.requestFocus()
                true
            }
        }
    }

    companion object {

        /**
         * Signals data binding after every change to the country-code text.
         */
        private class CountryCodeWatcher(private val listener: InverseBindingListener?) : TextChangeListener {
            override fun afterTextChanged(editable: Editable) {
                listener?.onChange()
            }
        }

        /**
         * Signals data binding after every change to the number text.
         */
        private class PhoneNumberWatcher(private val listener: InverseBindingListener?) : TextChangeListener {
            override fun afterTextChanged(editable: Editable) {
                listener?.onChange()
            }
        }

        @JvmStatic
        fun addCountryCodeWatcher(phoneInputLayout: PhoneInputLayout, listener: InverseBindingListener?) {
            phoneInputLayout.binding.countryCodeInput.addTextChangedListener(
                CountryCodeWatcher(
                    listener
                )
            )
        }

        @JvmStatic
        fun addPhoneNumberWatcher(phoneInputLayout: PhoneInputLayout, listener: InverseBindingListener?) {
            phoneInputLayout.binding.phoneNumberInput.addTextChangedListener(
                PhoneNumberWatcher(
                    listener
                )
            )
        }
    }

    private class Country(val countryPhoneCode: String, val countryName: String)

    /**
     * countryNames and countryPhoneCodes are read as parallel lists, so the same index must
     * describe the same country in both.
     */
    private class CountryAdapter(phoneNumberManager: PhoneNumberManager) : BaseAdapter(),
        Filterable {
        private val countryNames: List<String> = phoneNumberManager.countryNames
        private var filteringEnabled: Boolean = true
        private val countryPhoneCodes: List<String> = phoneNumberManager.countryPhoneCodes
        private var layoutInflater: LayoutInflater? = null
        /**
         * Starts empty, so nothing is suggested until the first filter result is published.
         */
        private val filteredCountries: ArrayList<Country> = ArrayList<Country>()

        private class CountryViewHolder(
            private val countryBinding: TwoTextBinding,
        ) {
            fun bind(country: Country) {
                countryBinding.firstText.text = country.countryPhoneCode
                countryBinding.secondText.text = country.countryName
            }
        }

        fun setFilteringEnabled(isFilteringEnabled: Boolean) {
            filteringEnabled = isFilteringEnabled
        }

        override fun getItem(itemIndex: Int): Country? {
            return if (itemIndex < count) filteredCountries[itemIndex] else null
        }

        override fun getCount(): Int {
            return filteredCountries.size
        }

        override fun getItemId(i: Int): Long {
            // Every row reports id 0.
            return 0
        }

        override fun getFilter(): Filter {
            return filter
        }

        /**
         * Filter runs performFiltering on a worker thread and publishResults on the main thread.
         */
        private val filter = object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val filterResults = FilterResults()
                if (filteringEnabled) {
                    val matches = ArrayList<Country>()
                    for (i in 0 until countryPhoneCodes.size) {
                        // This is a substring match on the trimmed constraint, so "44" matches
                        // every phone code containing "44", not just codes starting with it.
                        if (countryPhoneCodes.get(i).contains(charSequence.toString().trim())) {
                            matches.add(
                                Country(
                                    countryPhoneCodes.get(i),
                                    countryNames.get(i)
                                )
                            )
                        }
                    }
                    filterResults.count = matches.size
                    filterResults.values = matches
                }
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults?) {
                val values = filterResults?.values
                // While filtering is disabled, values is null, so the previous list is kept.
                if (values is List<*>) {
                    filteredCountries.clear()
                    filteredCountries.addAll(values.filterIsInstance<Country>())
                }
                // An empty or missing result invalidates the adapter instead of refreshing it.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }

        /**
         * Rows are recycled: a new row stores its CountryViewHolder in the view tag, and a reused
         * row reads the holder back from it.
         */
        override fun getView(itemIndex: Int, slideV: View?, parent: ViewGroup): View {
            var view: View? = slideV
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(parent.context)
            }
            val countryViewHolder: CountryViewHolder
            if (view == null) {
                val countryItemV: View = layoutInflater!!.inflate(
                    R.layout.item_country_suggestion,
                    parent,
                    false
                )
                val countryBinding = DataBindingUtil.bind<ViewDataBinding>(countryItemV) as TwoTextBinding
                countryViewHolder = CountryViewHolder(countryBinding)
                countryItemV.tag = countryViewHolder
                view = countryItemV
            } else {
                countryViewHolder = view.getTag() as CountryViewHolder
            }
            // Guards against an index past the current list, leaving a recycled row with its old
            // contents.
            if (itemIndex < filteredCountries.size) {
                countryViewHolder.bind(filteredCountries[itemIndex])
            }
            return view
        }
    }

    /**
     * This is a focus change delegating strategy listener. It is used with the
     * [setPhoneInputFocusChangeListener] method to bind
     * any additional view focus changes as a result of the phone input manipulation.
     */
    private inner class FocusChangeDelegate(private val listener: View.OnFocusChangeListener) : View.OnFocusChangeListener {
        /**
         * The internal hint tint runs before the external listener sees the change.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            focusChangeListener.onFocusChange(v, hasFocus)
            listener.onFocusChange(v, hasFocus)
        }
    }

    /**
     * Reformats the number field after each edit and keeps the cursor on the same digit; the
     * formatter is rebuilt whenever the country code changes.
     */
    private class NumberFormatWatcher(
        private val editText: EditText,
        private val phoneNumberManager: PhoneNumberManager
    ) : TextChangeListener {
        private lateinit var countryCode: String
        private lateinit var countryIso: String
        private lateinit var formatter: AsYouTypeFormatter
        /**
         * Re-entry guard: setText below triggers afterTextChanged again, and the flag makes that
         * nested call return at once.
         */
        private var formatting: Boolean = false
        private var formattedNumber: String? = null

        // Maps the cursor position in the original text to the matching position in the formatted text.
        private fun mapCursorPosition(original: CharSequence?, digits: CharSequence?, cursorPos: Int): Int {
            // Worked example: original "1234", formatted "12 34", cursor 3. Digits pair up 1-1 and
            // 2-2, the space adds one to the offset, then 3-3, so the result is 4, just before the
            // "4" in the formatted text.
            if (original == null || digits == null) {
                return cursorPos
            }

            // A cursor at or past the end of the old text goes to the end of the new text.
            if (cursorPos >= original.length) {
                return digits.length
            }

            var i = cursorPos
            // Moves past any separators after the cursor, so the cursor lands on the next digit.
            while (i < original.length && !original[i].isDigit()) {
                i++
            }

            var digitsOffset = 0
            var originalIndex = 0
            // Walks both strings together: a digit in the formatted text consumes one digit from
            // the original, and non-digits on either side are skipped.
            while (originalIndex < i && digitsOffset < digits.length) {
                if (digits[digitsOffset].isDigit()) {
                    if (!original[originalIndex].isDigit()) {
                        originalIndex++
                        continue
                    }
                    originalIndex++
                }
                digitsOffset++
            }

            return digitsOffset
        }

        override fun afterTextChanged(editable: Editable) {
            val eText = editable.toString()
            // Empty or single-character input is left unformatted.
            if (eText.length <= 1 || formatting) {
                return
            }
            formatting = true
            // The formatter keeps state between calls, so every pass re-feeds the whole number
            // from scratch.
            formatter.clear()  // Clear the last number cached in formatter.
            val positionFromStart = editText.selectionStart
            // The country code's characters go in first, so the formatter lays out the number
            // after that code; the code is stripped out again below.
            for (c in countryCode.toCharArray()) {
                formattedNumber = formatter.inputDigit(c)
            }

            var aNumber: String = eText
            // Only a two-character entry loses a leading zero: "05" becomes "5", while "051" is
            // kept whole.
            if (eText.length == 2 && eText[0] == '0') {
                aNumber = eText.substring(1, eText.length)
            }

            for (d in aNumber.asSequence().filter { Character.isDigit(it) }) {
                formattedNumber = formatter.inputDigit(d)
            }
            // For a code longer than four characters with a hyphenated result, "+1 " plus the code
            // from index 2 plus "-" is removed; with code "+1876" that is "+1 876-". Otherwise
            // every occurrence of the code text is removed.
            if (countryCode.length > 4 && formattedNumber?.contains("-") == true) {
                formattedNumber =
                    formattedNumber?.replace("+1 ${countryCode.substring(2)}-", "")?.trim()
            } else {
                formattedNumber = formattedNumber?.replace(countryCode, "")?.trim()
            }
            // Rewriting only when the text differs leaves the cursor alone when formatting changes
            // nothing.
            if (formattedNumber != eText) {
                editText.setText(formattedNumber)
                editText.setSelection(
                    mapCursorPosition(
                        digits = formattedNumber,
                        original = eText,
                        cursorPos = positionFromStart
                    )
                )
            }
            formatting = false
        }

        fun setCountryCode(countryCode: String) {
            this.countryCode = countryCode
            // An unknown phone code becomes an empty region string for the formatter.
            countryIso = phoneNumberManager.getCountryCodeForPhoneCode(countryCode) ?: ""
            // A fresh formatter replaces the old one, discarding any state it held.
            formatter = phoneNumberManager.phoneNumberUtil.getAsYouTypeFormatter(countryIso)
        }
    }
}
