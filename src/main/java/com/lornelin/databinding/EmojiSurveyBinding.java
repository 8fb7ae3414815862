/*
 * Binds an emoji survey layout with a ConstraintLayout root, a title, five emoji images, a
 * description, a cancel button, a group, a second background, a selected-emoji image and a
 * thank-you label. The public constructor asks mapBindings for 13 slots: slot 0 is the root and
 * slots 1 to 12 are the ids listed in the static block. The private constructor casts those slots
 * into the base constructor's parameter order. No variables are bound, so invalidateAll sets a
 * single dirty bit and executeBindings only clears it.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class EmojiSurveyBinding extends EmojiSurveyBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each put fixes the slot that the view with this id gets in the bindings array. The
    // constructor below reads the slots by number, so changing a slot here means changing the
    // matching cast there.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.emoji_very_bad, 2);
    sViewsWithIds.put(R.id.emoji_bad, 3);
    sViewsWithIds.put(R.id.emoji_neutral, 4);
    sViewsWithIds.put(R.id.emoji_good, 5);
    sViewsWithIds.put(R.id.emoji_very_good, 6);
    sViewsWithIds.put(R.id.survey_description, 7);
    sViewsWithIds.put(R.id.cancel_button, 8);
    sViewsWithIds.put(R.id.first_page, 9);
    sViewsWithIds.put(R.id.second_background, 10);
    sViewsWithIds.put(R.id.selected_emoji, 11);
    sViewsWithIds.put(R.id.thank_you_label, 12);
  }

  private long mDirtyFlags = -1L;

  public EmojiSurveyBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private EmojiSurveyBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts do not follow slot order. Slot 8 (cancel_button) comes first and slot 1 (title)
    // comes last, because the arguments must match the base constructor's parameter list, where
    // slot 0 is the second argument.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.Group) bindings[9]
        , (android.view.View) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[1]
        );
    // rootLayout is the base field filled from slot 0. Its tag is cleared before setRootTag
    // records this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Queues the first binding pass; with no expressions to evaluate, that pass only resets the
    // dirty flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }
}
