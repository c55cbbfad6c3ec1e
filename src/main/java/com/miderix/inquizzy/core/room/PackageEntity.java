/*
 * Holds a package id and version, built from a Quiz's name and version, with equality and hashing
 * over both fields.
 */
package com.miderix.inquizzy.core.room;

import com.miderix.inquizzy.quiz.Quiz;

import com.google.common.base.Preconditions;

public class PackageEntity {
    /**
     * It starts non-null because equals and hashCode call its methods directly.
     */
    public String packageId = "";
    public int version;

    public PackageEntity() { }

    public PackageEntity(Quiz quiz) {
        // A null quiz throws NullPointerException before any field is set.
        Preconditions.checkNotNull(quiz);
        packageId = quiz.getName();
        version = quiz.getVersion();
    }

    @Override
    public boolean equals(Object rhs) {
        if (rhs == null) return false;
        if (!(rhs instanceof PackageEntity)) return false;
        if (rhs == this) return true;

        PackageEntity other = (PackageEntity)rhs;

        return packageId.equals(other.packageId) && version == other.version;
    }

    @Override
    public int hashCode() {
        int code = 1;
        code = (code * 31) + packageId.hashCode();
        code = (code * 31) + version;
        return code;
    }
}
