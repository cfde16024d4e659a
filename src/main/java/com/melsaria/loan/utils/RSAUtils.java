/*
 * Decrypts server data in RSA blocks: the public key comes from SDKXMLConfig and is read as X.509,
 * each block is decrypted with PKCS#1 padding, and the joined plaintext is read as UTF-8.
 */
package com.melsaria.loan.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.melsaria.hybirdLibrary.Constant;
import com.melsaria.hybirdLibrary.SDKXMLConfig;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {
    /**
     * Decrypts a Base64 text the server encrypted with its private key, block by block, with the
     * public key the library is configured with (SDKXMLConfig RSA_PUBLIC_KEY).
     */
    public static String RSADecodeSection(String data) throws Exception {
        // An empty key means the host never configured one; this is reported as
        // IllegalStateException before any crypto work starts.
        String key = SDKXMLConfig.getConfig(Constant.Config.RSA_PUBLIC_KEY);
        if (TextUtils.isEmpty(key)) {
            throw new IllegalStateException("no RSA_PUBLIC_KEY configured");
        }
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        // Block size is the modulus length in bytes, rounded up. A 1024-bit key gives (1024 + 7) /
        // 8 = 128, so 256 encrypted bytes make two blocks.
        int block = (((RSAKey) publicKey).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < encrypted.length; i += block) {
            // Each block goes through doFinal on its own, because RSA handles one modulus-sized
            // block at a time; Math.min keeps the last slice inside the array.
            out.write(cipher.doFinal(encrypted, i, Math.min(block, encrypted.length - i)));
        }
        // The bytes are joined before decoding, so a multi-byte character split between two blocks
        // stays intact.
        return out.toString("UTF-8");
    }
}
