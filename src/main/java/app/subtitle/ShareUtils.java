/*
 * shareUri wraps a uri in an ACTION_SEND intent and opens the system chooser with it; shareFile
 * turns a local file into a content uri and then delegates to shareUri.
 */
package app.subtitle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a uri or a local file through the system chooser. Files go through the app's FileProvider.
 */
public final class ShareUtils {
    public static int shareMode;

    public static void shareUri(Activity activity, Uri uri, String mimeType, String title) {
        // A null activity or uri makes the call return without doing anything.
        if (activity == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read permission is granted so the app the user picks can open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareFile(Activity activity, File file, String mimeType, String title) {
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for the app; FileProvider throws for a file outside its configured paths.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        shareUri(activity, uri, mimeType, title);
    }
}
