/*
 * Passes bytes through from a wrapped stream and feeds every byte actually returned into a
 * Signature, so the signature covers exactly the data the reader consumed. mark, reset and skip
 * throw because they would let bytes be reread or passed over, and the signed data would then
 * differ from the consumed data.
 */
package com.miderix.inquizzy.pkg.signature;

import com.google.common.base.Preconditions;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Decorates every read byte from the stream to a signature.
 */
public class SignatureInputStream extends FilterInputStream {

  private final Signature signature;

  public SignatureInputStream(InputStream stream, Signature signature) {
    super(stream);
    Preconditions.checkNotNull(stream);
    Preconditions.checkNotNull(signature);
    this.signature = signature;
  }

  @Override
  public synchronized void mark(int readLimit) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean markSupported() {
    return false;
  }

  @Override
  public int read() throws IOException {
    // End of stream is -1, which carries no data and is not signed.
    final int b = this.in.read();
    // End of stream carries no data to sign.
    if (b >= 0) {
      try {
        this.signature.update((byte) b);
      } catch (final SignatureException e) {
        // read may only throw IOException, so a SignatureException from the Signature, such as
        // when it is not initialised, is rethrown unchecked.
        throw new IllegalStateException(e);
      }
    }
    return b;
  }

  /**
   * FilterInputStream's read(byte[]) delegates to this method, so that form is signed too.
   */
  @Override
  public int read(byte[] buffer, int offset, int count) throws IOException {
    final int bytes = this.in.read(buffer, offset, count);
    // Only the bytes actually filled are signed; a result of -1 or 0 adds nothing.
    if (bytes > 0) {
      try {
        this.signature.update(buffer, offset, bytes);
      } catch (SignatureException e) {
        throw new IllegalStateException(e);
      }
    }
    return bytes;
  }

  @Override
  public synchronized void reset() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public long skip(long numBytes) throws IOException {
    throw new UnsupportedOperationException();
  }
}
