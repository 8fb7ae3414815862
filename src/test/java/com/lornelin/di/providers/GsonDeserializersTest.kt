/*
 * Checks three custom deserializers in the app's Gson, both through real calls to the seeded
 * backend and by parsing JSON directly. The updated-user reader chooses which field to fill from
 * the user type. The shift reader makes each offer reuse the shift's own parsed objects. The
 * directory reader turns either a users answer or a typed answer into a count and a list of items,
 * and it throws a distinct DirectoryException for each malformed shape. Each test signs in before
 * it makes its calls.
 */
package com.lornelin.di.providers

import com.lornelin.contractor.profile.ProfileUpdateBody
import com.lornelin.core.data.model.user.BaseUser.UserType
import com.lornelin.core.data.model.user.DetailedUser
import com.lornelin.core.data.model.user.SearchUser
import com.lornelin.core.networking.feature.home.directory.DirectoryApi
import com.lornelin.core.networking.feature.home.directory.DirectoryDeserializer.DirectoryException
import com.lornelin.core.networking.feature.home.directory.DirectoryResult
import com.lornelin.feature.chat.model.item.ChatListItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandIns
import testsupport.AppFlow

/** The deserializers the app's Gson (NetworkModule.provideGson) carries, on the backend stand-in's answers. */
@RunWith(RobolectricTestRunner::class)
class GsonDeserializersTest {

    /**
     * A getter, so it is re-read on each access and always reaches whatever app AppFlow holds at
     * that moment.
     */
    private val core get() = AppFlow.app().core()

    /** DynamicUserDeserializer: a bank admin's answer fills primaryUser, anyone else's secondaryUser. */
    @Test
    fun updatedUserIsReadByItsRole() {
        StandIns.signIn(AppFlow.app(), "admin@example.org")
        // The answer's user type is BANK_ADMIN, so the reader fills primaryUser as a SearchUser
        // and leaves secondaryUser null. The doctor call below takes the other branch.
        val admin = core.profileUpdateRepository()!!.updateSecurity(UserType.BANK_ADMIN, ProfileUpdateBody(firstName = "Ann")).blockingGet()
        assertEquals(UserType.BANK_ADMIN, admin.userType)
        assertTrue(admin.primaryUser is SearchUser)
        assertEquals("Ann", admin.primaryUser!!.firstName)
        assertNull(admin.secondaryUser)

        StandIns.signIn(AppFlow.app(), "doctor@example.org")
        val doctor = core.profileUpdateRepository()!!.updateSecurity(UserType.DOCTOR, ProfileUpdateBody(lastName = "Grey")).blockingGet()
        assertEquals(UserType.DOCTOR, doctor.userType)
        assertTrue(doctor.secondaryUser is DetailedUser)
        assertEquals("Grey", doctor.secondaryUser!!.lastName)
        assertNull(doctor.primaryUser)
    }

    /** ShiftDeserializer: each offer takes the shift's own ward, type, promotion and booking type. */
    @Test
    fun offersShareTheirShiftsDetails() {
        StandIns.signIn(AppFlow.app(), "admin@example.org")
        val shift = core.shiftApi()!!.getShiftById("s-open").blockingGet()
        val offer = shift.offers!!.single()
        assertEquals("Priority", shift.promotion!!.name)
        // assertSame rather than assertEquals: the offer must hold the very instances parsed for
        // the shift, not equal copies.
        assertSame(shift.ward, offer.ward)
        assertSame(shift.shiftType, offer.shiftType)
        assertSame(shift.promotion, offer.promotion)
        assertSame(shift.bookingType, offer.bookingType)
    }

    /** DirectoryDeserializer: a users answer, a typed one, and the malformed ones it refuses. */
    @Test
    fun directoryAnswersByShape() {
        StandIns.signIn(AppFlow.app(), "nurse@example.org")
        val api = core.serviceManager().createService(DirectoryApi::class.java)
        fun discover(types: List<String>?, search: String?) =
            api.discover(types, null, null, null, null, null, null, null, null, null, null, 20, 0, search, null).blockingGet()

        val users = discover(null, null)
        assertTrue(users.list.isNotEmpty())
        assertTrue(users.list.all { it is ChatListItem.UserItem })
        // For a users answer, the count equals the number of items returned.
        assertEquals(users.list.size, users.count)

        val typed = discover(listOf("user", "place"), "Pharmacy")
        // Limiting the types to user and place and searching "Pharmacy" yields a single place,
        // which is cast to PlaceItem to read its name.
        assertEquals(listOf("Pharmacy"), typed.list.map { (it as ChatListItem.PlaceItem).place.name })
        assertEquals(1, typed.count)

        val gson = core.gson()
        fun read(json: String) = gson.fromJson(json, DirectoryResult::class.java)
        // A present total_count becomes the count even when result is empty, here 7 against zero
        // items.
        assertEquals(7, read("""{"total_count":7,"result":[]}""").count)
        // A missing total_count, a missing result array and an item whose result_type is not
        // handled each raise their own exception type.
        assertThrows(DirectoryException.NoCountFound::class.java) { read("""{"result":[]}""") }
        assertThrows(DirectoryException.InvalidResults::class.java) { read("""{"total_count":1}""") }
        assertThrows(DirectoryException.InvalidItem::class.java) { read("""{"total_count":1,"result":[{"result_type":"ward"}]}""") }
    }
}
