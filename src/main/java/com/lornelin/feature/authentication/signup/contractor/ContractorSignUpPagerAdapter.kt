/*
 * Supplies the contractor sign-up ViewPager with one fragment per entry in the pages list, in list
 * order. The personal and trust pages get the shared sign-up request body, the hospital page gets
 * its hospitals, and the clinical role page gets the role lists stored through the setters.
 * Changing pages through setPages makes the pager rebuild its fragments.
 */
package com.lornelin.feature.authentication.signup.contractor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.authentication.signup.contractor.list.HospitalSignUpListFragment
import com.lornelin.feature.authentication.signup.contractor.list.clinical.ClinicalRoleSignUpListFragment
import com.lornelin.feature.authentication.signup.contractor.list.trust.TrustSignUpListFragment
import com.lornelin.feature.authentication.signup.contractor.personal.ContractorPersonalSignUpFragment
import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.replace

class ContractorPagerAdapter constructor(
        private val signUpRequest: SignUpRequestBody,
        fragmentManager: FragmentManager,
        val pages: MutableList<SignUpPage>) : FragmentStatePagerAdapter(
        fragmentManager,
        FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {
    private val roles = ArrayList<DataObject>()
    private val nurseRoles = ArrayList<DataObject>()
    private val basicRoles = ArrayList<DataObject>()
    private val memberships = ArrayList<DataObject>()

    override fun getCount(): Int {
        return pages.size
    }

    // A new fragment is created for the page on every call.
    override fun getItem(position: Int): Fragment {
        // The when must cover every SignUpPage value, so a new enum entry needs a branch here. The
        // pager only asks for positions below getCount.
        val fragment: RyaltoFragment = when (pages[position]) {
            SignUpPage.PERSONAL -> ContractorPersonalSignUpFragment.newInstance(signUpRequest)
            SignUpPage.TRUST -> TrustSignUpListFragment.newInstance(signUpRequest)
            SignUpPage.HOSPITAL -> HospitalSignUpListFragment.newInstance(signUpRequest.hospitals)
            // The clinical page receives the adapter's nurseRoles and basicRoles lists, so
            // setNurseRoles and setBasicRoles need to run before this page is created to reach it.
            SignUpPage.CLINICAL_ROLE -> ClinicalRoleSignUpListFragment.newInstance(nurseRoles, basicRoles, ArrayList<String>())
        }
        return fragment
    }

    fun setBasicRoles(basicRoles: List<DataObject>) {
        this.basicRoles.replace(basicRoles)
    }

    fun setMemberships(memberships: List<DataObject>) {
        this.memberships.replace(memberships)
    }

    fun setNurseRoles(nurseRoles: List<DataObject>) {
        this.nurseRoles.replace(nurseRoles)
    }

    fun setRoles(roles: List<DataObject>) {
        this.roles.replace(roles)
    }

    fun setPages(newList: List<SignUpPage>) {
        pages.replace(newList)
        // ViewPager requires this call after the count changes, and it throws if the adapter's
        // count changes without notification.
        notifyDataSetChanged()
    }

    /**
     * Returning POSITION_NONE for every object makes notifyDataSetChanged drop all existing page
     * fragments and ask getItem for them again. Example: pages [TRUST, PERSONAL] replaced by
     * [PERSONAL] removes both old fragments, and getItem(0) builds a fresh personal fragment.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

}
