// Stand-in for the outside ad SDK: base of SDK tasks, holding the task name and the SDK object.
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.n;

public abstract class a {

    protected final n e_4;
    private final String name;

    protected a(String name, n sdk) {
        this.name = name;
        this.e_4 = sdk;
    }

    public String getName() {
        return name;
    }
}
