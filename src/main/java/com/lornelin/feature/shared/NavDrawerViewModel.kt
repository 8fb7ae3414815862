/*
 * Derives whether the navigation drawer badge shows by combining three streams: a seen flag, the
 * notification count and a profile-incomplete flag. The incomplete flag comes from flatMapping
 * each contractor emission into a data-set load, which the nested mappers turn into a Boolean. The
 * badge combiner keeps the previous count in a field that is shared by every Flowable the
 * showDrawerBadge getter builds.
 */
package com.lornelin.feature.shared

import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.profile.DataSet
import com.lornelin.profile.Ward
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.feature.home.profile.yours.wizard.buildAttributes
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import org.reactivestreams.Publisher

class NavDrawerViewModel(contractorRepository: ContractorSession,
		userRepository: CurrentUserRouter, dataSetWithWardsUseCase: ProfileDataSetInteractor) {

	/**
	 * Starts at false so that combineLatest gets a seen value at once, without waiting for the UI.
	 */
	val seenDrawerSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
	/**
	 * Each contractor emission starts a new load, and flatMap merges the results of every load
	 * without cancelling earlier ones.
	 */
	val profileNotCompletedFlowable: Flowable<Boolean> = contractorRepository.contractorSubject.flatMap(
			ProfileCompletionMapper(dataSetWithWardsUseCase))

	/**
	 * Holds the count seen by the previous combiner call and starts at 0, so any first positive
	 * count counts as a rise.
	 */
	private var lastNotificationCount = 0
	private val notificationCountSubject: Subject<Int> = userRepository.watchCount()
	val notificationCount: Subject<Int> get() = notificationCountSubject

	// observable to be subscribed
	val showDrawerBadge: Flowable<Boolean>
		get() {
			// Emits only once all three sources have emitted. Example: with a previous count of 0,
			// a count of 3 yields true and pushes false into seenDrawerSubject. That push re-runs
			// the combiner with count 3, which is no rise, so it yields true until seen becomes
			// true.
			return Flowable.combineLatest<Boolean, Int, Boolean, Boolean>(seenDrawerSubject.toFlowable(BackpressureStrategy.LATEST),
					notificationCountSubject.toFlowable(BackpressureStrategy.LATEST),
					profileNotCompletedFlowable,
					Function3 { seenTheDrawer, notificationCount, profileNotCompleted ->
						val clearSeenStatus = notificationCount > this.lastNotificationCount
						this.lastNotificationCount = notificationCount
						if (clearSeenStatus) {
							// a higher notification count resets the seen state and shows the badge
							this.seenDrawerSubject.onNext(false)
							true
						} else {
							val showIndicator = (profileNotCompleted || notificationCount > 0)
							this.lastNotificationCount = notificationCount
							showIndicator && !seenTheDrawer
						}
					})
		}

	private class ProfileCompletionMapper constructor(
			private val dataSetWithWardsUseCase: ProfileDataSetInteractor)
		: io.reactivex.functions.Function<DetailedUser, Publisher<Boolean>> {

		override fun apply(detailedUser: DetailedUser): Publisher<Boolean> {
			val countryCode = detailedUser.countryCode
			val roleType = detailedUser.roleType
			val trustId = (detailedUser.trust?.id ?: "")

			return dataSetWithWardsUseCase
					.loadDataSetWithAreasOfWork(countryCode, roleType, trustId)
					.map(ProfileWizardCheck(detailedUser))
					.toFlowable()
		}

		private class ProfileWizardCheck constructor(private val detailedUser: DetailedUser)
			: io.reactivex.functions.Function<Pair<DataSet, List<Ward>>, Boolean> {

			// the profile counts as not completed while setup attributes remain
			override fun apply(dataSetWithWards: Pair<DataSet, List<Ward>>): Boolean {
				val dataSet = dataSetWithWards.first
				val availableWards = dataSetWithWards.second
				val profileAttributes = buildAttributes(detailedUser, dataSet, availableWards)

				return profileAttributes.isNotEmpty()
			}
		}
	}
}
