/*
 * Verifies a store signature with the standard Java security API; the key comes from MyConfig
 * through getPublicKey.
 */
package com.garrino.game.mypay.util;

import android.text.TextUtils;
import android.util.Base64;

import com.garrino.game.mypay.Debug;
import com.garrino.game.mypay.MyConfig;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed by the store with the package's key.
 */
public class CipherUtil {
    private static final String SIGN_ALGORITHMS = "SHA256WithRSA";

    /**
     * True only when sign (Base64) is a valid SHA256WithRSA signature of content under publicKey
     * (Base64 X.509); false for an empty key and on any error.
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        // Checked first so a missing key fails without reaching the crypto classes.
        if (TextUtils.isEmpty(publicKey)) {
            Debug.print("publicKey is empty");
            return false;
        }
        // Any failure is caught and reads as an unverified signature, for example bad Base64, a
        // key that is not X.509 RSA, or a null content or sign.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            // Verification is over these exact UTF-8 bytes, so content must be the signed data
            // unchanged.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Debug.print("doCheck failed: " + e);
            return false;
        }
    }

    public static String getPublicKey() {
        return MyConfig.getPayPubKey();
    }
}
