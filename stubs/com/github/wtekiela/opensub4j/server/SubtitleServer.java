// A small local subtitle server for the opensub4j stand-in (the real service is outside code that
// can't be had). It speaks the XML-RPC calls the client makes (LogIn, SearchSubtitles,
// SearchMoviesOnIMDB, LogOut) over a folder of subtitle files, one sub-folder per movie
// ("<folder>/<Movie title>/<name>[.<lang>].srt"), and serves each file as a ZIP at its
// ZipDownloadLink. It binds to loopback only; point the client at getUrl() with the system
// property OpenSubtitlesClientImpl.SERVER_URL_PROPERTY.
package com.github.wtekiela.opensub4j.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.XmlRpcRequest;
import org.apache.xmlrpc.common.ServerStreamConnection;
import org.apache.xmlrpc.common.XmlRpcHttpRequestConfigImpl;
import org.apache.xmlrpc.server.XmlRpcStreamServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SubtitleServer {
    private final File folder;
    private final String user;
    private final String password;
    private final Set<String> tokens = new HashSet<>();
    private HttpServer http;

    /** user and password are the only login accepted. */
    public SubtitleServer(File folder, String user, String password) {
        this.folder = folder;
        this.user = user;
        this.password = password;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        XmlRpcStreamServer rpc = new XmlRpcStreamServer() {
        };
        rpc.setHandlerMapping(name -> this::handle);
        http.createContext("/xml-rpc", exchange -> {
            try {
                rpc.execute(new XmlRpcHttpRequestConfigImpl(), new ServerStreamConnection() {
                    @Override
                    public InputStream newInputStream() {
                        return exchange.getRequestBody();
                    }

                    @Override
                    public OutputStream newOutputStream() throws IOException {
                        exchange.getResponseHeaders().set("Content-Type", "text/xml");
                        exchange.sendResponseHeaders(200, 0);
                        return exchange.getResponseBody();
                    }

                    @Override
                    public void close() {
                        exchange.close();
                    }
                });
            } catch (XmlRpcException e) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        http.createContext("/download/", this::download);
        http.start();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String getUrl() {
        return base() + "/xml-rpc";
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private Object handle(XmlRpcRequest request) {
        Map<String, Object> answer = new HashMap<>();
        String method = request.getMethodName();
        if ("LogIn".equals(method)) {
            // Only the first two parameters are read; the public service's LogIn also takes a
            // language and a user agent, which are ignored here.
            if (user.equals(request.getParameter(0)) && password.equals(request.getParameter(1))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                answer.put("token", token);
                answer.put("status", "200 OK");
            } else {
                answer.put("status", "401 Unauthorized");
            }
            return answer;
        }
        if (!tokens.contains(String.valueOf(request.getParameter(0)))) {
            answer.put("status", "401 Unauthorized");
            return answer;
        }
        answer.put("status", "200 OK");
        if ("LogOut".equals(method)) {
            tokens.remove(String.valueOf(request.getParameter(0)));
        } else if ("SearchMoviesOnIMDB".equals(method)) {
            answer.put("data", movies(String.valueOf(request.getParameter(1))).toArray());
        } else if ("SearchSubtitles".equals(method)) {
            // Only the first search criterion in the array is used, whereas the public service
            // returns matches for every criterion it is sent.
            Map<?, ?> search = (Map<?, ?>) ((Object[]) request.getParameter(1))[0];
            answer.put("data", subtitles(search).toArray());
        } else {
            answer.put("status", "405 Method Not Allowed");
        }
        return answer;
    }

    private File[] movieFolders() {
        File[] dirs = folder.listFiles(File::isDirectory);
        if (dirs == null) return new File[0];
        Arrays.sort(dirs);
        return dirs;
    }

    /** Movies whose title holds any word of the query; ids count from 1 in title order. */
    private List<Object> movies(String query) {
        List<Object> found = new ArrayList<>();
        File[] dirs = movieFolders();
        for (int i = 0; i < dirs.length; i++) {
            String title = words(dirs[i].getName());
            for (String word : words(query).split(" ")) {
                if (!word.isEmpty() && (" " + title + " ").contains(" " + word + " ")) {
                    Map<String, Object> movie = new HashMap<>();
                    // Ids are positions in the sorted folder list, not the IMDb ids the public
                    // service returns, so they shift when a movie folder is added.
                    movie.put("id", String.valueOf(i + 1));
                    movie.put("title", dirs[i].getName());
                    found.add(movie);
                    break;
                }
            }
        }
        return found;
    }

    /** By "imdbid" (a movie's id) or by "query" (held in the file name), in the asked languages. */
    private List<Object> subtitles(Map<?, ?> search) {
        List<Object> found = new ArrayList<>();
        List<String> languages = Arrays.asList(String.valueOf(search.get("sublanguageid")).split(","));
        File[] dirs = movieFolders();
        for (int i = 0; i < dirs.length; i++) {
            File[] files = dirs[i].listFiles(File::isFile);
            if (files == null) continue;
            Arrays.sort(files);
            for (File file : files) {
                boolean hit = search.containsKey("imdbid")
                        ? String.valueOf(i + 1).equals(String.valueOf(search.get("imdbid")))
                        : !words(String.valueOf(search.get("query"))).isEmpty()
                        && words(file.getName()).contains(words(String.valueOf(search.get("query"))));
                String language = language(file.getName());
                if (hit && (language == null || languages.contains(language) || languages.contains("all"))) {
                    Map<String, Object> sub = new HashMap<>();
                    sub.put("SubFileName", file.getName());
                    // LanguageName gets the file's three-letter code, or und; the public service
                    // puts the full language name here and adds many more fields to each result.
                    sub.put("LanguageName", language != null ? language : "und");
                    sub.put("SubEncoding", "UTF-8");
                    sub.put("ZipDownloadLink", base() + "/download/" + URLEncoder.encode(dirs[i].getName() + "/" + file.getName(), StandardCharsets.UTF_8));
                    found.add(sub);
                }
            }
        }
        return found;
    }

    private void download(HttpExchange exchange) throws IOException {
        String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/download/".length()), StandardCharsets.UTF_8);
        File file = new File(folder, name);
        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.getName() + ".zip\"");
        exchange.sendResponseHeaders(200, 0);
        try (ZipOutputStream zip = new ZipOutputStream(exchange.getResponseBody())) {
            zip.putNextEntry(new ZipEntry(file.getName()));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        exchange.close();
    }

    private static String words(String text) {
        return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /** "name.eng.srt" is in "eng"; a name without a three-letter code has no language. */
    private static String language(String fileName) {
        String[] parts = fileName.split("\\.");
        return parts.length > 2 && parts[parts.length - 2].length() == 3 ? parts[parts.length - 2].toLowerCase(Locale.ROOT) : null;
    }
}
