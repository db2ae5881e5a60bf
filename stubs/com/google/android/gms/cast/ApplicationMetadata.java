// Stand-in for Play services' Cast ApplicationMetadata: the running receiver
// application's id and name.
package com.google.android.gms.cast;

import java.util.Objects;

public class ApplicationMetadata {
    public final String applicationId;
    public final String name;

    public ApplicationMetadata(String applicationId, String name) {
        this.applicationId = applicationId;
        this.name = name;
    }

    /**
     * Equality here compares only the id and name; the Play services class also compares the
     * namespaces and other fields.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ApplicationMetadata && Objects.equals(applicationId, ((ApplicationMetadata) o).applicationId)
                && Objects.equals(name, ((ApplicationMetadata) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(applicationId, name);
    }
}
