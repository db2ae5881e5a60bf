// Stand-in for opensub4j's com.github.wtekiela.opensub4j.api.OpenSubtitlesClient (an XML-RPC
// client of a subtitle server; not served by a registry). Only the members the app calls.
package com.github.wtekiela.opensub4j.api;

import com.github.wtekiela.opensub4j.response.MovieInfo;
import com.github.wtekiela.opensub4j.response.Response;
import com.github.wtekiela.opensub4j.response.SubtitleInfo;

import org.apache.xmlrpc.XmlRpcException;

import java.util.List;

public interface OpenSubtitlesClient {
    Response login(String user, String password, String language, String userAgent) throws XmlRpcException;

    boolean isLoggedIn();

    void logout() throws XmlRpcException;

    List<MovieInfo> searchMoviesOnImdb(String query) throws XmlRpcException;

    List<SubtitleInfo> searchSubtitles(String language, String imdbId) throws XmlRpcException;

    List<SubtitleInfo> searchSubtitles(String language, String query, String season, String episode) throws XmlRpcException;
}
