/*
 * Builds fresh RSA key pairs for a user and for the system, signs history entries with PnSignature
 * using one private key or the other, and feeds them through PnMessageParser.parseMessage against
 * a single conversation whose only participant holds the user's public key. The verify flag and
 * the system public key text go into every parse call, so one parser and one conversation list
 * serve every case. Failures are caught by the failure helper and compared either by identity with
 * a ChatExceptionReason instance or by exception type.
 */
package com.lornelin.chat.pubnub

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.lornelin.chat.ChatException
import com.lornelin.chat.entity.PnEntity
import com.lornelin.chat.entity.PnEntityType
import com.lornelin.chat.entity.PnTextEntity
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.profile.chat.ChatChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPair
import java.security.KeyPairGenerator

/** Reading the chat history: who may have sent an entry, and the signature check against the sender's or the system's key. */
@RunWith(RobolectricTestRunner::class)
class PnMessageParserTest {
    /**
     * A new 1024-bit pair on every call, so the user and system keys are independent and a
     * signature made by one never checks against the other.
     */
    private fun keys(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
    /**
     * Parser and sender both take keys as Base64 text of the encoded key; NO_WRAP keeps it on one
     * line.
     */
    private fun KeyPair.publicText() = Base64.encodeToString(public.encoded, Base64.NO_WRAP)
    private fun KeyPair.privateText() = Base64.encodeToString(private.encoded, Base64.NO_WRAP)

    /**
     * Only type, sender and payload text vary; id and send time are fixed, so two entries differ
     * only where a case needs them to.
     */
    private fun entry(type: String, sender: String, text: String) = JsonObject().apply {
        addProperty(PnPayload.ID, "m1")
        addProperty(PnPayload.TYPE, type)
        addProperty(PnPayload.SENDER_ID, sender)
        addProperty(PnPayload.SENT_AT, 1_700_000_000L)
        add(PnPayload.PAYLOAD, JsonObject().apply { addProperty("text", text) })
    }

    /**
     * If the block returns, fail throws an AssertionError; the trailing throw only gives the try
     * branch Kotlin's Nothing type. Any exception other than ChatException propagates.
     */
    private fun failure(block: () -> Unit): ChatException =
        try { block(); fail("no failure"); throw AssertionError() } catch (e: ChatException) { e }

    @Test
    fun entriesAreCheckedAgainstTheSendersOrTheSystemKey() {
        val userKeys = keys()
        val systemKeys = keys()
        val sender = BaseUser().apply { id = "u1"; chatPublicKey = userKeys.publicText() }
        val parser = PnMessageParser(Gson())
        // The conversation's only participant is u1, so any other sender id cannot be resolved.
        val conversations = listOf(PnConversation(ChatChannel(id = "1", name = "c1"), listOf(sender)))
        // Verification is on by default and always checks against the system key text; the fourth
        // argument is always an empty list here.
        fun parse(message: JsonObject, verify: Boolean = true) =
            parser.parseMessage(conversations, "c1", message, emptyList(), verify, systemKeys.publicText())

        // Signed with the user's private key, so it checks against the public key stored on the
        // sender.
        val signed = PnSignature.sign(entry(PnEntityType.MESSAGE.typeName, "u1", "Hello"), userKeys.privateText())
        val content: PnPayloadContent<PnEntity> = parse(signed)
        assertEquals("Hello", (content.entity as PnTextEntity).text)
        assertEquals("u1", content.senderId)

        // A changed entry, or one signed with the system key in the user's name, fails; unchecked it reads.
        val tampered = signed.deepCopy().apply { add(PnPayload.PAYLOAD, JsonObject().apply { addProperty("text", "Bye") }) }
        // The copy's payload is replaced after signing, so its signature no longer matches its
        // content.
        assertSame(ChatException.ChatExceptionReason.AuthFailure, failure { parse(tampered) })
        assertEquals("Bye", (parse(tampered, verify = false).entity as PnTextEntity).text)
        // A MESSAGE entry is checked against its sender's key, so a valid system signature in the
        // user's name still fails.
        val systemSigned = PnSignature.sign(entry(PnEntityType.MESSAGE.typeName, "u1", "Hi"), systemKeys.privateText())
        assertSame(ChatException.ChatExceptionReason.AuthFailure, failure { parse(systemSigned) })

        // Group events come from the system and are checked against its key.
        parse(PnSignature.sign(entry(PnEntityType.SYSTEM_LEFT_GROUP.typeName, "u1", ""), systemKeys.privateText()))

        // A signature does not help a sender missing from the participants: u9 yields
        // ParticipantNotFound, checked by type.
        assertTrue(failure { parse(PnSignature.sign(entry(PnEntityType.MESSAGE.typeName, "u9", "?"), userKeys.privateText())) }
            is ChatException.ParticipantNotFound)
        // A channel other than c1 finds no conversation.
        assertTrue(failure { parser.parseMessage(conversations, "c2", signed, emptyList(), true, "") } is ChatException.ConversationNotFound)
        // A null message fails with the EmptyFailure reason.
        assertSame(ChatException.ChatExceptionReason.EmptyFailure, failure { parser.parseMessage(conversations, "c1", null, emptyList(), true, "") })
    }
}
