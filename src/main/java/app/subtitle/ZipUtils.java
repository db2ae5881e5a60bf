/*
 * Provides string helpers and zip extraction. decodeBase64 and xorEncode transform strings. unzip
 * writes each entry of an archive below a destination directory, using createNestedFile to build
 * the parent directories of each file entry.
 */
package app.subtitle;

import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    public ZipUtils() {
    }

    public static String decodeBase64(String encoded) {
        // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform's default
        // charset.
        byte[] decoded = Base64.decode(encoded.getBytes(), 0);
        return new String(decoded);
    }
    public static String xorEncode(String text) {
        byte[] source = text.getBytes();
        byte[] result = new byte[source.length];
        for(int index = 0; index < source.length; ++index) {
            // Each byte is XORed with 45, so byte 65 becomes 108, and applying the step again
            // gives 65 back.
            result[index] = (byte)(source[index] ^ 45);
        }
        return new String(result);
    }
    /**
     * Each segment before the last becomes a directory under basePath, created if missing; the
     * last segment names the returned file, which is not created. For base "/x" and "a/b/c.srt",
     * /x/a/b exists afterwards and /x/a/b/c.srt is returned.
     */
    public static File createNestedFile(String basePath, String relativePath) {
        String[] parts = relativePath.split("/");
        File parent = new File(basePath);
        int index;
        if (parts.length > 1) {
            for(index = 0; index < parts.length - 1; ++index) {
                parent = new File(parent, parts[index]);
            }
        }

        if (!parent.exists()) {
            parent.mkdirs();
        }

        return new File(parent, parts[parts.length - 1]);
    }

    public static void unzip(String zipPath, String destPath, boolean overwrite) throws IOException {
        ZipFile zipFile = new ZipFile(zipPath);
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        byte[] buffer = new byte[1024];
        while(entries.hasMoreElements()) {
            try {
                ZipEntry entry = entries.nextElement();
                // 跳过解压后会落在目标目录之外的条目
                File destDir = new File(destPath).getCanonicalFile();
                File target = new File(destPath, entry.getName()).getCanonicalFile();
                // The trailing separator also rejects siblings that only share the prefix, such as
                // dest2 next to dest, as well as an entry that resolves to the directory itself.
                if (!target.getPath().startsWith(destDir.getPath() + File.separator)) {
                    continue;
                }
                if (!entry.isDirectory()) {
                    File outFile = createNestedFile(destPath, entry.getName());
                    // With overwrite set, an existing file is deleted before writing; a failed
                    // delete is only printed.
                    if (overwrite && outFile.exists()) {
                        try {
                            FileUtils.deleteFile(outFile);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    InputStream input = new BufferedInputStream(zipFile.getInputStream(entry));
                    OutputStream output = new BufferedOutputStream(new FileOutputStream(outFile));
                    // Copies in chunks of up to 1024 bytes until read returns -1.
                    while (true) {
                        int read = input.read(buffer, 0, 1024);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                    }
                    input.close();
                    output.close();
                } else {
                    // Directory entries create nothing. They only remove a plain file that holds
                    // the directory's name; the directories themselves appear when later file
                    // entries are written.
                    File dir = new File(destPath + File.separator + entry.getName());
                    if (dir.exists() && !dir.isDirectory()) {
                        dir.delete();
                    }
                }
            } catch (Exception e) {
                // On any failure the archive is closed and the exception rethrown, so extraction
                // stops at the failing entry and earlier entries stay written.
                e.printStackTrace();
                zipFile.close();
                throw e;
            }
        }
        zipFile.close();
    }
}
