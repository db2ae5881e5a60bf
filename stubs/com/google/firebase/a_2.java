// Stand-in for FirebaseApp (obfuscated name): its persistence key and its component container.
package com.google.firebase;

public class a_2 {
    private final String name;
    public final t4.r_2 d;

    public a_2(String name, t4.r_2 components) {
        this.name = name;
        this.d = components;
    }

    /** The key under which this app's settings are stored. */
    public String c() {
        return name;
    }
}
