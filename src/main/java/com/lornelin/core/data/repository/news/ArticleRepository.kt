/*
 * Coordinates article reads and writes between a remote service wrapper and an in-memory
 * per-category cache, and pushes cache snapshots to one BehaviorProcessor per ArticleListType.
 * First-page fetches replace a category's cached list, and load-more calls append to it. Bookmark
 * changes and comment-count increments modify the cached data in place. After a fetch, a bookmark
 * change or an increment, the repository re-reads the cache and emits it, so subscribers receive a
 * copied list rather than the live one. Cache keys are the enum constant names, so both layers
 * must use ArticleListType.name consistently.
 */
package com.lornelin.core.data.repository.news

import com.lornelin.core.data.model.business.Article
import com.lornelin.data.api.services.PostApi
import com.lornelin.profile.DataObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import java.util.Collections

/**
 * Manages access to article data across multiple sources:
 *  • Remote source - article service calls
 *  • Memory source - In-memory cache for feed articles per category
 *
 * Per-category BehaviorProcessors emit updated article lists whenever data changes.
 */
class ArticleRepository(
    private val remoteSource: ArticleRemoteSource,
    private val memorySource: ArticleMemorySource
) {

    // One BehaviorProcessor per article category for reactive updates
    private val myOrganizationArticles = BehaviorProcessor.create<List<Article>>()
    private val professionalArticles   = BehaviorProcessor.create<List<Article>>()
    private val favouriteArticles      = BehaviorProcessor.create<List<Article>>()

    /** Bookmarks the article and refreshes all category streams. */
    fun bookmarkArticle(article: Article): Completable = remoteSource
        .bookmarkArticle(article.id)
        .doOnComplete {
            // The cached Article objects are flagged before the streams re-emit, so each category
            // holding this id shows the new state, and categories without it re-emit unchanged.
            memorySource.setBookmarked(article.id, true)
            ArticleListType.values().forEach { type ->
                getArticlesSubject(type).onNext(memorySource.getArticles(type.name))
            }
        }

    /**
     * This is a cache-first lookup across every cached category. The service is called only when
     * no cached article has this id, and a remote result is not stored in the cache.
     */
    fun getArticle(articleId: String): Single<Article> = memorySource
        .findArticle(articleId)?.let { Single.just(it) } ?: remoteSource.getArticle(articleId)

    /** Fetches trust-scoped articles, ten per page. */
    fun getTrustArticles(countryId: String?, offset: Int, trustId: String): Single<List<Article>> =
        remoteSource.getTrustArticles(countryId, trustId, 10, offset)

    /** Returns the [BehaviorProcessor] for the given [type]. */
    fun getArticlesSubject(type: ArticleListType): BehaviorProcessor<List<Article>> = when (type) {
        ArticleListType.MY_ORGANIZATION -> myOrganizationArticles
        ArticleListType.PROFESSIONAL    -> professionalArticles
        ArticleListType.FAVOURITE       -> favouriteArticles
    }

    /**
     * Reads only the cache, so it returns null when the category was never fetched or its last
     * fetch returned an empty list.
     */
    fun getMyOrganizationArticle(): Article? =
        memorySource.getFirstArticle(ArticleListType.MY_ORGANIZATION.name)

    fun getProfessionalArticle(): Article? =
        memorySource.getFirstArticle(ArticleListType.PROFESSIONAL.name)

    /** Fetches articles for [dataType], caches them, and notifies subscribers. */
    fun fetchArticlesForType(
        dataType: ArticleListType,
        limit: Int = 10,
        trustId: String,
        trustCodes: List<String>?,
        countryId: String,
        memberships: List<DataObject>?
    ): Single<List<Article>> = remoteSource
        .getArticlesForType(
            dataType, limit, 0, trustId, trustCodes, countryId,
            memberships.orEmpty().map { it.id }
        )
        .doOnSuccess { articles ->
            memorySource.setArticles(dataType.name, articles)
            // Emits the cache snapshot rather than the network result, so this emission matches
            // what bookmark and count updates emit later.
            getArticlesSubject(dataType).onNext(memorySource.getArticles(dataType.name))
        }
        .doOnError {
            // On failure the stream re-emits the previously cached list, or an empty list if none,
            // so observers still get a value. The error still propagates to the Single's
            // subscriber.
            getArticlesSubject(dataType).onNext(memorySource.getArticles(dataType.name))
        }

    /**
     * Unlike fetchArticlesForType, this uses a page size of 20 and neither caches nor emits. The
     * empty countryId is not read by the MY_ORGANIZATION branch of the remote source.
     */
    fun fetchMyOrganizationArticles(
        trustId: String, trustCodes: List<String>?, membershipIds: List<String>
    ): Single<List<Article>> = remoteSource.getArticlesForType(
        ArticleListType.MY_ORGANIZATION, 20, 0, trustId, trustCodes, "", membershipIds
    )

    /**
     * Like fetchMyOrganizationArticles, this bypasses the cache and the processors, so callers
     * must handle the result themselves.
     */
    fun fetchProfessionalArticles(
        trustId: String, trustCodes: List<String>?, membershipIds: List<String>, countryId: String
    ): Single<List<Article>> = remoteSource.getArticlesForType(
        ArticleListType.PROFESSIONAL, 20, 0, trustId, trustCodes, countryId, membershipIds
    )

    /** Appends additional pages of articles to the cached list for [dataType]. */
    fun loadMoreArticles(
        dataType: ArticleListType, limit: Int, offset: Int, trustId: String,
        trustCodes: List<String>?, countryId: String, memberships: List<DataObject>?
    ): Single<List<Article>> = remoteSource
        .getArticlesForType(
            dataType, limit, offset, trustId, trustCodes, countryId,
            memberships.orEmpty().map { it.id }
        )
        .doOnSuccess { articles ->
            memorySource.appendArticles(dataType.name, articles)
        }

    /**
     * Runs the same trust search as getTrustArticles but with a page size of 1, so offset counts
     * single articles.
     */
    fun getLatestTrustArticles(
        countryId: String?, offset: Int, trustId: String
    ): Single<List<Article>> = remoteSource.getTrustArticles(countryId, trustId, 1, offset)

    /**
     * Returns the article for the given [type] at position [offset].
     * Fetches it from the API when it is not cached; favourites are always fetched.
     */
    fun getArticles(
        type: ArticleListType, offset: Int, trustId: String, tags: List<String>?,
        countryId: String, memberships: List<DataObject>?
    ): Single<List<Article>> = when (type) {
        // For cached categories, an offset inside the cached list yields that one article wrapped
        // in a list. Past the end, for example offset 10 with 10 cached, it fetches one article at
        // offset 10 and appends it to the cache.
        ArticleListType.MY_ORGANIZATION,
        ArticleListType.PROFESSIONAL -> memorySource
            .getArticlesBatch(type.name, offset)
            ?: loadMoreArticles(type, 1, offset, trustId, tags, countryId, memberships)
        // Favourites skip the cache lookup and tag filtering and fetch one article per call. The
        // result is appended only if a FAVOURITE list was cached earlier.
        ArticleListType.FAVOURITE -> loadMoreArticles(
            type, 1, offset, trustId, null, "", memberships
        )
    }

    /** Removes a bookmark and refreshes all category streams. */
    fun unbookmarkArticle(article: Article): Completable = remoteSource
        .unbookmarkArticle(article.id)
        .doOnComplete {
            memorySource.setBookmarked(article.id, false)
            ArticleListType.values().forEach { type ->
                getArticlesSubject(type).onNext(memorySource.getArticles(type.name))
            }
        }

    /** Increments the cached article's comment count and refreshes all category streams. */
    fun removeArticle(articleId: String) {
        // Only the cache changes here and no service call is made. Every category stream re-emits
        // afterwards.
        memorySource.incrementArticleCount(articleId)
        ArticleListType.values().forEach { type ->
            getArticlesSubject(type).onNext(memorySource.getArticles(type.name))
        }
    }

    // ── Data Sources ─────────────────────────────────────────────────────────

    /** Remote data source backed by the article service. */
    class ArticleRemoteSource(
        private val articleService: PostApi
    ) {

        /**
         * Joins pipe-separated key:value pairs. For example, trustId T1 with memberships [a, b]
         * gives trust_id:T1|membership_id:a|membership_id:b, and with no memberships only the
         * trust pair remains.
         */
        private fun buildFilterParams(
            trustId: String, memberships: List<String>
        ): String = buildString {
            append("trust_id:$trustId")
            memberships.forEach { append("|membership_id:$it") }
        }

        fun bookmarkArticle(id: String): Completable =
            articleService.addFavoritePost(PostApi.BookmarkRequestBody(id))

        fun getArticle(articleId: String): Single<Article> =
            articleService.getPost(articleId)

        fun getTrustArticles(
            countryId: String?, trustId: String?, limit: Int, offset: Int
        ): Single<List<Article>> = articleService.searchPosts(countryId, trustId, limit, offset)

        /**
         * Each category maps to a different service call. MY_ORGANIZATION filters by trust,
         * hospital codes and memberships; PROFESSIONAL filters by trust and a fixed category;
         * FAVOURITE calls the favourites endpoint with only limit and offset.
         */
        fun getArticlesForType(
            dataType: ArticleListType, limit: Int, offset: Int, trustId: String,
            trustCodes: List<String>?, countryId: String?, memberships: List<String>
        ): Single<List<Article>> = when (dataType) {
            ArticleListType.MY_ORGANIZATION -> articleService.getArticles(
                limit, offset, true,
                accountableOrganizationId = trustId, hospitalIds = trustCodes,
                filter = buildFilterParams(trustId, memberships)
            )
            ArticleListType.PROFESSIONAL -> articleService.getArticles(
                limit, offset, true,
                accountableOrganizationId = trustId, category = "Professional"
            )
            ArticleListType.FAVOURITE -> articleService.getFavoritePosts(limit, offset)
        }

        fun unbookmarkArticle(id: String): Completable =
            articleService.removeFavoritePost(id)
    }

    /** In-memory cache keyed by category name ([ArticleListType] names). */
    class ArticleMemorySource {

        // Written from the network threads of the three lists at once; incrementArticleCount takes the same lock.
        private val articlesByCategory = Collections.synchronizedMap(mutableMapOf<String, MutableList<Article>>())

        /**
         * Stores a private mutable copy, so later changes to the caller's list do not reach the
         * cache, and the reverse holds too.
         */
        fun setArticles(category: String, articleList: List<Article>) {
            articlesByCategory[category] = articleList.toMutableList()
        }

        fun appendArticles(category: String, articleList: List<Article>) {
            // Works on a copy and swaps it in whole, so readers holding the old list never see it
            // change. If the category has never been set, the new page is dropped.
            articlesByCategory[category]?.toMutableList()?.let { merged ->
                merged.addAll(articleList)
                articlesByCategory[category] = merged.toMutableList()
            }
        }

        /**
         * Returns a snapshot copy, or an empty list for a category with nothing cached.
         */
        fun getArticles(category: String): List<Article> = articlesByCategory[category]?.toList().orEmpty()

        /**
         * Iterating a synchronizedMap's values view requires holding the map lock by hand. flatten
         * builds a new list inside the lock, so the search itself runs outside it. An article
         * cached in two categories returns the first match.
         */
        fun findArticle(articleId: String): Article? = synchronized(articlesByCategory) { articlesByCategory.values.flatten() }
            .find { it.id == articleId }

        /** Returns a single-element Single if cached, or null to trigger a fresh API call. */
        fun getArticlesBatch(key: String, offset: Int): Single<List<Article>>? =
            getArticles(key).getOrNull(offset)?.let { Single.just(listOf(it)) }

        fun getFirstArticle(category: String): Article? = getArticles(category).firstOrNull()

        fun setBookmarked(id: String, bookmarked: Boolean) {
            synchronized(articlesByCategory) {
                // The list copy only shields the iteration. The Article objects are shared, so
                // setting isBookmarked changes the cached instances in every category holding this
                // id.
                articlesByCategory.values.forEach { articles ->
                    articles.toMutableList().forEach { article ->
                        if (article.id == id) article.isBookmarked = bookmarked
                    }
                }
            }
        }

        /**
         * Replaces the matching Article with a copy whose commentsCount is one higher, in each
         * category that contains it. For example, a count of 4 becomes 5 in both lists if the
         * article is cached twice.
         */
        fun incrementArticleCount(articleId: String) {
            synchronized(articlesByCategory) {
                articlesByCategory.forEach { (_, articles) ->
                    val article = articles.find { it.id == articleId } ?: return@forEach
                    // Reinserting the copy at the same index keeps the list order unchanged for
                    // the next emission.
                    val index = articles.indexOf(article).takeIf { it != -1 } ?: return@forEach
                    articles.removeAt(index)
                    articles.add(
                        index,
                        article.copy(commentsCount = article.commentsCount + 1)
                    )
                }
            }
        }
    }
}
