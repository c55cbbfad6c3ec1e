/*
 * Builds a VerifiedQuiz from a package stream. The input is wrapped in a signature verifier, the
 * header is read from the signed stream, and its content is decrypted with AES using a built-in
 * password and the header's IV. The decrypted stream is handed to a CSV question reader. Questions
 * are not read and authenticity is not checked here; both happen later in VerifiedQuiz.verify.
 */
package com.miderix.inquizzy.quiz.packaging;

import com.miderix.inquizzy.android.Keys;
import com.miderix.inquizzy.pkg.question.CsvQuestionReader;
import com.miderix.inquizzy.pkg.crypto.AesCipherStreamFactory;
import com.miderix.inquizzy.pkg.jar.JarPackageReader;
import com.miderix.inquizzy.pkg.signature.SignatureVerifier;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.CipherInputStream;

public class PackageLoader {
    private final InputStream input;

    public PackageLoader(InputStream input) {
        Preconditions.checkNotNull(input);
        this.input = input;
    }

    public VerifiedQuiz load() throws
            InvalidPackageException,
            InvalidKeySpecException,
            IOException {
        Keys keys = new Keys();
        // The public key lets the verifier check the package signature.
        byte[] key = keys.getPackagePublicKey();

        SignatureVerifier verifier = new SignatureVerifier(input, key);

        // The header must be read first, because the content stream, name and cipher IV all come
        // from it.
        PackageHeader header = new JarPackageReader(verifier.getSignedStream());
        header.read();

        AesCipherStreamFactory streamFactory = new AesCipherStreamFactory(
                header.getContent(),
                keys.getBasePackagePassword(),
                header.getInitializationVector());
        // The decrypted stream is left open for the question reader to consume later.
        CipherInputStream in = streamFactory.open();

        PackageContents contents = new CsvQuestionReader(in, header.getName());

        // The verifier also serves as the quiz's PackageCheck.
        return new VerifiedQuiz(header, contents, verifier);
    }
}
