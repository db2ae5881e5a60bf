/*
 * Plain data carrier whose public fields can be read directly or through accessors. Several
 * accessor pairs are alternate names for one shared field. MusicItem, PictureData and VideoItem2
 * extend it with their own extra fields.
 */
package com.obsavel.videoscreen.pojo;

import java.io.Serializable;

/**
 * A local or remote media file as the lists and cast screens show it. It travels in intents, so it
 * is Serializable. type 0 is a media row, any other value an ad row.
 */
public class MediaItem implements Serializable {
    public String name;
    public String path;
    public String ext;
    public String mimeType;
    public String album;
    public String folderName;
    public int type;
    public String title;
    public String url;
    public String thumbnail;
    /**
     * size and date are stored as long, and the code here gives no unit for either; whoever fills
     * them decides.
     */
    public long size;
    public long date;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    /**
     * getFileName and setFileName read and write name, the same field as getName and setName.
     */
    public String getFileName() { return name; }
    public void setFileName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    /**
     * getUri and setUri are aliases of path, and no separate uri is stored, so setting either one
     * replaces the value the other returns.
     */
    public String getUri() { return path; }
    public void setUri(String path) { this.path = path; }
    public String getExt() { return ext; }
    public void setExt(String ext) { this.ext = ext; }
    /**
     * getFileType and setFileType are aliases of ext.
     */
    public String getFileType() { return ext; }
    public void setFileType(String ext) { this.ext = ext; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getDate() { return date; }
    public void setDate(long date) { this.date = date; }
}
