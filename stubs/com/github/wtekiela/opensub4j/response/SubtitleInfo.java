// Stand-in for opensub4j's SubtitleInfo: one subtitle of a search (file name, language, encoding
// and the link of its ZIP).
package com.github.wtekiela.opensub4j.response;

public class SubtitleInfo {
    private final String fileName;
    private final String language;
    private final String encoding;
    private final String zipDownloadLink;

    public SubtitleInfo(String fileName, String language, String encoding, String zipDownloadLink) {
        this.fileName = fileName;
        this.language = language;
        this.encoding = encoding;
        this.zipDownloadLink = zipDownloadLink;
    }

    public String getFileName() {
        return fileName;
    }

    public String getLanguage() {
        return language;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getZipDownloadLink() {
        return zipDownloadLink;
    }

    @Override
    public String toString() {
        return "SubtitleInfo{fileName='" + fileName + "', language='" + language + "'}";
    }
}
