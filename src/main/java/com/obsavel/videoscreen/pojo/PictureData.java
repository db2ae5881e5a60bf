package com.obsavel.videoscreen.pojo;

/**
 * A picture.
 */
public class PictureData extends MediaItem {
}
