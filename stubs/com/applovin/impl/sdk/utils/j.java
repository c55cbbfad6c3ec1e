// Stand-in for the outside ad SDK: JSON helper that puts a value into a JSONObject.
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n;

import org.json.JSONException;
import org.json.JSONObject;

public final class j {

    public static void u(JSONObject json, String key, Object value, n sdk) {
        try {
            json.put(key, value);
        } catch (JSONException ex) {
            // The value is left out.
        }
    }
}
