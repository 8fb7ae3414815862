/*
 * Shows a compact profile card: a data-binding layout bound to DiscoverCardViewModel draws the
 * header and action buttons, and the view then fills its container with ProfileEntryView rows
 * until the card's height runs out. Rows are added either by a one-time pre-draw listener, when
 * bind runs before the first layout, or straight from bind, when the view already has a size. Both
 * paths share availableHeight, which each added row reduces. Button clicks reach the view as
 * Action values from the view model's subject, which is only subscribed while the view is
 * attached, and are forwarded to the DiscoverCardCallbacks set by the host.
 */
package com.lornelin.feature.home.discover.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.isBankAdmin
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.util.extensions2.isNurseOrDoctor
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.databinding.ProfileActionsBinding
import com.lornelin.feature.home.profile.yours.ProfileEntryView
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.inflateBinding
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class DiscoverCardView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private val binding = inflateBinding<ProfileActionsBinding>(R.layout.view_discover_card, this)
    private val viewModel = DiscoverCardViewModel(StringProvider(context), SpanFactory(context))
    private var subscription: Disposable? = null
    /**
     * Pixels still free for entry rows: reset to container height minus status container height
     * before each fill, then reduced by every row added.
     */
    private var availableHeight = 0
    private var callbacks: DiscoverCardCallbacks? = null

    init {
        binding.profile = viewModel

        preventCornerOverlap = false
        useCompatPadding = true

        // Covers bind being called before layout: it waits until the view has a size and a
        // contractor, then unregisters itself so this path fills the card at most once.
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                if (height != 0 && width != 0 && viewModel.contractor.get() != null) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    // bind never removes the first child, so more than one child means rows are
                    // already present; skipping the fill here avoids adding them twice.
                    if (binding.container.childCount <= 1) {
                        availableHeight = binding.container.height - binding.statusContainer.height
                        addEntries()
                    }
                }
                // Returning true lets the current frame draw whether or not rows were added.
                return true
            }
        })

    }

    interface DiscoverCardCallbacks {
        fun onCall(contractor: DetailedUser)
        fun onMessage(contractor: DetailedUser)
        fun onOffer(contractor: DetailedUser)
        fun onFavorite(contractor: DetailedUser)
        fun onOpenContractor(
            contractor: DetailedUser,
            avatar: View,
            favorite: View,
            name: View,
            subtitle: View,
            buttons: View,
            header: View
        )
    }

    /**
     * Clears rows left by a previous contractor so a reused card starts with only its first child,
     * then stores the new contractor. If the view is already laid out it refills at once;
     * otherwise the pre-draw listener will do it.
     */
    fun bind(contractor: DetailedUser) {
        if (binding.container.childCount > 1) {
            binding.container.removeViews(1, binding.container.childCount - 1)
        }

        viewModel.contractor.set(contractor)

        if (height != 0 && width != 0) {
            availableHeight = binding.container.height - binding.statusContainer.height
            addEntries()
        }
    }

    fun hideOfferButton() {
        binding.actionButtons.setShowOfferButton(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Subscribes on each attach and is disposed on detach, so clicks are forwarded only while
        // the card is in a window. An action that arrives with no contractor bound or no callbacks
        // set is dropped.
        subscription = viewModel.actions.subscribe(Consumer { action ->
            viewModel.contractor.get()?.let { contractor ->
                when (action) {
                    DiscoverCardViewModel.Action.CALL -> callbacks?.onCall(contractor)
                    DiscoverCardViewModel.Action.MESSAGE -> callbacks?.onMessage(contractor)
                    DiscoverCardViewModel.Action.OFFER -> callbacks?.onOffer(contractor)
                    DiscoverCardViewModel.Action.FAVORITE -> callbacks?.onFavorite(contractor)

                    // Hands the host the card's avatar, badge, name, subtitle, buttons and status
                    // views together with the contractor.
                    DiscoverCardViewModel.Action.OPEN_CONTRACTOR -> callbacks?.onOpenContractor(
                        contractor,
                        binding.avatarView,
                        binding.badgeIcon,
                        binding.nameText,
                        binding.subtitleText,
                        binding.actionButtons,
                        binding.statusContainer
                    )
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.dispose()
        subscription = null
    }

    fun setCallbacks(discoverCardCallbacks: DiscoverCardCallbacks?) {
        callbacks = discoverCardCallbacks
    }

    fun setLoggedInUserType(userType: BaseUser.UserType) {
        // Only bank admin users enable the offer action; otherwise the view model ignores offer
        // clicks.
        viewModel.offerEnabled.set(userType.isBankAdmin())
    }

    private fun addEntries() {
        // Nurses and doctors get the longer Contractor section list, and everyone else gets
        // BasicUser.
        val sections = if (viewModel.contractor.get()?.roleType.isNurseOrDoctor())
            Sections.Contractor() else Sections.BasicUser()
        // Sections are tried in list order until availableHeight reaches zero. A row too tall to
        // fit is skipped, but a later, shorter row may still be added.
        sections.list.forEach { if (availableHeight > 0) addEntry(it) }
    }

    private fun addEntry(entry: Sections.Section) {
        // Builds a row only when its section has text, measures it and adds it only if it fits.
        // For example, with 300 px left, a 120 px row is added and leaves 180 px, and a following
        // 200 px row is dropped.
        viewModel.contractor.get()?.let { contractor ->
            val iconRes = getEntryIconRes(entry)
            val titleRes = getEntryTitleRes(entry, contractor)
            val value = getEntryValue(entry, contractor)

            if (value.hasText()) {
                val linearLayout = ProfileEntryView(context, titleRes, iconRes, value)
                linearLayout.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Measuring before adding gives measuredHeight without a layout pass. Width is
                // capped at the container's measured width so wrapped text lines are counted in
                // the height.
                linearLayout.measure(View.MeasureSpec.makeMeasureSpec(binding.container.measuredWidth,
                    View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                linearLayout.background = null

                // Only add the entry if it still fits in the remaining card height
                if (availableHeight - linearLayout.measuredHeight >= 0) {
                    binding.container.addView(linearLayout)
                    availableHeight -= linearLayout.measuredHeight
                }
            }
        }
    }

    /**
     * Returns the text for one row, or null when the underlying data is missing.
     */
    private fun getEntryValue(entry: Sections.Section, contractor: DetailedUser): String? {
        return when (entry) {
            Sections.Section.ROLES -> buildSubtitle(contractor.roles)
            Sections.Section.BAND -> {
                val min: String? = contractor.minimumAcceptedBand?.name
                val preferred: String? = contractor.band?.name

                // Equal values, including both null, show a single value. Otherwise both are
                // shown, so a minimum of "A" and a preferred "C" give "A - C".
                if (min == preferred) preferred else String.format("%s - %s", min, preferred)
            }
            Sections.Section.AREAS_OF_WORK -> buildSubtitle(contractor.wards)
            Sections.Section.SKILLS -> buildSubtitle(contractor.skills)
            Sections.Section.LANGUAGES -> buildSubtitle(contractor.languages)
            Sections.Section.COUNTRY -> contractor.country?.name
            // Falls back to an empty string when the contractor has no trust.
            Sections.Section.TRUST -> viewModel.contractor.get()?.trust?.let { it.name } ?: ""
        }
    }

    private fun getEntryTitleRes(entry: Sections.Section, contractor: DetailedUser): Int {
        return when (entry) {
            Sections.Section.TRUST -> R.string.profile_trust
            // Doctors get the doctor wording for roles and for band, which they see as grade. All
            // other role types use the contractor wording.
            Sections.Section.ROLES -> if (contractor.roleType.isDoctor()) R.string.doctor_roles else R.string.contractor_roles
            Sections.Section.BAND -> if (contractor.roleType.isDoctor()) R.string.profile_preferred_grade else R.string.profile_preferred_band
            Sections.Section.AREAS_OF_WORK -> R.string.profile_areas_of_work
            Sections.Section.SKILLS -> R.string.profile_skills
            Sections.Section.LANGUAGES -> R.string.profile_languages
            Sections.Section.COUNTRY -> R.string.profile_country
        }
    }

    private fun getEntryIconRes(entry: Sections.Section): Int {
        return when (entry) {
            Sections.Section.TRUST -> R.drawable.ic_trust_24dp
            Sections.Section.ROLES -> R.drawable.ic_job_role_24dp
            Sections.Section.BAND -> R.drawable.ic_minimum_band_or_grade_24dp
            Sections.Section.AREAS_OF_WORK -> R.drawable.ic_work_24dp
            Sections.Section.SKILLS -> R.drawable.ic_skills_24dp
            Sections.Section.LANGUAGES -> R.drawable.ic_languages_24dp
            Sections.Section.COUNTRY -> R.drawable.ic_country_24dp
        }
    }

    /**
     * Condenses a list into at most two lines: the first name, then either the second name when
     * there are exactly two items or discover_more formatted with the count of the rest. Five
     * items give the first name plus discover_more with 4. A null or empty list gives null.
     */
    private fun buildSubtitle(dataObjects: List<DataObject>?): String? {
        if (!dataObjects.isNullOrEmpty()) {
            val subtitle = StringBuilder()

            subtitle.append(dataObjects[0].name)

            if (dataObjects.size > 1) {
                subtitle.append("\n")

                val secondLine = when {
                    dataObjects.size == 2 -> dataObjects[1].name
                    else -> context.getString(R.string.discover_more, (dataObjects.size - 1))
                }

                subtitle.append(secondLine)
            }

            return subtitle.toString()
        } else return null
    }

    /**
     * The default lists set which sections appear and in what order. COUNTRY is in neither default
     * list, so it only shows if a list containing it is passed in.
     */
    sealed class Sections {
        abstract val list: List<Section>

        data class Contractor(override val list: List<Section> =
                                  listOf(
                                      Section.TRUST,
                                      Section.ROLES,
                                      Section.BAND,
                                      Section.AREAS_OF_WORK,
                                      Section.SKILLS,
                                      Section.LANGUAGES
                                  )) : Sections()

        data class BasicUser(override val list: List<Section> =
                                 listOf(
                                     Section.TRUST,
                                     Section.ROLES,
                                     Section.LANGUAGES,
                                     Section.SKILLS
                                 )
        ) : Sections()

        @Suppress("unused")
        enum class Section { TRUST, ROLES, BAND, AREAS_OF_WORK, SKILLS, LANGUAGES, COUNTRY }
    }
}
