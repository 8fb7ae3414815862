package com.lornelin.component.conversation.title

import android.text.SpannableString
import android.text.Spanned
import com.lornelin.chat.Conversation
import com.lornelin.chat.ConversationType
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.hasText
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

fun resolveTitle(conversation: Conversation, stringProvider: StringProvider, currentUserId: String): String {

  // Branch order sets priority. A private chat never uses the announcement label or the explicit
  // title, and an explicit title is used only when there is more than one participant.
  val title = when {
    conversation.isPrivate -> conversation.participants.firstOrNull { it.id != currentUserId }?.name ?: ""
    conversation.type == ConversationType.ANNOUNCEMENT -> stringProvider.getString(R.string.announcement)
    conversation.participants.size == 1 -> stringProvider.getString(R.string.chat_title_just_you)
    conversation.title.hasText() -> conversation.title
    else -> {

      val recipients = conversation.participants
        .filter { it.id != currentUserId }
        .mapNotNull { it.name }

      // Any other participant without a name gives null. For example, with 4 participants
      // and 2 usable values, 2 != 3, so the plural text for 3 is used.
      if (recipients.size != conversation.participants.size - 1)
        null
      else
        recipients.joinToString(", ")
    }
  }

  return when {
    // A null or empty title falls back to plural text counting everyone but the current user.
    title.hasText() -> title ?: ""
    else -> noTitlePlural(stringProvider, conversation.participants.size -1)
  }
}

fun resolveSpannedTitle(conversation: Conversation, sharedPreferencesManager: UserPreferences, stringProvider: StringProvider, spanFactory: SpanFactory): SpannableString {

  var title = SpannableString("")

  // If we have an explicit title, start with it.
  if (conversation.title.hasText())
    title = SpannableString(conversation.title)

  // If we have no title but we are an announcement then use the announcement title.
  if (title.isEmpty() && conversation.type == ConversationType.ANNOUNCEMENT)
    title = SpannableString(stringProvider.getString(R.string.announcement))

  // Use the first participant other than the current user.
  if (conversation.isPrivate) {
    val otherParticipant = conversation.participants.firstOrNull { it.id != sharedPreferencesManager.userId }
    if (otherParticipant != null)
      title = SpannableString(otherParticipant.name ?: "")
    return title
  }

  if (title.isEmpty()) {

    if (conversation.participants.size == 1) {
      title = SpannableString(stringProvider.getString(R.string.chat_title_just_you))
    } else {

      val recipients = conversation.participants
        .filter {
          it.id != sharedPreferencesManager.userId && it.name.hasText()
        }
        .mapNotNull { it.name }

      title =
        when {
          // For example, with 3 participants and one other whose name is blank, 1 != 2, so
          // the plural text for 2 is shown.
          recipients.size != conversation.participants.size - 1 -> SpannableString(noTitlePlural(stringProvider, conversation.participants.size - 1))
          else -> buildRecipientsSpan(recipients, stringProvider, spanFactory)
        }
    }
  }
  return title
}

private fun buildRecipientsSpan(recipients: List<String>, stringProvider: StringProvider, spanFactory: SpanFactory): SpannableString {

  // One or two recipients are simply joined with ", ".
  if (recipients.size < 3)
    return SpannableString(recipients.joinToString(", "))

  val more = stringProvider.getString(R.string.chat_recipient_more, recipients.size - 1)
  // The styled range covers exactly the text of more, which follows the first recipient and one
  // space. For "Ann" it starts at 4.
  val start = recipients[0].length + 1
  val end = recipients[0].length + more.length + 1
  val span = SpannableString("${recipients[0]} $more")
  span.setSpan(spanFactory.createUnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  span.setSpan(spanFactory.createTextAppearanceSpan(R.style.TextMedium), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  span.setSpan(spanFactory.createRelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  span.setSpan(spanFactory.createForegroundColorSpan(android.R.color.white), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
  return span
}

/**
 * The count is passed both as the plural quantity and as the format argument.
 */
private fun noTitlePlural(stringProvider: StringProvider, participants: Int): String {
  return stringProvider.getQuantityString(R.plurals.chat_conversation_no_title, participants, participants)
}
