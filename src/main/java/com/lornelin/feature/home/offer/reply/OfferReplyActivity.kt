/*
 * Screen for replying to an offer for a shift. The activity reads the reply type, offer and shift
 * from intent extras and builds its view model through an injected factory. A separate detail view
 * model, sharing the reply view model's dependencies, drives the shift card. View model events
 * then steer the UI: they show a confirmation dialog, retry the step that failed, reveal the
 * reason spinner once cancel options load, show snackbars, and finish with the updated shift on
 * success. Submitting first checks that a required reason is chosen, and confirming then calls
 * confirmReply.
 */
package com.lornelin.feature.home.offer.reply

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.lornelin.OfferReplyBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.core.data.model.business.offer.Offer
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.offer.detail.OfferDetailViewModel
import com.lornelin.feature.home.offer.reply.OfferReplyViewModel.ReplyEvent
import com.lornelin.feature.shared.Result
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.ParcelableExtraProperty
import com.lornelin.util.IntentExtraProperty.SerializableExtraProperty
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.KeyboardUtils
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import javax.inject.Inject

class OfferReplyActivity : InjectableRyaltoActivity() {

  @Inject lateinit var viewModelFactoryBuilder: OfferReplyViewModelFactory
  private lateinit var binding: OfferReplyBinding
  private lateinit var viewModel: OfferReplyViewModel
  private lateinit var cancelOptionAdapter: CancelOptionAdapter

  companion object {
    private val REPLY_TYPE_EXTRA = SerializableExtraProperty<OfferReplyViewModel.ReplyType>("replyTypeExtra")
    private val OFFER_EXTRA = ParcelableExtraProperty<Parcelable>("offerExtra")
    private val SHIFT_EXTRA = ParcelableExtraProperty<Parcelable>("shiftExtra")

    /**
     * Each delegate reads and writes its extra under the key given above, so createIntent and
     * onCreate use the same keys.
     */
    private var Intent.replyType by REPLY_TYPE_EXTRA
    private var Intent.offer by OFFER_EXTRA
    private var Intent.shift by SHIFT_EXTRA

    fun createIntent(context: Context, replyType: OfferReplyViewModel.ReplyType, offer: Offer, shift: Shift): Intent {
      val intent = context.intentFor(OfferReplyActivity::class)
      intent.replyType = replyType
      intent.offer = offer
      intent.shift = shift
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_offer_reply)

    setToolbarAsActionBar(binding.toolbar, true, true)

    cancelOptionAdapter = CancelOptionAdapter(this)

    val replyType = intent.replyType
    // Extras are typed as Parcelable, so these casts expect an intent built by createIntent.
    val offer = intent.offer as Offer
    val shift = intent.shift as Shift
    val factory = viewModelFactoryBuilder.createFactory(replyType, offer, shift)
    // The provider keeps one view model per viewModelStore across configuration changes, so the
    // factory's arguments only matter when it is first created.
    viewModel = ViewModelProvider(viewModelStore, factory).get(OfferReplyViewModel::class.java)
    binding.viewModel = viewModel

    val spanFactory = SpanFactory(this)
    val timeFormatter = TimeFormatter(this)
    val stringProvider = StringProvider(this)
    // Built directly rather than through a provider, so a new instance is made each time the
    // activity is created.
    val detailViewModel = OfferDetailViewModel(spanFactory, timeFormatter, stringProvider,
        viewModel.sharedPreferencesManager, viewModel.shiftRepository, viewModel.schedulers)
    binding.shiftCard.viewModel = detailViewModel

    viewModel.user.observe(this, Observer { user ->
      if (user != null) {
        // Trust is assigned before the shift is bound, and the card gets its shift only once a
        // non-null user arrives.
        detailViewModel.trust = user.trust
        binding.shiftCard.setShift(intent.shift as Shift)
      }
    })

    if (viewModel.isReplyAvailable) {
      binding.stateLayout.animationEnabled = false
    }

    // Animates the container's size changes, such as the reason card turning visible or the shift
    // card expanding.
    binding.container.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

    setupObservers()
  }

  override fun getSnackbarAnchor(): View = binding.root

  private fun setupObservers() {
    binding.shiftCard.setExpandedListener({ isExpanded ->
      if (isExpanded) {
        // Expanding the card hides the soft keyboard so it does not cover the expanded content.
        KeyboardUtils.hideKeyboard(currentFocus)
      }
    })

    binding.submitButton.setOnClickListener { submitCancellation() }
    viewModel.options.observe(this, Observer { options ->
      if (options != null) {
        // The adapter is filled here, but the spinner only gets it after a successful
        // CancelOptionsLoaded event.
        cancelOptionAdapter.replaceOptions(options)
      }
    })
    viewModel.events.observe(this, Observer { replyEvent ->
      replyEvent?.let {
        when (it) {
          is ReplyEvent.ConfirmationRequired -> {
            showConfirmationDialog(it.errorMessage)
          }
          is ReplyEvent.ReplyFailed -> {
            // Each retry repeats the failed step: a failed reply retries confirmReply, and a
            // failed confirmation request retries submitReply.
            handleServerError(it.serverErrorException) { viewModel.confirmReply() }
          }
          is ReplyEvent.ConfirmationRequestFailed -> {
            handleServerError(it.serverErrorException) { viewModel.submitReply() }
          }
          is ReplyEvent.CancelOptionsLoaded -> {
            when (it.result) {
              is Result.Success<*> -> setupReasonSpinner()
              is Result.Error -> {
                handleServerError(null, it.result.exception.toServerErrorException())
              }
            }
          }
          is ReplyEvent.ShowSnackBar -> showSnackbarText(it.message, Snackbar.LENGTH_LONG)
          is ReplyEvent.ReplySucceeded -> {
            // The caller gets the updated shift under the "shift" key along with RESULT_OK.
            val data = Intent().putExtra("shift", it.shift)
            setResult(RESULT_OK, data)
            supportFinishAfterTransition()
          }
        }.exhaustive
      }
    })
    // Runs after the observers are set, so the card starts expanded and its listener hides the
    // keyboard.
    binding.shiftCard.setExpanded(true)
  }

  private fun setupReasonSpinner() {
    binding.card.visibility = View.VISIBLE
    // The footer binding takes the adapter that the options observer keeps filled.
    binding.footer.setViewModel(cancelOptionAdapter)
    val spinner = binding.footer.spinner
    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>) {}

      // Choosing the hint passes null, so the view model holds no option and a required reason
      // still counts as missing.
      override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 is the hint, which selects no option
        viewModel.selectCancelOption(if (position > 0) cancelOptionAdapter.getItem(position) else null)
      }
    }
  }

  private fun showConfirmationDialog(message: String) {
    // No parent view exists yet because the dialog supplies its own container, so the
    // inflate-params lint warning is suppressed.
    @SuppressLint("InflateParams") val dialogView = layoutInflater.inflate(R.layout.view_nhsp_confirmation_dialog, null)
    // The dialog cannot be cancelled, so the user must pick one of its two buttons.
    val dialog = AlertDialog.Builder(this)
        .setView(dialogView)
        .setTitle(if (viewModel.replyType == OfferReplyViewModel.ReplyType.ACCEPT) R.string.nhsp_accept_confirmation_title else R.string.nhsp_cancel_confirmation_title)
        .setCancelable(false)
        .show()
    dialogView.findViewById<TextView>(R.id.message).text = message

    dialogView.findViewById<Button>(R.id.positive_button).setOnClickListener {
      viewModel.confirmReply()
      dialog.dismiss()
    }

    // Declining ends the screen with RESULT_CANCELED and no data.
    dialogView.findViewById<Button>(R.id.negative_button).setOnClickListener {
      dialog.dismiss()
      setResult(Activity.RESULT_CANCELED, null)
      supportFinishAfterTransition()
    }
  }

  private fun submitCancellation() {
    // A missing required reason only shows a short snackbar, and nothing is sent.
    if (viewModel.needsOptionSelection()) {
      showMessage(R.string.offer_cancel_reason_required, Snackbar.LENGTH_SHORT)
    } else {
      KeyboardUtils.hideKeyboard(currentFocus)
      viewModel.submitReply()
    }
  }

  private fun handleServerError(serverErrorException: ServerErrorException, actionCallback: (View) -> Unit) {
    // NHSP_LOGIN_OR_ACCEPT_FAILED gets a plain dialog with only an OK button, and actionCallback
    // is not used. Every other code goes to handleServerErrorWithAction along with the callback.
    when(serverErrorException.internalCode) {
      ServerErrorCode.NHSP_LOGIN_OR_ACCEPT_FAILED -> {
        AlertDialog.Builder(this, R.style.AlertDialog)
            .setTitle(R.string.offer_reply_unable_to_accept)
            .setMessage(serverErrorException.errorMessage)
            .setPositiveButton(R.string.ok, null)
            .show()
      }
      else -> {
        handleServerErrorWithAction(serverErrorException, actionCallback)
      }
    }
  }
}
