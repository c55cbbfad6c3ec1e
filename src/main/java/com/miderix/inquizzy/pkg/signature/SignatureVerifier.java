/*
 * Checks a package stream made of a 64-character base64 DSA signature followed by the signed data.
 * The constructor consumes the signature header, sets up a SHA1withDSA verifier with an
 * X.509-encoded public key, and wraps the rest of the stream in a SignatureInputStream. The caller
 * must read the whole signed stream from getSignedStream before calling verify or isAuthentic,
 * because the verifier only sees bytes that have been read.
 */
package com.miderix.inquizzy.pkg.signature;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageCheck;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifier of the signature of the package header and contents.
 */
public class SignatureVerifier implements PackageCheck {

  /**
   * 64 base64 characters decode to at most 48 signature bytes.
   */
  private static final int SIGNATURE_BYTES_COUNT = 64;
  private final InputStream stream;
  private final SignatureInputStream signedStream;
  private final Signature verifier;
  private final byte[] signatureBytes;

  public SignatureVerifier(InputStream stream, byte[] publicKey)
      throws InvalidKeySpecException, IOException, InvalidPackageException {
    Preconditions.checkNotNull(publicKey);
    Preconditions.checkNotNull(stream);

    this.stream = stream;
    // The header is read before the signed stream exists, so the signature's own bytes are not fed
    // into the verifier.
    this.signatureBytes = readSignature();
    try {
      this.verifier = Signature.getInstance("SHA1WithDSA");
    } catch (final NoSuchAlgorithmException e) {
      throw new UnsupportedOperationException(e);
    }

    final PublicKey key = loadPublicKey(publicKey);
    try {
      this.verifier.initVerify(key);
    } catch (final InvalidKeyException e) {
      throw new UnsupportedOperationException(e);
    }

    // This wraps the same stream, now positioned just after the header.
    this.signedStream = new SignatureInputStream(stream, this.verifier);
  }

  /**
   * Load public key into PublicKey structure.
   */
  private PublicKey loadPublicKey(byte[] publicKey) throws InvalidKeySpecException {
    // Retrieve DSA public key factory.
    KeyFactory keyFactory;
    try {
      keyFactory = KeyFactory.getInstance("DSA");
    } catch (final NoSuchAlgorithmException e) {
      throw new UnsupportedOperationException(e);
    }

    // The key must be an X.509 SubjectPublicKeyInfo encoding; a malformed key throws
    // InvalidKeySpecException out of the constructor.
    final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
    return keyFactory.generatePublic(keySpec);
  }

  /**
   * Read encoded signature from the head of the package file.
   */
  private byte[] readSignature() throws IOException, InvalidPackageException {
    final byte[] signature = new byte[SIGNATURE_BYTES_COUNT];
    for (int i = 0; i < SIGNATURE_BYTES_COUNT; i++) {
      // Reading byte by byte consumes exactly 64 bytes and leaves the data that follows unread.
      int signByte = this.stream.read();
      if (signByte < 0) {
        throw new InvalidPackageException("No signature found in the package file.");
      } else {
        signature[i] = (byte) signByte;
      }
    }
    try {
      // The String uses the platform default charset, and Guava's base64 rejects whitespace or
      // characters outside the alphabet by throwing IllegalArgumentException.
      return BaseEncoding.base64().decode(new String(signature));
    } catch (final IllegalArgumentException e) {
      throw new InvalidPackageException("Illegal format of signature in the package file.");
    }
  }

  @Override
  public boolean isAuthentic() {
    // Gives the same result as verify, so it is meaningful only after the signed stream has been
    // read to its end.
    return verify();
  }

  /**
   * @return Stream that calculates signature of the package contents
   * as it naturally extracts them.
   */
  public SignatureInputStream getSignedStream() {
    return this.signedStream;
  }

  /**
   * Compare the signature read from the package header to the
   * calculated signature of the package contents.
   *
   * @return True if the signature is exactly the same, otherwise false.
   */
  public boolean verify() {
    boolean verified;
    try {
      // Signature.verify resets the verifier afterwards, so a second call with no new data checks
      // against an empty message. A malformed signature causes SignatureException and is treated
      // as not authentic.
      verified = this.verifier.verify(this.signatureBytes);
    } catch (final SignatureException e) {
      verified = false;
    }
    return verified;
  }
}
