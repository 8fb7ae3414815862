package com.lornelin.chat.pubnub

import android.util.Base64
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

/**
 * Signs and checks chat entries. A user signs what they send with their chat private key; the
 * system signs announcements and group events. The signature covers the entry's JSON without its
 * [PnPayload.SIGNATURE] member, written compactly with the members in their order and no HTML
 * escaping, and is sent base64 encoded. Keys are base64 DER (X.509 public, PKCS#8 private), with
 * or without PEM armour; RSA keys sign with SHA256withRSA, EC keys with SHA256withECDSA.
 */
object PnSignature {

    private val canonicalGson = GsonBuilder().disableHtmlEscaping().create()

    fun signedContent(entry: JsonObject): ByteArray {
        val unsigned = entry.deepCopy().apply { remove(PnPayload.SIGNATURE) }
        return canonicalGson.toJson(unsigned).toByteArray(Charsets.UTF_8)
    }

    /**
     * False for a missing or malformed signature or key, as for a signature that does not match.
     */
    fun verify(entry: JsonObject, publicKey: String?): Boolean {
        val signature = entry.get(PnPayload.SIGNATURE)?.takeIf { it.isJsonPrimitive }?.asString ?: return false
        if (publicKey.isNullOrBlank()) return false
        return try {
            val key = readPublicKey(publicKey)
            Signature.getInstance(algorithmFor(key.algorithm)).run {
                initVerify(key)
                update(signedContent(entry))
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: GeneralSecurityException) {
            false
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Adds the signature member to the entry.
     */
    fun sign(entry: JsonObject, privateKey: String): JsonObject {
        val key = readPrivateKey(privateKey)
        val signature = Signature.getInstance(algorithmFor(key.algorithm)).run {
            initSign(key)
            update(signedContent(entry))
            sign()
        }
        entry.addProperty(PnPayload.SIGNATURE, Base64.encodeToString(signature, Base64.NO_WRAP))
        return entry
    }

    private fun algorithmFor(keyAlgorithm: String) =
        if (keyAlgorithm == "EC") "SHA256withECDSA" else "SHA256withRSA"

    private fun decodeKey(key: String): ByteArray =
        Base64.decode(key.lines().filterNot { it.startsWith("-----") }.joinToString(""), Base64.DEFAULT)

    private fun readPublicKey(key: String): PublicKey {
        val spec = X509EncodedKeySpec(decodeKey(key))
        return try {
            KeyFactory.getInstance("RSA").generatePublic(spec)
        } catch (e: GeneralSecurityException) {
            KeyFactory.getInstance("EC").generatePublic(spec)
        }
    }

    private fun readPrivateKey(key: String): PrivateKey {
        val spec = PKCS8EncodedKeySpec(decodeKey(key))
        return try {
            KeyFactory.getInstance("RSA").generatePrivate(spec)
        } catch (e: GeneralSecurityException) {
            KeyFactory.getInstance("EC").generatePrivate(spec)
        }
    }
}
