/*
 * Base for tasks that POST a JSON payload and hand the reply to a callback supplied by the caller.
 * q() builds the payload. It adds up to three identifier fields, each gated by its own boolean
 * setting read through this.e_4.B, and then lets the subclass add fields through n(). o() turns a
 * payload into a request whose builder values come from the subclass's m() and p(), and queues it.
 */
package com.applovin.impl.sdk.g;

import org.json.JSONObject;

public abstract class y extends a {

    protected y(String str, com.applovin.impl.sdk.n sdk) {
        super(str, sdk);
    }

    protected void a(int i) {
        com.applovin.impl.sdk.utils.h.e(i, this.e_4);
    }

    protected abstract String m();

    protected abstract void n(JSONObject payload);

    /**
     * The values derived from m() go to the builder's c and m, the method is POST with the given
     * payload as body, and p() goes to a. The reply passes through an anonymous u that forwards
     * a(errorCode) and c(response, statusCode) to callback unchanged. The task then gets settings
     * d0 and e0 and is handed to this.e_4.q().f.
     */
    void o(JSONObject payload, com.applovin.impl.sdk.network.a.c_2<JSONObject> callback) {
        com.applovin.impl.sdk.network.b requestBuilder = com.applovin.impl.sdk.network.b.a(this.e_4)
                .c(com.applovin.impl.sdk.utils.h.b(m(), this.e_4))
                .m(com.applovin.impl.sdk.utils.h.l(m(), this.e_4))
                .d(com.applovin.impl.sdk.utils.h.o(this.e_4))
                .i("POST")
                .e(payload)
                .o(this.e_4.B(com.applovin.impl.sdk.d.b.G3).booleanValue())
                .b(new JSONObject())
                .a(p())
                .g();
        u<JSONObject> callbackTask = new u<JSONObject>(requestBuilder, this.e_4) {
            @Override
            public void a(int errorCode) {
                callback.a(errorCode);
            }

            @Override
            public void c(JSONObject response, int statusCode) {
                callback.c(response, statusCode);
            }
        };
        callbackTask.n(com.applovin.impl.sdk.d.b.d0);
        callbackTask.r(com.applovin.impl.sdk.d.b.e0);
        this.e_4.q().f(callbackTask);
    }

    protected abstract int p();

    protected JSONObject q() {
        JSONObject payload = new JSONObject();
        String cuid = this.e_4.D0();
        // cuid needs both setting B2 and acceptance by utils.o.n. Each token field below needs
        // only its own setting.
        if (this.e_4.B(com.applovin.impl.sdk.d.b.B2).booleanValue() && com.applovin.impl.sdk.utils.o.n(cuid)) {
            com.applovin.impl.sdk.utils.j.u(payload, "cuid", cuid, this.e_4);
        }
        if (this.e_4.B(com.applovin.impl.sdk.d.b.D2).booleanValue()) {
            com.applovin.impl.sdk.utils.j.u(payload, "compass_random_token", this.e_4.E0(), this.e_4);
        }
        if (this.e_4.B(com.applovin.impl.sdk.d.b.F2).booleanValue()) {
            com.applovin.impl.sdk.utils.j.u(payload, "applovin_random_token", this.e_4.F0(), this.e_4);
        }
        // Subclass fields go in last, so n() sees the identifier fields already set and can
        // overwrite any of them.
        n(payload);
        return payload;
    }
}
