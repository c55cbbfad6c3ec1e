// Stand-in for the outside ad SDK: settings keys, read through n.B(key).
package com.applovin.impl.sdk.d;

public final class b {

    public static final b B2 = new b();
    public static final b D2 = new b();
    public static final b F2 = new b();
    public static final b G3 = new b();
    public static final b d0 = new b();
    public static final b e0 = new b();
}
