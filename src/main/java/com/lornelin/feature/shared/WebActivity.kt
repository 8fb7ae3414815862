/*
 * Displays a web page in a WebView, with the intent's link as the toolbar subtitle and the page's
 * own title as the toolbar title. Loading progress fills a progress bar, which is hidden at 100.
 * Navigations go through handleUrl, and downloads are handed to another app through ACTION_VIEW.
 * The companion builds the intents; getSupportIntent also enables a menu item that opens
 * SupportActivity with the given user.
 */
package com.lornelin.feature.shared

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.lornelin.WebViewBinding2
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.support.SupportActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.handleUrl
import com.lornelin.util.extensions.setToolbarAsActionBar

class WebActivity : InjectableRyaltoActivity() {

    /**
     * Set in onCreate, so getSnackbarAnchor must not run before then.
     */
    private lateinit var binding: WebViewBinding2

    override fun onSupportNavigateUp(): Boolean {
        // Up closes this screen instead of navigating to a parent activity.
        finish()
        return true
    }

    override fun getSnackbarAnchor() = binding.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web_view)

        setToolbarAsActionBar(binding.toolbar, false, true)
        // Shows the raw link, or nothing when the extra is absent.
        binding.toolbar.subtitle = intent.getStringExtra(EXTRA_CONTENT_LINK)

        binding.webView.settings.apply {
            // JavaScript is enabled for every page loaded here, which is why the lint warning is
            // suppressed.
            javaScriptEnabled = true
        }

        binding.webView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // This is the only place the bar is hidden; nothing here shows it again for later
                // navigations.
                if (newProgress == 100) {
                    binding.progressBar.hide()
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each title the page reports replaces the toolbar title.
                binding.toolbar.title = title
            }
        }

        binding.webView.webViewClient = WebPageClient()

        // Only the URL is used. User agent, content disposition, MIME type and length are ignored,
        // and the URL goes to whichever app handles ACTION_VIEW.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        // Without the extra nothing is loaded, and the page stays blank.
        intent.getStringExtra(EXTRA_CONTENT_LINK)?.let { link ->
            binding.webView.loadUrl(link)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.web_view, menu)
        // The support item is hidden unless the extra is true; the default is false.
        menu.findItem(R.id.support).isVisible = intent.getBooleanExtra(EXTRA_SUPPORT_VISIBLE, false)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.support -> {
                // USER is only set by getSupportIntent, the same intent that makes this item
                // visible.
                startActivity(SupportActivity.IntentArgs.createIntent(
                        this,
                        intent.getParcelableExtra(USER)))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    inner class WebPageClient : WebViewClient() {

        /**
         * A null request yields the string "null", because toString is called on the nullable Uri.
         * The default WebViewClient decision is passed as the lambda.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrl(this@WebActivity, request?.url.toString(), true) {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        /**
         * The string-URL overload, routed through the same handleUrl call so both callback forms
         * behave alike.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return handleUrl(this@WebActivity, url, true) {
                super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    companion object {

        private const val USER = "user"
        private const val EXTRA_CONTENT_LINK = "contentLink"
        private const val EXTRA_SUPPORT_VISIBLE = "supportVisible"

        /**
         * The support menu item stays hidden for intents built here.
         */
        fun createIntent(context: Context, contentLink: String): Intent {
            return Intent(context, WebActivity::class.java)
                    .putExtra(EXTRA_CONTENT_LINK, contentLink)
        }

        /**
         * Same link as createIntent, plus the support menu item and the user passed on to
         * SupportActivity.
         */
        fun getSupportIntent(context: Context, contentLink: String, user: User): Intent {
            return createIntent(context, contentLink)
                    .putExtra(EXTRA_SUPPORT_VISIBLE, true)
                    .putExtra(USER, user)
        }
    }
}
