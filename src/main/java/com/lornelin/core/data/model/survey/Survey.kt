/*
 * Survey, with its type and answers, is flattened into a Parcel and rebuilt from it by
 * SurveyCreator. writeToParcel and createFromParcel must use the same order: id, question, the
 * SurveyType strings, the flagged savedTime and wasShown, then a count followed by that many
 * answers. Changing one side without the other shifts every later read.
 */
package com.lornelin.core.data.model.survey

import android.os.Parcel
import android.os.Parcelable

data class Survey(
    val id: String,
    val question: String,
    val surveyType: SurveyType,
    val savedTime: Long?,
    val wasShown: Boolean?,
    val answerEntities: List<SurveyAnswer>
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(question)
        surveyType.writeToParcel(parcel, 0)

        // A present value writes flag 1 and then the value, while null writes only flag 0, so the
        // reader knows whether a long follows.
        savedTime?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: kotlin.run { parcel.writeInt(0) }

        wasShown?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: kotlin.run { parcel.writeInt(0) }

        // The size goes first so the creator knows how many answers to read back.
        parcel.writeInt(answerEntities.size)
        answerEntities.forEach {
            it.writeToParcel(parcel, 0)
        }
    }

    class SurveyCreator : Parcelable.Creator<Survey> {
        override fun createFromParcel(source: Parcel): Survey {
            val id = source.readString()!!
            val question = source.readString()!!
            val surveyType = SurveyType.CREATOR.createFromParcel(source)
            // Nullable values are prefixed with a presence flag
            val savedTime = if (source.readInt() != 0) source.readLong() else null
            val wasShown = if (source.readInt() != 0) source.readInt() != 0 else null
            var count = source.readInt()
            val answerEntities = ArrayList<SurveyAnswer>(count)
            // Counts down to zero, so a count of 0 gives an empty list.
            while (count != 0) {
                answerEntities.add(SurveyAnswer.CREATOR.createFromParcel(source))
                count--
            }
            return Survey(id, question, surveyType, savedTime, wasShown, answerEntities)
        }

        override fun newArray(size: Int): Array<Survey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SurveyCreator()
    }
}
