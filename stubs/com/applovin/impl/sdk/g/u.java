// Stand-in for the outside ad SDK: task that performs one request and reports to a(errorCode) or c(response, statusCode).
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.n;

public abstract class u<T> extends a {

    private final com.applovin.impl.sdk.network.b request;
    private b nKey;
    private b rKey;

    public u(com.applovin.impl.sdk.network.b request, n sdk) {
        super("request task", sdk);
        this.request = request;
    }

    public abstract void a(int errorCode);

    public abstract void c(T response, int statusCode);

    public void n(b key) {
        this.nKey = key;
    }

    public void r(b key) {
        this.rKey = key;
    }

    public com.applovin.impl.sdk.network.b getRequest() {
        return request;
    }

    public b getNKey() {
        return nKey;
    }

    public b getRKey() {
        return rKey;
    }

    /**
     * Hands the request to transport and reports its result; with no transport, or no result, reports -1.
     * A success with a null response reports the request's empty response instead.
     */
    @SuppressWarnings("unchecked")
    void perform(TaskQueue.Transport transport) {
        TaskQueue.Result result = transport != null ? transport.perform(request) : null;
        if (result == null) {
            a(TaskQueue.NO_TRANSPORT);
        } else if (!result.isSuccess()) {
            a(result.getErrorCode());
        } else {
            Object response = result.getResponse() != null ? result.getResponse() : request.getEmptyResponse();
            c((T) response, result.getStatusCode());
        }
    }
}
