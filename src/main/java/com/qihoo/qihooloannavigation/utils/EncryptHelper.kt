package com.qihoo.qihooloannavigation.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object EncryptHelper {
    /**
     * RSA-encrypts [content] with a Base64 X.509 public key; the result is Base64 on one line.
     */
    fun encryptWithPublicKey(content: String, publicKey: String): String {
        val key = KeyFactory.getInstance("RSA")
            .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return Base64.encodeToString(cipher.doFinal(content.toByteArray()), Base64.NO_WRAP)
    }

    /**
     * AES-encrypts [content] with the bytes of [secretKey] (a hex digest from CalculateHelper.hash);
     * the result is Base64 on one line.
     */
    fun encryptWithSecretKey(content: ByteArray, secretKey: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(content), Base64.NO_WRAP)
    }
}
