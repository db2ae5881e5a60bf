/*
 * Opens a file by content URI for reading or by path for reading and writing, and returns the raw
 * descriptor number. detachFd hands ownership of the descriptor to the caller, who must close it.
 * Each method returns 0 when the file cannot be found.
 */
package app.cast;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public final class FileDescriptorUtils {
    public static final int getFdFromUri(Context context, Uri uri) {
        int result = 0;

        try {
            Integer fd = null;
            // A provider may return null; fd then stays null and the method returns 0.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                fd = parcelFileDescriptor.detachFd();
            }

            if (fd != null) {
                result = fd;
            }
        } catch (FileNotFoundException e) {
        }

        return result;
    }

    public static final int getFdFromPath(String path) {
        try {
            File file = new File(path);
            ParcelFileDescriptor parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            // After detachFd the ParcelFileDescriptor no longer owns the descriptor, so closing it
            // later will not close the returned number.
            return parcelFileDescriptor.detachFd();
        } catch (FileNotFoundException e) {
            return 0;
        }
    }
}
