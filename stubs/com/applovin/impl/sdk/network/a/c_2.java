// Stand-in for the outside ad SDK: callback for a request, given an error code or a response and its status code.
package com.applovin.impl.sdk.network.a;

public interface c_2<T> {

    void a(int errorCode);

    void c(T response, int statusCode);
}
