// Stand-in for the outside ad SDK: a task that performs one request and reports to a(errorCode) or
// c(response, statusCode).
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.n;

import org.json.JSONObject;

public abstract class u<T> extends a {

    private final com.applovin.impl.sdk.network.b request;

    public u(com.applovin.impl.sdk.network.b request, n sdk) {
        super("request task", sdk);
        this.request = request;
    }

    public abstract void a(int errorCode);

    public abstract void c(T response, int statusCode);

    /** Timeout and retry settings: the stand-in has none to apply. */
    public void n(b key) {
    }

    public void r(b key) {
    }

    @SuppressWarnings("unchecked")
    void perform(TaskQueue.Transport transport) {
        JSONObject response = request.emptyResponse;
        int status = transport == null ? -1 : transport.perform(request, response);
        if (status < 0) {
            a(status);
        } else {
            c((T) response, status);
        }
    }
}
