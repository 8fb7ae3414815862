/*
 * These Robolectric tests drive the chat screens the way a user does: they sign in with AppFlow,
 * reach a screen, tap or type on its views, and then poll with AppFlow.waitUntil until the UI or
 * the StandIns backend and pubNub records show the effect. The tests cover per-conversation unread
 * counts, conversation search, sending text, photos and videos, starting a private chat, the
 * announcement feed, recreating the contact picker, and opening screens from push notifications.
 * The private helpers depend on call order. layout must run before any
 * findViewHolderForAdapterPosition lookup, because the RecyclerView binds holders only for rows
 * laid out within the measured screen.
 */
package com.lornelin.feature.home.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.chat.detail.ChatDetailActivity
import com.lornelin.feature.home.chat.list.search.ConversationSearchActivity
import com.lornelin.rightnurse.R
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.MimeTypeMap
import android.widget.EditText
import com.google.firebase.messaging.RemoteMessage
import com.lornelin.component.notification.NotificationMessagingService
import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity
import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity
import com.lornelin.feature.home.chat.detail.AttachmentChooserBottomSheet
import com.lornelin.feature.home.chat.detail.imagepreview.ChatImagePreviewActivity
import com.lornelin.feature.home.chat.detail.videoplayer.ExoVideoPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import standin.StandIns
import testsupport.AppFlow

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * The helpers live in the companion so that other test classes can call them without creating
     * this one.
     */
    companion object {
        /** Signs in and opens Home's Messages tab (ChatGroupJobsTest starts there too). */
        fun messagesTab(email: String): HomeActivity {
            // The cast throws ClassCastException if the signed-in account lands on a screen other
            // than Home, so the test fails at this point.
            val home = AppFlow.start(email) as HomeActivity
            // Home builds its tabs and selects its first page once the user is loaded.
            AppFlow.waitUntil("Home's tabs") { home.findViewById<com.aurelhubert.ahbottomnavigation.AHBottomNavigation>(R.id.home_bottom_nav).itemsCount > 0 }
            // The Messages page id comes from HomePage through the activity's preferences manager
            // rather than from a fixed tab index.
            home.onTabSelected(HomePage.getMessagesPageId(home.sharedPreferencesManager), false)
            // Idling runs the page switch and any posted work before the activity is handed back.
            AppFlow.idle()
            return home
        }

        /** The texts of the visible text views under [view]. */
        fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
            // Only VISIBLE text views are collected. The recursion below still walks into hidden
            // groups, so a visible TextView under a GONE parent is still included.
            if (view is TextView && view.visibility == View.VISIBLE) into += view.text.toString()
            // The walk is depth-first in child order, so the texts appear top-down as the views
            // are nested.
            if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
            // The default argument gives each top-level call a fresh list, and the recursive calls
            // append to that same list.
            return into
        }
    }

    /**
     * This is a substring match, so the text "Nora" also matches a row that reads "Nora
     * Nightingale".
     */
    private fun shows(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    private fun layout(activity: Activity) {
        val root = activity.window.decorView
        // The root is measured at exactly 1080x1920 and laid out, so the lists create view holders
        // only for the rows that fit this size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Clicks the row at [position] of [list] as a user taps it. */
    private fun clickRow(activity: Activity, list: RecyclerView, position: Int) {
        // layout is repeated on every poll because rows that arrive between polls get holders only
        // after a new layout pass.
        AppFlow.waitUntil("row $position") { layout(activity); list.findViewHolderForAdapterPosition(position) != null }
        // The wait above has already found a holder at this position, so the `!!` relies on that.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppFlow.idle()
    }

    /** Opens the conversation list row that shows [title]. */
    private fun openConversation(home: HomeActivity, title: String): ChatDetailActivity {
        val list = home.findViewById<RecyclerView>(R.id.messages_conversations)
        AppFlow.waitUntil("conversation $title") { shows(home, title) }
        layout(home)
        // The search needs every row up to the match to be on screen: an off-screen holder makes
        // `!!` throw, and a missing title makes `first` throw NoSuchElementException.
        val row = (0 until list.adapter!!.itemCount).first { texts(list.findViewHolderForAdapterPosition(it)!!.itemView).any { t -> t.contains(title) } }
        clickRow(home, list, row)
        // follow returns the activity that the row tap started from home.
        return AppFlow.follow(home) as ChatDetailActivity
    }

    /** The unread count on the row that shows [title] ("" when it shows none). */
    private fun unread(home: HomeActivity, title: String): String {
        val list = home.findViewById<RecyclerView>(R.id.messages_conversations)
        layout(home)
        // Rows without a holder are skipped. "?" means the row was not found, which keeps a wait
        // for "" from passing when the row is missing.
        val row = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { texts(it).any { t -> t.contains(title) } } ?: return "?"
        return row.findViewById<TextView>(R.id.badge).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
    }

    @Test
    fun conversationListShowsEachRowsUnreadCount() {
        // This test stays on Home's first page, so the messages arrive while the list is not
        // shown.
        val home = AppFlow.start("doctor@example.org") as HomeActivity
        // ViewModelProvider returns the HomeViewModel already held in home's store; the factory is
        // used only when the store has none yet.
        val chat = androidx.lifecycle.ViewModelProvider(home.viewModelStore, androidx.lifecycle.ViewModelProvider.NewInstanceFactory())
            .get(com.lornelin.feature.home.HomeViewModel::class.java).chatManager
        // The messages are sent only after the chat manager reports both connected and ready.
        AppFlow.waitUntil("the chat connection") { chat.isConnected() && chat.isReady() }
        StandIns.backend().sendMessage("ch-nurse-doctor", "u-nurse", "Call me when you are free")
        StandIns.backend().sendMessage("ch-nurse-doctor", "u-nurse", "It is about bed 3")
        StandIns.backend().sendMessage("ch-team", "u-admin", "Team lunch on Thursday")
        val nav = home.findViewById<View>(R.id.home_bottom_nav)
        // Three messages are sent across two channels, and the test expects the bottom navigation
        // to show 2.
        AppFlow.waitUntil("the messages badge") { texts(nav).contains("2") }
        val messages = HomePage.getMessagesPageId(home.sharedPreferencesManager)
        home.onTabSelected(messages, false)
        // In the doctor's list, the ch-nurse-doctor row is titled "Nora" (2 unread) and the
        // ch-team row is "Cardiology team" (1 unread).
        AppFlow.waitUntil("each row's count") { unread(home, "Nora") == "2" && unread(home, "Cardiology team") == "1" }
        val opened = openConversation(home, "Nora")
        AppFlow.waitUntil("history") { shows(opened, "It is about bed 3") }
        opened.finish()
        // The tab is selected again, this time with true, after the detail screen is finished and
        // the user is back on the list.
        home.onTabSelected(messages, true)
        // Reading a conversation clears only its own count: Nora goes from 2 to "", while the team
        // row stays at 1.
        AppFlow.waitUntil("only the opened row cleared") { unread(home, "Nora") == "" && unread(home, "Cardiology team") == "1" }
        // With the list open, an arrival raises its row's count.
        StandIns.backend().sendMessage("ch-team", "u-admin", "Bring your badge")
        // A message that arrives while the list is shown raises the team count from 1 to 2, and
        // Nora stays cleared.
        AppFlow.waitUntil("the count raised") { unread(home, "Cardiology team") == "2" && unread(home, "Nora") == "" }
    }

    @Test
    fun searchFiltersConversations() {
        val home = messagesTab("nurse@example.org")
        AppFlow.waitUntil("conversations") { shows(home, "Cardiology team") }
        val search = home.findViewById<View>(R.id.home_fragment_container).let {
            // The search item is handed straight to the page fragment as a RoboMenuItem instead of
            // being tapped in a toolbar.
            home.supportFragmentManager.findFragmentById(R.id.home_fragment_container)!!
                .onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.messages_search))
            AppFlow.follow(home) as ConversationSearchActivity
        }
        val list = search.findViewById<RecyclerView>(R.id.conversations_recycler)
        // The test waits for at least three results so that the filter applies to a fully loaded
        // list.
        AppFlow.waitUntil("results") { (list.adapter?.itemCount ?: 0) >= 3 }
        search.findViewById<android.widget.EditText>(R.id.search_input).setText("cardio")
        AppFlow.idle()
        // "cardio" leaves exactly one result, "Cardiology team", so the test expects the search to
        // ignore case.
        assertEquals(1, list.adapter!!.itemCount)
        clickRow(search, list, 0)
        // Only the class of the started intent is checked; the started activity is never created.
        assertEquals(ChatDetailActivity::class.java.name, Shadows.shadowOf(search).nextStartedActivity.component!!.className)
    }

    @Test
    fun openConversationReadHistoryAndSendText() {
        val home = messagesTab("nurse@example.org")
        // In the nurse's list, the doctor conversation is titled "Derek".
        val chat = openConversation(home, "Derek")
        AppFlow.waitUntil("history") { shows(chat, "Are you on the early shift tomorrow?") && shows(chat, "Yes, see you there") }
        val input = chat.findViewById<android.widget.EditText>(R.id.message_input)
        val send = chat.findViewById<View>(R.id.send_image)
        input.setText("Running ten minutes late")
        AppFlow.idle()
        // The send button must be enabled once there is text in the input.
        assertTrue(send.isEnabled)
        send.performClick()
        AppFlow.waitUntil("message published") {
            // The text has to reach the channel's pubNub history before the test checks the screen
            // and the cleared input.
            StandIns.pubNub().history("ch-nurse-doctor").any { it.payload.toString().contains("Running ten minutes late") }
        }
        AppFlow.waitUntil("message shown") { shows(chat, "Running ten minutes late") }
        assertEquals("", input.text.toString())
    }

    /** Lets [ms] of time pass on the main looper (debounced searches, delayed posts). */
    private fun passTime(ms: Long) = Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the first view of type T in the order testsupport.Views.all yields. The type is
     * reified so that T's class is available at runtime.
     */
    private inline fun <reified T : View> first(view: View): T? = testsupport.Views.all(view, T::class.java).firstOrNull()

    /** The position of the first row of [list] that shows [text]. */
    private fun rowWith(activity: Activity, list: RecyclerView, text: String): Int {
        layout(activity)
        // A row with no holder counts as no match, and if no row matches at all, `first` throws
        // NoSuchElementException.
        return (0 until list.adapter!!.itemCount).first { p ->
            list.findViewHolderForAdapterPosition(p)?.itemView?.let { texts(it).any { t -> t.contains(text) } } == true
        }
    }

    /** Picks [file] in the gallery from the conversation's attach menu, as the user does. */
    private fun attachFromGallery(chat: ChatDetailActivity, file: File) {
        // The test waits for the history to load before it opens the attach menu.
        AppFlow.waitUntil("conversation loaded") { shows(chat, "Yes, see you there") }
        chat.onOptionsItemSelected(RoboMenuItem(R.id.chat_attach))
        AppFlow.idle()
        // The chooser is looked up by its fragment tag.
        val sheet = chat.supportFragmentManager.findFragmentByTag("chatAttachmentChooser") as AttachmentChooserBottomSheet
        // Tapping right_container must start an ACTION_GET_CONTENT request, which is checked next.
        sheet.dialog!!.findViewById<View>(R.id.right_container).performClick()
        AppFlow.idle()
        val gallery = Shadows.shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        // The file uri is delivered as the result of that request, the way a picker would return
        // it.
        Shadows.shadowOf(chat).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        AppFlow.idle()
    }

    private fun png(name: String): File = File(AppFlow.app().cacheDir, name).also {
        // Writes a 640x480 RGB PNG into the app cache using desktop ImageIO, since the test runs
        // on the JVM.
        ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", it)
    }

    private fun sendAttachment(file: File): ChatDetailActivity {
        // Extensions are registered in the MimeTypeMap shadow so that lookups by extension resolve
        // for .png and .mp4 files.
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        Shadows.shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4")
        val chat = openConversation(messagesTab("nurse@example.org"), "Derek")
        attachFromGallery(chat, file)
        // The send button becomes enabled once the attachment is ready.
        AppFlow.waitUntil("attachment ready") { chat.findViewById<View>(R.id.send_image).isEnabled }
        chat.findViewById<View>(R.id.send_image).performClick()
        // This returns without waiting for the publish; the callers poll the pubNub history
        // themselves.
        return chat
    }

    @Test
    fun sendPhotoAndViewItFullScreen() {
        val chat = sendAttachment(png("ward.png"))
        AppFlow.waitUntil("photo published") {
            StandIns.pubNub().history("ch-nurse-doctor").any { it.payload.asJsonObject["type"].asString == "image_attachment" }
        }
        // The last history entry is the photo, and its inner payload must contain a /files/att-
        // path.
        val entry = StandIns.pubNub().history("ch-nurse-doctor").last().payload.asJsonObject
        assertTrue(entry["payload"].toString().contains("/files/att-"))
        val list = chat.findViewById<RecyclerView>(R.id.recycler_view)
        // cell_image exists only after a layout pass binds the photo row, so layout runs inside
        // the wait.
        AppFlow.waitUntil("photo shown") { layout(chat); chat.window.decorView.findViewById<View>(R.id.cell_image) != null }
        chat.window.decorView.findViewById<View>(R.id.cell_image).performClick()
        val preview = AppFlow.follow(chat) as ChatImagePreviewActivity
        assertNotNull(preview.findViewById<View>(R.id.image))
        // The count is at least three: the two history messages plus the photo.
        assertTrue(list.adapter!!.itemCount >= 3)
    }

    @Test
    fun sendVideoAndPlayIt() {
        // The content is 2048 bytes, each index truncated to a byte. The .mp4 extension, mapped to
        // video/mp4 in sendAttachment, is what goes with the type check below.
        val video = File(AppFlow.app().cacheDir, "round.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val chat = sendAttachment(video)
        AppFlow.waitUntil("video published") {
            StandIns.pubNub().history("ch-nurse-doctor").any { it.payload.asJsonObject["type"].asString == "video_attachment" }
        }
        AppFlow.waitUntil("video shown") { layout(chat); chat.window.decorView.findViewById<View>(R.id.play_icon) != null }
        (chat.window.decorView.findViewById<View>(R.id.play_icon).parent as View).findViewById<View>(R.id.cell_image).performClick()
        val player = AppFlow.follow(chat) as ExoVideoPlayerActivity
        assertNotNull(player.findViewById<View>(R.id.player_view))
    }

    @Test
    fun startPrivateChatFromContactPicker() {
        val home = messagesTab("nurse@example.org")
        // The test treats new_conversation becoming visible as the sign that the chat is
        // connected.
        AppFlow.waitUntil("chat connected") { home.findViewById<View>(R.id.new_conversation)?.visibility == View.VISIBLE }
        home.findViewById<View>(R.id.new_conversation).performClick()
        AppFlow.idle()
        val picker = AppFlow.follow(home) as ChatContactsPickerActivity
        val list = picker.findViewById<RecyclerView>(R.id.chat_users)
        // The picker starts with the user's own kind of colleague: the trust's other nurses.
        AppFlow.waitUntil("contacts") { layout(picker); shows(picker, "Ian Newcomer") }
        val fragment = picker.supportFragmentManager.findFragmentById(R.id.container)!!
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.search))
        // After the search item is selected, the search field is the first EditText in the
        // fragment's view.
        val search = first<EditText>(fragment.requireView())!!
        // A search combines with the filter: the doctor is not found among nurses.
        search.setText("Derek")
        // Time is advanced 500 ms on the main looper so that delayed search work can run.
        passTime(500)
        // Both conditions must hold: the empty-result message is shown and the nurse's row is
        // gone.
        AppFlow.waitUntil("no match") { layout(picker); shows(picker, "No contacts match") && !shows(picker, "Ian Newcomer") }
        search.setText("Ian")
        passTime(500)
        AppFlow.waitUntil("search results") { layout(picker); shows(picker, "Ian Newcomer") }
        clickRow(picker, list, rowWith(picker, list, "Ian Newcomer"))
        // This polls until the picker has started an activity, then follows it.
        AppFlow.waitUntil("conversation opened") { Shadows.shadowOf(picker).peekNextStartedActivity() != null }
        val chat = AppFlow.follow(picker) as ChatDetailActivity
        // Either an enabled send button or "Ian" in the title counts as the chat being open.
        AppFlow.waitUntil("private chat open") { chat.findViewById<View>(R.id.send_image).isEnabled || chat.title.toString().contains("Ian") }
        // The backend must now hold a private channel whose participant ids include both
        // u-incomplete and u-nurse.
        assertTrue(StandIns.backend().col("channels").any { c ->
            c["channel_type"].asString == "private" && c["participant_ids"].toString().let { it.contains("u-incomplete") && it.contains("u-nurse") }
        })
    }

    @Test
    fun readAnnouncementFeed() {
        val home = messagesTab("nurse@example.org")
        val list = home.findViewById<RecyclerView>(R.id.messages_conversations)
        // The test waits for at least three rows before it looks for the Announcements row.
        AppFlow.waitUntil("conversations") { (list.adapter?.itemCount ?: 0) >= 3 }
        clickRow(home, list, rowWith(home, list, "Announcements"))
        val feed = AppFlow.follow(home) as AnnouncementsActivity
        try {
            AppFlow.waitUntil("announcement") { layout(feed); shows(feed, "The staff car park is closed on Friday") }
        } catch (e: AssertionError) {
            throw AssertionError("feed shows " + texts(feed.window.decorView) + ", rows " + feed.findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount, e)
        }
    }

    /** The contact picker turned (recreated) shows its restored list only, not a second one over it. */
    @Test
    fun contactPickerShowsOneListAfterATurn() {
        val home = messagesTab("nurse@example.org")
        AppFlow.waitUntil("chat connected") { home.findViewById<View>(R.id.new_conversation)?.visibility == View.VISIBLE }
        home.findViewById<View>(R.id.new_conversation).performClick()
        AppFlow.idle()
        // The picker is built straight from home's started intent. setup creates and resumes it,
        // and recreate tears it down and rebuilds it the way a screen turn does.
        val picker = Robolectric.buildActivity(ChatContactsPickerActivity::class.java, Shadows.shadowOf(home).nextStartedActivity).setup().recreate()
        AppFlow.idle()
        // A second fragment added to the container on recreation would make this count 2.
        assertEquals(1, picker.get().supportFragmentManager.fragments.count { it.id == R.id.container })
    }

    /** Hands the push of [channel]'s first entry to the messaging service and returns what tapping its notification opens. */
    private fun pushTap(home: HomeActivity, channel: String): Intent {
        // The push fields come from pn_gcm.data in the first entry of the channel's history.
        val push = StandIns.pubNub().history(channel).first().payload.asJsonObject["pn_gcm"].asJsonObject["data"].asJsonObject
        // Each data field is copied as a string; asString throws if a value is not a JSON
        // primitive.
        val message = RemoteMessage.Builder("device").apply { push.entrySet().forEach { (k, v) -> addData(k, v.asString) } }.build()
        // The messaging service is created on its own and receives the message directly.
        Robolectric.buildService(NotificationMessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = Shadows.shadowOf(home.getSystemService(android.app.NotificationManager::class.java))
        // The test expects the notification to be posted with the id channel.hashCode().
        AppFlow.waitUntil("notification") { notifications.getNotification(channel.hashCode()) != null }
        // The last intent saved in the notification's PendingIntent is what a tap would launch.
        return Shadows.shadowOf(notifications.getNotification(channel.hashCode()).contentIntent).savedIntents.last()
    }

    @Test
    fun chatPushOpensTheConversation() {
        // The app is only started, with no tab switch, so the push arrives away from the Messages
        // page.
        val home = AppFlow.start("nurse@example.org") as HomeActivity
        val tap = pushTap(home, "ch-nurse-doctor")
        val chat = AppFlow.open(tap) as ChatDetailActivity
        // The tapped intent itself must name ChatDetailActivity.
        assertEquals(ChatDetailActivity::class.java.name, tap.component!!.className)
        AppFlow.waitUntil("history") { shows(chat, "Are you on the early shift tomorrow?") }
        // An announcement's push opens the announcements.
        val feed = AppFlow.open(pushTap(home, "inbox-u-nurse")) as AnnouncementsActivity
        AppFlow.waitUntil("announcement") { layout(feed); shows(feed, "The staff car park is closed on Friday") }
    }
}
