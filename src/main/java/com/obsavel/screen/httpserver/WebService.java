/*
 * Runs a small HTTP server that streams local files and content URIs by byte range. onStartCommand
 * binds the socket once, to the address MediaUrlUtils.getHostAddress gives, and starts acceptLoop,
 * which runs serve on a new thread for each connection. serve reads the request line and headers,
 * decodes the path, opens the media, and writes the status, headers and body. mimeType decides
 * both the Content-Type and whether the path is served at all. onDestroy closes the socket, which
 * ends the loop.
 */
package com.obsavel.screen.httpserver;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.IBinder;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.dispatch.MediaUrlUtils;
import app.log.Trace;

/**
 * Serves the phone's media over HTTP so the TV can fetch what it is told to play. The URL path is
 * the URL-safe Base64 of a file path or content URI (see MediaUrlUtils.resolveUrl). GET and HEAD,
 * with Range answered 206.
 */
public class WebService extends Service {
    private ServerSocket serverSocket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (serverSocket == null) {
            // The port is read only while no socket is open. A null intent, as on a sticky
            // restart, or a missing "port" extra falls back to MediaUrlUtils.PORT.
            int port = intent != null ? intent.getIntExtra("port", MediaUrlUtils.PORT) : MediaUrlUtils.PORT;
            try {
                serverSocket = new ServerSocket(port, 16, InetAddress.getByName(MediaUrlUtils.getHostAddress()));
                Thread thread = new Thread(this::acceptLoop, "WebService");
                thread.setDaemon(true);
                thread.start();
            } catch (Exception e) {
                // A bind failure is only logged and serverSocket stays null, so the next start
                // command tries again.
                Trace.log("WebService: " + e);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (Exception ignored) {
        }
        serverSocket = null;
        super.onDestroy();
    }

    private void acceptLoop() {
        // Each accepted socket gets its own thread, so a long transfer does not hold up others.
        // Any accept failure, including the one caused by the close in onDestroy, ends the loop.
        ServerSocket server = serverSocket;
        while (server != null && !server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            // If the client closes before sending a line, the result is the string "null", which
            // splits to one element and gets the 405 below.
            String[] request = String.valueOf(reader.readLine()).split(" ");
            String range = null;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                if (line.toLowerCase(Locale.ROOT).startsWith("range:")) range = line.substring(6).trim();
            }
            if (request.length < 2 || !(request[0].equals("GET") || request[0].equals("HEAD"))) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String path;
            long length;
            InputStream in;
            try {
                // Drops the leading '/' and decodes URL-safe Base64 to a UTF-8 path; a bad
                // encoding throws and gets 404.
                path = new String(Base64.decode(request[1].substring(1), Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
                String type = mimeType(path);
                // An unknown extension yields application/octet-stream, which this check also
                // turns away.
                if (!type.startsWith("video/") && !type.startsWith("audio/") && !type.startsWith("image/")) {
                    out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                if (path.startsWith("content://")) {
                    Uri uri = Uri.parse(path);
                    try (AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(uri, "r")) {
                        length = afd.getLength();
                    }
                    in = getContentResolver().openInputStream(uri);
                } else {
                    File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
                    length = file.length();
                    in = new FileInputStream(file);
                }
            } catch (Exception e) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            try (InputStream input = in) {
                long start = 0, end = length - 1;
                String status = "200 OK";
                // On a 1000-byte file, "bytes=100-199" sends 100..199, "bytes=100-" sends
                // 100..999, and "bytes=-300" sends the last 300 bytes, 700..999. An end past the
                // file is cut to 999.
                if (range != null && range.startsWith("bytes=")) {
                    String[] se = range.substring(6).split("-", 2);
                    if (!se[0].isEmpty()) {
                        start = Long.parseLong(se[0].trim());
                        if (se.length > 1 && !se[1].trim().isEmpty()) end = Math.min(end, Long.parseLong(se[1].trim()));
                    } else if (se.length > 1) {
                        start = Math.max(0, length - Long.parseLong(se[1].trim()));
                    }
                    if (start > end) {
                        out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length + "\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                    status = "206 Partial Content";
                }
                // Content-Length is end - start + 1 for both 200 and 206, so a full reply reports
                // the whole length.
                StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                        .append("Content-Type: ").append(mimeType(path)).append("\r\n")
                        .append("Content-Length: ").append(end - start + 1).append("\r\n")
                        .append("Accept-Ranges: bytes\r\n");
                if (status.startsWith("206")) head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
                out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (request[0].equals("HEAD")) return;
                long skipped = 0;
                // skip may move fewer bytes than asked, so it repeats until start is reached or it
                // returns 0 or less.
                while (skipped < start) {
                    long n = input.skip(start - skipped);
                    if (n <= 0) break;
                    skipped += n;
                }
                byte[] buffer = new byte[64 * 1024];
                long left = end - start + 1;
                // Reads at most 64 KiB at a time, never more than the range has left, and stops at
                // end of stream.
                for (int n; left > 0 && (n = input.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0; left -= n) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            Trace.log("WebService: " + e);
        }
    }

    private String mimeType(String path) {
        String type = path.startsWith("content://") ? getContentResolver().getType(Uri.parse(path)) : null;
        if (type == null) {
            String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        return type != null ? type : "application/octet-stream";
    }
}
