/*
 * When subscribed, fetches an archive over a URL connection and writes it into downloadFolder
 * under a name taken from the response headers. It then unzips the archive there and checks that
 * the expected file appeared. The archive's path lives in the manager's subtitleFile field, which
 * this task sets, reads and finally resets to null.
 */
package app.subtitle;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

/**
 * Downloads an archive into downloadFolder and unzips it there. TRUE is emitted only once desFile
 * exists; otherwise the download ends in an error.
 */
public final class SubtitleDownloadTask implements ObservableOnSubscribe<Object> {
    public final File desFile;
    public final String downloadUrl;
    public final File downloadFolder;
    public final SubtitleManager manager;

    public SubtitleDownloadTask(SubtitleManager subtitleManager, String downloadUrl, File downloadFolder, File desFile) {
        this.manager = subtitleManager;
        this.downloadUrl = downloadUrl;
        this.downloadFolder = downloadFolder;
        this.desFile = desFile;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        SubtitleManager subtitleManager = this.manager;
        String downloadUrl = this.downloadUrl;
        File destination = this.downloadFolder;
        File targetFile = this.desFile;
        try {
            Log.e(subtitleManager.tag, "----------------------------startDownloadAndUnZipFile-start----");
            URL url = new URL(downloadUrl);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            conn.setRequestProperty("method", "GET");
            conn.connect();

            String headerContentType = conn.getContentType();
            Log.e(subtitleManager.tag, headerContentType);
            // Example: for attachment; filename="sub.zip", filename= starts at index 12, and
            // substring(21) of the quote-free header gives sub.zip.
            String headerContentDisposition = conn.getHeaderField("content-disposition");
            Log.e(subtitleManager.tag, "" + headerContentDisposition);
            if (!TextUtils.isEmpty(headerContentDisposition)) {
                int index = headerContentDisposition.indexOf("filename=");
                if (index != -1) {
                    String replacedHeaderContentDisposition = headerContentDisposition.replace("\"", "");
                    String fileName = replacedHeaderContentDisposition.substring(index + 9);
                    // keep only the last path segment so the file stays inside the folder
                    subtitleManager.subtitleFile = new File(destination, new File(fileName).getName());
                }
            }
            // Without a usable filename in the header, the archive is written as tempSub.zip in
            // the folder.
            if (subtitleManager.subtitleFile == null) {
                subtitleManager.subtitleFile = new File(destination, "tempSub.zip");
            }
            // The folder is created only if missing, before any bytes are written; the mkdirs
            // result is only logged.
            if (!destination.exists()) {
                boolean mkdirs = destination.mkdirs();
                Log.e(subtitleManager.tag, "" + mkdirs);
            }
            InputStream inputStream = conn.getInputStream();
            FileOutputStream fileOutputStream = new FileOutputStream(subtitleManager.subtitleFile);
            byte[] buffer = new byte[1024];
            // Copies the response body in 1024-byte chunks until read returns -1 at the end of the
            // stream.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            // Both streams are closed before unzipping, so the archive is fully written when
            // ZipUtils reads it.
            fileOutputStream.flush();
            fileOutputStream.close();
            inputStream.close();

            ZipUtils.unzip(subtitleManager.subtitleFile.getAbsolutePath(), destination.getAbsolutePath(), true);
            // When the archive does not produce desFile, the download ends in an error.
            if (targetFile.exists()) {
                emitter.onNext(Boolean.TRUE);
                emitter.onComplete();
            } else {
                emitter.onError(new FileNotFoundException(targetFile.getAbsolutePath()));
            }
        } catch (Throwable th) {
            // Any failure, such as a malformed URL or an I/O error, reaches the subscriber through
            // onError.
            th.printStackTrace();
            Log.e(subtitleManager.tag, subtitleManager.toString());
            emitter.onError(th);
            emitter.onComplete();
        } finally {
            // the downloaded archive is removed whether or not the download succeeded
            File tempFile = subtitleManager.subtitleFile;
            if (tempFile != null && tempFile.exists()) {
                boolean delete = subtitleManager.subtitleFile.delete();
                String tag = subtitleManager.tag;
                Log.e(tag, delete + "");
                subtitleManager.subtitleFile = null;
            }
        }
    }
}
