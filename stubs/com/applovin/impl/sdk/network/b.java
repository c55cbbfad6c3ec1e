// Stand-in for the outside ad SDK: a request, filled in by its chained setters.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.n;

import org.json.JSONObject;

import java.util.Map;

public class b {

    public String url;
    public String backupUrl;
    public Map<String, String> headers;
    public String httpMethod;
    public JSONObject body;
    public boolean flag;
    public JSONObject emptyResponse;
    public int retries;

    public static b a(n sdk) {
        return new b();
    }

    public b c(String url) {
        this.url = url;
        return this;
    }

    public b m(String backupUrl) {
        this.backupUrl = backupUrl;
        return this;
    }

    public b d(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public b i(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public b e(JSONObject body) {
        this.body = body;
        return this;
    }

    public b o(boolean flag) {
        this.flag = flag;
        return this;
    }

    public b b(JSONObject emptyResponse) {
        this.emptyResponse = emptyResponse;
        return this;
    }

    public b a(int retries) {
        this.retries = retries;
        return this;
    }

    public b g() {
        return this;
    }
}
