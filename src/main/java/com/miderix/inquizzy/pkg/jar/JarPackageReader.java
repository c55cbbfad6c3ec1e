/*
 * Parses a package delivered as a JAR stream and exposes its header and content. read opens the
 * JAR and requires a manifest whose main attributes give format "01-base", an id, an integer
 * version and a hex IV. It then advances to the first entry, which must be named "content". The
 * getters return those values, and getContent returns the JarInputStream itself, positioned at the
 * content data. Each getter throws IllegalStateException until read has set its field, so read
 * must run first.
 */
package com.miderix.inquizzy.pkg.jar;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;
import com.miderix.inquizzy.quiz.packaging.PackageHeader;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;

/**
 * Parse and provide header and contents of the package file.
 */
public class JarPackageReader implements PackageHeader {

  private final InputStream stream;
  /**
   * Null until read runs; getContent treats null as "not read yet".
   */
  private JarInputStream jarStream;
  private String packageId;
  /**
   * -1 marks "not read yet", so getVersion also throws when the manifest itself says -1.
   */
  private int version;
  private byte[] initializationVector;

  public JarPackageReader(InputStream stream) {
    Preconditions.checkNotNull(stream);
    this.stream = stream;
    this.jarStream = null;
    this.packageId = null;
    this.version = -1;
  }

  /**
   * Read single {@link JarEntry} from {@code JarInputStream} and ensure
   * that it is named "content".
   */
  private void readContentEntry() throws IOException, InvalidPackageException {
    // The first entry after the manifest is the only one checked, and it must be named exactly
    // "content"; getNextJarEntry leaves the stream at the start of that entry's data.
    JarEntry entry = this.jarStream.getNextJarEntry();
    if (entry == null || !entry.getName().equals("content")) {
      throw new InvalidPackageException("No content found in the package.");
    }
  }

  /**
   * Try to read initialization vector from manifest. Throw if
   * vector not present.
   */
  private byte[] readInitializationVector(Attributes manifestAttrs)
      throws InvalidPackageException {
    // Attribute names are matched case-insensitively by Attributes, so "initialization-vector" is
    // found as well.
    final String iv = manifestAttrs.getValue("Initialization-Vector");
    if (iv == null) {
      throw new InvalidPackageException("No initialization vector in the manifest.");
    }
    try {
      // Guava's base16 accepts only upper-case digits, so upper-casing first lets either case
      // through; for example "0a1B" becomes "0A1B" and decodes to the bytes 0x0A and 0x1B. An odd
      // length or a non-hex character throws, and the decoded length is not checked here.
      return BaseEncoding.base16().decode(iv.toUpperCase());
    } catch (final IllegalArgumentException e) {
      throw new InvalidPackageException(
          "Initialization vector read from manifest is not hex string.");
    }
  }

  /**
   * Read package format string from manifest attributes.
   */
  private String readPackageFormat(Attributes manifestAttrs) throws InvalidPackageException {
    final String packageFormatIdentifier = manifestAttrs.getValue("Package-Format");
    if (null == packageFormatIdentifier) {
      throw new InvalidPackageException("No packageFormat in the manifest.");
    }
    return packageFormatIdentifier;
  }

  /**
   * Read package id from manifest attributes.
   */
  private String readPackageId(Attributes manifestAttrs) throws InvalidPackageException {
    final String packageId = manifestAttrs.getValue("Package-Id");
    if (null == packageId) {
      throw new InvalidPackageException("No packageId in the manifest.");
    }
    return packageId;
  }

  /**
   * Read version id from manifest attributes.
   */
  private int readVersion(Attributes manifestAttrs) throws InvalidPackageException {
    final String versionString = manifestAttrs.getValue("Version");
    if (versionString == null) {
      throw new InvalidPackageException("No version in the manifest.");
    }
    try {
      // parseInt accepts a leading sign, so "-3" parses, while "1.0", " 1" or an empty value fail.
      return Integer.parseInt(versionString);
    } catch (final NumberFormatException e) {
      throw new InvalidPackageException("Version read from manifest is not integer.");
    }
  }

  @Override
  public String getName() {
    if (this.packageId != null) {
      return this.packageId;
    } else {
      throw new IllegalStateException("You must read package before getting data.");
    }
  }

  @Override
  public InputStream getContent() {
    if (this.jarStream != null) {
      // This is the shared JarInputStream, not a new one, so whatever the caller reads is
      // consumed, and read returns -1 at the end of the content entry.
      return this.jarStream;
    } else {
      throw new IllegalStateException("You must read package before getting data.");
    }
  }

  @Override
  public int getVersion() {
    if (this.version != -1) {
      return this.version;
    } else {
      throw new IllegalStateException("You must read package before getting data.");
    }
  }

  @Override
  public byte[] getInitializationVector() {
    if (this.initializationVector != null) {
      return this.initializationVector;
    } else {
      throw new IllegalStateException("You must read package before getting data.");
    }
  }

  @Override
  public void read() throws IOException, InvalidPackageException {
    // The JarInputStream constructor parses the manifest, and getManifest returns null when the
    // JAR does not start with one.
    this.jarStream = new JarInputStream(this.stream);
    final Manifest manifest = this.jarStream.getManifest();
    if (null == manifest) {
      throw new InvalidPackageException("No manifest found in the package.");
    }
    final Attributes manifestAttrs = manifest.getMainAttributes();

    final String packageFormatIdentifier = readPackageFormat(manifestAttrs);
    // The format is checked before any other field, so an unknown format is rejected whatever else
    // the manifest holds.
    if (!packageFormatIdentifier.equals("01-base")) {
      throw new InvalidPackageException("Unknown package format.");
    }
    this.packageId = readPackageId(manifestAttrs);
    this.version = readVersion(manifestAttrs);
    this.initializationVector = readInitializationVector(manifestAttrs);

    // This runs last because moving to the content entry is what makes getContent hand out the
    // content bytes.
    readContentEntry();
  }
}
