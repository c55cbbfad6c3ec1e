// Stand-in for the outside ad SDK: request helpers (primary and backup URLs, headers, error handling).
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n;

import java.util.HashMap;
import java.util.Map;

public final class h {

    public static final String PRIMARY_BASE_URL = "https://primary.example/";
    public static final String BACKUP_BASE_URL = "https://backup.example/";

    public static String b(String endpoint, n sdk) {
        return PRIMARY_BASE_URL + endpoint;
    }

    public static String l(String endpoint, n sdk) {
        return BACKUP_BASE_URL + endpoint;
    }

    public static Map<String, String> o(n sdk) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        return headers;
    }

    /** Handles an error code; the stand-in does nothing with it. */
    public static void e(int errorCode, n sdk) {
    }
}
