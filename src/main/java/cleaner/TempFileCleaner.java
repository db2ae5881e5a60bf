/*
 * clean looks only at the top level of the app cache directory and deletes regular files whose
 * names start with "temp".
 */
package cleaner;

import android.content.Context;

import java.io.File;

/**
 * Deletes the player's temporary files (the cache folder's "temp" files).
 */
public class TempFileCleaner {
    public final Context context;

    public TempFileCleaner(Context context) {
        this.context = context;
    }

    public void clean() {
        // A null context, or a cache directory that cannot be listed, gives null here, and clean
        // then returns without deleting anything.
        File[] files = context != null ? context.getCacheDir().listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Folders are skipped even when their names start with "temp", and a delete that fails
            // is ignored.
            if (file.isFile() && file.getName().startsWith("temp")) {
                file.delete();
            }
        }
    }
}
