/*
 * Robolectric tests for group conversations, run against a backend that StandIns holds in memory.
 * They cover creating a group from the contact picker, creating a live group from a user filter,
 * what an admin and a plain member can do in a conversation's settings, deleting a private chat,
 * uploading a group image in the background with a retry, forwarding an article into a
 * conversation, and composing an announcement for a filtered audience. Each test drives the
 * screens through AppFlow (start, follow, open, idle, waitUntil) and then checks the result in the
 * backend's JSON data or in StandIns' message history. Many helpers force a fixed layout before
 * searching a RecyclerView, because its rows exist only after a layout pass. waitOn wraps a wait
 * so that a timeout reports every text the screen shows.
 */
package com.lornelin.feature.home.chat

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.app.job.JobWorkItem
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.JsonObject
import com.lornelin.component.ImageUploadService
import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.chat.ChatJobsTest.Companion.messagesTab
import com.lornelin.feature.home.chat.ChatJobsTest.Companion.texts
import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivity
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoActivity
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity
import com.lornelin.feature.home.chat.contacts.NewGroupActivity
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsActivity
import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel
import com.lornelin.feature.home.chat.livegroup.NewLiveGroupActivity
import com.lornelin.feature.home.chat.share.ArticleShareActivity
import com.lornelin.feature.home.news.NewsFeedPageFragment
import com.lornelin.feature.home.news.list.ArticleListFragment
import com.lornelin.feature.shared.profile.update.picture.CropActivity
import com.lornelin.rightnurse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowJobScheduler
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandIns
import testsupport.AppFlow
import testsupport.Views
import java.awt.image.BufferedImage
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import javax.imageio.ImageIO

/** Groups, live groups, settings and forwarding; the group image upload; composing an announcement. */
@RunWith(RobolectricTestRunner::class)
class ChatGroupJobsTest {

    /**
     * True if any text under root contains text as a substring, so a short name also matches a row
     * that shows a longer one.
     */
    private fun shows(root: View, text: String) = texts(root).any { it.contains(text) }

    private fun shows(activity: Activity, text: String) = shows(activity.window.decorView, text)

    /**
     * Robolectric does not lay views out by itself. Measuring and laying out at an exact 1080×1920
     * px makes RecyclerViews bind the rows that fit, and rows below that height stay unbound.
     */
    private fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Waits for [condition]; a timeout tells what [activity] shows. */
    private fun waitOn(activity: Activity, what: String, condition: () -> Boolean) {
        // Only an AssertionError from the wait is rewrapped, with the original kept as its cause,
        // and other exceptions pass through unchanged.
        try {
            AppFlow.waitUntil(what) { condition() }
        } catch (e: AssertionError) {
            throw AssertionError("$what; the screen shows " + texts(activity.window.decorView), e)
        }
    }

    /** Taps the row of [list] that shows [text], once it shows. */
    private fun tapRow(activity: Activity, list: RecyclerView, text: String) {
        // The layout call runs inside the condition, on every poll, because new adapter data only
        // becomes child rows after another layout pass.
        waitOn(activity, text) { layout(activity.window.decorView); shows(list, text) }
        // Searches only the bound children. The wait above makes sure at least one of them shows
        // the text, so first finds a row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, text) }
        row.performClick()
        AppFlow.idle()
    }

    /**
     * Returns the channels in the backend's channels collection that match where, read through
     * StandIns.read.
     */
    private fun channels(where: (JsonObject) -> Boolean) = StandIns.read { it.col("channels").filter(where) }

    /**
     * Participant ids come back as a set, so neither order nor repeats affect the comparisons.
     */
    private fun participants(channel: JsonObject) = StandIns.read { channel["participant_ids"].asJsonArray.map { it.asString }.toSet() }

    /** The visible floating action button under [root]. */
    private fun fab(root: View): FloatingActionButton {
        // Only shown buttons count, because a screen can hold hidden action buttons as well. The
        // first shown one is returned.
        AppFlow.waitUntil("action button") { Views.all(root, FloatingActionButton::class.java).any { it.isShown } }
        return Views.all(root, FloatingActionButton::class.java).first { it.isShown }
    }

    private fun dialogButton(which: Int) {
        // The latest dialog can be an older one, so this waits until it is showing and holds the
        // given id; android.R.id.button1 is the positive button.
        AppFlow.waitUntil("dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(which) != null } == true }
        ShadowDialog.getLatestDialog().findViewById<View>(which).performClick()
        AppFlow.idle()
    }

    /** The contact picker from the Messages tab's "new conversation" button. */
    private fun contactPicker(home: HomeActivity): ChatContactsPickerActivity {
        // The new-conversation button is tapped only once it is visible.
        AppFlow.waitUntil("chat connected") { home.findViewById<View>(R.id.new_conversation)?.visibility == View.VISIBLE }
        home.findViewById<View>(R.id.new_conversation).performClick()
        AppFlow.idle()
        // follow returns the screen that home started, and the cast fails if a different screen
        // opened.
        return AppFlow.follow(home) as ChatContactsPickerActivity
    }

    /** The filter sheet that [find] gives, once it shows. */
    private fun filterSheet(find: () -> androidx.fragment.app.Fragment?): View {
        // The as? cast keeps the wait going, rather than throwing, while the fragment is missing
        // or its dialog is not yet showing.
        AppFlow.waitUntil("filter sheet") { (find() as? DialogFragment)?.dialog?.isShowing == true }
        return (find() as DialogFragment).requireDialog().window!!.decorView
    }

    /** Applies the filter of [sheet] as it stands. */
    private fun applyFilter(sheet: View) {
        // The apply button is tapped only once it is enabled.
        AppFlow.waitUntil("filter ready") { sheet.findViewById<View>(R.id.apply_button).isEnabled }
        sheet.findViewById<View>(R.id.apply_button).performClick()
        AppFlow.idle()
    }

    /** Opens the settings of the conversation whose row shows [row], as [email]. */
    private fun settingsOf(email: String, row: String, loaded: String) = settingsFrom(messagesTab(email), row, loaded)

    /** Opens the settings of the conversation whose row of [home]'s list shows [row]. */
    private fun settingsFrom(home: HomeActivity, row: String, loaded: String): ChatSettingsActivity {
        // Taps the conversation row, waits until the chat shows the expected text, then selects
        // the settings menu item, so that settings open for a loaded conversation.
        AppFlow.waitUntil("conversation list") { home.findViewById<View>(R.id.messages_conversations) != null }
        tapRow(home, home.findViewById(R.id.messages_conversations), row)
        val chat = AppFlow.follow(home) as ChatDetailActivity
        waitOn(chat, "conversation loaded") { shows(chat, loaded) }
        chat.onOptionsItemSelected(RoboMenuItem(R.id.chat_settings))
        val settings = AppFlow.follow(chat) as ChatSettingsActivity
        // The settings screen counts as ready once its title matches the chat settings title
        // string.
        waitOn(settings, "settings") { layout(settings.window.decorView); settings.title == settings.getString(R.string.chat_settings_title) }
        return settings
    }

    /** True once [settings] runs no load of its conversation (each load ends by building the participant list anew). */
    private fun loaded(settings: ChatSettingsActivity) =
        ViewModelProvider(settings.viewModelStore, ViewModelProvider.NewInstanceFactory())[ChatSettingsViewModel::class.java]
            .viewModelScope.coroutineContext.job.children.none { it.isActive }

    /** Swipes the row of [list] that shows [text] away, as a finger does, and lets the swipe end. */
    private fun swipeAway(activity: Activity, list: RecyclerView, text: String) {
        // Finds the row by its text after a layout pass, as tapRow does.
        waitOn(activity, text) { layout(activity.window.decorView); shows(list, text) }
        Views.swipeLeft(list, (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, text) })
        // One second of main-looper time lets the swipe animation and the row's removal from the
        // adapter finish.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Signs [name] Ward up on the backend as a nurse of the North trust; returns the new user's id. */
    private fun nurseSignsUp(name: String): String {
        // Posts a JSON sign-up to the backend's nurse endpoint. Every call uses the same password
        // and trust id and builds the email from the name.
        val signUp = URL(StandIns.apiUrl() + "nurse").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.setRequestProperty("Accept", "application/vnd.right_nurse; version=1")
        signUp.setRequestProperty("Content-Type", "application/json")
        signUp.outputStream.use { it.write("""{"email":"$name@example.org","password":"Password1!","first_name":"$name","last_name":"Ward","trust_id":"t-north"}""".toByteArray()) }
        // Anything but exactly 200 fails the sign-up.
        assertEquals(200, signUp.responseCode)
        // single throws unless exactly one user has that first name, so each name can be signed up
        // only once per test.
        return StandIns.backend().col("users").single { it["first_name"]?.asString == name }["id"].asString
    }

    @Test
    fun createGroupFromContactPicker() {
        // Three more nurses of the trust.
        val (amy, _, cleo) = listOf("Amy", "Ben", "Cleo").map(::nurseSignsUp)
        val picker = contactPicker(messagesTab("nurse@example.org"))
        tapRow(picker, picker.findViewById(R.id.chat_users), "New group")
        val flow = AppFlow.follow(picker) as NewGroupActivity
        // Tapping rows selects Amy and Cleo; Ben stays out of the group.
        tapRow(flow, flow.findViewById(R.id.chat_users), "Amy Ward")
        tapRow(flow, flow.findViewById(R.id.chat_users), "Cleo Ward")
        // The action button moves on to the group details step.
        fab(flow.window.decorView).performClick()
        AppFlow.idle()
        // The details step is the fragment tagged groupAttributePickerStepTag, and its
        // search_input field takes the group name.
        val detail = flow.supportFragmentManager.findFragmentByTag("groupAttributePickerStepTag")!!.requireView()
        detail.findViewById<EditText>(R.id.search_input).setText("Theatre recovery rota")
        // display_name can be missing or JSON null on a channel with no name, so both cases are
        // ruled out before asString is called.
        val named = { c: JsonObject -> c["display_name"]?.takeIf { n -> !n.isJsonNull }?.asString == "Theatre recovery rota" }
        // Clicks the details step's button on every poll until the backend holds the named
        // channel, so a click that came too early is repeated. Once the channel exists, || skips
        // the click.
        waitOn(flow, "group created") { channels(named).isNotEmpty() || run { fab(detail).performClick(); false } }
        // single fails if the repeated clicks created more than one group with that name.
        val group = channels(named).single()
        assertEquals("group", group["channel_type"].asString)
        // The group holds its creator and the two nurses who were picked; Ben's id was discarded
        // at sign-up.
        assertEquals(setOf("u-nurse", amy, cleo), participants(group))
        assertEquals("u-nurse", group["admin_id"].asString)
        // The new group goes back to the caller, which opens it.
        AppFlow.waitUntil("flow closed") { flow.isFinishing }
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(flow).resultCode)
        // The result intent carries the new channel's id, read back with NewGroupActivity's own
        // helper.
        assertEquals(group["id"].asString, NewGroupActivity.findCreatedConversationId(Shadows.shadowOf(flow).resultIntent))
    }

    @Test
    fun createLiveGroupFromUserFilter() {
        val home = messagesTab("nurse@example.org")
        val picker = contactPicker(home)
        tapRow(picker, picker.findViewById(R.id.chat_users), "New live group")
        // The contact list is a child fragment of the container fragment, and the live-group
        // filter sheet is a child of that list.
        val list = picker.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.findFragmentByTag("chatContactListTag")!!
        // The filter is applied as it opens, with nothing changed.
        applyFilter(filterSheet { list.childFragmentManager.findFragmentByTag("liveGroupUserFilter") })
        val liveGroup = AppFlow.follow(picker) as NewLiveGroupActivity
        // The preview lists the users the filter finds: the trust's other nurse.
        val preview = liveGroup.findViewById<View>(R.id.contact_list_preview).findViewById<RecyclerView>(R.id.recycler)
        waitOn(liveGroup, "preview") { layout(liveGroup.window.decorView); shows(preview, "Ian Newcomer") }
        liveGroup.findViewById<EditText>(R.id.name_edit_text).setText("All north staff")
        fab(liveGroup.window.decorView).performClick()
        // Success is reported as a toast whose text starts with Live group created.
        AppFlow.waitUntil("live group created") { ShadowToast.getTextOfLatestToast()?.startsWith("Live group created") == true }
        val group = channels { it["display_name"]?.takeIf { n -> !n.isJsonNull }?.asString == "All north staff" }.single()
        assertEquals("group", group["channel_type"].asString)
        // The members are the creator plus the single user the filter found.
        assertEquals(setOf("u-nurse", "u-incomplete"), participants(group))
    }

    @Test
    fun adminRenamesAddsParticipantAndLeavesGroup() {
        // The nurse administers the team here, with a nurse colleague in it.
        StandIns.backend().find("channels", "ch-team").addProperty("admin_id", "u-nurse")
        // Amy is added straight into the backend's participant ids, so she is a member before the
        // screens open.
        StandIns.backend().find("channels", "ch-team")["participant_ids"].asJsonArray.add(nurseSignsUp("Amy"))
        val home = messagesTab("nurse@example.org")
        val settings = settingsFrom(home, "Cardiology team", "Welcome to the cardiology team chat")
        // Rename (admins only).
        settings.onOptionsItemSelected(RoboMenuItem(R.id.rename))
        AppFlow.idle()
        // The rename dialog's first EditText takes the new name.
        Views.all(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).first().setText("Cardiology day team")
        dialogButton(android.R.id.button1)
        AppFlow.waitUntil("renamed") { StandIns.backend().find("channels", "ch-team")["display_name"].asString == "Cardiology day team" }

        // Add a participant through the contact picker.
        settings.findViewById<View>(R.id.add_participants).performClick()
        // nextStartedActivityForResult keeps the request, so the picker's result can be delivered
        // with the same intent later.
        val request = Shadows.shadowOf(settings).nextStartedActivityForResult
        val picker = AppFlow.open(request.intent) as ChatContactsPickerActivity
        val users = picker.findViewById<RecyclerView>(R.id.chat_users)
        // The picker leaves out the group's members.
        waitOn(picker, "the trust's nurses but the members") { layout(picker.window.decorView); shows(users, "Ian Newcomer") && !shows(users, "Amy Ward") }
        tapRow(picker, users, "Ian Newcomer")
        fab(picker.window.decorView).performClick()
        AppFlow.waitUntil("participant added") { participants(StandIns.backend().find("channels", "ch-team")).contains("u-incomplete") }
        AppFlow.waitUntil("picker closed") { picker.isFinishing }
        assertTrue(ChatContactsPickerActivity.isParticipantAdded(Shadows.shadowOf(picker).resultIntent))
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed to settings with the original request intent.
        Shadows.shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).resultIntent)
        // The settings load the group on the result, on the chat's entry of it (the conversation list shows it) and
        // when the chat's copy changes; each load builds the list anew, so the swipe below waits for the last.
        waitOn(settings, "new participant shown") {
            layout(settings.window.decorView)
            layout(home.window.decorView)
            shows(settings, "Ian Newcomer") && shows(home, "added Ian Newcomer") && loaded(settings)
        }

        // Swipe a participant away: undo keeps them, else they are removed once the bar goes.
        val participantsList = settings.findViewById<RecyclerView>(R.id.identities_recycler_view)
        // The row count before the swipe, used to check that the swipe drops exactly one row and
        // that undo brings it back.
        val rows = participantsList.adapter!!.itemCount
        swipeAway(settings, participantsList, "Ian Newcomer")
        assertEquals(rows - 1, participantsList.adapter!!.itemCount)
        waitOn(settings, "undo bar") { Views.findText(settings.window.decorView, settings.getString(R.string.undo)) != null }
        Views.clickText(settings.window.decorView, settings.getString(R.string.undo))
        assertEquals(rows, participantsList.adapter!!.itemCount)
        swipeAway(settings, participantsList, "Ian Newcomer")
        // Lets five seconds of looper time pass with no undo, so the bar goes and the removal
        // reaches the server.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        AppFlow.waitUntil("participant removed") { !participants(StandIns.backend().find("channels", "ch-team")).contains("u-incomplete") }
        // Only the swiped participant leaves; the doctor stays in the group.
        assertTrue(participants(StandIns.backend().find("channels", "ch-team")).contains("u-doctor"))

        // Leave the group.
        settings.onOptionsItemSelected(RoboMenuItem(R.id.leave_group))
        AppFlow.idle()
        dialogButton(android.R.id.button1)
        AppFlow.waitUntil("left") { !participants(StandIns.backend().find("channels", "ch-team")).contains("u-nurse") }
        AppFlow.waitUntil("settings closed") { settings.isFinishing }
        // When the user leaves, the screen finishes with a deleted extra of true in its result.
        assertTrue(Shadows.shadowOf(settings).resultIntent.getBooleanExtra("deleted", false))
    }

    @Test
    fun memberCannotRenameAndDeletesPrivateChat() {
        val home = messagesTab("doctor@example.org")
        val settings = settingsFrom(home, "Cardiology team", "Welcome to the cardiology team chat")
        // The menu is built directly on a RoboMenu so its item visibility for a non-admin member
        // can be read.
        val menu = RoboMenu(settings)
        settings.onCreateOptionsMenu(menu)
        assertFalse(menu.findItem(R.id.rename).isVisible)
        assertFalse(menu.findItem(R.id.change_photo).isVisible)
        assertTrue(menu.findItem(R.id.leave_group).isVisible)
        assertFalse(menu.findItem(R.id.delete).isVisible)
        assertEquals(View.GONE, settings.findViewById<View>(R.id.add_participants).visibility)
        // Finishes this screen so the next settingsFrom call starts again from home's conversation
        // list.
        settings.finish()

        val privateChat = settingsFrom(home, "Nora", "Yes, see you there")
        privateChat.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        AppFlow.idle()
        dialogButton(android.R.id.button1)
        // Deletion marks the channel with deleted_at and leaves it in the backend.
        AppFlow.waitUntil("deleted") { StandIns.backend().find("channels", "ch-nurse-doctor").has("deleted_at") }
        // The server has deleted it before its answer reaches the screen, which then closes.
        AppFlow.waitUntil("the screen closes") { privateChat.isFinishing }
    }

    @Test
    fun privateChatDeletionThatFailsShowsTheErrorAndKeepsTheScreen() {
        val settings = settingsOf("doctor@example.org", "Nora", "Yes, see you there")
        // The other side deleted the chat meanwhile: the server no longer holds it, so this deletion fails.
        StandIns.backend().find("channels", "ch-nurse-doctor").addProperty("deleted_at", "2026-01-05T09:00:00Z")
        settings.onOptionsItemSelected(RoboMenuItem(R.id.delete))
        AppFlow.idle()
        dialogButton(android.R.id.button1)
        // The failure shows the try-again text.
        waitOn(settings, "error with a retry") { Views.findText(settings.window.decorView, settings.getString(R.string.try_again)) != null }
        assertFalse(settings.isFinishing)
        // No result was set, so the caller is not told the chat was deleted.
        assertNull(Shadows.shadowOf(settings).resultIntent)
    }

    /** Runs the upload work as JobIntentService does, on a worker thread. */
    private fun runUpload(work: Intent) {
        // Builds and creates the service, then calls its onHandleWork directly through reflection,
        // which is allowed once setAccessible makes the method reachable.
        val service = Robolectric.buildService(ImageUploadService::class.java).create().get()
        val handle = ImageUploadService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
        var failure: Throwable? = null
        // The work runs on its own thread, as JobIntentService runs it off the main thread. Any
        // throwable is kept for the test thread.
        val worker = Thread { try { handle.invoke(service, work) } catch (e: Throwable) { failure = e } }.apply { start() }
        AppFlow.waitUntil("upload work") { !worker.isAlive }
        // Rethrows on the test thread so a failure inside the work fails the test; exceptions from
        // the method arrive wrapped by Method.invoke.
        failure?.let { throw it }
    }

    /** Robolectric's job scheduler, keeping the work enqueued for its jobs as JobScheduler does (Robolectric's drops it). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    class WorkKeepingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {
        /**
         * The intent of every work item enqueued, in order, while the superclass keeps handling
         * the job itself.
         */
        val work = mutableListOf<Intent>()

        @Implementation
        override fun enqueue(job: JobInfo, item: JobWorkItem): Int = super.enqueue(job, item).also { work += item.intent }
    }

    @Test
    @Config(shadows = [FdImageDecoderShadow::class, WorkKeepingJobScheduler::class])
    fun groupImageUploadsInBackgroundWithRetry() {
        // Registers png with Robolectric's MimeTypeMap so the picked file's type can be resolved.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        // The manifest's file provider, which Robolectric does not install by itself.
        val files = AppFlow.app().packageManager.resolveContentProvider("com.lornelin.rightnurse.files", PackageManager.GET_META_DATA)!!
        // The ProviderInfo was resolved with GET_META_DATA, so FileProvider gets the manifest's
        // path meta-data when it is created.
        Robolectric.buildContentProvider(FileProvider::class.java).create(files)
        // The nurse is made the team's admin so the change_photo item is open to her.
        StandIns.backend().find("channels", "ch-team").addProperty("admin_id", "u-nurse")
        val settings = settingsOf("nurse@example.org", "Cardiology team", "Welcome to the cardiology team chat")
        settings.onOptionsItemSelected(RoboMenuItem(R.id.change_photo))
        val pick = Shadows.shadowOf(settings).nextStartedActivityForResult
        // The photo pick goes out as a chooser intent for a result.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.action)
        // A 64×64 RGB PNG written to the cache dir is returned as the picked file's Uri.
        val png = File(AppFlow.app().cacheDir, "team.png").also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }
        Shadows.shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        AppFlow.idle()
        val cropRequest = Shadows.shadowOf(settings).nextStartedActivityForResult
        val crop = AppFlow.open(cropRequest.intent) as CropActivity
        val save = crop.findViewById<View>(R.id.toolbar_button)
        // The save button is tapped only once the picture has loaded and the button is enabled.
        AppFlow.waitUntil("picture loaded") { save.isShown && save.isEnabled }
        save.performClick()
        AppFlow.waitUntil("cropped") { crop.isFinishing }
        val cropped = Shadows.shadowOf(crop).resultIntent
        Shadows.shadowOf(settings).receiveResult(cropRequest.intent, Activity.RESULT_OK, cropped)
        AppFlow.idle()
        // The upload goes to the job scheduler; its work runs in the background.
        val scheduler = settings.getSystemService(JobScheduler::class.java)
        // Robolectric records the scheduled job but does not run it, so runUpload below runs the
        // work by hand.
        assertTrue(scheduler.allPendingJobs.any { it.service.className == ImageUploadService::class.java.name })
        val team = StandIns.backend().find("channels", "ch-team")
        runUpload(ImageUploadService.createIntent(settings, "ch-team", cropped.data!!, false))
        // After a successful upload the channel's channel_image is present and not JSON null.
        assertTrue(team["channel_image"]?.isJsonNull == false)
        val notifications = Shadows.shadowOf(settings.getSystemService(NotificationManager::class.java))
        // No notification with id 12345 is left after success.
        assertNull(notifications.getNotification(12345))

        // A failed upload leaves a notification whose tap tries again.
        team.addProperty("deleted_at", "2026-01-01T00:00:00Z")
        runUpload(ImageUploadService.createIntent(settings, "ch-team", cropped.data!!, false))
        val failed = notifications.getNotification(12345)
        assertEquals(settings.getString(R.string.chat_group_image_upload_try_again), failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Cancels the jobs and empties the recorded work, so only what the tap enqueues is counted
        // afterwards.
        scheduler.cancelAll()
        val work = Shadow.extract<WorkKeepingJobScheduler>(AppFlow.app().getSystemService(JobScheduler::class.java)).work.apply { clear() }
        // Sending the notification's content PendingIntent schedules the upload again.
        failed.contentIntent.send()
        AppFlow.idle()
        assertTrue(scheduler.allPendingJobs.any { it.service.className == ImageUploadService::class.java.name })
        // One tap is one upload.
        assertEquals(1, work.size)
        // Clears deleted_at so the backend takes uploads for the channel again.
        team.remove("deleted_at")
        // A picture that can no longer be read (the app's next start empties its images folder) fails too.
        val picture = File(AppFlow.app().filesDir, "images/CroppedImage.jpg")
        // Keeps the cropped file's bytes and deletes the file, so the queued work finds no
        // picture; writing the bytes back lets the same queued intent succeed.
        val bytes = picture.readBytes().also { picture.delete() }
        runUpload(work.single())
        // A missing picture shows the same retry text as the refused upload.
        assertEquals(failed.extras.getCharSequence(Notification.EXTRA_TEXT), notifications.getNotification(12345)?.extras?.getCharSequence(Notification.EXTRA_TEXT))
        picture.writeBytes(bytes)
        runUpload(work.single())
        // A successful retry clears the notification with id 12345.
        assertNull(notifications.getNotification(12345))
    }

    /** The nurse shares the welcome article from My organisation into a chat: the forward screen. */
    private fun shareWelcomeIntoAChat(): ArticleShareActivity {
        val home = AppFlow.start("nurse@example.org") as HomeActivity
        // Waits until a NewsFeedPageFragment has a view, since the pager is looked up inside it.
        AppFlow.waitUntil("news page") { home.supportFragmentManager.fragments.any { it is NewsFeedPageFragment && it.view != null } }
        val page = home.supportFragmentManager.fragments.first { it is NewsFeedPageFragment } as NewsFeedPageFragment
        // The pager's page index is the ArticleListType ordinal, so MY_ORGANIZATION's ordinal
        // selects that page.
        page.requireView().findViewById<ViewPager>(R.id.view_pager).currentItem = ArticleListType.MY_ORGANIZATION.ordinal
        AppFlow.idle()
        // The pager holds one ArticleListFragment per type, so the right one is found by its
        // listTypeExtra argument.
        val articles = page.childFragmentManager.fragments.filterIsInstance<ArticleListFragment>()
            .first { it.arguments?.getSerializable("listTypeExtra") == ArticleListType.MY_ORGANIZATION }
        val recycler = articles.requireView().findViewById<RecyclerView>(R.id.recycler)
        val welcome = "Welcome to North Health Trust"
        AppFlow.waitUntil(welcome) { Views.findText(recycler, welcome) != null }
        (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { Views.findText(it, welcome) != null }.findViewById<View>(R.id.share).performClick()
        AppFlow.idle()
        // The share sheet sits in the article list's child fragment manager, and its chat option
        // opens the forward screen.
        val sheet = articles.childFragmentManager.findFragmentByTag("ArticleShareTagFromArticleListTag") as DialogFragment
        Views.clickText(sheet.requireDialog().window!!.decorView, home.getString(R.string.chat))
        return AppFlow.follow(home) as ArticleShareActivity
    }

    @Test
    fun forwardArticleIntoConversation() {
        val share = shareWelcomeIntoAChat()
        val list = share.findViewById<RecyclerView>(R.id.recycler_view)
        waitOn(share, "recipients") { layout(share.window.decorView); shows(list, "Cardiology team") }
        share.findViewById<EditText>(R.id.message_text).setText("Worth a read")
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "Cardiology team") }
        // Tapping the row's close_button sends the article and the typed text to that
        // conversation, as the wait below checks.
        row.findViewById<View>(R.id.close_button).performClick()
        AppFlow.waitUntil("article forwarded") {
            // Reads ch-team's message history; the payloads must hold both the article id and the
            // typed message.
            val sent = StandIns.pubNub().history("ch-team").map { it.payload.toString() }
            sent.any { it.contains("p-welcome") } && sent.any { it.contains("Worth a read") }
        }
        // After sending, the forward screen opens ChatDetailActivity.
        assertEquals(ChatDetailActivity::class.java.name, Shadows.shadowOf(share).nextStartedActivity.component!!.className)
    }

    /** A search in the forward screen lists the contacts it finds from the first one on. */
    @Test
    fun forwardScreenSearchFindsContacts() {
        val share = shareWelcomeIntoAChat()
        val list = share.findViewById<RecyclerView>(R.id.recycler_view)
        waitOn(share, "recipients") { layout(share.window.decorView); shows(list, "Cardiology team") && shows(list, "Ian Newcomer") }
        // The search item puts an EditText into the toolbar's parent, and the query is typed into
        // that field.
        share.onOptionsItemSelected(RoboMenuItem(R.id.search))
        Views.all(share.findViewById<View>(R.id.toolbar).parent as View, EditText::class.java).first().setText("Newcomer")
        // Lets 500 ms of main-looper time pass so that a delayed search can run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        waitOn(share, "search results") { layout(share.window.decorView); !shows(list, "Cardiology team") && shows(list, "Ian Newcomer") }
    }

    @Test
    fun composeAnnouncementToFilteredAudience() {
        val home = messagesTab("admin@example.org")
        // Waits until the MessagesFragment is resumed before its menu item is selected directly.
        AppFlow.waitUntil("messages page") { home.supportFragmentManager.fragments.any { it is com.lornelin.feature.home.chat.list.MessagesFragment && it.isResumed } }
        val messages = home.supportFragmentManager.fragments.first { it is com.lornelin.feature.home.chat.list.MessagesFragment }
        messages.onOptionsItemSelected(RoboMenuItem(R.id.messages_create_announcement))
        AppFlow.idle()
        val sheet = filterSheet { messages.childFragmentManager.findFragmentByTag("userFilterFragmentTag") }
        // The sheet starts with the admin's own user type, in the admin's trust; the admin picks the clinical staff.
        Views.clickText(sheet, home.getString(R.string.search_preference_user_type))
        // Tapping the user-type preference starts a picker screen for a result, which is opened
        // from that request.
        val typeRequest = Shadows.shadowOf(home).nextStartedActivityForResult
        val types = AppFlow.open(typeRequest.intent)
        Views.waitForText(types, "Clinical")
        Views.clickText(types.window.decorView, "Clinical")
        // toolbar_button confirms the Clinical choice.
        types.findViewById<View>(R.id.toolbar_button).performClick()
        // The picker's result is handed back to home with the original request intent, as
        // Robolectric does not pass it on.
        Shadows.shadowOf(home).receiveResult(typeRequest.intent, Activity.RESULT_OK, Shadows.shadowOf(types).resultIntent)
        applyFilter(sheet)
        val compose = AppFlow.follow(home) as NewAnnouncementActivity

        // The info screen previews who the filter reaches: the nurses of the admin's trust.
        compose.onOptionsItemSelected(RoboMenuItem(R.id.info))
        val info = AppFlow.follow(compose) as AnnouncementInfoActivity
        val preview = info.findViewById<View>(R.id.contact_list_preview).findViewById<RecyclerView>(R.id.recycler)
        waitOn(info, "recipients preview") { layout(info.window.decorView); shows(preview, "Ian Newcomer") && shows(preview, "Nora Nightingale") }
        // A user outside the admin's trust is not in the preview.
        assertFalse(shows(preview, "Hattie Hughes"))
        info.onBackPressed()

        val text = compose.findViewById<EditText>(R.id.announcement_text)
        val send = compose.findViewById<View>(R.id.send_button)
        // Too long: refused before sending.
        text.setText("x".repeat(1024))
        send.performClick()
        AppFlow.idle()
        assertTrue(shows(compose, compose.getString(R.string.chat_announcement_sent_character_limit_exceeded)))
        // Nobody meets the filter: the server's error 73 is shown, with no retry.
        val users = StandIns.backend().col("users").filter { it["id"].asString != "u-admin" && it["locked"]?.asBoolean != true }
        users.forEach { it.addProperty("locked", true) }
        text.setText("Flu jabs in the canteen today")
        send.performClick()
        waitOn(compose, "no recipients") { shows(compose, "No user meets the announcement's criteria") }
        users.forEach { it.remove("locked") }
        // The same text is sent again once the users are unlocked.
        send.performClick()
        AppFlow.waitUntil("announcement delivered") {
            // Each recipient receives the announcement on its own channel, named inbox- followed
            // by its user id.
            listOf("inbox-u-nurse", "inbox-u-incomplete").all { inbox -> StandIns.pubNub().history(inbox).any { it.payload.toString().contains("Flu jabs in the canteen today") } }
        }
        // It reaches whom the preview listed: not the nurse of another trust.
        assertTrue(StandIns.pubNub().history("inbox-u-nhsp-nurse").none { it.payload.toString().contains("Flu jabs") })
        // After sending, the compose screen opens AnnouncementsActivity, where the announcement
        // shows in the admin's own feed.
        AppFlow.waitUntil("sent") { Shadows.shadowOf(compose).peekNextStartedActivity()?.component?.className == AnnouncementsActivity::class.java.name }
        val feed = AppFlow.follow(compose) as AnnouncementsActivity
        waitOn(feed, "own feed") { layout(feed.window.decorView); shows(feed, "Flu jabs in the canteen today") }
    }
}
