/*
 * Shows a login screen, binds it to LoginViewModel and turns its one-shot view states into
 * navigation, field focus or error messages. A global layout listener on the activity's content
 * view watches height changes to infer whether the soft keyboard is open, then scrolls to either
 * the login fields or the icon. The binding is valid only between onCreateView and onDestroyView,
 * and the listener is removed before the binding is dropped. The screen also opens an external
 * password page and builds a registration sentence whose click is tracked through the view model.
 */
package com.lornelin.feature.home.offer.nhsp

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.NhspOfferBinding
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.feature.RyaltoActivity
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.offer.nhsp.LoginViewModel.ViewState
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.setSpanWithUrl
import com.lornelin.util.extensions.showKeyboard
import com.lornelin.util.extensions.openUrl
import com.lornelin.util.extensions.removeContentGlobalLayoutListener
import kotlin.jvm.internal.Ref

class NhspLoginFragment : HomeFragment() {
  /**
   * Must be assigned before onViewCreated, which fetches the view model from it.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  private lateinit var viewModel: LoginViewModel
  private var binding: NhspOfferBinding? = null
  private var keyboardListener: KeyboardScrollListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = DataBindingUtil.inflate<NhspOfferBinding>(inflater, R.layout.nhsp_login_fragment, container, false).also {
    binding = it
  }.root

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // This local copy shadows the nullable field, so the observer and listener below capture a
    // non-null binding.
    val binding = this.binding ?: return

    host?.setTitle(getString(R.string.home_offers))

    viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(LoginViewModel::class.java)
    binding.viewModel = viewModel

    viewModel.viewStateEvent.observe(viewLifecycleOwner, Observer { viewState ->
      if (viewState == null) return@Observer
      when (viewState) {
        ViewState.SuccessState -> {
          KeyboardUtils.hideKeyboard(getContentView())
          host?.selectTab(HomePage.ContractorPage.ContractorMessagesPage.pageId)
        }
        // Username is checked before password, so when both are wrong only the username field
        // takes focus and opens the keyboard. Setting the error id after requestFocus keeps it
        // shown even if a focus-gain handler cleared it.
        ViewState.ValidationErrorState -> {
          if (viewModel.isUsernameInvalid()) {
            binding.usernameInput.requestFocus()
            viewModel.usernameError.set(R.string.invalid_username)
            binding.usernameInput.textInputLayout.editText?.also {
              it.showKeyboard()
            }
          } else if (viewModel.isPasswordEmpty()) {
            binding.passwordInput.requestFocus()
            viewModel.passwordError.set(R.string.empty_password)
            binding.passwordInput.textInputLayout.editText?.also {
              it.showKeyboard()
            }
          }
        }
        is ViewState.UpdateFailed -> {
          // Both authentication codes get the same fixed message. Any other server error goes to
          // the generic handler, with a retry that calls submit again.
          if (viewState.serverErrorException.internalCode == ServerErrorCode.NHSP_LOGIN_OR_ACCEPT_FAILED
            || viewState.serverErrorException.internalCode == ServerErrorCode.NHSP_AUTHENTICATION_FAILED
          ) {
            showMessage(R.string.nhsp_authentication_failed, 0)
          } else {
            showServerError(View.OnClickListener { viewModel.submit() }, viewState.serverErrorException)
          }
        }
      }
    })

    // The listener is attached only when the fragment is added to a RyaltoActivity; otherwise
    // keyboard-driven scrolling is off and onDestroyView has nothing to remove.
    keyboardListener = if (isAdded && activity is RyaltoActivity) {
      val contentView = (activity as RyaltoActivity).findViewById<View>(android.R.id.content)
      // Starting both values at 0 makes the first layout pass record the initial height as both
      // last and max, which selects the icon scroll.
      val minHeight = Ref.IntRef().apply { element = 0 }
      val maxHeight = Ref.IntRef().apply { element = 0 }
      KeyboardScrollListener(contentView, minHeight, maxHeight, threshold = 0, binding = binding).also {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(it)
      }
    } else {
      null
    }

    binding.forgotPasswordText.setOnClickListener {
      // Does nothing when the fragment is detached and context is null.
      context?.openUrl("https://bookings.nhsprofessionals.nhs.uk/pwdmgt/ForgottenPasswordEntryPoint1.aspx?AspxAutoDetectCookieSupport=1&returnurl=https://bookings.nhsprofessionals.nhs.uk/logout.asp&showHeaders=true&loadinframe=false")
    }

    binding.registrationLinkText.text = createRegistrationLinkText()
    // Without LinkMovementMethod, the clickable span in this text would not receive taps.
    binding.registrationLinkText.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun getToolbar(): Toolbar? = binding?.toolbar

  override fun getContentView(): View = binding?.root ?: super.getContentView()

  override fun refreshContent() = Unit

  override fun onDestroyView() {
    super.onDestroyView()
    // The listener keeps its own reference to the old binding, so it is handed to
    // removeContentGlobalLayoutListener once the view is gone.
    keyboardListener?.also {
      removeContentGlobalLayoutListener(it)
    }
    binding = null
  }

  /**
   * Infers keyboard visibility from the content view's height. maxHeight keeps the tallest height
   * seen and lastHeight the latest, and a drop below the max by more than threshold is read as the
   * keyboard being shown.
   */
  private class KeyboardScrollListener(
    private val contentView: View?,
    private val lastHeight: Ref.IntRef,
    private val maxHeight: Ref.IntRef,
    private val threshold: Int,
    private val binding: NhspOfferBinding
  ) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
      if (contentView != null) {
        val height = contentView.height
        // Unchanged heights are skipped, so a scroll is posted once per resize. For example, with
        // max 1800, a drop to 1000 gives 800 > 0 and scrolls to the login content; a return to
        // 1800 gives maxH == minH and scrolls to the icon.
        if (lastHeight.element != height) {
          lastHeight.element = height

          if (height >= maxHeight.element) {
            maxHeight.element = height
          }

          val minH = lastHeight.element
          val maxH = maxHeight.element

          // Posting defers the scroll until after the current layout pass, when the children's top
          // positions reflect the new size.
          binding.scrollView.post(
            if (minH != 0 && maxH > minH && maxH - minH > threshold) {
              // Keyboard up, scroll to show login content
              ScrollToLoginRunnable(true, this)
            } else {
              // Keyboard down, scroll to show branding
              ScrollToLogoRunnable(false, this)
            }
          )
        }
      }
    }

    /**
     * Scrolls vertically to loginContent's top when loginContent is true, otherwise to iconView's
     * top. Only the constructor flag decides the target, not the class chosen.
     */
    private class ScrollToLoginRunnable(
      private val loginContent: Boolean,
      private val listener: KeyboardScrollListener
    ) : Runnable {
      override fun run() {
        listener.binding.scrollView.scrollTo(0, if (loginContent) listener.binding.loginContent.top else listener.binding.iconView.top)
      }
    }

    /**
     * Behaves the same as ScrollToLoginRunnable and is built with false here, so it scrolls to
     * iconView.
     */
    private class ScrollToLogoRunnable(
      private val loginContent: Boolean,
      private val listener: KeyboardScrollListener
    ) : Runnable {
      override fun run() {
        listener.binding.scrollView.scrollTo(0, if (loginContent) listener.binding.loginContent.top else listener.binding.iconView.top)
      }
    }
  }

  /**
   * Inserts the link phrase into the label string and makes the span from its first occurrence to
   * the end of the text clickable, with the target taken from the nhsp_link resource.
   */
  private fun createRegistrationLinkText(): Spannable {
    val link = getString(R.string.nhsp_registration_click_here)
    val text = getString(R.string.nhsp_registration_label, link)

    val spannable = SpannableString(text)
    val start = text.indexOf(link)
    val end = text.length
    spannable.setSpanWithUrl(
      requireContext(),
      start,
      end,
      getString(R.string.nhsp_link)) {
      // Only analytics run here; the URL itself is handled by setSpanWithUrl.
      viewModel.onRegisterClicked()
    }
    return spannable
  }
}
