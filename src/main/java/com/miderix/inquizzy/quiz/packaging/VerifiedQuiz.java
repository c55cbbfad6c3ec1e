/*
 * A Quiz built from a package header, its contents and an authenticity check. The name and version
 * come from the header, and the questions come from the contents. verify reads the contents first
 * and then asks the check, throwing if the package is not authentic.
 */
package com.miderix.inquizzy.quiz.packaging;

import com.miderix.inquizzy.quiz.Question;
import com.miderix.inquizzy.quiz.Quiz;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.util.List;

public class VerifiedQuiz implements Quiz {
    private final PackageHeader header;
    private final PackageContents contents;
    private final PackageCheck check;

    public VerifiedQuiz(PackageHeader header,
                        PackageContents contents,
                        PackageCheck check) {
        Preconditions.checkNotNull(header);
        this.header = header;

        Preconditions.checkNotNull(contents);
        this.contents = contents;

        Preconditions.checkNotNull(check);
        this.check = check;
    }

    public void verify() throws IOException, InvalidPackageException {
        // Read errors propagate as IOException or InvalidPackageException before the check is
        // consulted.
        contents.read();

        if (!check.isAuthentic()) {
            // The contents have already been read at this point, so the questions stay held by the
            // contents object even when this is thrown.
            throw new InvalidPackageException("Package is not authentic!");
        }
    }

    @Override
    public String getName() {
        return header.getName();
    }

    @Override
    public List<Question> getQuestions() {
        // This returns whatever the contents hold, so its result depends on whether verify has
        // run.
        return contents.getQuestions();
    }

    @Override
    public int getVersion() {
        return header.getVersion();
    }
}
