// Stand-in for the outside ad SDK: request helpers (primary and backup URLs, headers, error handling).
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n;

import java.util.Map;

public final class h {

    public static String b(String endpoint, n sdk) {
        return "https://primary.example/" + endpoint;
    }

    public static String l(String endpoint, n sdk) {
        return "https://backup.example/" + endpoint;
    }

    public static Map<String, String> o(n sdk) {
        return Map.of("Content-Type", "application/json; charset=utf-8");
    }

    /** Handles an error code; the stand-in does nothing with it. */
    public static void e(int errorCode, n sdk) {
    }
}
