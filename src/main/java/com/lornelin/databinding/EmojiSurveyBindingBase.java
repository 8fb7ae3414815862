/*
 * Holds final public references to the survey layout's views so callers can reach them through the
 * binding. The constructor forwards the component, root and field count to ViewDataBinding, then
 * assigns each stored field from the parameter of the same name.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class EmojiSurveyBindingBase extends ViewDataBinding {
  public final Button cancelButton;

  public final ImageView emojiBad;

  public final ImageView emojiGood;

  public final ImageView emojiNeutral;

  public final ImageView emojiVeryBad;

  public final ImageView emojiVeryGood;

  /**
   * A ConstraintLayout Group, so it controls the visibility of all the views it references
   * together.
   */
  public final Group firstPage;

  public final View secondBackground;

  public final ImageView selectedEmoji;

  public final TextView title;

  /**
   * The layout's root, taken from slot 0 by the subclass, which clears its tag after this
   * constructor returns.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Every field is final, so each must be supplied here; the subclass passes the views already
   * cast from the mapped array.
   */
  protected EmojiSurveyBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ConstraintLayout rootLayout, ImageView emojiBad, ImageView emojiGood,
      ImageView emojiNeutral, ImageView emojiVeryBad, ImageView emojiVeryGood, Group firstPage,
      View secondBackground, ImageView selectedEmoji, TextView surveyDescription,
      TextView thankYouLabel, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.emojiBad = emojiBad;
    this.emojiGood = emojiGood;
    this.emojiNeutral = emojiNeutral;
    this.emojiVeryBad = emojiVeryBad;
    this.emojiVeryGood = emojiVeryGood;
    this.firstPage = firstPage;
    this.secondBackground = secondBackground;
    this.selectedEmoji = selectedEmoji;
    this.title = title;
    this.rootLayout = rootLayout;
  }
}
