// Stand-in for opensub4j's OpenSubtitlesClientImpl: speaks XML-RPC (org.apache.xmlrpc) to a
// subtitle server (LogIn, SearchSubtitles, SearchMoviesOnIMDB, LogOut). The system property
// "opensubtitles.server.url", when set, replaces the URL the app passes in, so that a run talks to
// the local server in stubs/ (SubtitleServer) instead of an outside address.
package com.github.wtekiela.opensub4j.impl;

import com.github.wtekiela.opensub4j.api.OpenSubtitlesClient;
import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.Response;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenSubtitlesClientImpl implements OpenSubtitlesClient {
    public static final String SERVER_URL_PROPERTY = "opensubtitles.server.url";

    private final XmlRpcClient client = new XmlRpcClient();
    private String token;

    public OpenSubtitlesClientImpl(URL serverUrl) {
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        String setting = System.getProperty(SERVER_URL_PROPERTY);
        try {
            config.setServerURL(setting != null ? new URL(setting) : serverUrl);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(e);
        }
        config.setConnectionTimeout(10000);
        config.setReplyTimeout(20000);
        client.setConfig(config);
    }

    @Override
    public Response login(String user, String password, String language, String userAgent) throws XmlRpcException {
        Map<?, ?> answer = call("LogIn", user, password, language, userAgent);
        token = (String) answer.get("token");
        return new Response((String) answer.get("status"));
    }

    @Override
    public boolean isLoggedIn() {
        return token != null;
    }

    @Override
    public void logout() throws XmlRpcException {
        try {
            call("LogOut", token);
        } finally {
            token = null;
        }
    }

    @Override
    public List<MovieInfo> searchMoviesOnImdb(String query) throws XmlRpcException {
        List<MovieInfo> movies = new ArrayList<>();
        for (Object item : data(call("SearchMoviesOnIMDB", token, query))) {
            Map<?, ?> movie = (Map<?, ?>) item;
            movies.add(new MovieInfo(Integer.parseInt(String.valueOf(movie.get("id"))), (String) movie.get("title")));
        }
        return movies;
    }

    @Override
    public List<SubtitleInfo> searchSubtitles(String language, String imdbId) throws XmlRpcException {
        Map<String, Object> search = new HashMap<>();
        search.put("sublanguageid", language);
        search.put("imdbid", imdbId);
        return subtitles(search);
    }

    @Override
    public List<SubtitleInfo> searchSubtitles(String language, String query, String season, String episode) throws XmlRpcException {
        Map<String, Object> search = new HashMap<>();
        search.put("sublanguageid", language);
        search.put("query", query);
        search.put("season", season);
        search.put("episode", episode);
        return subtitles(search);
    }

    private List<SubtitleInfo> subtitles(Map<String, Object> search) throws XmlRpcException {
        List<SubtitleInfo> subtitles = new ArrayList<>();
        for (Object item : data(call("SearchSubtitles", token, new Object[]{search}))) {
            Map<?, ?> sub = (Map<?, ?>) item;
            // Keeps only four fields of each result, whereas the library's SubtitleInfo carries
            // many more, such as its ids.
            subtitles.add(new SubtitleInfo((String) sub.get("SubFileName"), (String) sub.get("LanguageName"),
                    (String) sub.get("SubEncoding"), (String) sub.get("ZipDownloadLink")));
        }
        return subtitles;
    }

    /** An answer whose status is not "200 OK" is an error. */
    private Map<?, ?> call(String method, Object... params) throws XmlRpcException {
        for (int i = 0; i < params.length; i++) {
            if (params[i] == null) params[i] = "";
        }
        Map<?, ?> answer = (Map<?, ?>) client.execute(method, params);
        String status = (String) answer.get("status");
        if (status == null || !status.startsWith("200")) {
            throw new XmlRpcException(method + ": " + status);
        }
        return answer;
    }

    private static Object[] data(Map<?, ?> answer) {
        Object data = answer.get("data");
        return data instanceof Object[] ? (Object[]) data : new Object[0];
    }
}
