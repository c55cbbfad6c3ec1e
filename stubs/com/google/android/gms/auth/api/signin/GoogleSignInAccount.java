// Stand-in for the outside sign-in services: a signed-in account parsed from its saved JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    public final String id;
    public final String email;
    public final String displayName;

    private GoogleSignInAccount(JSONObject saved) {
        id = saved.optString("id");
        email = saved.optString("email");
        displayName = saved.optString("displayName");
    }

    /** Throws JSONException on bad JSON. */
    public static GoogleSignInAccount w(String json) throws JSONException {
        return new GoogleSignInAccount(new JSONObject(json));
    }
}
