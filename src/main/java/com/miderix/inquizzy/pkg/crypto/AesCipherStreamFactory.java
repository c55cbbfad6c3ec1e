/*
 * Wraps a caller's encrypted stream in an AES-CBC decrypting stream with PKCS5 padding. The
 * constructor checks the key and IV lengths once, and each call to open builds a fresh Cipher.
 * Every stream that open returns reads from the same underlying input, so bytes consumed through
 * one stream are gone for the next.
 */
package com.miderix.inquizzy.pkg.crypto;

import com.google.common.base.Preconditions;

import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Create new AES cipher streams for reading supplied stream.
 */
public class AesCipherStreamFactory {

  private final InputStream input;
  private final byte[] key;
  private final byte[] iv;

  /**
   * A null argument throws NullPointerException, and a 31-byte key or a 15-byte IV throws
   * IllegalArgumentException.
   */
  public AesCipherStreamFactory(InputStream input, byte[] key, byte[] iv) {
    Preconditions.checkNotNull(input);
    Preconditions.checkNotNull(key);
    Preconditions.checkNotNull(iv);
    // AES key must be 32 bytes long (256 bits).
    Preconditions.checkArgument(key.length == (256 / 8));
    // AES IV block must be 16 bytes long.
    Preconditions.checkArgument(iv.length == 16);

    this.input = input;
    // The arrays are stored without copying, so a caller that later changes them changes what
    // every later open uses.
    this.key = key;
    this.iv = iv;
  }

  /**
   * Create new instance of an AES-CBC cipher input stream.
   */
  public CipherInputStream open() {
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      SecretKeySpec aesKey = new SecretKeySpec(key, "AES");
      IvParameterSpec aesIv = new IvParameterSpec(iv);
      // Decrypt mode only: the returned stream yields plaintext and removes the padding at the end
      // of the input.
      cipher.init(Cipher.DECRYPT_MODE, aesKey, aesIv);
      return new CipherInputStream(input, cipher);
    } catch (NoSuchAlgorithmException | NoSuchPaddingException
        | InvalidAlgorithmParameterException | InvalidKeyException e) {
      // The checked setup exceptions are turned into an unchecked one, so callers of open declare
      // nothing.
      throw new IllegalStateException();
    }
  }
}
