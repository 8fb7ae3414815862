/*
 * Exposes a contractor's profile data and the string resources for the profile's band,
 * minimum-band and skills labels. It also exposes a flag that follows the contractor's country. On
 * construction it subscribes to the session's contractor stream, and each emitted user rewrites
 * every LiveData through updateLabels. It also starts a one-off contractor load whose result and
 * error are both dropped, so the screen changes only when the stream emits. Both subscriptions are
 * added to the inherited disposables.
 */
package com.lornelin.feature.home.profile.edit.competencies

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.util.extensions2.isDoctor
import com.lornelin.locale.LocaleManager
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.ScopedViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.initialize
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIFlowable
import com.lornelin.util.extensions.scheduleNetworkToUISingle
import io.reactivex.functions.Consumer

class CompetenciesViewModel(
  private val contractorRepository: ContractorSession,
  private val schedulers: RxSchedulers
) : ScopedViewModel() {

  /**
   * The label holders start with the band wording and the flag starts false, so the UI has values
   * before the first user arrives.
   */
  private val minimumBandLabel = MutableLiveData<Int>().apply { initialize(R.string.profile_minimum_accepted_band) }
  private val bandLabel = MutableLiveData<Int>().apply { initialize(R.string.profile_band) }
  private val skillsLabel = MutableLiveData<Int>().apply { initialize(R.string.profile_skills) }
  private val contractorData = MutableLiveData<User>()
  private val specialAccountFlag = MutableLiveData<Boolean>().apply { initialize(false) }

  init {
    loadContractor()
  }

  private fun loadContractor() {
    // No error handler is given here; every emission reruns updateLabels on the scheduler chosen
    // by scheduleNetworkToUIFlowable.
    disposables += contractorRepository
      .contractorSubject
      .scheduleNetworkToUIFlowable(schedulers)
      .subscribe { user -> updateLabels(user) }

    // The loaded user and any error go to no-op consumers, so this call only triggers the load and
    // never changes state itself.
    disposables += contractorRepository
      .loadContractor()
      .scheduleNetworkToUISingle(schedulers)
      .subscribe(IgnoreUserConsumer, IgnoreErrorConsumer)
  }

  /**
   * For example, a doctor whose country code equals LocaleManager.ukCountryCode gets the grade
   * labels, the UK doctor skills label and a true flag. A non-doctor in that country gets the band
   * labels, the plain skills label and still a true flag.
   */
  private fun updateLabels(user: DetailedUser) {
    contractorData.value = user
    minimumBandLabel.value = if (user.roleType.isDoctor()) R.string.profile_minimum_accepted_grade
    else R.string.profile_minimum_accepted_band
    bandLabel.value = if (user.roleType.isDoctor()) R.string.profile_grade else R.string.profile_band
    skillsLabel.value = if (user.isUkDoctor()) R.string.profile_skills_uk_doctor else R.string.profile_skills
    // The flag depends only on country, not on role.
    specialAccountFlag.value = user.countryCode == LocaleManager.ukCountryCode
  }

  private fun User.isUkDoctor(): Boolean = roleType.isDoctor() && countryCode == LocaleManager.ukCountryCode

  fun getBandLabel(): LiveData<Int> = bandLabel

  fun getMinimumBandLabel(): LiveData<Int> = minimumBandLabel

  fun getSkillsLabel(): LiveData<Int> = skillsLabel

  fun getContractorData(): LiveData<User> = contractorData

  fun getSpecialAccountFlag(): LiveData<Boolean> = specialAccountFlag

  private object IgnoreUserConsumer : Consumer<DetailedUser> {
    override fun accept(user: DetailedUser) {
      // ignore
    }
  }

  private object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
      // ignore
    }
  }
}
