// Stand-in for the outside ad SDK: base of SDK tasks, holding the SDK object.
package com.applovin.impl.sdk.g;

import com.applovin.impl.sdk.n;

public abstract class a {

    protected final n e_4;

    protected a(String name, n sdk) {
        this.e_4 = sdk;
    }
}
