// Stand-in for Play services' Cast ApplicationMetadata (obfuscated name): the running receiver
// application's id and name.
package com.google.android.gms.cast;

import java.util.Objects;

public class a_2 {
    public final String applicationId;
    public final String name;

    public a_2(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && Objects.equals(applicationId, ((a_2) o).applicationId)
                && Objects.equals(name, ((a_2) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }
}
