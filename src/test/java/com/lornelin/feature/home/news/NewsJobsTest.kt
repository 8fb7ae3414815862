package com.lornelin.feature.home.news

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.chat.share.ArticleShareActivity
import com.lornelin.feature.home.news.comments.ArticleCommentListActivity
import com.lornelin.feature.home.news.detail.ArticleDetailActivity
import com.lornelin.feature.home.news.detail.ArticleSectionType
import com.lornelin.feature.home.news.shared.ArticleFeedAdapter
import com.lornelin.feature.home.news.list.ArticleListFragment
import com.lornelin.feature.home.news.search.NewsFeedSearchActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.StandIns
import testsupport.AppFlow
import testsupport.Views
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The news feed (read, bookmark, detail, comments, search, share) and the News tab's badge. */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {

    private val welcome = "Welcome to North Health Trust"
    private val rcn = "RCN members meeting"
    private val sepsis = "Recognising sepsis early"

    private lateinit var home: HomeActivity

    /** Signs [email] in, starts the app and returns the News tab's page (the first tab of nurses). */
    private fun newsTab(email: String): NewsFeedPageFragment {
        home = AppFlow.start(email) as HomeActivity
        AppFlow.waitUntil("news page") { home.supportFragmentManager.fragments.any { it is NewsFeedPageFragment && it.view != null } }
        return home.supportFragmentManager.fragments.first { it is NewsFeedPageFragment } as NewsFeedPageFragment
    }

    /**
     * Taps the tab labelled [label], as a user does, and returns the list it shows. A tab already
     * on screen is not tapped: tapping it again reloads its list, and that reload could land after
     * what the test does next.
     */
    private fun tab(page: NewsFeedPageFragment, label: String): ArticleListFragment {
        val tabs = page.requireView().findViewById<TabLayout>(R.id.tab_layout)
        if (tabs.getTabAt(tabs.selectedTabPosition)?.text?.toString() != label) Views.clickText(tabs, label)
        val shown = { page.childFragmentManager.fragments.filterIsInstance<ArticleListFragment>().singleOrNull { it.isResumed } }
        AppFlow.waitUntil(label) { shown() != null }
        return shown()!!
    }

    private fun shows(root: View, text: String) = Views.findText(root, text) != null

    /** The row of [list] that shows [title], once the list shows it. */
    private fun row(list: View, title: String): View {
        val recycler = list.findViewById<RecyclerView>(R.id.recycler) ?: list as RecyclerView
        AppFlow.waitUntil(title) { shows(recycler, title) }
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { shows(it, title) }
    }

    private fun favourites(userId: String): List<String> =
        StandIns.read { b -> (b.find("users", userId).get("favorite_post_ids") as? JsonArray)?.map { it.asString }.orEmpty() }

    /** A date as the news feed gives it. */
    private fun iso(millis: Long) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    private fun snackbar(activity: Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    @Test
    fun readsTheNewsFeedTabs() {
        val page = newsTab("nurse@example.org")
        // My organisation: the trust's and the nurse's membership's news, not the professional ones.
        val organisation = tab(page, "My organisation").requireView()
        row(organisation, welcome)
        row(organisation, rcn)
        assertFalse(shows(organisation, sepsis))
        row(tab(page, "Professional").requireView(), sepsis)
        // Favourites: none yet, so its empty state tells how to add some.
        val favourites = tab(page, "Favourites").requireView()
        AppFlow.waitUntil("favourites empty state") { shows(favourites, home.getString(R.string.news_feed_favourite_empty_label)) }
    }

    /** The feed comes ten articles a page; the next page follows on at the end of the list. */
    @Test
    fun pagesThroughTheFeed() {
        for (i in 1..11) StandIns.backend().col("posts").add(JsonObject().apply {
            addProperty("id", "p-archive-$i"); addProperty("title", "Archive $i"); addProperty("description", "Older news")
            addProperty("url", StandIns.apiUrl() + "posts/p-archive-$i"); addProperty("published", "2026-01-%02dT09:00:00+0000".format(30 - i))
            addProperty("restricted_sharing", false); addProperty("trust_id", "t-north"); add("author", JsonObject().apply { addProperty("name", "Archive") })
        })
        val list = tab(newsTab("nurse@example.org"), "My organisation").requireView().findViewById<RecyclerView>(R.id.recycler)
        val adapter = list.adapter as ArticleFeedAdapter
        val ids = { (0 until adapter.itemCount).mapNotNull { runCatching { adapter.getItem(it).id }.getOrNull() } }
        AppFlow.waitUntil("the first page") { ids().size == 10 }
        // The reader scrolls to the end of the first page.
        list.scrollBy(0, 100_000)
        AppFlow.waitUntil("the second page") { ids().size == 13 }
        assertEquals(listOf("p-welcome", "p-rcn") + (1..11).map { "p-archive-$it" }, ids())
        list.scrollToPosition(12)
        row(list, "Archive 11")
    }

    /** Tapping the News tab again reloads the tab on screen, so news published meanwhile shows at the top. */
    @Test
    fun reselectingTheNewsTabReloadsTheFeed() {
        val organisation = tab(newsTab("nurse@example.org"), "My organisation").requireView()
        row(organisation, welcome)
        StandIns.backend().col("posts").add(JsonObject().apply {
            addProperty("id", "p-late"); addProperty("title", "Flu clinic dates"); addProperty("description", "Book a slot")
            addProperty("url", StandIns.apiUrl() + "posts/p-late"); addProperty("published", iso(System.currentTimeMillis()))
            addProperty("restricted_sharing", false); addProperty("trust_id", "t-north"); add("author", JsonObject().apply { addProperty("name", "Occupational health") })
        })
        val nav = home.findViewById<AHBottomNavigation>(R.id.home_bottom_nav)
        nav.setCurrentItem(nav.currentItem)
        row(organisation, "Flu clinic dates")
    }

    @Test
    fun bookmarksAndUnbookmarksAnArticle() {
        val page = newsTab("nurse@example.org")
        val organisation = tab(page, "My organisation").requireView()
        row(organisation, welcome).findViewById<View>(R.id.bookmark).performClick()
        AppFlow.waitUntil("the bookmark stored") { favourites("u-nurse") == listOf("p-welcome") }
        row(tab(page, "Favourites").requireView(), welcome)

        tab(page, "My organisation")
        row(organisation, welcome).findViewById<View>(R.id.bookmark).performClick()
        AppFlow.waitUntil("the bookmark removed") { favourites("u-nurse").isEmpty() }
    }

    @Test
    fun readsAnArticleThenTheNextOne() {
        val page = newsTab("nurse@example.org")
        row(tab(page, "My organisation").requireView(), welcome).performClick()
        val detail = AppFlow.follow(home) as ArticleDetailActivity
        assertEquals(welcome, detail.title)
        assertTrue(shadowOf(detail.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl.endsWith("posts/p-welcome"))
        // The next article of the section is offered below it.
        AppFlow.waitUntil("the next article") { shows(detail.window.decorView, rcn) }
        detail.findViewById<View>(R.id.next_article).performClick()
        assertTrue(detail.isFinishing)
        val next = AppFlow.follow(detail) as ArticleDetailActivity
        assertEquals(rcn, next.title)
    }

    /** An article opened by id (as from a notification) offers the next one of its section too. */
    @Test
    fun articleOpenedByIdOffersTheNextOne() {
        home = AppFlow.start("nurse@example.org") as HomeActivity
        val detail = AppFlow.open(ArticleDetailActivity.createIntent(home, "p-welcome", ArticleSectionType.NOTIFICATION))
        AppFlow.waitUntil("the next article") { shows(detail.window.decorView, rcn) }
    }

    @Test
    fun readsAndWritesComments() {
        val page = newsTab("nurse@example.org")
        row(tab(page, "My organisation").requireView(), welcome).findViewById<View>(R.id.comment_count).performClick()
        val comments = AppFlow.follow(home) as ArticleCommentListActivity
        val list = comments.findViewById<RecyclerView>(R.id.recycler)
        row(list, "Great news")
        row(list, "Thanks for sharing")

        val send = comments.findViewById<View>(R.id.send_button)
        assertFalse("no text, no sending", send.isClickable)
        comments.findViewById<EditText>(R.id.message_input).setText("  See you at the open day ")
        AppFlow.idle()
        assertTrue(send.isClickable)
        send.performClick()
        AppFlow.waitUntil("the comment stored") {
            StandIns.read { b -> b.col("comments").any { it.get("body").asString == "See you at the open day" && it.get("user_id").asString == "u-nurse" } }
        }
        row(list, "See you at the open day")
        assertEquals("", comments.findViewById<EditText>(R.id.message_input).text.toString())
    }

    @Test
    fun searchesTheNews() {
        val page = newsTab("nurse@example.org")
        page.onOptionsItemSelected(RoboMenuItem(R.id.news_feed_search))
        val search = AppFlow.follow(home) as NewsFeedSearchActivity
        search.findViewById<EditText>(R.id.search_query).setText("sepsis")
        val results = search.findViewById<RecyclerView>(R.id.articles)
        row(results, sepsis)
        assertFalse(shows(results, welcome))
    }

    /** What is done on an article's page (a bookmark, comments written) comes back to the screens below it. */
    @Test
    fun bookmarkAndCommentsFromTheArticlePageReachTheListBelow() {
        val page = newsTab("nurse@example.org")
        page.onOptionsItemSelected(RoboMenuItem(R.id.news_feed_search))
        val search = AppFlow.follow(home) as NewsFeedSearchActivity
        search.findViewById<EditText>(R.id.search_query).setText("sepsis")
        val results = search.findViewById<RecyclerView>(R.id.articles)
        row(results, sepsis).performClick()
        val toDetail = shadowOf(search).nextStartedActivityForResult
        val detail = AppFlow.open(toDetail.intent) as ArticleDetailActivity

        detail.onOptionsItemSelected(RoboMenuItem(R.id.article_bookmark))
        AppFlow.waitUntil("the bookmark stored") { favourites("u-nurse") == listOf("p-sepsis") }

        val commentsButton = detail.findViewById<TextView>(R.id.comments_button)
        assertEquals(detail.getString(R.string.news_feed_be_the_first_to_comment), commentsButton.text.toString())
        commentsButton.performClick()
        val toComments = shadowOf(detail).nextStartedActivityForResult
        val comments = AppFlow.open(toComments.intent) as ArticleCommentListActivity
        comments.findViewById<EditText>(R.id.message_input).setText("Useful, thanks")
        AppFlow.idle()
        comments.findViewById<View>(R.id.send_button).performClick()
        AppFlow.waitUntil("the comment stored") { StandIns.read { b -> b.col("comments").any { it.get("post_id").asString == "p-sepsis" } } }
        // The screen counts the comment once the server's answer reaches it (the input is cleared then).
        AppFlow.waitUntil("the comment sent") { comments.findViewById<EditText>(R.id.message_input).text.isEmpty() }
        comments.finish()
        shadowOf(detail).receiveResult(toComments.intent, shadowOf(comments).resultCode, shadowOf(comments).resultIntent)
        // The binding redraws on the next frame.
        val oneComment = detail.resources.getQuantityString(R.plurals.news_feed_article_comments, 1, 1)
        AppFlow.waitUntil(oneComment) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); commentsButton.text.toString() == oneComment }

        detail.finish()
        shadowOf(search).receiveResult(toDetail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        AppFlow.idle()
        val item = (results.adapter as ArticleFeedAdapter).getItem(0)
        assertTrue(item.isBookmarked)
        assertEquals(1, item.commentsCount)
        AppFlow.waitUntil("the list's comment count") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            row(results, sepsis).findViewById<TextView>(R.id.comment_count).text.toString() == "1"
        }
    }

    @Test
    fun sharesAnArticleToAnotherAppOrAChat() {
        val page = newsTab("nurse@example.org")
        val list = tab(page, "My organisation")

        fun openSheet(): View {
            row(list.requireView(), welcome).findViewById<View>(R.id.share).performClick()
            AppFlow.idle()
            val sheet = list.childFragmentManager.findFragmentByTag("ArticleShareTagFromArticleListTag") as DialogFragment
            return sheet.requireDialog().window!!.decorView
        }

        // To another app: the share sheet of the system with the article's link.
        Views.clickText(openSheet(), home.getString(R.string.settings_share))
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("posts/p-welcome"))

        // Into chats: the forward screen of the chat part, given the article.
        AppFlow.idle()
        Views.clickText(openSheet(), home.getString(R.string.chat))
        val forward = shadowOf(home).nextStartedActivity
        assertEquals(ArticleShareActivity::class.java.name, forward.component!!.className)
        assertTrue(forward.extras!!.keySet().any { forward.extras!!.get(it) == "p-welcome" })
    }

    @Test
    fun newsTabBadgeCountsUnreadArticles() {
        // A trust article published after the app started (the feed's dates have whole seconds).
        val published = iso(System.currentTimeMillis() + 60_000)
        StandIns.backend().col("posts").add(JsonObject().apply {
            addProperty("id", "p-new"); addProperty("title", "Car park closed on Sunday"); addProperty("description", "Resurfacing")
            addProperty("url", "~/posts/p-new"); addProperty("published", published); addProperty("restricted_sharing", false)
            addProperty("trust_id", "t-north"); add("author", JsonObject().apply { addProperty("name", "Estates") })
        })
        // The bank admin's first tab is the directory; the News tab is the second.
        home = AppFlow.start("admin@example.org") as HomeActivity
        val nav = home.findViewById<AHBottomNavigation>(R.id.home_bottom_nav)
        AppFlow.waitUntil("the badge") { shows(nav, "1") }
        nav.setCurrentItem(1)
        AppFlow.waitUntil("news page") { home.supportFragmentManager.fragments.any { it is NewsFeedPageFragment && it.isResumed } }
        AppFlow.waitUntil("the badge cleared") { !shows(nav, "1") }
    }

    /** The rules of the jobs above: a failed bookmark or comment is undone and told; a missing article. */
    @Test
    fun failedBookmarkAndCommentAreToldAndUndone() {
        val page = newsTab("nurse@example.org")
        val organisation = tab(page, "My organisation").requireView()
        row(organisation, welcome).findViewById<View>(R.id.comment_count).performClick()
        val comments = AppFlow.follow(home) as ArticleCommentListActivity
        row(comments.findViewById(R.id.recycler), "Great news")

        // The article is withdrawn on the server while the reader has it on screen.
        StandIns.backend().col("posts").removeIf { it.get("id").asString == "p-welcome" }

        comments.findViewById<EditText>(R.id.message_input).setText("Too late")
        AppFlow.idle()
        comments.findViewById<View>(R.id.send_button).performClick()
        AppFlow.waitUntil("the comment error") { snackbar(comments) != null }
        assertEquals("Too late", comments.findViewById<EditText>(R.id.message_input).text.toString())
        assertTrue(StandIns.backend().col("comments").none { it.get("body").asString == "Too late" })

        val bookmark = row(organisation, welcome).findViewById<View>(R.id.bookmark)
        bookmark.performClick()
        AppFlow.waitUntil("the bookmark error") { snackbar(home) != null }
        assertTrue(favourites("u-nurse").isEmpty())
        val item = (organisation.findViewById<RecyclerView>(R.id.recycler).adapter as ArticleFeedAdapter)
            .getItem(0)
        assertEquals("p-welcome", item.id)
        assertFalse("the bookmark is undone", item.isBookmarked)
    }

    /** An article opened by id (as from a notification) that cannot be shown: the error, and help for what the app cannot read. */
    @Test
    fun articleThatCannotBeShownOffersRetryOrSupport() {
        home = AppFlow.start("nurse@example.org") as HomeActivity
        // No longer on the server: its message, not an empty page.
        val gone = AppFlow.open(ArticleDetailActivity.createIntent(home, "p-gone", ArticleSectionType.NOTIFICATION))
        AppFlow.waitUntil("the not-found state") { shows(gone.window.decorView, "No such item in posts: p-gone") }

        // An article the app cannot read (its author is not an object): the reader may contact support.
        StandIns.backend().col("posts").add(JsonObject().apply {
            addProperty("id", "p-odd"); addProperty("title", "Odd"); addProperty("published", "2026-01-01T00:00:00+0000"); addProperty("author", "Someone")
        })
        val odd = AppFlow.open(ArticleDetailActivity.createIntent(home, "p-odd", ArticleSectionType.NOTIFICATION))
        val help = home.getString(R.string.need_help)
        AppFlow.waitUntil("the help offer") { shows(odd.window.decorView, help) }
        Views.clickText(odd.window.decorView, help)
        AppFlow.waitUntil("the support screen") { shadowOf(odd).peekNextStartedActivity() != null }
        assertEquals(SupportActivity::class.java.name, shadowOf(odd).nextStartedActivity.component!!.className)
    }
}
