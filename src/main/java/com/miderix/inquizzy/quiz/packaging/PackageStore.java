package com.miderix.inquizzy.quiz.packaging;

import com.miderix.inquizzy.quiz.Quiz;

/**
 * Installs and removes quizzes and answers version and install queries by name.
 */
public interface PackageStore {
    void store(Quiz quiz);
    void remove(Quiz quiz);
    int getVersionOf(String questionSetName);
    boolean isInstalled(String questionSetName);
}
