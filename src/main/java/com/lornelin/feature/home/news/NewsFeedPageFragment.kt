package com.lornelin.feature.home.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.lornelin.NewsFeedBinding
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.core.data.repository.news.ArticleListType
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.news.list.ArticleListFragment
import com.lornelin.feature.home.news.search.NewsFeedSearchActivity
import com.lornelin.feature.home.news.shared.asArticleListType
import com.lornelin.feature.shared.listeners.TabSelectionListener
import com.lornelin.locale.UserPreferences
import com.lornelin.rightnurse.R

/**
 * The News tab: one article list per [ArticleListType] in a view pager, with the search in the
 * toolbar. Showing the page marks the news read.
 */
class NewsFeedPageFragment : HomeFragment() {

    lateinit var analyticsTracker: AnalyticsTracker

    lateinit var userPreferences: UserPreferences

    lateinit var unreadBadgeCounts: UnreadBadgeCounts

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: NewsFeedBinding? = null

    private lateinit var viewModel: NewsViewModel

    override fun getToolbar(): Toolbar? = binding?.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<NewsFeedBinding>(inflater, R.layout.news_feed_page_fragment, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        host?.setTitle(getString(R.string.home_news))
        binding.setNewsFeed(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        val titles = resources.getStringArray(R.array.news_feed_tabs)
        binding.viewPager.adapter = NewsPagerAdapter(titles, childFragmentManager)
        binding.viewPager.offscreenPageLimit = titles.size
        // -1 (set by the home screen on start) opens the first tab.
        binding.viewPager.currentItem = userPreferences.lastSelectedNewsFeedTab.coerceIn(0, titles.size - 1)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val listType = tab.position.asArticleListType
                userPreferences.lastSelectedNewsFeedTab = tab.position
                analyticsTracker.trackNewsListTab(listType)
                viewModel.tabEvents.value = NewsViewModel.TabEvent.UpdateTab(listType)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                viewModel.tabEvents.value = NewsViewModel.TabEvent.ForceLoadTab(tab.position.asArticleListType)
            }
        })

        // An empty organisation feed moves the reader on to the professional news.
        viewModel.refreshRequests.observe(viewLifecycleOwner, Observer { hasContent ->
            if (hasContent == false && binding.viewPager.currentItem == ArticleListType.MY_ORGANIZATION.ordinal) {
                binding.viewPager.currentItem = ArticleListType.PROFESSIONAL.ordinal
            }
        })
    }

    override fun onResume() {
        super.onResume()
        unreadBadgeCounts.markAllRead()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.news_feed, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.news_feed_search -> {
            startActivity(Intent(requireContext(), NewsFeedSearchActivity::class.java))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun refreshContent() {
        val binding = this.binding ?: return
        binding.appBar.setExpanded(true)
        viewModel.tabEvents.value = NewsViewModel.TabEvent.ForceLoadTab(binding.viewPager.currentItem.asArticleListType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private class NewsPagerAdapter(
        private val titles: Array<String>,
        fragmentManager: FragmentManager
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment = ArticleListFragment.newInstance(position.asArticleListType)

        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
