/*
 * Maps each of the five emoji answers to a score from 1 to 5, along with the drawable and colour
 * resources the survey dialog shows for it. The score is compared as a string with the survey's
 * answer values.
 */
package com.lornelin.feature.shared.survey

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lornelin.rightnurse.R

enum class SurveyResponse(val response: Int, @param:DrawableRes @field:DrawableRes val resource: Int,
                          @param:ColorRes @field:ColorRes val color: Int) {
    VERY_BAD(1, R.drawable.ic_survey_very_bad_emoji_40dp, R.color.survey_very_bad), BAD(
        2, R.drawable.ic_survey_bad_emoji_40dp,
        R.color.survey_bad
    ),
    MEH(3, R.drawable.ic_survey_neutral_emoji_40dp, R.color.survey_neutral), GOOD(
        4,
        R.drawable.ic_survey_good_emoji_40dp, R.color.survey_good
    ),
    VERY_GOOD(5, R.drawable.ic_survey_very_good_emoji_40dp, R.color.survey_very_good)
}
