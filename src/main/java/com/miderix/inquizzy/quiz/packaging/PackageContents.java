/*
 * Reads a package's questions; read can fail with an IOException or an InvalidPackageException.
 */
package com.miderix.inquizzy.quiz.packaging;

import com.miderix.inquizzy.quiz.Question;

import java.io.IOException;
import java.util.List;

public interface PackageContents {
    void read() throws IOException, InvalidPackageException;

    List<Question> getQuestions();
}
