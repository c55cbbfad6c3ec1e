/*
 * A checked exception for packages that cannot be accepted; a null message throws
 * NullPointerException.
 */
package com.miderix.inquizzy.quiz.packaging;

import com.google.common.base.Preconditions;

public class InvalidPackageException extends Exception {
    public InvalidPackageException(String message) {
        super(Preconditions.checkNotNull(message));
    }
}
