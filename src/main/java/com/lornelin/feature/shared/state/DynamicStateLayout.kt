/*
 * Shows one content child or an inflated state view for loading, empty or error states, with 150
 * ms fades between them. setState records the new state and first dismisses any current state
 * view. applyState runs only after that view is removed, either at once or from
 * HideAnimationListener when its fade ends. applyState then shows the content or inflates the next
 * state view, and only then notifies the state listener. The content child must exist by
 * onFinishInflate, which hides it and applies the starting loading state.
 */
package com.lornelin.feature.shared.state

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.TimesheetDeclarationBinding
import com.lornelin.util.extensions2.toUnit
import com.lornelin.databinding.ErrorStateBindingBase
import com.lornelin.feature.shared.listeners.AnimationEventListener
import com.lornelin.rightnurse.R

class DynamicStateLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val inflater = LayoutInflater.from(context)

  /**
   * The first child at onFinishInflate; state views are added after it and are never taken for
   * content.
   */
  private lateinit var contentView: View
  private lateinit var showAnimation: Animation
  /**
   * Both animations are reused for every view they run on, so each use sets its own listener and
   * the next use replaces it.
   */
  private lateinit var hideAnimation: Animation

  var animationEnabled: Boolean

  /**
   * Falls back to -1, which equals View.NO_ID, so showing EmptyState without this attribute throws
   * in showStateLayout.
   */
  @LayoutRes
  private var emptyLayoutId: Int
  @LayoutRes
  private var loadingLayoutId: Int

  /**
   * Starts as LoadingState, so calling setState(LoadingState) before any other state is ignored by
   * the equality check.
   */
  private var state: State = State.LoadingState
  private var stateListener: ((State) -> Unit)? = null

  /**
   * The state view now attached; null while content is shown.
   */
  var stateView: View? = null
    private set

  fun setStateListener(listener: (State) -> Unit) {
    this.stateListener = listener
  }

  init {
    val ta = context.obtainStyledAttributes(attrs, R.styleable.DynamicStateLayout)

    // Attribute indices within R.styleable.DynamicStateLayout
    this.emptyLayoutId = ta.getResourceId(2, -1)
    this.loadingLayoutId =
        ta.getResourceId(3, R.layout.view_state_loading)
    this.animationEnabled =
        ta.getBoolean(1, true)

    ta.recycle()
    setupAnimations()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    contentView = getChildAt(0) ?: throw IllegalStateException("No content view available, " +
        "your StateLayout is empty.")
    contentView.visibility = View.GONE
    // No state view exists yet, so this goes straight to applyState and inflates the loading
    // layout.
    dismissStateView()
  }

  fun setState(state: State) {
    // Objects compare by identity and the data-class error states by value, so setting an equal
    // NetworkErrorState holding the same lambda instance does nothing.
    if (state != this.state) {
      this.state = state
      dismissStateView()
    }
  }

  /**
   * Lets HideAnimationListener apply the state once the old state view has faded out and been
   * removed.
   */
  internal fun applyStateAfterHide() {
    applyState()
  }

  private fun applyState() {
    when (val currentState = state) {
      is State.ContentState -> showContent()
      is State.LoadingState -> showStateLayout(loadingLayoutId)
      is State.EmptyState -> showStateLayout(emptyLayoutId)
      is State.ErrorState -> showErrorState(currentState)
      is State.InvalidState -> throw InvalidViewStateException()
    }.toUnit()

    // Called once the new view is in place, possibly before its fade-in ends.
    stateListener?.invoke(state)
  }

  private fun setupAnimations() {
    showAnimation = AlphaAnimation(0f, 1f).apply {
      interpolator = AccelerateInterpolator()
      duration = 150
    }

    hideAnimation = AlphaAnimation(1f, 0f).apply {
      interpolator = DecelerateInterpolator()
      duration = 150
    }
  }

  private fun showErrorState(errorState: State.ErrorState) {
    when (errorState) {
      is State.ErrorState.NetworkErrorState -> {
        showStateLayout(R.layout.view_network_error_state)
        stateView?.let {
          val networkStateBinding = NetworkErrorStateBinding.bind(it)
          networkStateBinding.retryButton.setOnClickListener(RetryClickListener(errorState))
          networkStateBinding.icon.visibility =
              if (errorState.isIllustrationVisible) View.VISIBLE else View.GONE
        }
      }
      is State.ErrorState.InformationalErrorState -> {
        showStateLayout(R.layout.view_state_layout_error)
        stateView?.let {
          ErrorStateBindingBase.bind(it).errorView.setupWithErrorInfo(errorState.errorInfo)
        }
      }
      is State.ErrorState.TimesheetDeclarationNotAcceptedState -> {
        showStateLayout(R.layout.view_timesheet_declaration)
        stateView?.let {
          TimesheetDeclarationBinding.bind(it).acceptButton.setOnClickListener(ActionClickListener(errorState))
        }
      }
    }.toUnit()
  }

  private fun showContent() {
    if (animationEnabled) {
      showAnimation.fillAfter = true
      showAnimation.setAnimationListener(object : AnimationEventListener {
        override fun onAnimationStart(animation: Animation) {
          contentView.visibility = VISIBLE
        }
      })

      contentView.clearAnimation()
      contentView.visibility = VISIBLE
      contentView.startAnimation(showAnimation)
    } else {
      contentView.visibility = View.VISIBLE
    }

    // Only the reference is dropped here; dismissStateView already removed the view before
    // applyState ran.
    stateView = null
  }

  private fun showStateLayout(layout: Int) {
    if (layout == View.NO_ID) throw InvalidViewStateException("No layout provided for state: $state")

    // Passing this as root with attachToRoot false gives the view FrameLayout LayoutParams without
    // attaching it, which the cast relies on.
    stateView = inflater.inflate(layout, this, false).apply {
      (layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    addView(stateView)

    stateView?.let {
      if (animationEnabled) {
        showAnimation.fillAfter = true
        showAnimation.setAnimationListener(null)
        it.startAnimation(showAnimation)
      }

      // Content fades out only if it was showing, for example going from ContentState to
      // LoadingState; the state view fades in over it at the same time.
      if (contentView.visibility == VISIBLE) {
        if (animationEnabled) {
          hideAnimation.setAnimationListener(object : AnimationEventListener {
            override fun onAnimationEnd(animation: Animation) {
              contentView.visibility = GONE
            }
          })
          contentView.startAnimation(hideAnimation)
        } else {
          contentView.visibility = GONE
        }
      }
    }
  }

  private fun dismissStateView() {
    stateView?.let { view ->
      if (animationEnabled) {
        // Removal and the next applyState wait until the fade-out ends, so the new state appears
        // only after the old view is gone.
        hideAnimation.setAnimationListener(HideAnimationListener(view, this))
        view.startAnimation(hideAnimation)
      } else {
        removeView(view)
        applyState()
      }
    } ?: applyState()
  }

  class InvalidViewStateException : IllegalStateException {
    constructor() : super("Invalid or unspecified view state, use one of " +
        "the states available in StateView.")

    constructor(message: String) : super(message)
  }

  @Keep
  sealed class State {
    object EmptyState : State()
    object LoadingState : State()
    object ContentState : State()
    object InvalidState : State()
    /**
     * Each error state carries what its layout needs: a retry lambda, an ErrorStateInformation or
     * an accept action.
     */
    sealed class ErrorState : State() {
      data class NetworkErrorState(
          val retryAction: () -> Unit,
          val isIllustrationVisible: Boolean = true
      ) : ErrorState()

      data class InformationalErrorState(val errorInfo: ErrorStateInformation) : ErrorState()
      data class TimesheetDeclarationNotAcceptedState(val action: () -> Unit) : ErrorState()
    }
  }
}
