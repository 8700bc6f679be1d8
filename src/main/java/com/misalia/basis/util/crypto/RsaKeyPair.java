/*
 * Holds a 2048-bit RSA key pair whose private key has no accessor, so only decrypt uses it.
 * Encryption is static and accepts any public key. RSA runs with ECB and PKCS#1 v1.5 padding.
 * encryptWithUnwrappedKey first recovers a public key that was wrapped with AesCipher. Failures
 * are printed, then rethrown unchecked.
 */
package com.misalia.basis.util.crypto;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public class RsaKeyPair {
  private static final String algorithm = "RSA";
  private static final String transformation = "RSA/ECB/PKCS1Padding";

  public static RsaKeyPair generate() {
    try {
      KeyPairGenerator gen = KeyPairGenerator.getInstance(algorithm);
      // Key size in bits; it bounds the block size used by encrypt and decrypt.
      gen.initialize(/* keySize = */2048);
      KeyPair pair = gen.generateKeyPair();
      return new RsaKeyPair(pair.getPrivate(), pair.getPublic());
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  private final PrivateKey privateKey;
  private final PublicKey publicKey;

  private RsaKeyPair(PrivateKey privateKey, PublicKey publicKey) {
    this.privateKey = privateKey;
    this.publicKey = publicKey;
  }

  public final PublicKey getPublicKey() {
    return publicKey;
  }

  public static final byte[] encrypt(byte[] plain, PublicKey key) {
    try {
      Cipher cipher = Cipher.getInstance(transformation);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      // PKCS#1 v1.5 padding takes 11 bytes, so with a 2048-bit key the plain input can be at most
      // 245 bytes, and the output is always 256 bytes.
      return cipher.doFinal(plain);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  /**
   * Here publicKey holds the wrapped bytes produced by AesCipher.wrapKey with the same AES key.
   * They are unwrapped as an RSA public key before encrypting.
   */
  public static final byte[] encryptWithUnwrappedKey(byte[] plain,
      SecretKey key, byte[] publicKey) {
    PublicKey unwrappedKey =
        (PublicKey) AesCipher.unwrapKey(key, publicKey, algorithm,
            Cipher.PUBLIC_KEY);
    return encrypt(plain, unwrappedKey);
  }

  public final byte[] decrypt(byte[] cipher) {
    try {
      Cipher crypter = Cipher.getInstance(transformation);
      // Only an instance can decrypt, because only the instance holds the private key.
      crypter.init(Cipher.DECRYPT_MODE, privateKey);
      return crypter.doFinal(cipher);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
}
