/*
 * Lists the payload kinds, each with the wire string it carries in typeName. Gson handles the enum
 * through PnEntitySafeEnumAdapter, which reads and writes typeName and falls back to MESSAGE for
 * unmatched strings. The @SerializedName values repeat typeName, so Gson's built-in enum handling
 * would produce the same strings. @Keep stops code shrinking from removing or renaming the
 * constants that enumConstants lookups depend on.
 */
package com.lornelin.chat.entity

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@Keep
@JsonAdapter(PnEntitySafeEnumAdapter::class)
enum class PnEntityType(val typeName: String) {
    @SerializedName(PnTextEntity.MESSAGE) MESSAGE(PnTextEntity.MESSAGE),
    @SerializedName(PnImageEntity.IMAGE) IMAGE(PnImageEntity.IMAGE),
    @SerializedName(PnVideoEntity.VIDEO) VIDEO(PnVideoEntity.VIDEO),
    @SerializedName(PnArticleEntity.ARTICLE) ARTICLE(PnArticleEntity.ARTICLE),
    @SerializedName(PnEntity.ANNOUNCEMENT) ANNOUNCEMENT(PnEntity.ANNOUNCEMENT),
    @SerializedName(PnEntity.SYSTEM_GROUP_CREATED) SYSTEM_GROUP_CREATED(PnEntity.SYSTEM_GROUP_CREATED),
    @SerializedName(PnEntity.SYSTEM_PARTICIPANTS_ADDED) SYSTEM_PARTICIPANTS_ADDED(PnEntity.SYSTEM_PARTICIPANTS_ADDED),
    @SerializedName(PnEntity.SYSTEM_PARTICIPANTS_REMOVED) SYSTEM_PARTICIPANTS_REMOVED(PnEntity.SYSTEM_PARTICIPANTS_REMOVED),
    @SerializedName(PnEntity.SYSTEM_LEFT_GROUP) SYSTEM_LEFT_GROUP(PnEntity.SYSTEM_LEFT_GROUP),
    @SerializedName(PnEntity.UNKNOWN) UNKNOWN(PnEntity.UNKNOWN),
}
