/*
 * Reports whether a package passed its authenticity check.
 */
package com.miderix.inquizzy.quiz.packaging;

public interface PackageCheck {
    boolean isAuthentic();
}
