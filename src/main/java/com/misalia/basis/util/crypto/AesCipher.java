/*
 * Static AES helpers. They encrypt and decrypt UTF-8 text in CBC mode with PKCS5 padding and a
 * constant IV, build a 16-byte key from raw bytes or from a phrase, and wrap or unwrap other keys
 * with an AES key. Each helper rethrows any failure from the JCA provider as an unchecked
 * RuntimeException.
 */
package com.misalia.basis.util.crypto;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  private static final String algorithm = "AES";
  private static final String transformation = "AES/CBC/PKCS5Padding";
  /**
   * Every encrypt and decrypt uses this same IV, so decrypt needs only the key and the ciphertext.
   */
  private static final IvParameterSpec iv = new IvParameterSpec(
      "@;yd+p02?>65%[9/".getBytes());

  public static byte[] encrypt(SecretKey key, String source) {
    try {
      Cipher cipher = Cipher.getInstance(transformation);
      cipher.init(Cipher.ENCRYPT_MODE, key, iv);
      // The output length is the UTF-8 length rounded up to a multiple of 16, and padding adds at
      // least one byte: 5 bytes give 16, and 16 bytes give 32.
      return cipher.doFinal(source.getBytes("UTF-8"));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static String decrypt(SecretKey key, byte[] encrypted) {
    try {
      Cipher cipher = Cipher.getInstance(transformation);
      cipher.init(Cipher.DECRYPT_MODE, key, iv);
      // doFinal checks and strips the padding, so a mismatched key can fail here; that failure is
      // wrapped below.
      byte[] source = cipher.doFinal(encrypted);
      return new String(source, "UTF-8");
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static SecretKey toSecretKey(byte[] keyBytes) {
    // Only 16-byte keys, which is AES-128, are accepted.
    if (keyBytes.length != 16) {
      throw new IllegalArgumentException(
          "Invalid key length!! " + keyBytes.length);
    }

    return new SecretKeySpec(keyBytes, algorithm);
  }

  /**
   * Fills 16 bytes with the odd values 1, 3, 5 up to 31, then overwrites the front with the
   * phrase's UTF-8 bytes, cut at 16. For example, "abc" gives 'a', 'b', 'c' followed by 7, 9 up to
   * 31.
   */
  public static byte[] toKeyBytes(String keyPhrase) {
    try {
      byte[] phraseBytes = keyPhrase.getBytes("UTF-8");
      byte[] keyBytes = new byte[16];
      for (int i = 0; i < keyBytes.length; i++) {
        keyBytes[i] = (byte) (i * 2 + 1);
      }
      System.arraycopy(phraseBytes, 0, keyBytes, 0,
          Math.min(phraseBytes.length, keyBytes.length));
      return keyBytes;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public static byte[] wrapKey(SecretKey aesKey, Key key) {
    try {
      // Plain "AES" leaves the mode and padding for wrapping to the provider's defaults, not to
      // the CBC transformation used above.
      Cipher cipher = Cipher.getInstance(algorithm);
      cipher.init(Cipher.WRAP_MODE, aesKey);
      return cipher.wrap(key);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The caller must supply the wrapped key's algorithm and type, such as Cipher.PUBLIC_KEY,
   * because the wrapped bytes do not record them.
   */
  public static Key unwrapKey(SecretKey aesKey, byte[] wrapped,
      String wrappedKeyAlgorithm, int wrappedKeyType) {
    try {
      Cipher cipher = Cipher.getInstance(algorithm);
      cipher.init(Cipher.UNWRAP_MODE, aesKey);
      return cipher.unwrap(wrapped, wrappedKeyAlgorithm, wrappedKeyType);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
