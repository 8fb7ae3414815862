/*
 * Checks the rules of the non-UI layer under Robolectric: the string validators, TimeFormatter's
 * date and elapsed-time text, and the survey DAO on a Room database held in memory. The tests
 * share only the application context, which supplies string resources and the database; the survey
 * test builds its own database and closes it at the end.
 */
package com.lornelin.core.data.database

import androidx.room.Room
import com.lornelin.core.data.database.survey.SurveyAnswerEntity
import com.lornelin.core.data.database.survey.SurveyEntity
import com.lornelin.core.data.model.survey.SurveyType
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter
import com.lornelin.util.isValidEmail
import com.lornelin.util.isValidLength
import com.lornelin.util.isNotBlankOrFlag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The rules of the non-UI layer that the screens rest on: validators, time formatting, the survey database. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    /**
     * The Robolectric application context, used both to resolve expected strings and to build the
     * Room database.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun validators() {
        // A host without a dot, a blank string and null are all rejected.
        assertTrue(isValidEmail("nurse@example.org"))
        assertFalse(isValidEmail("nurse@example"))
        assertFalse(isValidEmail("  "))
        assertFalse(isValidEmail(null))
        // Passwords: 10 to 50 characters, untrimmed.
        assertFalse(isValidLength("a".repeat(9)))
        assertTrue(isValidLength("a".repeat(10)))
        assertTrue(isValidLength("a".repeat(50)))
        assertFalse(isValidLength("a".repeat(51)))
        // A blank string passes only when the flag is true.
        assertTrue(isNotBlankOrFlag(" ", true))
        assertFalse(isNotBlankOrFlag(" ", false))
    }

    @Test
    fun timeFormatting() {
        val formatter = TimeFormatter(context)
        // Null yields the R.string.nothing text.
        assertEquals(context.getString(R.string.nothing), formatter.formatSmartDate(null))
        val now = System.currentTimeMillis()
        // A time from today has no comma, while an earlier day in the same year starts with three
        // word characters, a comma and a space.
        assertFalse(formatter.formatSmartDate(now).contains(","))
        val threeDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3) }
        // The guard skips the check when three days back falls in the previous year, for example
        // on the first days of January.
        if (threeDaysAgo[Calendar.YEAR] == Calendar.getInstance()[Calendar.YEAR]) {
            assertTrue(formatter.formatSmartDate(threeDaysAgo.timeInMillis).matches(Regex("\\w{3}, .+")))
        }
        // 125_000 ms is 125 s, that is 2 minutes and 5 seconds; 3_725_000 ms is 3725 s, that is 1
        // hour (3600), 2 minutes (120) and 5 seconds.
        assertEquals(context.getString(R.string.time_elapsed_time_minute, 2L, 5L), formatter.formatElapsedTime(125_000))
        assertEquals(context.getString(R.string.time_elapsed_time_hour, 1L, 2L, 5L), formatter.formatElapsedTime(3_725_000))
        // The Unix-time variant takes seconds: 1_700_000_000 s gives the same text as
        // 1_700_000_000_000 ms.
        assertEquals(formatter.formatSmartDate(1_700_000_000_000), formatter.formatSmartUnixTime(1_700_000_000))
    }

    @Test
    fun surveysAreStoredWithTheirAnswers() {
        // allowMainThreadQueries lets the DAO run directly on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, RyaltoDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getSurveyDao()
        val type = SurveyType("t1", "periodic", SurveyType.Value.PERIODICAL)
        dao.update(SurveyEntity("s1", "How was your week?", type,
            answerEntities = listOf(SurveyAnswerEntity("a1", "Good", "1"), SurveyAnswerEntity("a2", "Bad", "0"))))

        // getById looks a survey up by its type's value, not by the survey id s1.
        val stored = dao.getById(SurveyType.Value.PERIODICAL.value)
        assertEquals("How was your week?", stored.surveyEntity.question)
        // Each stored answer carries its parent's id s1, in insertion order.
        assertEquals(listOf("a1" to "s1", "a2" to "s1"), stored.answers.map { it.id to it.surveyId })

        // The same id replaces the survey; deleteById keeps the row and marks it shown.
        dao.insert(SurveyEntity("s1", "Changed?", type))
        assertEquals("Changed?", dao.getById(SurveyType.Value.PERIODICAL.value).surveyEntity.question)
        // A freshly inserted survey is not marked as shown.
        assertFalse(dao.getById(SurveyType.Value.PERIODICAL.value).surveyEntity.wasShown)
        dao.deleteById("s1")
        assertTrue(dao.getById(SurveyType.Value.PERIODICAL.value).surveyEntity.wasShown)
        // Looking up a type that has no survey gives null.
        assertNull(dao.getById(SurveyType.Value.UNKNOWN.value))
        db.close()
    }
}
