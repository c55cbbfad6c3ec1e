/*
 * Reads a package header that gives its name, version, encrypted content stream and cipher IV.
 */
package com.miderix.inquizzy.quiz.packaging;

import java.io.IOException;
import java.io.InputStream;

public interface PackageHeader {
    void read() throws IOException, InvalidPackageException;

    String getName();
    InputStream getContent();
    int getVersion();
    byte[] getInitializationVector();
}
