/*
 * Encrypts a string with AES under a fixed key built from a static byte array and returns Base64
 * text, and reverses that. Each call rebuilds the same key, so output of e_helloworld decodes back
 * through d_helloworld.
 */
package com.norradex.thaivocabularymaster;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class TestHelloWorld {
    /**
     * Converts the text with the platform default charset, encrypts it, then Base64-encodes with
     * DEFAULT flags, which can insert line breaks.
     */
    public static String e_helloworld(String as) throws Exception{
        Key key = generateKey();
        Cipher ci = Cipher.getInstance(ALGORITHM);
        ci.init(Cipher.ENCRYPT_MODE, key);
        byte[] as_encode = ci.doFinal(as.getBytes());
        return  Base64.encodeToString(as_encode, Base64.DEFAULT );
    }

    /**
     * Base64-decodes, decrypts under the same key and rebuilds text with the default charset;
     * malformed input makes a call throw.
     */
    public  static  String d_helloworld(String as) throws  Exception{
        Key key = generateKey();
        Cipher ci = Cipher.getInstance(ALGORITHM);
        ci.init(Cipher.DECRYPT_MODE, key);
        byte[] as_encode = ci.doFinal(Base64.decode(as, Base64.DEFAULT));
        return new String(as_encode);
    }

    private static final String ALGORITHM = "AES";
    /**
     * Sixteen bytes, so SecretKeySpec yields an AES-128 key.
     */
    private static final byte[] test_error = {'K','E','Y','_','P','L','A','C','E','H','O','L','D','E','R','!'};
    private static Key generateKey() throws Exception {
        return new SecretKeySpec(test_error, ALGORITHM);
    }
}
