// Stand-in for the outside sign-in services: precondition check that returns its non-null argument.
package com.google.android.gms.common.internal;

public final class k {

    public static <T> T g(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
