// Stand-in for the outside ad SDK: string check, true for a non-null, non-empty string.
package com.applovin.impl.sdk.utils;

public final class o {

    public static boolean n(String value) {
        return value != null && !value.isEmpty();
    }
}
