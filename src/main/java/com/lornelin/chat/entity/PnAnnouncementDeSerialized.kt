/*
 * Turns one announcement JSON object into a PnAnnouncementEntity. It reads the "type" string and
 * maps it to a PnEntityType through a name table that is built lazily. It then picks the matching
 * payload class and parses "entity" (or "payload" when "entity" is absent) and "sender" with a
 * private Gson. The same type string drives both the enum lookup and the payload class, and the
 * two have separate fallbacks, so they can disagree: "unknown" gives UNKNOWN but is parsed as a
 * text payload.
 */
package com.lornelin.chat.entity

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lornelin.chat.entity.system.SystemGroupCreatedEntity
import com.lornelin.chat.entity.system.SystemGroupLeftEntity
import com.lornelin.chat.entity.system.SystemParticipantsAddedEntity
import com.lornelin.chat.entity.system.SystemParticipantsRemovedEntity
import com.lornelin.core.data.model.user.BaseUser
import java.lang.reflect.Type

class PnAnnouncementDeSerialized : JsonDeserializer<PnAnnouncementEntity<PnEntity>> {

    /**
     * Each empty TypeToken subclass only captures its type argument, so typeTokenFor can return
     * `.type` as a concrete Type for Gson.fromJson.
     */
    class MessageTypeToken : TypeToken<PnTextEntity>()

    class ImageTypeToken : TypeToken<PnImageEntity>()

    class VideoTypeToken : TypeToken<PnVideoEntity>()

    class ArticleTypeToken : TypeToken<PnArticleEntity>()

    class GroupCreatedTypeToken : TypeToken<SystemGroupCreatedEntity>()

    class LeftGroupTypeToken : TypeToken<SystemGroupLeftEntity>()

    class ParticipantsAddedTypeToken : TypeToken<SystemParticipantsAddedEntity>()

    class ParticipantsRemovedTypeToken : TypeToken<SystemParticipantsRemovedEntity>()

    /**
     * The payload and sender are parsed with this default Gson instead of the incoming context, so
     * only annotation-declared adapters apply to them.
     */
    private val gson = Gson()

    /**
     * Resolves the Gson type of the entity payload from its [PnEntityType.typeName].
     */
    private fun typeTokenFor(type: String): Type = when (type) {
        /**
         * For example, "video_attachment" yields PnVideoEntity. Any other string, including
         * "announcement" and "unknown", reaches else and yields PnTextEntity.
         */
        PnEntityType.MESSAGE.typeName -> MessageTypeToken()
        PnEntityType.IMAGE.typeName -> ImageTypeToken()
        PnEntityType.VIDEO.typeName -> VideoTypeToken()
        PnEntityType.ARTICLE.typeName -> ArticleTypeToken()
        PnEntityType.SYSTEM_GROUP_CREATED.typeName -> GroupCreatedTypeToken()
        PnEntityType.SYSTEM_LEFT_GROUP.typeName -> LeftGroupTypeToken()
        PnEntityType.SYSTEM_PARTICIPANTS_ADDED.typeName -> ParticipantsAddedTypeToken()
        PnEntityType.SYSTEM_PARTICIPANTS_REMOVED.typeName -> ParticipantsRemovedTypeToken()
        else -> MessageTypeToken()
    }.type

    /**
     * Maps each typeName to its constant. It is filled on the first deserialize call from
     * enumConstants and then reused.
     */
    private var typeByName: Map<String, PnEntityType>? = null

    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext,
    ): PnAnnouncementEntity<PnEntity> {
        // Gson's asJsonObject throws if the element is not a JSON object.
        val jsonObject = json.asJsonObject

        val typeName = if (typeByName == null) {
            typeByName = PnEntityType::class.java.enumConstants?.associateBy { it.typeName }
            typeByName
        } else {
            typeByName
        }

        val entityTypeName = jsonObject.get(PnAnnouncementEntity.TYPE).asString ?: ""

        // Only names that match no typeName at all become MESSAGE.
        val entityType = typeName?.get(entityTypeName) ?: PnEntityType.MESSAGE

        // If both keys are absent, Gson returns null here, and PnAnnouncementEntity.entity then
        // supplies an empty text entity.
        val entity = gson.fromJson<PnEntity>(
            jsonObject.get(PnAnnouncementEntity.ENTITY) ?: jsonObject.get(PnAnnouncementEntity.PAYLOAD),
            typeTokenFor(entityTypeName),
        )

        // An absent sender parses to null, which the sender getter replaces with BaseUser().
        val sender = gson.fromJson(jsonObject.get(PnAnnouncementEntity.SENDER), BaseUser::class.java)

        return PnAnnouncementEntity(entityType, entity, sender)
    }

}
