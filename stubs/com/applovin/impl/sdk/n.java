// Stand-in for the outside ad SDK: the SDK object, holding Boolean settings, three ids and the task queue.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.d.b;
import com.applovin.impl.sdk.g.TaskQueue;

import java.util.HashMap;
import java.util.Map;

public class n {

    private final Map<b, Boolean> settings = new HashMap<>();
    private final TaskQueue queue = new TaskQueue();
    private String cuid;
    private String compassRandomToken;
    private String applovinRandomToken;

    /** Sets a Boolean setting; settings never set read as false. */
    public void set(b key, boolean value) {
        settings.put(key, value);
    }

    public Boolean B(b key) {
        Boolean value = settings.get(key);
        return value != null ? value : Boolean.FALSE;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setCompassRandomToken(String compassRandomToken) {
        this.compassRandomToken = compassRandomToken;
    }

    public void setApplovinRandomToken(String applovinRandomToken) {
        this.applovinRandomToken = applovinRandomToken;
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
