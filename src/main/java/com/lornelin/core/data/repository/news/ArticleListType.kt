package com.lornelin.core.data.repository.news

import androidx.annotation.Keep

/** Filter categories for article list queries. */
@Keep
enum class ArticleListType { MY_ORGANIZATION, PROFESSIONAL, FAVOURITE }
