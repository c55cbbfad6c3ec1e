// Stand-in for the outside ad SDK: settings keys, read through n.B(key).
package com.applovin.impl.sdk.d;

public final class b {

    public static final b B2 = new b("B2");
    public static final b D2 = new b("D2");
    public static final b F2 = new b("F2");
    public static final b G3 = new b("G3");
    public static final b d0 = new b("d0");
    public static final b e0 = new b("e0");

    private final String name;

    private b(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
