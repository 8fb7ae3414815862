/*
 * Shows a one-question emoji survey in a dialog, reports which answer was picked, and closes
 * itself after a short thank-you animation. newInstance puts the Survey in the arguments, and
 * onViewCreated reads it back, wires five emoji buttons to SurveyResponse values and marks the
 * survey as shown. A tap runs handleResponse, which swaps to the thank-you layout, submits the
 * matching answer id and schedules a dismiss. surveyManager has to be set from outside, or every
 * manager call is skipped. Whether firstPage is visible tells onDismiss if an answer was given.
 */
package com.lornelin.feature.shared.survey

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.lornelin.core.data.model.survey.Survey
import com.lornelin.databinding.EmojiSurveyBindingBase
import com.lornelin.feature.shared.binding.setDrawableTint
import com.lornelin.rightnurse.R
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.managers.SurveyManager

class PeriodicalSurveyDialogFragment : DialogFragment() {

    var surveyManager: SurveyManager? = null
    private lateinit var binding: EmojiSurveyBindingBase
    private lateinit var survey: Survey
    /**
     * Set once an emoji is tapped. onResume uses it to close a dialog that is shown again after an
     * answer was already handled.
     */
    private var responded: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(1)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.view_periodic_survey_question, container,
            false
        )
        return binding.root
    }

    /**
     * Morphs the layout into the thank-you state. A ConstraintSet cloned from the same layout is
     * rewired to move the selected emoji and show the label. A circular reveal grows the answer
     * colour from the centre of secondBackground. A 500 ms linear ChangeBounds animates the change
     * when the set is applied.
     */
    private fun showThankYou() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(requireContext(), R.layout.view_periodic_survey_question)
        constraintSet.connect(R.id.selected_emoji, 3, 0, 3)
        constraintSet.connect(R.id.selected_emoji, 4, R.id.thank_you_label, 3)
        constraintSet.setVisibility(R.id.thank_you_label, View.VISIBLE)
        // The reveal radius is the half-diagonal, so it reaches the corners. For example, a 300 by
        // 400 view gives centre (150, 200) and radius 250.
        val centerX = binding.secondBackground.width / 2
        val centerY = binding.secondBackground.height / 2
        ViewAnimationUtils.createCircularReveal(
            binding.secondBackground, centerX, centerY, 0.0f, Math.hypot(centerX.toDouble(),
                centerY.toDouble()).toFloat()
        ).start()
        val transition = ChangeBounds()
        transition.setInterpolator(LinearInterpolator())
        transition.setDuration(500L)
        TransitionManager.beginDelayedTransition(
            binding.rootLayout, transition
        )
        constraintSet.applyTo(binding.rootLayout)
    }

    private fun handleResponse(selectedResponse: SurveyResponse) {
        responded = true
        binding.secondBackground.setBackgroundColor(
            getColorCompat(
                requireContext(),
                selectedResponse.color
            )
        )
        binding.selectedEmoji.setImageResource(selectedResponse.resource)
        showThankYou()
        binding.firstPage.setVisibility(View.INVISIBLE)
        // Answers are matched by comparing their value string with the numeric score, so GOOD
        // looks for an answer whose value is "4". If none matches, a null id is submitted.
        val answers = survey.answerEntities
        val responseValue = selectedResponse.response.toString()
        val surveyResponseEntity = answers.firstOrNull { it.value == responseValue }
        surveyManager?.submitSurvey(survey, surveyResponseEntity?.id)
        // Close the dialog shortly after the thank-you animation
        val handler = Handler()
        val runnable = Runnable {
            if (dialog?.isShowing == true) {
                dismiss()
            }
        }
        handler.postDelayed(runnable, 2000L)
        // Dismissing before the 2000 ms delay removes the pending runnable, so it does not fire
        // later. isAdded keeps dismiss from running on a fragment that is no longer attached.
        dialog?.setOnDismissListener {
            if (isAdded) {
                dismiss()
            }
            handler.removeCallbacks(runnable)
        }
    }

    override fun onResume() {
        super.onResume()
        if (dialog != null && dialog?.isShowing == true && responded) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must come from newInstance. A missing bundle or survey throws instead of
        // showing an empty dialog.
        val args = arguments ?: throw Exception("Use new instance method")
        survey = args.getParcelable<Survey>("surveyExtra") ?: throw NewInstanceNotUsedException()
        binding.title.setText(survey.question)
        binding.emojiVeryBad.setDrawableTint(SurveyResponse.VERY_BAD.color)
        binding.emojiVeryBad.setOnClickListener { handleResponse(SurveyResponse.VERY_BAD) }
        binding.emojiBad.setDrawableTint(SurveyResponse.BAD.color)
        binding.emojiBad.setOnClickListener { handleResponse(SurveyResponse.BAD) }
        binding.emojiNeutral.setDrawableTint(SurveyResponse.MEH.color)
        binding.emojiNeutral.setOnClickListener { handleResponse(SurveyResponse.MEH) }
        binding.emojiGood.setDrawableTint(SurveyResponse.GOOD.color)
        binding.emojiGood.setOnClickListener { handleResponse(SurveyResponse.GOOD) }
        binding.emojiVeryGood.setDrawableTint(SurveyResponse.VERY_GOOD.color)
        binding.emojiVeryGood.setOnClickListener { handleResponse(SurveyResponse.VERY_GOOD) }
        binding.cancelButton.setOnClickListener {
            surveyManager?.saveSurvey(survey)
            dismiss()
        }
        surveyManager?.markSurveyAsShown(survey.id)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only handleResponse makes firstPage INVISIBLE. Any dismissal without an answer, such as
        // a back press, therefore saves the survey through the manager.
        if (binding.firstPage.visibility != View.INVISIBLE) {
            surveyManager?.saveSurvey(survey)
        }
    }

    companion object {
        /**
         * Stores the survey under the key that onViewCreated reads back. Creating the fragment any
         * other way makes onViewCreated throw.
         */
        fun newInstance(survey: Survey): PeriodicalSurveyDialogFragment {
            val fragment = PeriodicalSurveyDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("surveyExtra", survey)
            fragment.arguments = bundle
            return fragment
        }
    }
}
