/*
 * Swaps between the first child and one inflated state view as the state changes, removing the old
 * state view before adding the new one. Layout attributes choose the empty, loading and network
 * error layouts and whether views fade in; the general and server error layouts are fixed. The
 * state starts as LOADING and is first applied in onFinishInflate, once the content child exists;
 * before that, setState only records it. Each error state wires its stored action listener to the
 * try-again button of its view, and the state listener hears every applied change.
 */
package com.lornelin.feature.shared;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lornelin.rightnurse.R;

/**
 * Shows its first child (the content) in the NORMAL state, and an inflated state view in every
 * other state: loading, empty, network error, general error and server error. The state view of a
 * binding layout is bound, so DataBindingUtil.getBinding(stateView) finds its binding.
 */
public class StateLayout extends FrameLayout {

  public enum State {
    NORMAL, EMPTY, LOADING, NETWORK_ERROR, GENERAL_ERROR, SERVER_INTERNAL_ERROR, INVALID;

    /** The value data binding passes to setState(int). */
    public int getValue() {
      // Example: LOADING gives 2, which setState(int) maps back through State.values(), so
      // reordering the constants changes what bound values mean.
      return ordinal();
    }
  }

  public interface OnStateChangedListener {
    void onStateChanged(State state);
  }

  public interface OnActionListener {
    void onAction();
  }

  private final LayoutInflater inflater;

  @LayoutRes private int emptyLayoutId;
  @LayoutRes private int loadingLayoutId;
  @LayoutRes private int networkErrorLayoutId;
  private boolean animationEnabled;

  /**
   * With this default, a newly inflated layout shows the loading view until setState moves it on.
   */
  private State state = State.LOADING;
  @Nullable private View contentView;
  @Nullable private View stateView;
  @Nullable private OnStateChangedListener stateListener;
  @Nullable private OnActionListener networkErrorListener;
  @Nullable private OnActionListener serverErrorListener;
  @Nullable private OnActionListener generalErrorListener;

  public StateLayout(Context context) {
    this(context, null);
  }

  public StateLayout(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StateLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflater = LayoutInflater.from(context);
    // Unset attributes fall back to no empty layout (View.NO_ID), the default loading and network
    // error layouts, and animation on.
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StateLayout, defStyleAttr, 0);
    emptyLayoutId = ta.getResourceId(R.styleable.StateLayout_emptyLayout, View.NO_ID);
    loadingLayoutId = ta.getResourceId(R.styleable.StateLayout_loadingLayout, R.layout.view_state_loading);
    networkErrorLayoutId = ta.getResourceId(R.styleable.StateLayout_networkErrorLayout, R.layout.view_network_error_state);
    animationEnabled = ta.getBoolean(R.styleable.StateLayout_animationEnabled, true);
    ta.recycle();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // State views are appended after this child, so they never take index 0.
    contentView = getChildAt(0);
    applyState();
  }

  public State getState() {
    return state;
  }

  /** Ignores a state equal to the current one, so its state view and listeners stay. */
  public void setState(State state) {
    // A null state is ignored as well.
    if (state == null || state == this.state) return;
    this.state = state;
    applyState();
  }

  public void setState(int value) {
    // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException; 6 is INVALID, which
    // applyState rejects.
    setState(State.values()[value]);
  }

  @Nullable
  public View getStateView() {
    return stateView;
  }

  public void setEmptyLayoutId(@LayoutRes int layoutId) {
    emptyLayoutId = layoutId;
  }

  public boolean isAnimationEnabled() {
    return animationEnabled;
  }

  public void setAnimationEnabled(boolean enabled) {
    animationEnabled = enabled;
  }

  /** Called after each state change, once the state view of the new state is in place. */
  public void setOnStateChangedListener(@Nullable OnStateChangedListener listener) {
    stateListener = listener;
  }

  /**
   * This and the following aliases store into the same single slot, so each replaces the listener
   * set by any other.
   */
  public void setOnStateChangeListener(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void addOnStateChangeListener(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void setStateListener(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void setOnStateChange(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void onStateReceiver(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void onStateChanged(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void doOnStateChange(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void bindToViewModel(@Nullable OnStateChangedListener listener) {
    setOnStateChangedListener(listener);
  }

  public void clearStateListener() {
    stateListener = null;
  }

  /** Drops the listeners, so nothing outside is kept. */
  public void reset() {
    clearStateListener();
    networkErrorListener = null;
    serverErrorListener = null;
    generalErrorListener = null;
    // Also clears the click handler on the button of the state view now shown, if it has one.
    attachActionListener(null);
  }

  /** The try-again button of the network error view, now and each time that state is shown. */
  public void setOnNetworkErrorTryAgainListener(@Nullable OnActionListener listener) {
    networkErrorListener = listener;
    // The listener is attached now only if the error view is already up; otherwise applyState
    // attaches it when NETWORK_ERROR is next applied.
    if (state == State.NETWORK_ERROR) attachActionListener(listener);
  }

  /** The try-again button of the server error view. */
  public void setServerInternalErrorTryAgainListener(@Nullable OnActionListener listener) {
    serverErrorListener = listener;
    if (state == State.SERVER_INTERNAL_ERROR) attachActionListener(listener);
  }

  /** The ask-support button of the general error view. */
  public void setOnGeneralErrorAskSupportListener(@Nullable OnActionListener listener) {
    generalErrorListener = listener;
    if (state == State.GENERAL_ERROR) attachActionListener(listener);
  }

  private void attachActionListener(@Nullable OnActionListener listener) {
    // The same button id serves all three error views; a state view without it, such as loading,
    // gets nothing.
    View button = stateView != null ? stateView.findViewById(R.id.error_try_again_button) : null;
    if (button != null) {
      // A null listener clears the click handler rather than leaving the old one.
      button.setOnClickListener(listener == null ? null : v -> listener.onAction());
    }
  }

  private void applyState() {
    if (contentView == null) return;
    // Removing the old view first keeps at most one state view as a child. The content's
    // visibility is left for the new state to set.
    if (stateView != null) {
      removeView(stateView);
      stateView = null;
    }
    switch (state) {
      case NORMAL:
        // The content comes back visible, fading in if animation is on, after an earlier state
        // view hid it.
        show(contentView);
        break;
      case EMPTY:
        showStateView(emptyLayoutId);
        break;
      case LOADING:
        showStateView(loadingLayoutId);
        break;
      case NETWORK_ERROR:
        showStateView(networkErrorLayoutId);
        // The listener is attached after showStateView has set stateView, so the button found
        // belongs to the new view.
        attachActionListener(networkErrorListener);
        break;
      case GENERAL_ERROR:
        showStateView(R.layout.view_general_error_placeholder);
        attachActionListener(generalErrorListener);
        break;
      case SERVER_INTERNAL_ERROR:
        showStateView(R.layout.view_server_internal_error_state);
        attachActionListener(serverErrorListener);
        break;
      default:
        // INVALID, and so setState(6), ends up here.
        throw new IllegalStateException("Invalid state: " + state);
    }
    // This runs last, so the listener can call getStateView() and reach the new view or its
    // binding.
    if (stateListener != null) stateListener.onStateChanged(state);
  }

  /** Without a layout for the state (an EMPTY state with no empty layout) the content stays. */
  private void showStateView(@LayoutRes int layoutId) {
    // An EMPTY state with no empty layout takes this path, and getStateView() then returns null.
    if (layoutId == View.NO_ID) {
      show(contentView);
      return;
    }
    // The view is inflated with this layout as parent but not attached, so it gets FrameLayout
    // layout params, which the gravity cast below relies on.
    View view = inflater.inflate(layoutId, this, false);
    Object tag = view.getTag();
    // Data binding tags the root of a binding layout with a string starting with layout/, so only
    // those views are bound.
    if (tag instanceof String && ((String) tag).startsWith("layout/")) {
      DataBindingUtil.bind(view);
    }
    ((LayoutParams) view.getLayoutParams()).gravity = Gravity.CENTER;
    stateView = view;
    addView(view);
    // The content is hidden rather than removed, so NORMAL can show it again without inflating it.
    contentView.setVisibility(GONE);
    show(view);
  }

  private void show(View view) {
    view.setVisibility(VISIBLE);
    if (animationEnabled) {
      AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
      // The view fades from transparent to opaque over 150 ms.
      fadeIn.setDuration(150);
      view.startAnimation(fadeIn);
    }
  }
}
