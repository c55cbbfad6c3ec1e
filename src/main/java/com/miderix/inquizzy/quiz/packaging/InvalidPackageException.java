package com.miderix.inquizzy.quiz.packaging;

/**
 * Thrown by header or contents reading and by VerifiedQuiz.verify on failed authenticity.
 */
public class InvalidPackageException extends Exception {
    public InvalidPackageException(String message) {
        super(com.google.common.base.Preconditions.checkNotNull(message));
    }
}
