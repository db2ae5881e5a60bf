// Stand-in for Firebase's data-collection settings store (obfuscated name).
package c5;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final String persistenceKey;
    public final u4.c_2 publisher;

    /**
     * Only keeps its arguments, while Firebase's constructor already reads its shared preferences.
     */
    public a_2(Context context, String persistenceKey, u4.c_2 publisher) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.publisher = publisher;
    }
}
