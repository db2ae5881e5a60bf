/*
 * Serializable holder of a folder name and the MediaItem entries in it.
 */
package com.obsavel.videoscreen.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder of media files.
 */
public class FolderItem implements Serializable {
    public String name;
    public ArrayList<MediaItem> items = new ArrayList<>();

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<MediaItem> getItems() { return items; }
    public void setItems(ArrayList<MediaItem> items) { this.items = items; }
    /**
     * getFiles and setFiles are second names for the items field, so both pairs read and replace
     * the same list.
     */
    public ArrayList<MediaItem> getFiles() { return items; }
    public void setFiles(ArrayList<MediaItem> items) { this.items = items; }
}
