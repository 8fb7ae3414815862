/*
 * Runs a contractor sign-up wizard as pages in a ViewPager, driven by a toolbar button and by
 * events from ContractorSignUpWizardViewModel. The view model's `pages` list is the master page
 * order; the adapter starts with a copy and is refreshed through `setPages` whenever a page is
 * inserted or removed. A toolbar click sends a request for the current page to the view model,
 * which answers through `wizardActions` to advance, insert or drop the hospital page, enable the
 * button, show errors or open the home screen. Role lists from the view model are pushed into the
 * adapter as they arrive.
 */
package com.lornelin.feature.authentication.signup.contractor

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.lornelin.ContractorSignupWizardBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.feature.authentication.login.LoginActivity
import com.lornelin.feature.authentication.signup.contractor.ContractorSignUpWizardViewModel.WizardAction
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.util.Result
import com.lornelin.feature.shared.ToolbarProgressActivity
import com.lornelin.profile.DataObject
import com.lornelin.feature.shared.keyboard.KeyboardStateChangeAnimator
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.makeSceneTransitionAnimation
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class ContractorSignUpWizardActivity : ToolbarProgressActivity() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  lateinit private var binding: ContractorSignupWizardBinding
  lateinit private var viewModel: ContractorSignUpWizardViewModel
  lateinit private var pagerAdapter: ContractorPagerAdapter
  /**
   * Disposed in onDestroy, which releases whatever subscriptions are held here at that point.
   */
  private val disposables = CompositeDisposable()

  // Gives the search field the toolbar width left after the keyline and the widest toolbar child.
  private class ToolbarSearchWidthUpdater(
      private val view: View,
      private val activity: ContractorSignUpWizardActivity
  ) : Runnable {
    // Runs once from a pre-draw listener, so measured widths are set. For example, a 1080 px
    // toolbar with a 216 px keyline and a 400 px widest child leaves 464 px. The result goes
    // negative if the keyline plus the widest child exceed the toolbar.
    override fun run() {
      val keyline = activity.resources.getDimensionPixelSize(R.dimen.second_keyline)
      val actionBar = activity.binding.toolbar
      val actionBarWidth = actionBar.measuredWidth
      // The fallback of 0 covers a toolbar with no children.
      val maxContainerWidth = actionBar.children.maxByOrNull { it.measuredWidth }?.measuredWidth ?: 0
      val avaliableActionBarWidth = actionBarWidth - keyline - maxContainerWidth
      activity.binding.inputText.let { it.layoutParams = it.layoutParams.apply { width = avaliableActionBarWidth } }
    }
  }

  /**
   * Each observer here ignores null emissions and casts the list to List<DataObject> before
   * handing it to one adapter setter. This one calls setRoles.
   */
  private class PagerListObserver<T>(private val adapter: ContractorPagerAdapter) :
      Observer<T?> {
    override fun onChanged(t: T?) {
      t?.let {
        adapter.setRoles(it as List<DataObject>)

      }
    }
  }

  /**
   * Forwards non-null lists to setNurseRoles.
   */
  private class VisibleListObserver<T>(private val adapter: ContractorPagerAdapter) :
      Observer<T?> {
    override fun onChanged(t: T?) {
      t?.let {
        adapter.setNurseRoles(it as List<DataObject>)

      }
    }
  }

  /**
   * Forwards non-null lists to setBasicRoles.
   */
  private class PageTitleListObserver<T>(private val adapter: ContractorPagerAdapter) :
      Observer<T?> {
    override fun onChanged(t: T?) {
      t?.let {
        adapter.setBasicRoles(it as List<DataObject>)

      }
    }
  }

  /**
   * Forwards non-null lists to setMemberships.
   */
  private class ErrorListObserver<T>(private val adapter: ContractorPagerAdapter) :
      Observer<T?> {
    override fun onChanged(t: T?) {
      t?.let {
        adapter.setMemberships(it as List<DataObject>)

      }
    }
  }

  /**
   * Inserts `newPage` directly after `afterPage`, or removes it, then resyncs the adapter.
   * Inserting HOSPITAL after TRUST in [TRUST, CLINICAL_ROLE] gives index 0+1, so [TRUST, HOSPITAL,
   * CLINICAL_ROLE]. If `afterPage` is absent, indexOf returns -1 and the page goes to the front.
   */
  private fun setPageIncluded(
      shouldAdd: Boolean,
      newPage: SignUpPage,
      afterPage: SignUpPage
  ) {

    if (shouldAdd) {
      // The contains check stops repeated "has items" results from adding the page twice.
      if (!viewModel.pages.contains(newPage)) {
        viewModel.pages.add(viewModel.pages.indexOf(afterPage) + 1, newPage)
      }
    } else {
      viewModel.pages.remove(newPage)
    }
    pagerAdapter.setPages(viewModel.pages)
  }

  /**
   * The button reads "join" only on the PERSONAL page; every other page, and an out-of-range
   * index, gets "next".
   */
  private fun updateButtonText() {
    val currentPageObject = viewModel.pages.getOrNull(binding.viewPager.currentItem)
    setToolbarText(
        if (currentPageObject == SignUpPage.PERSONAL) R.string.join else R.string.sign_up_next)
  }

  private fun advanceWizard() {
    resetToolbarView()
    goToNextPage()
  }

  /**
   * Must run before currentItem is incremented, because it looks one past the current index.
   * getOrNull gives null past the last page. The up arrow is hidden whenever shouldLoadMoreResults
   * is true for the next page.
   */
  private fun prepareNextPage() {
    val nextPage = pagerAdapter.pages.getOrNull(binding.viewPager.currentItem + 1)
    supportActionBar?.setDisplayHomeAsUpEnabled(!viewModel.shouldLoadMoreResults(nextPage))
    viewModel.setCurrentPage(nextPage)
    binding.inputText.setText("")
  }

  private fun goToNextPage() {
    resetToolbarView()
    prepareNextPage()
    binding.viewPager.currentItem = binding.viewPager.currentItem + 1
    // Validity is checked against the new index, after the pager has moved.
    setToolbarButtonEnabled(viewModel.isPageValid(binding.viewPager.currentItem))
    updateButtonText()
  }

  private fun goToPreviousPage() {
    // Mirrors prepareNextPage for the page before, and it clears the search text as well.
    val rewindPreviousPage = pagerAdapter.pages.getOrNull(binding.viewPager.currentItem - 1)
    supportActionBar?.setDisplayHomeAsUpEnabled(!viewModel.shouldLoadMoreResults(rewindPreviousPage))
    viewModel.setCurrentPage(rewindPreviousPage)
    binding.inputText.setText("")
    // The button is enabled on every step back, whatever the page's validity.
    setToolbarButtonEnabled(true)
    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
  }

  override fun getSnackbarAnchor() = binding.root

  override fun onBackPressed() {
    val currentPageObject = binding.viewPager.currentItem
    // With currentItem inside the adapter range, this resets the label to "next" before stepping
    // back.
    if (currentPageObject <= pagerAdapter.count - 1) {
      setToolbarText(R.string.sign_up_next)
    }

    // On the first page, back falls through to the default activity behaviour; on any other page
    // it moves one page back.
    binding.viewPager.currentItem.takeIf { it == 0 }?.let { super.onBackPressed() } ?: run {
      goToPreviousPage()
    }

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_contractor_signup_wizard)

    // The injected factory must be set before this line, because lateinit access throws otherwise.
    viewModel =
        ViewModelProvider(this.viewModelStore, viewModelFactory).get(
                ContractorSignUpWizardViewModel::class.java)
    binding.viewModel = viewModel

    setToolbarAsActionBar(
        binding.toolbar,
        true,
        false,
        true,
        R.string.sign_up_next
    )
    setTitle(R.string.sign_up)
    // Defers the search-field width calculation until the toolbar has been measured, just before
    // its first draw.
    OneShotPreDrawListener.add(
        binding.toolbar, ToolbarSearchWidthUpdater(
        binding.toolbar, this))
    setToolbarButtonVisible(true, true)
    // Starts disabled; the view model enables it through NextButtonVisibility events.
    setToolbarButtonEnabled(false)

    pagerAdapter = ContractorPagerAdapter(
        signUpRequest = viewModel.signUpRequest,
        fragmentManager = supportFragmentManager,
        pages = viewModel.pages.toMutableList())
    binding.viewPager.adapter = pagerAdapter

    // Each boolean the animator reports is written into the view model's actionBarLoading.
    KeyboardStateChangeAnimator(lifecycle, { changed: Boolean ->
      viewModel.actionBarLoading.value = changed
    }).attach(this)

    // A successful email check goes straight on to submitting the sign-up. On an error, the retry
    // action repeats the email check.
    viewModel.emailCheckEvents.observe(this, Observer { result ->

      when (result) {
        is Result.Success -> viewModel.submitSignUp()
        is Result.Error -> handleServerError(View.OnClickListener {
          viewModel.checkEmailAvailability()
        }, result.exception.toServerErrorException())
      }

    })
    viewModel.wizardActions.observe(this, Observer { wizardAction ->
      wizardAction?.let {

        when (it) {
          is WizardAction.NextButtonVisibility -> binding.viewPager.currentItem.let { page ->
            if (it.pageType == pagerAdapter.pages.getOrNull(page)) {
              setToolbarButtonEnabled(it.isVisible)
            }
          }
          is WizardAction.StartHome -> startActivity(
              HomeActivity.getStartIntent(this,
                  HomePage.getPageIdForManager(viewModel.sharedPreferencesManager)).addFlags(
                  Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
          is WizardAction.Error -> handleServerError(View.OnClickListener {
            showToolbarProgress()
            viewModel.submitSignUp()
          }, it.serverErrorException)
          is WizardAction.SnackbarMessage -> showSnackbarAction(it.message, it.actionMessage,
              View.OnClickListener {
                // Shares the email, password and toolbar views with the login screen for the
                // transition, and passes the entered email to it.
                val options =
                    this.makeSceneTransitionAnimation(this.findViewById<View>(R.id.email),
                        this.findViewById<View>(R.id.password), binding.toolbar)
                startActivity(LoginActivity.createIntent(this, viewModel.signUpRequest.email),
                    options.toBundle())
              })
          is WizardAction.ChangeActionBarLoading -> if (it.shouldLoad) {
            showToolbarProgress()
          } else {
            resetToolbarView()
          }
          is WizardAction.ListResultState.HospitalsState -> {
            // A non-empty hospital result keeps the HOSPITAL page after TRUST and advances onto
            // it. An empty one drops the page and requests clinical roles instead of advancing.
            setPageIncluded(it.hasItems, SignUpPage.HOSPITAL, SignUpPage.TRUST)
            if (!it.hasItems) {
              viewModel.fetchClinicalRoles()
            } else {
              advanceWizard()
            }
            }
          is WizardAction.ListResultState.MultipleItemsState -> advanceWizard()
          WizardAction.OpenClinicalRoles -> {
            goToNextPage()
          }

        }
      }
    })
    // Observers are registered after pagerAdapter is assigned, since each one captures it.
    viewModel.doctorRoles.observe(this, PagerListObserver(pagerAdapter))
    viewModel.primaryClinicalRoles.observe(this, VisibleListObserver(pagerAdapter))
    viewModel.secondaryClinicalRoles.observe(this, PageTitleListObserver(pagerAdapter))
    viewModel.clinicalRoles.observe(this, ErrorListObserver(pagerAdapter))

    binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      override fun onPageSelected(position: Int) {
        // Reads viewModel.pages rather than the adapter's copy; both are kept in step by
        // setPageIncluded.
        val currentPageObject = viewModel.pages.getOrNull(binding.viewPager.currentItem)
        setTitle(if (currentPageObject == SignUpPage.PERSONAL) R.string.sign_up_personal
        else R.string.sign_up)
      }
    })

    viewModel.trackScreen()

  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * The label is refreshed for the page being left before any request starts. The when is an
   * expression, so it must cover every SignUpPage value plus null, the case for an index with no
   * page.
   */
  override fun onToolbarButtonClick() {
    updateButtonText()
    KeyboardUtils.hideKeyboard(currentFocus)
    when (viewModel.pages.getOrNull(binding.viewPager.currentItem)) {
      SignUpPage.PERSONAL ->
        viewModel.takeIf { it.isSignUpRequestValid() }?.let { showToolbarProgress()
        viewModel.checkEmailAvailability() } ?: run {
          viewModel.openPersonalSignUp()
        }
      SignUpPage.CLINICAL_ROLE -> viewModel.fetchRolesForUserType()
      SignUpPage.HOSPITAL -> viewModel.fetchClinicalRoles()
      SignUpPage.TRUST -> viewModel.fetchHospitals()
      null -> Unit
    }.exhaustive

  }

  override fun showSnackbarAction(
      error: Int,
      action: Int,
      onClickListener: View.OnClickListener
  ) {
    // Also resets the toolbar view, so any toolbar progress ends when a snackbar appears.
    super.showSnackbarAction(error, action, onClickListener)
    resetToolbarView()
  }
}
