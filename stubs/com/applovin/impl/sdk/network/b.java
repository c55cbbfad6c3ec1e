// Stand-in for the outside ad SDK: a request (URLs, headers, method, body, options), made with its builder.
package com.applovin.impl.sdk.network;

import com.applovin.impl.sdk.n;

import org.json.JSONObject;

import java.util.Map;

public class b {

    private final String url;
    private final String backupUrl;
    private final Map<String, String> headers;
    private final String httpMethod;
    private final JSONObject body;
    private final boolean flag;
    private final JSONObject emptyResponse;
    private final int retries;

    private b(Builder builder) {
        this.url = builder.url;
        this.backupUrl = builder.backupUrl;
        this.headers = builder.headers;
        this.httpMethod = builder.httpMethod;
        this.body = builder.body;
        this.flag = builder.flag;
        this.emptyResponse = builder.emptyResponse;
        this.retries = builder.retries;
    }

    public static Builder a(n sdk) {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public JSONObject getBody() {
        return body;
    }

    /** The boolean option given to o(...); the stand-in only stores it. */
    public boolean getFlag() {
        return flag;
    }

    /** Response used when a request succeeds without one. */
    public JSONObject getEmptyResponse() {
        return emptyResponse;
    }

    /** The number given to a(...) (retries or timeout); the stand-in only stores it. */
    public int getRetries() {
        return retries;
    }

    public static class Builder {

        private String url;
        private String backupUrl;
        private Map<String, String> headers;
        private String httpMethod;
        private JSONObject body;
        private boolean flag;
        private JSONObject emptyResponse;
        private int retries;

        public Builder c(String url) {
            this.url = url;
            return this;
        }

        public Builder m(String backupUrl) {
            this.backupUrl = backupUrl;
            return this;
        }

        public Builder d(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder i(String httpMethod) {
            this.httpMethod = httpMethod;
            return this;
        }

        public Builder e(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder o(boolean flag) {
            this.flag = flag;
            return this;
        }

        public Builder b(JSONObject emptyResponse) {
            this.emptyResponse = emptyResponse;
            return this;
        }

        public Builder a(int retries) {
            this.retries = retries;
            return this;
        }

        public b g() {
            return new b(this);
        }
    }
}
