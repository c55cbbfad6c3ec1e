// Stand-in for the outside ad SDK: the SDK object, holding Boolean settings, three ids and the task queue.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.g.TaskQueue;

import java.util.HashMap;
import java.util.Map;

public class n {

    public final Map<b, Boolean> settings = new HashMap<>();
    public String cuid;
    public String compassRandomToken;
    public String applovinRandomToken;
    private final TaskQueue queue = new TaskQueue();

    /** A setting never set reads as false. */
    public Boolean B(b key) {
        return settings.getOrDefault(key, false);
    }

    public String D0() {
        return cuid;
    }

    public String E0() {
        return compassRandomToken;
    }

    public String F0() {
        return applovinRandomToken;
    }

    public TaskQueue q() {
        return queue;
    }
}
