// Stand-in for the outside ad SDK: the task queue. It runs each task at once and hands its request to
// the transport that the caller sets (there is no network); with none, the task fails with -1.
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.network.b;

import org.json.JSONObject;

public class TaskQueue {

    /** Answers a request: a status code, or a negative error code; a response goes into response. */
    public interface Transport {
        int perform(b request, JSONObject response);
    }

    public Transport transport;

    public void f(u<?> task) {
        task.perform(transport);
    }
}
